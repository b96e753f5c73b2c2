/*
 * Factory that builds a new SwipeReturnedPresenter on every get() call. It pulls a SwipeDishApi
 * from the held provider at that moment.
 */
package com.elnolin.kds.module.swipedish.goods.returned.presenter;

import com.elnolin.kds.lib.core.network.api.SwipeDishApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwipeReturnedPresenter_Factory implements Factory<SwipeReturnedPresenter> {
  private final Provider<SwipeDishApi> swipeDishApiProvider;

  public SwipeReturnedPresenter_Factory(Provider<SwipeDishApi> swipeDishApiProvider) {
    this.swipeDishApiProvider = swipeDishApiProvider;
  }

  @Override
  public SwipeReturnedPresenter get() {
    return new SwipeReturnedPresenter(swipeDishApiProvider.get());
  }

  /**
   * Static entry point that only wraps the provider; no presenter exists until get() is called.
   */
  public static SwipeReturnedPresenter_Factory create(
      Provider<SwipeDishApi> swipeDishApiProvider) {
    return new SwipeReturnedPresenter_Factory(swipeDishApiProvider);
  }
}
