/*
 * Implements PubicityComponent by direct construction. The Builder collects a required
 * ApiComponent and build() passes it to the private constructor. inject() then gives the fragment
 * a PublictyPrensenter built from apiComponent.takeGoodsApi(), set through
 * BaseMvpFragment_MembersInjector.injectMPresenter. The TakeGoodsModule setter only rejects null
 * and discards the module, so its context provider plays no part here.
 */
package com.elnolin.kds.module.takegoods.di.component;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.takegoods.di.module.TakeGoodsModule;
import com.elnolin.kds.module.takegoods.main.presenter.PublictyPrensenter;
import com.elnolin.kds.module.takegoods.main.view.PublicityFragment;

import dagger.internal.Preconditions;

public final class DaggerPubicityComponent implements PubicityComponent {
  private ApiComponent apiComponent;

  private DaggerPubicityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is built on every call; a null API from the ApiComponent fails here with this
   * message instead of reaching the presenter.
   */
  private PublictyPrensenter getPublictyPrensenter() {
    return new PublictyPrensenter(
        Preconditions.checkNotNull(
            apiComponent.takeGoodsApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.apiComponent = builder.apiComponent;
  }

  @Override
  public void inject(PublicityFragment publicityFragment) {
    injectPublicityFragment(publicityFragment);
  }

  private PublicityFragment injectPublicityFragment(PublicityFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getPublictyPrensenter());
    return instance;
  }

  public static final class Builder {
    private ApiComponent apiComponent;

    private Builder() {}

    public PubicityComponent build() {
      // Calling build() without apiComponent(...) fails at this point rather than later at inject
      // time.
      if (apiComponent == null) {
        throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPubicityComponent(this);
    }

    @Deprecated
    public Builder takeGoodsModule(TakeGoodsModule takeGoodsModule) {
      // The module is checked for null and then dropped; nothing from it is stored.
      Preconditions.checkNotNull(takeGoodsModule);
      return this;
    }

    public Builder apiComponent(ApiComponent apiComponent) {
      this.apiComponent = Preconditions.checkNotNull(apiComponent);
      return this;
    }
  }
}
