/*
 * Builds PhoneSelectShopPresenter instances for Dagger: each get() reads a LoginApi from the
 * provider and constructs a new presenter, and create is a static shortcut for the constructor.
 */
package com.elnolin.kds.module.phone.workshop.presenter;

import com.elnolin.kds.lib.core.network.api.LoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneSelectShopPresenter_Factory implements Factory<PhoneSelectShopPresenter> {
  private final Provider<LoginApi> appApiProvider;

  public PhoneSelectShopPresenter_Factory(Provider<LoginApi> appApiProvider) {
    this.appApiProvider = appApiProvider;
  }

  @Override
  public PhoneSelectShopPresenter get() {
    return new PhoneSelectShopPresenter(appApiProvider.get());
  }

  public static PhoneSelectShopPresenter_Factory create(Provider<LoginApi> appApiProvider) {
    return new PhoneSelectShopPresenter_Factory(appApiProvider);
  }
}
