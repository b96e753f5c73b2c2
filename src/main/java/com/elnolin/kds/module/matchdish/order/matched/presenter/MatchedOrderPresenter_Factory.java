/*
 * Supplies MatchedOrderPresenter through its @Inject constructor. A single shared factory instance
 * is used, and every get() builds a new presenter.
 */
package com.elnolin.kds.module.matchdish.order.matched.presenter;

import dagger.internal.Factory;

public final class MatchedOrderPresenter_Factory implements Factory<MatchedOrderPresenter> {
  private static final MatchedOrderPresenter_Factory INSTANCE = new MatchedOrderPresenter_Factory();

  @Override
  public MatchedOrderPresenter get() {
    return new MatchedOrderPresenter();
  }

  public static MatchedOrderPresenter_Factory create() {
    return INSTANCE;
  }
}
