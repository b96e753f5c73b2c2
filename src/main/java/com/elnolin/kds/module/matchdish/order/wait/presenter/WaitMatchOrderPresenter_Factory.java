/*
 * Builds WaitMatchOrderPresenter instances, taking the MatchDishApi each one needs from a provider
 * supplied at creation.
 */
package com.elnolin.kds.module.matchdish.order.wait.presenter;

import com.elnolin.kds.lib.core.network.api.MatchDishApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WaitMatchOrderPresenter_Factory implements Factory<WaitMatchOrderPresenter> {
  private final Provider<MatchDishApi> matchDishApiProvider;

  public WaitMatchOrderPresenter_Factory(Provider<MatchDishApi> matchDishApiProvider) {
    this.matchDishApiProvider = matchDishApiProvider;
  }

  @Override
  public WaitMatchOrderPresenter get() {
    // The provider is asked on every get(), so each new presenter receives whatever API instance
    // the provider returns at that moment.
    return new WaitMatchOrderPresenter(matchDishApiProvider.get());
  }

  public static WaitMatchOrderPresenter_Factory create(
      Provider<MatchDishApi> matchDishApiProvider) {
    return new WaitMatchOrderPresenter_Factory(matchDishApiProvider);
  }
}
