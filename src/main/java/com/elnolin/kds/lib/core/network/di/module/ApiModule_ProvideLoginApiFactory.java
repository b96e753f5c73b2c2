/*
 * Wraps ApiModule.provideLoginApi as a Dagger Factory of LoginApi, storing the module and calling
 * it whenever an instance is requested.
 */
package com.elnolin.kds.lib.core.network.di.module;

import com.elnolin.kds.lib.core.network.api.LoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideLoginApiFactory implements Factory<LoginApi> {
  private final ApiModule module;

  public ApiModule_ProvideLoginApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public LoginApi get() {
    // A null from the module becomes a NullPointerException with this message, and nothing is kept
    // between calls.
    return Preconditions.checkNotNull(
        module.provideLoginApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideLoginApiFactory create(ApiModule module) {
    return new ApiModule_ProvideLoginApiFactory(module);
  }

  /**
   * Same call and check, on a module the caller supplies.
   */
  public static LoginApi proxyProvideLoginApi(ApiModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLoginApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
