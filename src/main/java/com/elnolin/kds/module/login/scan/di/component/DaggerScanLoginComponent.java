/*
 * Builds the scan login component from an ApiComponent and injects ScanLoginActivity. The Builder
 * refuses to build until an ApiComponent is set, and the component keeps it. Each inject call
 * creates a new ScanCodePresenter from that component's loginApi and writes it into the activity
 * through ScanLoginActivity_MembersInjector.
 */
package com.elnolin.kds.module.login.scan.di.component;

import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.login.scan.ScanCodePresenter;
import com.elnolin.kds.module.login.scan.ScanLoginActivity;
import com.elnolin.kds.module.login.scan.ScanLoginActivity_MembersInjector;
import com.elnolin.kds.module.login.scan.di.module.ScanLoginModule;

import dagger.internal.Preconditions;

public final class DaggerScanLoginComponent implements ScanLoginComponent {
  private ApiComponent apiComponent;

  private DaggerScanLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Only the ApiComponent is carried over; no module instance is kept.
    this.apiComponent = builder.apiComponent;
  }

  @Override
  public void inject(ScanLoginActivity activity) {
    injectScanLoginActivity(activity);
  }

  private ScanLoginActivity injectScanLoginActivity(ScanLoginActivity instance) {
    ScanLoginActivity_MembersInjector.injectPresenter(instance, getScanCodePresenter());
    return instance;
  }

  private ScanCodePresenter getScanCodePresenter() {
    // A new presenter is made on every call, not cached. A null loginApi throws
    // NullPointerException with the given message.
    return new ScanCodePresenter(Preconditions.checkNotNull(apiComponent.loginApi(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private ApiComponent apiComponent;

    private Builder() {
    }

    public ScanLoginComponent build() {
      // For example, builder().build() with no apiComponent call throws IllegalStateException
      // naming ApiComponent.
      if (apiComponent == null) {
        throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerScanLoginComponent(this);
    }

    @Deprecated
    public Builder scanLoginModule(ScanLoginModule scanLoginModule) {
      Preconditions.checkNotNull(scanLoginModule);
      return this;
    }

    public Builder apiComponent(ApiComponent apiComponent) {
      // A null ApiComponent is rejected here at set time rather than at build.
      this.apiComponent = Preconditions.checkNotNull(apiComponent);
      return this;
    }
  }
}
