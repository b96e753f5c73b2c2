/*
 * Wires the offline KDS object graph and hands it out through member injection. The Builder
 * collects the required ApiComponent, and initialize turns each service and data-access factory
 * into a provider. The four inject methods then write fields into MasterService, ClientService,
 * NetService and KdsHttpServiceImpl. The first three receive only API objects, fetched from
 * apiComponent on each call. KdsHttpServiceImpl receives the root of the offline logic graph,
 * which is built lazily on its first request and then reused for the lifetime of this component
 * instance.
 */
package com.elnolin.kds.lib.core.network.di.component;

import com.elnolin.kds.lib.core.network.di.module.OfflineModule;
import com.elnolin.kds.lib.core.offline.base.http.KdsHttpServiceImpl;
import com.elnolin.kds.lib.core.offline.base.http.KdsHttpServiceImpl_MembersInjector;
import com.elnolin.kds.lib.core.offline.base.http.KdsHttpServiceProvider;
import com.elnolin.kds.lib.core.offline.base.http.KdsHttpServiceProvider_Factory;
import com.elnolin.kds.lib.core.offline.base.http.service.KdsUserService;
import com.elnolin.kds.lib.core.offline.base.http.service.KdsUserService_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsCacheService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsCacheService_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsIdService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsIdService_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLockService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLockService_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsNotifyService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsNotifyService_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsStatisticsService_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsConfigDao_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsExternalDataService_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceDao_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceSplitDao_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceSplitUserDao_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsOrderDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsOrderDao_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanDao_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanMenuDao_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanOrderKindDao_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanSeatDao_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanUserDao_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSplitUserDao_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSpliteStatusDao_Factory;
import com.elnolin.kds.lib.core.offline.logic.api.service.CallingNotifyService;
import com.elnolin.kds.lib.core.offline.logic.api.service.CallingNotifyService_Factory;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicConfigService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicConfigService_Factory;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicExchangeService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicExchangeService_Factory;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicInstanceService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicInstanceService_Factory;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicInstanceSplitService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicInstanceSplitService_Factory;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicInstanceSplitUserService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicInstanceSplitUserService_Factory;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicOrderService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicOrderService_Factory;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicPlanService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicPlanService_Factory;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsPrintService_Factory;
import com.elnolin.kds.lib.core.offline.logic.service.KdsUserActionService;
import com.elnolin.kds.lib.core.offline.logic.service.KdsUserActionService_Factory;
import com.elnolin.kds.lib.core.service.impl.ClientService;
import com.elnolin.kds.lib.core.service.impl.ClientService_MembersInjector;
import com.elnolin.kds.lib.core.service.impl.MasterService;
import com.elnolin.kds.lib.core.service.impl.MasterService_MembersInjector;
import com.elnolin.kds.lib.core.service.impl.NetService;
import com.elnolin.kds.lib.core.service.impl.NetService_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOfflineServiceComponent implements OfflineServiceComponent {
  /**
   * Each Provider field wraps a factory in DoubleCheck, so the first get() builds the instance and
   * every later get() on the same component returns that same object; two components built
   * separately do not share instances.
   */
  private Provider<KdsIdService> kdsIdServiceProvider;

  private Provider<KdsNotifyService> kdsNotifyServiceProvider;

  private Provider<KdsPlanDao> kdsPlanDaoProvider;

  private Provider<KdsCacheService> kdsCacheServiceProvider;

  private Provider<ChefKdsLogicConfigService> chefKdsLogicConfigServiceProvider;

  private Provider<ChefKdsLogicPlanService> chefKdsLogicPlanServiceProvider;

  private Provider<ChefKdsLogicInstanceSplitUserService>
      chefKdsLogicInstanceSplitUserServiceProvider;

  private Provider<ChefKdsLogicInstanceSplitService> chefKdsLogicInstanceSplitServiceProvider;

  private Provider<KdsInstanceDao> kdsInstanceDaoProvider;

  private Provider<KdsOrderDao> kdsOrderDaoProvider;

  private Provider<ChefKdsLogicOrderService> chefKdsLogicOrderServiceProvider;

  private Provider<KdsLockService> kdsLockServiceProvider;

  private Provider<ChefKdsLogicInstanceService> chefKdsLogicInstanceServiceProvider;

  private Provider<ChefKdsLogicExchangeService> chefKdsLogicExchangeServiceProvider;

  private Provider<KdsUserActionService> kdsUserActionServiceProvider;

  private Provider<KdsUserService> kdsUserServiceProvider;

  private Provider<CallingNotifyService> callingNotifyServiceProvider;

  /**
   * Root of the graph handed to KdsHttpServiceImpl; through the providers it is built from, it
   * depends directly or indirectly on every other provider field assigned in initialize.
   */
  private Provider<KdsHttpServiceProvider> kdsHttpServiceProvider;

  /**
   * Source of the API objects injected into MasterService, ClientService and NetService; never
   * null here, because Builder.build refuses to construct without it.
   */
  private ApiComponent apiComponent;

  /**
   * The constructor is private, so the only way to get an instance is builder() followed by
   * build().
   */
  private DaggerOfflineServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignments are ordered so each provider field is set before any later factory reads it. A
   * factory gets the field's value at the moment of the call, so moving
   * chefKdsLogicPlanServiceProvider above chefKdsLogicConfigServiceProvider would hand it a null
   * provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.apiComponent = builder.apiComponent;
    this.kdsIdServiceProvider = DoubleCheck.provider(KdsIdService_Factory.create());
    this.kdsNotifyServiceProvider = DoubleCheck.provider(KdsNotifyService_Factory.create());
    this.kdsPlanDaoProvider = DoubleCheck.provider(KdsPlanDao_Factory.create());
    this.kdsCacheServiceProvider = DoubleCheck.provider(KdsCacheService_Factory.create());
    // Factories created inline, such as KdsConfigDao_Factory and KdsLoggerService_Factory, are not
    // wrapped in DoubleCheck, so this component does not cache what they return, and each consumer
    // gets its own factory object.
    this.chefKdsLogicConfigServiceProvider =
        DoubleCheck.provider(
            ChefKdsLogicConfigService_Factory.create(
                KdsConfigDao_Factory.create(),
                kdsIdServiceProvider,
                kdsNotifyServiceProvider,
                kdsCacheServiceProvider,
                KdsLoggerService_Factory.create(),
                kdsPlanDaoProvider));
    // Reads chefKdsLogicConfigServiceProvider, so this must stay after the assignment above; the
    // plan and config services also share one KdsIdService, KdsNotifyService and KdsPlanDao.
    this.chefKdsLogicPlanServiceProvider =
        DoubleCheck.provider(
            ChefKdsLogicPlanService_Factory.create(
                kdsIdServiceProvider,
                kdsNotifyServiceProvider,
                KdsLoggerService_Factory.create(),
                kdsPlanDaoProvider,
                chefKdsLogicConfigServiceProvider,
                KdsPlanSeatDao_Factory.create(),
                KdsPlanMenuDao_Factory.create(),
                KdsExternalDataService_Factory.create(),
                KdsPlanOrderKindDao_Factory.create(),
                KdsPlanUserDao_Factory.create()));
    this.chefKdsLogicInstanceSplitUserServiceProvider =
        DoubleCheck.provider(
            ChefKdsLogicInstanceSplitUserService_Factory.create(
                KdsInstanceSplitUserDao_Factory.create(),
                KdsSpliteStatusDao_Factory.create(),
                KdsSplitUserDao_Factory.create()));
    // Shares kdsIdServiceProvider with the config and plan services, so all three see one
    // KdsIdService per component.
    this.chefKdsLogicInstanceSplitServiceProvider =
        DoubleCheck.provider(
            ChefKdsLogicInstanceSplitService_Factory.create(
                KdsInstanceSplitDao_Factory.create(),
                kdsIdServiceProvider,
                KdsStatisticsService_Factory.create()));
    // These DAO providers must be set here because the order service below reads
    // kdsOrderDaoProvider, and the instance and exchange services read kdsInstanceDaoProvider.
    this.kdsInstanceDaoProvider = DoubleCheck.provider(KdsInstanceDao_Factory.create());
    this.kdsOrderDaoProvider = DoubleCheck.provider(KdsOrderDao_Factory.create());
    // Must precede chefKdsLogicInstanceServiceProvider, which takes this provider as its order
    // service.
    this.chefKdsLogicOrderServiceProvider =
        DoubleCheck.provider(
            ChefKdsLogicOrderService_Factory.create(
                KdsLoggerService_Factory.create(),
                kdsOrderDaoProvider,
                KdsExternalDataService_Factory.create(),
                KdsStatisticsService_Factory.create()));
    // Set before the instance service, the calling-notify service and the HTTP provider, all of
    // which read it and therefore share one KdsLockService.
    this.kdsLockServiceProvider = DoubleCheck.provider(KdsLockService_Factory.create());
    this.chefKdsLogicInstanceServiceProvider =
        DoubleCheck.provider(
            ChefKdsLogicInstanceService_Factory.create(
                KdsLoggerService_Factory.create(),
                kdsInstanceDaoProvider,
                chefKdsLogicOrderServiceProvider,
                KdsExternalDataService_Factory.create(),
                KdsStatisticsService_Factory.create(),
                kdsLockServiceProvider));
    // Placed after all the logic services because it reads eight provider fields assigned above,
    // plus five unscoped DAO and data factories.
    this.chefKdsLogicExchangeServiceProvider =
        DoubleCheck.provider(
            ChefKdsLogicExchangeService_Factory.create(
                KdsLoggerService_Factory.create(),
                chefKdsLogicInstanceSplitUserServiceProvider,
                chefKdsLogicInstanceSplitServiceProvider,
                chefKdsLogicPlanServiceProvider,
                kdsNotifyServiceProvider,
                chefKdsLogicConfigServiceProvider,
                chefKdsLogicInstanceServiceProvider,
                KdsExternalDataService_Factory.create(),
                KdsInstanceSplitDao_Factory.create(),
                kdsInstanceDaoProvider,
                kdsOrderDaoProvider,
                KdsSpliteStatusDao_Factory.create(),
                KdsSplitUserDao_Factory.create()));
    this.kdsUserActionServiceProvider =
        DoubleCheck.provider(KdsUserActionService_Factory.create());
    this.kdsUserServiceProvider = DoubleCheck.provider(KdsUserService_Factory.create());
    // Shares the config service, order DAO and lock instances with the rest of the graph rather
    // than getting its own copies.
    this.callingNotifyServiceProvider =
        DoubleCheck.provider(
            CallingNotifyService_Factory.create(
                chefKdsLogicConfigServiceProvider, kdsOrderDaoProvider, kdsLockServiceProvider));
    // Assigned last since it reads both the exchange and calling-notify providers; nothing here
    // calls get(), so no service object exists until injectKdsHttpServiceImpl runs.
    this.kdsHttpServiceProvider =
        DoubleCheck.provider(
            KdsHttpServiceProvider_Factory.create(
                chefKdsLogicPlanServiceProvider,
                chefKdsLogicConfigServiceProvider,
                chefKdsLogicExchangeServiceProvider,
                kdsCacheServiceProvider,
                kdsLockServiceProvider,
                kdsNotifyServiceProvider,
                kdsUserActionServiceProvider,
                kdsUserServiceProvider,
                ChefKdsPrintService_Factory.create(),
                KdsInstanceSplitDao_Factory.create(),
                kdsInstanceDaoProvider,
                KdsSpliteStatusDao_Factory.create(),
                callingNotifyServiceProvider));
  }

  /**
   * Each public inject delegates to a private helper that writes the fields and returns the same
   * instance; the return value is discarded here.
   */
  @Override
  public void inject(MasterService service) {
    injectMasterService(service);
  }

  @Override
  public void inject(ClientService service) {
    injectClientService(service);
  }

  @Override
  public void inject(NetService service) {
    injectNetService(service);
  }

  @Override
  public void inject(KdsHttpServiceImpl impl) {
    injectKdsHttpServiceImpl(impl);
  }

  /**
   * Asks apiComponent for localMasterServerApi on every call; a null result throws
   * NullPointerException with the message below before the field is written.
   */
  private MasterService injectMasterService(MasterService instance) {
    MasterService_MembersInjector.injectMLocalMasterServerApi(
        instance,
        Preconditions.checkNotNull(
            apiComponent.localMasterServerApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ClientService injectClientService(ClientService instance) {
    // ClientService receives localMasterApi, while MasterService and NetService receive
    // localMasterServerApi.
    ClientService_MembersInjector.injectMLocalMasterApi(
        instance,
        Preconditions.checkNotNull(apiComponent.localMasterApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private NetService injectNetService(NetService instance) {
    // Two fields are set in order; if loginApi returns null, the NullPointerException is thrown
    // before MLocalMasterServerApi is written, so that field stays unset.
    NetService_MembersInjector.injectLoginApi(
        instance,
        Preconditions.checkNotNull(apiComponent.loginApi(), "Cannot return null from a non-@Nullable component method"));
    NetService_MembersInjector.injectMLocalMasterServerApi(
        instance,
        Preconditions.checkNotNull(
            apiComponent.localMasterServerApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private KdsHttpServiceImpl injectKdsHttpServiceImpl(KdsHttpServiceImpl instance) {
    // The first call builds the whole offline graph; later injections on this component receive
    // the same KdsHttpServiceProvider object.
    KdsHttpServiceImpl_MembersInjector.injectMKdsHttpServiceProvider(
        instance, kdsHttpServiceProvider.get());
    return instance;
  }

  /**
   * Collects the one mandatory dependency; setters return this for chaining and may be called in
   * any order before build.
   */
  public static final class Builder {
    private ApiComponent apiComponent;

    private Builder() {}

    public OfflineServiceComponent build() {
      // Fails fast when apiComponent(...) was never called, rather than leaving inject to fail
      // later on a null apiComponent.
      if (apiComponent == null) {
        throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOfflineServiceComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder offlineModule(OfflineModule offlineModule) {
      // Only null-checks the argument; it is not stored, so passing a module has no effect on the
      // graph.
      Preconditions.checkNotNull(offlineModule);
      return this;
    }

    public Builder apiComponent(ApiComponent apiComponent) {
      // Rejects null at once with NullPointerException; calling it again replaces the earlier
      // value.
      this.apiComponent = Preconditions.checkNotNull(apiComponent);
      return this;
    }
  }
}
