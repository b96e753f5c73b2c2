/*
 * Implements PublicityPlayComponent by direct construction. The Builder must receive an
 * ApiComponent before build(), which otherwise throws IllegalStateException. Each inject() call
 * creates a fresh PublicityPlayPresenter from apiComponent.takeGoodsApi() and stores it in the
 * fragment's mPresenter through BaseMvpFragment_MembersInjector. A TakeGoodsModule passed to the
 * Builder is only null-checked and is not kept.
 */
package com.elnolin.kds.module.takegoods.di.component;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.takegoods.di.module.TakeGoodsModule;
import com.elnolin.kds.module.takegoods.main.presenter.PublicityPlayPresenter;
import com.elnolin.kds.module.takegoods.main.view.PublicityPlayFragment;

import dagger.internal.Preconditions;

public final class DaggerPublicityPlayComponent implements PublicityPlayComponent {
  private ApiComponent apiComponent;

  private DaggerPublicityPlayComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once per inject call, so two injections yield two separate presenters; a null API is
   * rejected with the message below.
   */
  private PublicityPlayPresenter getPublicityPlayPresenter() {
    return new PublicityPlayPresenter(
        Preconditions.checkNotNull(
            apiComponent.takeGoodsApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.apiComponent = builder.apiComponent;
  }

  @Override
  public void inject(PublicityPlayFragment publicityPlayFragment) {
    injectPublicityPlayFragment(publicityPlayFragment);
  }

  private PublicityPlayFragment injectPublicityPlayFragment(PublicityPlayFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getPublicityPlayPresenter());
    return instance;
  }

  public static final class Builder {
    private ApiComponent apiComponent;

    private Builder() {}

    public PublicityPlayComponent build() {
      // apiComponent is the only required input; its absence is reported by the ApiComponent's
      // canonical class name.
      if (apiComponent == null) {
        throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPublicityPlayComponent(this);
    }

    @Deprecated
    public Builder takeGoodsModule(TakeGoodsModule takeGoodsModule) {
      Preconditions.checkNotNull(takeGoodsModule);
      return this;
    }

    public Builder apiComponent(ApiComponent apiComponent) {
      this.apiComponent = Preconditions.checkNotNull(apiComponent);
      return this;
    }
  }
}
