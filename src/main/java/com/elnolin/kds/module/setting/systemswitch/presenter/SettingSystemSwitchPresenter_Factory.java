/*
 * Factory that builds a SettingSystemSwitchPresenter. Each get() call creates a new presenter from
 * the ConfigApi its provider returns. The static create method only wraps the constructor.
 */
package com.elnolin.kds.module.setting.systemswitch.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingSystemSwitchPresenter_Factory implements Factory<SettingSystemSwitchPresenter> {
  private final Provider<ConfigApi> mConfigApiProvider;

  public SettingSystemSwitchPresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {
    this.mConfigApiProvider = mConfigApiProvider;
  }

  @Override
  public SettingSystemSwitchPresenter get() {
    // The provider is asked again on every call, so it decides whether presenters share one
    // ConfigApi.
    return new SettingSystemSwitchPresenter(mConfigApiProvider.get());
  }

  public static SettingSystemSwitchPresenter_Factory create(
      Provider<ConfigApi> mConfigApiProvider) {
    return new SettingSystemSwitchPresenter_Factory(mConfigApiProvider);
  }
}
