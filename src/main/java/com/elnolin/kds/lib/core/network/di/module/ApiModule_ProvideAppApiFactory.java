/*
 * Wraps ApiModule.provideAppApi behind Dagger's Factory interface, holding the module given at
 * construction and calling it on demand.
 */
package com.elnolin.kds.lib.core.network.di.module;

import com.elnolin.kds.lib.core.network.api.AppApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideAppApiFactory implements Factory<AppApi> {
  private final ApiModule module;

  public ApiModule_ProvideAppApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public AppApi get() {
    // Calls the module on each get with no caching, and throws NullPointerException with this
    // message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideAppApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideAppApiFactory create(ApiModule module) {
    return new ApiModule_ProvideAppApiFactory(module);
  }

  public static AppApi proxyProvideAppApi(ApiModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAppApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
