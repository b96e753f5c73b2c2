/*
 * Dagger factory producing a new PublictyPrensenter per get(), each with a value freshly taken
 * from the API provider.
 */
package com.elnolin.kds.module.takegoods.main.presenter;

import com.elnolin.kds.lib.core.network.api.TakeGoodsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublictyPrensenter_Factory implements Factory<PublictyPrensenter> {
  private final Provider<TakeGoodsApi> takeGoodsApiProvider;

  public PublictyPrensenter_Factory(Provider<TakeGoodsApi> takeGoodsApiProvider) {
    this.takeGoodsApiProvider = takeGoodsApiProvider;
  }

  @Override
  public PublictyPrensenter get() {
    return new PublictyPrensenter(takeGoodsApiProvider.get());
  }

  /**
   * Wraps the provider without calling it.
   */
  public static PublictyPrensenter_Factory create(Provider<TakeGoodsApi> takeGoodsApiProvider) {
    return new PublictyPrensenter_Factory(takeGoodsApiProvider);
  }
}
