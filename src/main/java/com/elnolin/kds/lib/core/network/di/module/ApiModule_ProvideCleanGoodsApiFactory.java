/*
 * Adapts ApiModule.provideCleanGoodsApi to Dagger's Factory so a component can obtain
 * CleanGoodsApi. Both get and the static proxy call the module method and reject a null result.
 */
package com.elnolin.kds.lib.core.network.di.module;

import com.elnolin.kds.lib.core.network.api.CleanGoodsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideCleanGoodsApiFactory implements Factory<CleanGoodsApi> {
  private final ApiModule module;

  public ApiModule_ProvideCleanGoodsApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public CleanGoodsApi get() {
    return Preconditions.checkNotNull(
        module.provideCleanGoodsApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideCleanGoodsApiFactory create(ApiModule module) {
    return new ApiModule_ProvideCleanGoodsApiFactory(module);
  }

  public static CleanGoodsApi proxyProvideCleanGoodsApi(ApiModule instance) {
    // Static path for callers that already hold an ApiModule; it throws NullPointerException on
    // null just as get does.
    return Preconditions.checkNotNull(
        instance.provideCleanGoodsApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
