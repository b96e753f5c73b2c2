/*
 * Makes ApiModule.provideMatchDishApi available as a Dagger Factory of MatchDishApi, with a static
 * proxy for direct calls on a module instance.
 */
package com.elnolin.kds.lib.core.network.di.module;

import com.elnolin.kds.lib.core.network.api.MatchDishApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideMatchDishApiFactory implements Factory<MatchDishApi> {
  private final ApiModule module;

  public ApiModule_ProvideMatchDishApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public MatchDishApi get() {
    // Delegates each time without storing the result, and turns a null return into a
    // NullPointerException because null is not allowed here.
    return Preconditions.checkNotNull(
        module.provideMatchDishApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideMatchDishApiFactory create(ApiModule module) {
    return new ApiModule_ProvideMatchDishApiFactory(module);
  }

  public static MatchDishApi proxyProvideMatchDishApi(ApiModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMatchDishApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
