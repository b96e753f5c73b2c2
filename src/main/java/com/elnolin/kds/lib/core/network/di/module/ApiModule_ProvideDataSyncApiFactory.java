/*
 * Turns ApiModule.provideDataSyncApi into a Dagger Factory of DataSyncApi; the module is stored
 * once and then called for every request.
 */
package com.elnolin.kds.lib.core.network.di.module;

import com.elnolin.kds.lib.core.network.api.DataSyncApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideDataSyncApiFactory implements Factory<DataSyncApi> {
  private final ApiModule module;

  public ApiModule_ProvideDataSyncApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public DataSyncApi get() {
    return Preconditions.checkNotNull(
        module.provideDataSyncApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideDataSyncApiFactory create(ApiModule module) {
    return new ApiModule_ProvideDataSyncApiFactory(module);
  }

  /**
   * Skips the factory object and calls the given module directly, applying the same null check
   * that makes a null return throw NullPointerException.
   */
  public static DataSyncApi proxyProvideDataSyncApi(ApiModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDataSyncApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
