/*
 * Exposes ApiModule.provideTakeGoodsApi through Dagger's Factory for TakeGoodsApi, holding one
 * module and calling its method on request.
 */
package com.elnolin.kds.lib.core.network.di.module;

import com.elnolin.kds.lib.core.network.api.TakeGoodsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideTakeGoodsApiFactory implements Factory<TakeGoodsApi> {
  private final ApiModule module;

  public ApiModule_ProvideTakeGoodsApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public TakeGoodsApi get() {
    // Calls through on each get and rejects null with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideTakeGoodsApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideTakeGoodsApiFactory create(ApiModule module) {
    return new ApiModule_ProvideTakeGoodsApiFactory(module);
  }

  public static TakeGoodsApi proxyProvideTakeGoodsApi(ApiModule instance) {
    // Same delegation and null check, without a factory object.
    return Preconditions.checkNotNull(
        instance.provideTakeGoodsApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
