/*
 * Builds SettingSwipeStallPresenter for Dagger. Each get() pulls a ConfigApi from the held
 * provider and constructs a new presenter, so nothing is cached here. The static create() just
 * wraps the provider.
 */
package com.elnolin.kds.module.setting.swipestall.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingSwipeStallPresenter_Factory implements Factory<SettingSwipeStallPresenter> {
  private final Provider<ConfigApi> mConfigApiProvider;

  public SettingSwipeStallPresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {
    this.mConfigApiProvider = mConfigApiProvider;
  }

  @Override
  public SettingSwipeStallPresenter get() {
    return new SettingSwipeStallPresenter(mConfigApiProvider.get());
  }

  public static SettingSwipeStallPresenter_Factory create(Provider<ConfigApi> mConfigApiProvider) {
    return new SettingSwipeStallPresenter_Factory(mConfigApiProvider);
  }
}
