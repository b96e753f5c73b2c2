/*
 * Dagger factory that builds SettingWorkShopPresenter from two providers. Each get() call asks
 * both providers for a value and constructs a new presenter with them, while create only wraps the
 * providers in a factory.
 */
package com.elnolin.kds.module.setting.workshop.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.api.LoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingWorkShopPresenter_Factory implements Factory<SettingWorkShopPresenter> {
  private final Provider<LoginApi> loginApiProvider;

  private final Provider<ConfigApi> mConfigApiProvider;

  public SettingWorkShopPresenter_Factory(Provider<LoginApi> loginApiProvider,
      Provider<ConfigApi> mConfigApiProvider) {
    this.loginApiProvider = loginApiProvider;
    this.mConfigApiProvider = mConfigApiProvider;
  }

  @Override
  public SettingWorkShopPresenter get() {
    // The argument order must match the presenter constructor: the login API first, the config API
    // second.
    return new SettingWorkShopPresenter(loginApiProvider.get(), mConfigApiProvider.get());
  }

  public static SettingWorkShopPresenter_Factory create(Provider<LoginApi> loginApiProvider,
      Provider<ConfigApi> mConfigApiProvider) {
    return new SettingWorkShopPresenter_Factory(loginApiProvider, mConfigApiProvider);
  }
}
