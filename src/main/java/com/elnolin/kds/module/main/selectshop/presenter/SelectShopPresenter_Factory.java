/*
 * Dagger factory that builds a new SelectShopPresenter on every get(). It reads the API from the
 * supplied provider at that moment, not when the factory is built.
 */
package com.elnolin.kds.module.main.selectshop.presenter;

import com.elnolin.kds.lib.core.network.api.AppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectShopPresenter_Factory implements Factory<SelectShopPresenter> {
  private final Provider<AppApi> appApiProvider;

  public SelectShopPresenter_Factory(Provider<AppApi> appApiProvider) {
    this.appApiProvider = appApiProvider;
  }

  @Override
  public SelectShopPresenter get() {
    return new SelectShopPresenter(appApiProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor with the same provider.
   */
  public static SelectShopPresenter_Factory create(Provider<AppApi> appApiProvider) {
    return new SelectShopPresenter_Factory(appApiProvider);
  }
}
