/*
 * Lets Dagger obtain HeadChefApi through ApiModule.provideHeadChefApi, keeping the module passed
 * to the constructor in a final field.
 */
package com.elnolin.kds.lib.core.network.di.module;

import com.elnolin.kds.lib.core.network.api.HeadChefApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideHeadChefApiFactory implements Factory<HeadChefApi> {
  /**
   * Fixed for the factory's life.
   */
  private final ApiModule module;

  public ApiModule_ProvideHeadChefApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public HeadChefApi get() {
    // No result is cached. A null from the module raises NullPointerException carrying this
    // message rather than handing null to the caller.
    return Preconditions.checkNotNull(
        module.provideHeadChefApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideHeadChefApiFactory create(ApiModule module) {
    return new ApiModule_ProvideHeadChefApiFactory(module);
  }

  public static HeadChefApi proxyProvideHeadChefApi(ApiModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHeadChefApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
