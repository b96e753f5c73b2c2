/*
 * Dagger factory that builds SettingPrinterSettingPresenter from a ConfigApi provider. create
 * wraps a provider in a new factory, and each get asks the provider for its ConfigApi value.
 */
package com.elnolin.kds.module.setting.printersetting.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPrinterSettingPresenter_Factory implements Factory<SettingPrinterSettingPresenter> {
  private final Provider<ConfigApi> mConfigApiProvider;

  public SettingPrinterSettingPresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {
    this.mConfigApiProvider = mConfigApiProvider;
  }

  @Override
  public SettingPrinterSettingPresenter get() {
    // A new presenter is built on every call; this factory keeps no instance.
    return new SettingPrinterSettingPresenter(mConfigApiProvider.get());
  }

  public static SettingPrinterSettingPresenter_Factory create(
      Provider<ConfigApi> mConfigApiProvider) {
    return new SettingPrinterSettingPresenter_Factory(mConfigApiProvider);
  }
}
