/*
 * Exposes ApiModule.provideConfigApi as a Dagger Factory of ConfigApi, built through create or
 * through the constructor with the module it will call.
 */
package com.elnolin.kds.lib.core.network.di.module;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideConfigApiFactory implements Factory<ConfigApi> {
  private final ApiModule module;

  public ApiModule_ProvideConfigApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ConfigApi get() {
    // Each get reaches the module anew, so reuse under the @PerGlobalApi scope does not happen
    // here. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideConfigApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideConfigApiFactory create(ApiModule module) {
    return new ApiModule_ProvideConfigApiFactory(module);
  }

  public static ConfigApi proxyProvideConfigApi(ApiModule instance) {
    return Preconditions.checkNotNull(
        instance.provideConfigApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
