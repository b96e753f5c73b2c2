/*
 * Builds SplashComponent from an ApiComponent and injects SplashActivity. The Builder must receive
 * apiComponent before build is called, and initialize copies it into the component. Each inject
 * call creates a new SplashPresenter from apiComponent.appApi() and stores it in the activity's
 * mPresenter through SplashActivity_MembersInjector.
 */
package com.elnolin.kds.module.splash.di.component;

import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.splash.di.module.SplashModule;
import com.elnolin.kds.module.splash.presenter.SplashPresenter;
import com.elnolin.kds.module.splash.view.SplashActivity;
import com.elnolin.kds.module.splash.view.SplashActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerSplashComponent implements SplashComponent {
  private ApiComponent apiComponent;

  private DaggerSplashComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private SplashPresenter getSplashPresenter() {
    // A new presenter is built on every call and none is cached. If appApi() returns null, a
    // NullPointerException with this message is thrown.
    return new SplashPresenter(Preconditions.checkNotNull(apiComponent.appApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.apiComponent = builder.apiComponent;
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectMPresenter(instance, getSplashPresenter());
    return instance;
  }

  public static final class Builder {
    private ApiComponent apiComponent;

    private Builder() {
    }

    public SplashComponent build() {
      // Fails fast with IllegalStateException when apiComponent was never set.
      if (apiComponent == null) {
        throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    /**
       * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
       */
    @Deprecated
    public Builder splashModule(SplashModule splashModule) {
      Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder apiComponent(ApiComponent apiComponent) {
      // Null is rejected here, so the check in build fails only when this setter was never called.
      this.apiComponent = Preconditions.checkNotNull(apiComponent);
      return this;
    }
  }
}
