/*
 * Supplies SwipeReturnedOrderPresenter instances for dependency injection from one shared factory
 * object.
 */
package com.elnolin.kds.module.swipedish.order.returned.presenter;

import dagger.internal.Factory;

public final class SwipeReturnedOrderPresenter_Factory implements Factory<SwipeReturnedOrderPresenter> {
  private static final SwipeReturnedOrderPresenter_Factory INSTANCE =
      new SwipeReturnedOrderPresenter_Factory();

  @Override
  public SwipeReturnedOrderPresenter get() {
    return new SwipeReturnedOrderPresenter();
  }

  public static SwipeReturnedOrderPresenter_Factory create() {
    return INSTANCE;
  }
}
