/*
 * Gives Dagger a new ReturnedOrderPresenter on each get(), while create() always returns one
 * shared factory held lazily in a nested holder class.
 */
package com.elnolin.kds.module.matchdish.order.returned.presenter;

import dagger.internal.Factory;

public final class ReturnedOrderPresenter_Factory implements Factory<ReturnedOrderPresenter> {
  @Override
  public ReturnedOrderPresenter get() {
    return new ReturnedOrderPresenter();
  }

  public static ReturnedOrderPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    static final ReturnedOrderPresenter_Factory INSTANCE = new ReturnedOrderPresenter_Factory();
  }
}
