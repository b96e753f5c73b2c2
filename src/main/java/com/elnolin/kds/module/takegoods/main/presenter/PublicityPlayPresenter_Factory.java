/*
 * Dagger factory that builds a new PublicityPlayPresenter on each get(), pulling the API from the
 * provider every time.
 */
package com.elnolin.kds.module.takegoods.main.presenter;

import com.elnolin.kds.lib.core.network.api.TakeGoodsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicityPlayPresenter_Factory implements Factory<PublicityPlayPresenter> {
  private final Provider<TakeGoodsApi> takeGoodsApiProvider;

  public PublicityPlayPresenter_Factory(Provider<TakeGoodsApi> takeGoodsApiProvider) {
    this.takeGoodsApiProvider = takeGoodsApiProvider;
  }

  @Override
  public PublicityPlayPresenter get() {
    return new PublicityPlayPresenter(takeGoodsApiProvider.get());
  }

  /**
   * Static entry point that wraps the provider without calling it yet.
   */
  public static PublicityPlayPresenter_Factory create(
      Provider<TakeGoodsApi> takeGoodsApiProvider) {
    return new PublicityPlayPresenter_Factory(takeGoodsApiProvider);
  }
}
