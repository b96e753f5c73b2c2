/*
 * Dagger factory that hands out one shared factory instance from create and builds a new
 * argument-free WaitMatchDishMSPresenter on each get call.
 */
package com.elnolin.kds.module.matchdish.goods.wait.presenter;

import dagger.internal.Factory;

public final class WaitMatchDishMSPresenter_Factory implements Factory<WaitMatchDishMSPresenter> {
  private static final WaitMatchDishMSPresenter_Factory INSTANCE = new WaitMatchDishMSPresenter_Factory();

  @Override
  public WaitMatchDishMSPresenter get() {
    return new WaitMatchDishMSPresenter();
  }

  public static WaitMatchDishMSPresenter_Factory create() {
    return INSTANCE;
  }
}
