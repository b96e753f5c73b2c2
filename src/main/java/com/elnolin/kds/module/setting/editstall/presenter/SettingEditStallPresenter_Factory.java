/*
 * Dagger factory whose get builds a new SettingEditStallPresenter on each call, using a ConfigApi
 * taken from the stored provider at that moment.
 */
package com.elnolin.kds.module.setting.editstall.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingEditStallPresenter_Factory implements Factory<SettingEditStallPresenter> {
  private final Provider<ConfigApi> mConfigApiProvider;

  public SettingEditStallPresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {
    this.mConfigApiProvider = mConfigApiProvider;
  }

  @Override
  public SettingEditStallPresenter get() {
    return new SettingEditStallPresenter(mConfigApiProvider.get());
  }

  /**
   * Only wraps the provider; no presenter is built until get runs.
   */
  public static SettingEditStallPresenter_Factory create(Provider<ConfigApi> mConfigApiProvider) {
    return new SettingEditStallPresenter_Factory(mConfigApiProvider);
  }
}
