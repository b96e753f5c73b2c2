/*
 * Builds presenters from a provider of the config API. create is a static shorthand for the
 * constructor.
 */
package com.elnolin.kds.module.setting.screen;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingScreenRecievePresenter_Factory implements Factory<SettingScreenRecievePresenter> {
  private final Provider<ConfigApi> mConfigApiProvider;

  public SettingScreenRecievePresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {
    this.mConfigApiProvider = mConfigApiProvider;
  }

  @Override
  public SettingScreenRecievePresenter get() {
    // Nothing is cached: each get call takes a fresh config API from the provider and returns a
    // new presenter.
    return new SettingScreenRecievePresenter(mConfigApiProvider.get());
  }

  public static SettingScreenRecievePresenter_Factory create(
      Provider<ConfigApi> mConfigApiProvider) {
    return new SettingScreenRecievePresenter_Factory(mConfigApiProvider);
  }
}
