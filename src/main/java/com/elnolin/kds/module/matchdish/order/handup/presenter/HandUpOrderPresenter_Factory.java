/*
 * Supplies HandUpOrderPresenter instances for dependency injection; create returns one shared
 * factory, and each get call builds a new presenter.
 */
package com.elnolin.kds.module.matchdish.order.handup.presenter;

import dagger.internal.Factory;

public final class HandUpOrderPresenter_Factory implements Factory<HandUpOrderPresenter> {
  private static final HandUpOrderPresenter_Factory INSTANCE = new HandUpOrderPresenter_Factory();

  @Override
  public HandUpOrderPresenter get() {
    return new HandUpOrderPresenter();
  }

  public static HandUpOrderPresenter_Factory create() {
    return INSTANCE;
  }
}
