/*
 * Provides LocalMasterServerApi to Dagger from ApiModule.provideLocalMasterServerApi. Create and
 * the constructor do the same thing, and both get and the static proxy refuse a null result.
 */
package com.elnolin.kds.lib.core.network.di.module;

import com.elnolin.kds.lib.core.network.api.LocalMasterServerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideLocalMasterServerApiFactory implements Factory<LocalMasterServerApi> {
  private final ApiModule module;

  public ApiModule_ProvideLocalMasterServerApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public LocalMasterServerApi get() {
    // Nothing is cached here, so calling get twice calls the module twice.
    return Preconditions.checkNotNull(
        module.provideLocalMasterServerApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideLocalMasterServerApiFactory create(ApiModule module) {
    return new ApiModule_ProvideLocalMasterServerApiFactory(module);
  }

  public static LocalMasterServerApi proxyProvideLocalMasterServerApi(ApiModule instance) {
    // Useful when a module instance is at hand but no factory; null still throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideLocalMasterServerApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
