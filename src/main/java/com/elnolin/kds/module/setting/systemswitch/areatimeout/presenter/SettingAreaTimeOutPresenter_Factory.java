/*
 * A Dagger factory that builds a SettingAreaTimeOutPresenter from a ConfigApi provider. create
 * wraps the provider, and get builds a new presenter on each call.
 */
package com.elnolin.kds.module.setting.systemswitch.areatimeout.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingAreaTimeOutPresenter_Factory implements Factory<SettingAreaTimeOutPresenter> {
  private final Provider<ConfigApi> mConfigApiProvider;

  public SettingAreaTimeOutPresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {
    this.mConfigApiProvider = mConfigApiProvider;
  }

  @Override
  public SettingAreaTimeOutPresenter get() {
    // The provider is asked for a ConfigApi each time, and nothing is cached here.
    return new SettingAreaTimeOutPresenter(mConfigApiProvider.get());
  }

  public static SettingAreaTimeOutPresenter_Factory create(Provider<ConfigApi> mConfigApiProvider) {
    return new SettingAreaTimeOutPresenter_Factory(mConfigApiProvider);
  }
}
