/*
 * Supplies UploadServiceImpl with its data-sync API taken from an ApiComponent, and holds no other
 * state. Callers get a Builder, pass the ApiComponent, build, and then call inject for each
 * UploadServiceImpl that needs its field set.
 */
package com.elnolin.kds.lib.core.network.di.component;

import com.elnolin.kds.lib.core.network.di.module.UploadModule;
import com.elnolin.kds.lib.core.service.impl.UploadServiceImpl;
import com.elnolin.kds.lib.core.service.impl.UploadServiceImpl_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerUploadServiceComponent implements UploadServiceComponent {
  private ApiComponent apiComponent;

  private DaggerUploadServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.apiComponent = builder.apiComponent;
  }

  @Override
  public void inject(UploadServiceImpl impl) {
    injectUploadServiceImpl(impl);
  }

  private UploadServiceImpl injectUploadServiceImpl(UploadServiceImpl instance) {
    // dataSyncApi is fetched again on each inject call; a null result throws NullPointerException
    // with the message below and leaves the field unset.
    UploadServiceImpl_MembersInjector.injectMDataSyncApi(
        instance,
        Preconditions.checkNotNull(
            apiComponent.dataSyncApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ApiComponent apiComponent;

    private Builder() {}

    public UploadServiceComponent build() {
      // Without an ApiComponent, build throws IllegalStateException instead of creating a
      // component.
      if (apiComponent == null) {
        throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUploadServiceComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder uploadModule(UploadModule uploadModule) {
      // The module is only null-checked and then dropped.
      Preconditions.checkNotNull(uploadModule);
      return this;
    }

    public Builder apiComponent(ApiComponent apiComponent) {
      this.apiComponent = Preconditions.checkNotNull(apiComponent);
      return this;
    }
  }
}
