/*
 * Dagger factory that constructs a new TakeGoodsPresenter on every get(), pulling a fresh value
 * from the API provider.
 */
package com.elnolin.kds.module.takegoods.main.presenter;

import com.elnolin.kds.lib.core.network.api.TakeGoodsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TakeGoodsPresenter_Factory implements Factory<TakeGoodsPresenter> {
  private final Provider<TakeGoodsApi> takeGoodsApiProvider;

  public TakeGoodsPresenter_Factory(Provider<TakeGoodsApi> takeGoodsApiProvider) {
    this.takeGoodsApiProvider = takeGoodsApiProvider;
  }

  @Override
  public TakeGoodsPresenter get() {
    return new TakeGoodsPresenter(takeGoodsApiProvider.get());
  }

  /**
   * Wraps the provider without calling it.
   */
  public static TakeGoodsPresenter_Factory create(Provider<TakeGoodsApi> takeGoodsApiProvider) {
    return new TakeGoodsPresenter_Factory(takeGoodsApiProvider);
  }
}
