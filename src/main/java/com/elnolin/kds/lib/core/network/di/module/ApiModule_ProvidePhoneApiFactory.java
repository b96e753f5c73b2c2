/*
 * Supplies PhoneApi to Dagger by calling ApiModule.providePhoneApi on the module captured at
 * construction.
 */
package com.elnolin.kds.lib.core.network.di.module;

import com.elnolin.kds.lib.core.network.api.PhoneApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvidePhoneApiFactory implements Factory<PhoneApi> {
  private final ApiModule module;

  public ApiModule_ProvidePhoneApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public PhoneApi get() {
    // Every get calls the module again. A null result throws NullPointerException instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        module.providePhoneApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvidePhoneApiFactory create(ApiModule module) {
    return new ApiModule_ProvidePhoneApiFactory(module);
  }

  /**
   * Static variant that takes the module as a parameter.
   */
  public static PhoneApi proxyProvidePhoneApi(ApiModule instance) {
    return Preconditions.checkNotNull(
        instance.providePhoneApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
