/*
 * Implements ApiComponent by wiring one lazily created, cached provider per API from ApiModule. A
 * caller obtains a Builder, must set an AppComponent, may set an ApiModule, and then calls build.
 * The constructor runs initialize, which wraps each ApiModule factory in DoubleCheck. Every
 * accessor just calls get on its provider, so the first call creates the API and later calls on
 * the same component return that same instance.
 */
package com.elnolin.kds.lib.core.network.di.component;

import com.solvavex.frame.lib.base.di.AppComponent;
import com.solvavex.frame.lib.base.di.DaggerAppComponent;
import com.elnolin.kds.lib.core.network.api.AppApi;
import com.elnolin.kds.lib.core.network.api.CleanGoodsApi;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.api.DataSyncApi;
import com.elnolin.kds.lib.core.network.api.HeadChefApi;
import com.elnolin.kds.lib.core.network.api.LocalMasterApi;
import com.elnolin.kds.lib.core.network.api.LocalMasterServerApi;
import com.elnolin.kds.lib.core.network.api.LoginApi;
import com.elnolin.kds.lib.core.network.api.MatchDishApi;
import com.elnolin.kds.lib.core.network.api.PhoneApi;
import com.elnolin.kds.lib.core.network.api.SwipeDishApi;
import com.elnolin.kds.lib.core.network.api.TakeGoodsApi;
import com.elnolin.kds.lib.core.network.di.module.ApiModule;
import com.elnolin.kds.lib.core.network.di.module.ApiModule_ProvideAppApiFactory;
import com.elnolin.kds.lib.core.network.di.module.ApiModule_ProvideCleanGoodsApiFactory;
import com.elnolin.kds.lib.core.network.di.module.ApiModule_ProvideConfigApiFactory;
import com.elnolin.kds.lib.core.network.di.module.ApiModule_ProvideDataSyncApiFactory;
import com.elnolin.kds.lib.core.network.di.module.ApiModule_ProvideHeadChefApiFactory;
import com.elnolin.kds.lib.core.network.di.module.ApiModule_ProvideLocalMasterApiFactory;
import com.elnolin.kds.lib.core.network.di.module.ApiModule_ProvideLocalMasterServerApiFactory;
import com.elnolin.kds.lib.core.network.di.module.ApiModule_ProvideLoginApiFactory;
import com.elnolin.kds.lib.core.network.di.module.ApiModule_ProvideMatchDishApiFactory;
import com.elnolin.kds.lib.core.network.di.module.ApiModule_ProvidePhoneApiFactory;
import com.elnolin.kds.lib.core.network.di.module.ApiModule_ProvideSwipeDishApiFactory;
import com.elnolin.kds.lib.core.network.di.module.ApiModule_ProvideTakeGoodsApiFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApiComponent implements ApiComponent {
  /**
   * Each of these twelve fields holds a DoubleCheck-wrapped provider that is set once in
   * initialize and read only by the matching accessor; none is reassigned afterwards.
   */
  private Provider<AppApi> provideAppApiProvider;

  private Provider<ConfigApi> provideConfigApiProvider;

  private Provider<LoginApi> provideLoginApiProvider;

  private Provider<SwipeDishApi> provideSwipeDishApiProvider;

  private Provider<MatchDishApi> provideMatchDishApiProvider;

  private Provider<DataSyncApi> provideDataSyncApiProvider;

  private Provider<LocalMasterApi> provideLocalMasterApiProvider;

  private Provider<LocalMasterServerApi> provideLocalMasterServerApiProvider;

  private Provider<TakeGoodsApi> provideTakeGoodsApiProvider;

  private Provider<CleanGoodsApi> provideCleanGoodsApiProvider;

  private Provider<PhoneApi> providePhoneApiProvider;

  private Provider<HeadChefApi> provideHeadChefApiProvider;

  private DaggerApiComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * This convenience path supplies a fresh DaggerAppComponent and lets build fall back to a new
   * ApiModule, so two create calls yield two components, each with its own cached API instances.
   */
  public static ApiComponent create() {
    return new Builder().appComponent(DaggerAppComponent.create()).build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck.provider memoizes the first get with double-checked locking, so the factory
    // bound to builder.apiModule runs at most once per component, even under concurrent first
    // calls; nothing is created here, only on the first accessor call.
    this.provideAppApiProvider =
        DoubleCheck.provider(ApiModule_ProvideAppApiFactory.create(builder.apiModule));

    this.provideConfigApiProvider =
        DoubleCheck.provider(ApiModule_ProvideConfigApiFactory.create(builder.apiModule));

    this.provideLoginApiProvider =
        DoubleCheck.provider(ApiModule_ProvideLoginApiFactory.create(builder.apiModule));

    this.provideSwipeDishApiProvider =
        DoubleCheck.provider(ApiModule_ProvideSwipeDishApiFactory.create(builder.apiModule));

    this.provideMatchDishApiProvider =
        DoubleCheck.provider(ApiModule_ProvideMatchDishApiFactory.create(builder.apiModule));

    this.provideDataSyncApiProvider =
        DoubleCheck.provider(ApiModule_ProvideDataSyncApiFactory.create(builder.apiModule));

    this.provideLocalMasterApiProvider =
        DoubleCheck.provider(ApiModule_ProvideLocalMasterApiFactory.create(builder.apiModule));

    this.provideLocalMasterServerApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideLocalMasterServerApiFactory.create(builder.apiModule));

    this.provideTakeGoodsApiProvider =
        DoubleCheck.provider(ApiModule_ProvideTakeGoodsApiFactory.create(builder.apiModule));

    this.provideCleanGoodsApiProvider =
        DoubleCheck.provider(ApiModule_ProvideCleanGoodsApiFactory.create(builder.apiModule));

    // These two follow the same pattern, and the order of the assignments does not matter because
    // each provider takes only builder.apiModule and none depends on another.
    this.providePhoneApiProvider =
            DoubleCheck.provider(ApiModule_ProvidePhoneApiFactory.create(builder.apiModule));
    this.provideHeadChefApiProvider =
            DoubleCheck.provider(ApiModule_ProvideHeadChefApiFactory.create(builder.apiModule));
  }

  /**
   * Returns the cached AppApi; every accessor below follows the same pattern, so repeated calls on
   * one component never create a second instance.
   */
  @Override
  public AppApi appApi() {
    return provideAppApiProvider.get();
  }

  @Override
  public ConfigApi configApi() {
    return provideConfigApiProvider.get();
  }

  @Override
  public LoginApi loginApi() {
    return provideLoginApiProvider.get();
  }

  @Override
  public SwipeDishApi swipeDishApi() {
    return provideSwipeDishApiProvider.get();
  }

  @Override
  public MatchDishApi matchDishApi() {
    return provideMatchDishApiProvider.get();
  }

  @Override
  public DataSyncApi dataSyncApi() {
    return provideDataSyncApiProvider.get();
  }

  @Override
  public LocalMasterApi localMasterApi() {
    return provideLocalMasterApiProvider.get();
  }

  @Override
  public LocalMasterServerApi localMasterServerApi() {
    return provideLocalMasterServerApiProvider.get();
  }

  @Override
  public TakeGoodsApi takeGoodsApi() {
    return provideTakeGoodsApiProvider.get();
  }

  @Override
  public CleanGoodsApi getCleanApi() {
    return provideCleanGoodsApiProvider.get();
  }

  @Override
  public PhoneApi phoneApi() {
    return providePhoneApiProvider.get();
  }

  @Override
  public HeadChefApi headChefApi() {
    return provideHeadChefApiProvider.get();
  }

  /**
   * Collects the two inputs for the component; its constructor is private, so instances come only
   * from builder() or create().
   */
  public static final class Builder {
    private ApiModule apiModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public ApiComponent build() {
      // An unset module is replaced with a default ApiModule, so callers only need apiModule when
      // they want a particular module instance.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // The AppComponent dependency is mandatory: build fails with an IllegalStateException naming
      // the type when appComponent was never set.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerApiComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException, so a null module can never reach the
     * default-module check in build.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Rejects null in the same way; calling it again replaces the earlier value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
