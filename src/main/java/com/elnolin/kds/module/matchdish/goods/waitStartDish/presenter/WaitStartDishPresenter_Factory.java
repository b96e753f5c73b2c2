/*
 * Builds a WaitStartDishPresenter for dependency injection. It takes the api from the held
 * provider on each get, so every call creates a new presenter.
 */
package com.elnolin.kds.module.matchdish.goods.waitStartDish.presenter;

import com.elnolin.kds.lib.core.network.api.MatchDishApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WaitStartDishPresenter_Factory implements Factory<WaitStartDishPresenter> {
  private final Provider<MatchDishApi> matchDishApiProvider;

  public WaitStartDishPresenter_Factory(Provider<MatchDishApi> matchDishApiProvider) {
    this.matchDishApiProvider = matchDishApiProvider;
  }

  @Override
  public WaitStartDishPresenter get() {
    return new WaitStartDishPresenter(matchDishApiProvider.get());
  }

  /**
   * Only wraps the provider; no presenter is built until get is called.
   */
  public static WaitStartDishPresenter_Factory create(Provider<MatchDishApi> matchDishApiProvider) {
    return new WaitStartDishPresenter_Factory(matchDishApiProvider);
  }
}
