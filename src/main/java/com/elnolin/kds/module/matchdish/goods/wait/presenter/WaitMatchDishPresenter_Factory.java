/*
 * Dagger factory for WaitMatchDishPresenter: create wraps the given provider in a new factory, and
 * each get builds a new presenter, asking the provider for a MatchDishApi at that moment.
 */
package com.elnolin.kds.module.matchdish.goods.wait.presenter;

import com.elnolin.kds.lib.core.network.api.MatchDishApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WaitMatchDishPresenter_Factory implements Factory<WaitMatchDishPresenter> {
  private final Provider<MatchDishApi> matchDishApiProvider;

  public WaitMatchDishPresenter_Factory(Provider<MatchDishApi> matchDishApiProvider) {
    this.matchDishApiProvider = matchDishApiProvider;
  }

  @Override
  public WaitMatchDishPresenter get() {
    // The provider is asked on every call, so whether presenters share one API object depends on
    // how that provider is scoped.
    return new WaitMatchDishPresenter(matchDishApiProvider.get());
  }

  public static WaitMatchDishPresenter_Factory create(
      Provider<MatchDishApi> matchDishApiProvider) {
    return new WaitMatchDishPresenter_Factory(matchDishApiProvider);
  }
}
