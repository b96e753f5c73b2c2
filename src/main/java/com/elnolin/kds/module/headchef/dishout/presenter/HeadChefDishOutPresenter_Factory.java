/*
 * Dagger factory for HeadChefDishOutPresenter. Each get call builds a new presenter from whatever
 * HeadChefApi the provider yields at that moment.
 */
package com.elnolin.kds.module.headchef.dishout.presenter;

import com.elnolin.kds.lib.core.network.api.HeadChefApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeadChefDishOutPresenter_Factory implements Factory<HeadChefDishOutPresenter> {
  private final Provider<HeadChefApi> headChefApiProvider;

  public HeadChefDishOutPresenter_Factory(Provider<HeadChefApi> headChefApiProvider) {
    this.headChefApiProvider = headChefApiProvider;
  }

  @Override
  public HeadChefDishOutPresenter get() {
    // Nothing is cached here; the provider is queried on every call.
    return new HeadChefDishOutPresenter(headChefApiProvider.get());
  }

  public static HeadChefDishOutPresenter_Factory create(
      Provider<HeadChefApi> headChefApiProvider) {
    return new HeadChefDishOutPresenter_Factory(headChefApiProvider);
  }
}
