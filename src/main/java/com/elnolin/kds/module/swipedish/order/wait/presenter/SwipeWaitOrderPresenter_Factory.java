/*
 * Serves as the Dagger Factory for SwipeWaitOrderPresenter. Each get() asks the provider for a
 * SwipeDishApi and builds a new presenter from it. create only wraps the provider.
 */
package com.elnolin.kds.module.swipedish.order.wait.presenter;

import com.elnolin.kds.lib.core.network.api.SwipeDishApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwipeWaitOrderPresenter_Factory implements Factory<SwipeWaitOrderPresenter> {
  private final Provider<SwipeDishApi> swipeDishApiProvider;

  public SwipeWaitOrderPresenter_Factory(Provider<SwipeDishApi> swipeDishApiProvider) {
    this.swipeDishApiProvider = swipeDishApiProvider;
  }

  @Override
  public SwipeWaitOrderPresenter get() {
    // Every call makes a new presenter, and each new presenter starts its own menu-sort request.
    return new SwipeWaitOrderPresenter(swipeDishApiProvider.get());
  }

  public static SwipeWaitOrderPresenter_Factory create(Provider<SwipeDishApi> swipeDishApiProvider) {
    return new SwipeWaitOrderPresenter_Factory(swipeDishApiProvider);
  }
}
