/*
 * Hands out a single shared factory whose get() builds a new WaitMatchOrderMSPresenter through its
 * no-argument constructor on every call.
 */
package com.elnolin.kds.module.matchdish.order.wait.presenter;

import dagger.internal.Factory;

public final class WaitMatchOrderMSPresenter_Factory implements Factory<WaitMatchOrderMSPresenter> {
  private static final WaitMatchOrderMSPresenter_Factory INSTANCE = new WaitMatchOrderMSPresenter_Factory();

  @Override
  public WaitMatchOrderMSPresenter get() {
    return new WaitMatchOrderMSPresenter();
  }

  public static WaitMatchOrderMSPresenter_Factory create() {
    return INSTANCE;
  }
}
