/*
 * A Dagger factory that creates InitDataPresenter. It holds a provider for each API and asks all
 * three for an instance on every get(), so each call builds a new presenter.
 */
package com.elnolin.kds.module.main.initdata.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.api.LoginApi;
import com.elnolin.kds.lib.core.network.api.TakeGoodsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitDataPresenter_Factory implements Factory<InitDataPresenter> {
  private final Provider<ConfigApi> configApiProvider;

  private final Provider<TakeGoodsApi> takeGoodsApiProvider;

  private final Provider<LoginApi> loginApiProvider;

  public InitDataPresenter_Factory(
      Provider<ConfigApi> configApiProvider,
      Provider<TakeGoodsApi> takeGoodsApiProvider,
      Provider<LoginApi> loginApiProvider) {
    this.configApiProvider = configApiProvider;
    this.takeGoodsApiProvider = takeGoodsApiProvider;
    this.loginApiProvider = loginApiProvider;
  }

  @Override
  public InitDataPresenter get() {
    // The arguments are passed in constructor order: config, take-goods, then login.
    return new InitDataPresenter(
        configApiProvider.get(), takeGoodsApiProvider.get(), loginApiProvider.get());
  }

  /**
   * This static entry point only wraps the three providers; nothing is created until get() is
   * called.
   */
  public static InitDataPresenter_Factory create(
      Provider<ConfigApi> configApiProvider,
      Provider<TakeGoodsApi> takeGoodsApiProvider,
      Provider<LoginApi> loginApiProvider) {
    return new InitDataPresenter_Factory(
        configApiProvider, takeGoodsApiProvider, loginApiProvider);
  }
}
