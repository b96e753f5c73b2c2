/*
 * Binds LocalMasterApi for Dagger by delegating to ApiModule.provideLocalMasterApi, either through
 * an instance made by create or through the static proxy.
 */
package com.elnolin.kds.lib.core.network.di.module;

import com.elnolin.kds.lib.core.network.api.LocalMasterApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideLocalMasterApiFactory implements Factory<LocalMasterApi> {
  private final ApiModule module;

  public ApiModule_ProvideLocalMasterApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public LocalMasterApi get() {
    // Runs the module method on every get and throws NullPointerException if it yields null, since
    // the provider is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideLocalMasterApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideLocalMasterApiFactory create(ApiModule module) {
    return new ApiModule_ProvideLocalMasterApiFactory(module);
  }

  public static LocalMasterApi proxyProvideLocalMasterApi(ApiModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLocalMasterApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
