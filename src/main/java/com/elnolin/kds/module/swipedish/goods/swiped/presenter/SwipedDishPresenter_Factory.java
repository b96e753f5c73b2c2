/*
 * Builds SwipedDishPresenter for dependency injection. Each get() call takes a SwipeDishApi from
 * the provider and constructs a new presenter, so no presenter is shared between callers. create
 * wraps a given provider in a new factory.
 */
package com.elnolin.kds.module.swipedish.goods.swiped.presenter;

import com.elnolin.kds.lib.core.network.api.SwipeDishApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwipedDishPresenter_Factory implements Factory<SwipedDishPresenter> {
  private final Provider<SwipeDishApi> swipeDishApiProvider;

  public SwipedDishPresenter_Factory(Provider<SwipeDishApi> swipeDishApiProvider) {
    this.swipeDishApiProvider = swipeDishApiProvider;
  }

  @Override
  public SwipedDishPresenter get() {
    return new SwipedDishPresenter(swipeDishApiProvider.get());
  }

  public static SwipedDishPresenter_Factory create(Provider<SwipeDishApi> swipeDishApiProvider) {
    return new SwipedDishPresenter_Factory(swipeDishApiProvider);
  }
}
