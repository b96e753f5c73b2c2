/*
 * Supplies SettingPresenter instances for dagger. Each get() reads a ConfigApi from the stored
 * provider and builds a new presenter, so every call returns a separate instance.
 */
package com.elnolin.kds.module.setting.main.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final Provider<ConfigApi> mConfigApiProvider;

  public SettingPresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {
    this.mConfigApiProvider = mConfigApiProvider;
  }

  @Override
  public SettingPresenter get() {
    return new SettingPresenter(mConfigApiProvider.get());
  }

  /**
   * Static shortcut that wraps a provider, equivalent to calling the constructor.
   */
  public static SettingPresenter_Factory create(Provider<ConfigApi> mConfigApiProvider) {
    return new SettingPresenter_Factory(mConfigApiProvider);
  }
}
