/*
 * Supplies MatchedDishPresenter for dependency injection: create() returns one shared factory, and
 * each get() builds a new presenter.
 */
package com.elnolin.kds.module.matchdish.goods.matched.presenter;

import dagger.internal.Factory;

public final class MatchedDishPresenter_Factory implements Factory<MatchedDishPresenter> {
  private static final MatchedDishPresenter_Factory INSTANCE = new MatchedDishPresenter_Factory();

  @Override
  public MatchedDishPresenter get() {
    return new MatchedDishPresenter();
  }

  public static MatchedDishPresenter_Factory create() {
    return INSTANCE;
  }
}
