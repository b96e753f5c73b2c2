/*
 * Dagger factory that builds a new MatchDishPresenter on each get(), taking one MatchDishApi and
 * one ConfigApi from its providers at that moment; create() is the static way to wire the
 * providers.
 */
package com.elnolin.kds.module.matchdish.main.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.api.MatchDishApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MatchDishPresenter_Factory implements Factory<MatchDishPresenter> {
  private final Provider<MatchDishApi> mMatchDishApiProvider;

  private final Provider<ConfigApi> configApiProvider;

  public MatchDishPresenter_Factory(
      Provider<MatchDishApi> mMatchDishApiProvider, Provider<ConfigApi> configApiProvider) {
    this.mMatchDishApiProvider = mMatchDishApiProvider;
    this.configApiProvider = configApiProvider;
  }

  @Override
  public MatchDishPresenter get() {
    // The providers are read on every call, so whether the APIs are shared depends on the
    // providers, not on this factory.
    return new MatchDishPresenter(mMatchDishApiProvider.get(), configApiProvider.get());
  }

  public static MatchDishPresenter_Factory create(
      Provider<MatchDishApi> mMatchDishApiProvider, Provider<ConfigApi> configApiProvider) {
    return new MatchDishPresenter_Factory(mMatchDishApiProvider, configApiProvider);
  }
}
