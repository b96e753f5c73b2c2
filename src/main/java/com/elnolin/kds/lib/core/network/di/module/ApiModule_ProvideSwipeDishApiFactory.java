/*
 * Adapts ApiModule.provideSwipeDishApi to Dagger's Factory for SwipeDishApi; the static create
 * method is equivalent to calling the constructor.
 */
package com.elnolin.kds.lib.core.network.di.module;

import com.elnolin.kds.lib.core.network.api.SwipeDishApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideSwipeDishApiFactory implements Factory<SwipeDishApi> {
  /**
   * Final, and set once by the constructor.
   */
  private final ApiModule module;

  public ApiModule_ProvideSwipeDishApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public SwipeDishApi get() {
    // No caching happens here, so the @PerGlobalApi reuse is not enforced by this class. A null
    // return throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSwipeDishApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideSwipeDishApiFactory create(ApiModule module) {
    return new ApiModule_ProvideSwipeDishApiFactory(module);
  }

  public static SwipeDishApi proxyProvideSwipeDishApi(ApiModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSwipeDishApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
