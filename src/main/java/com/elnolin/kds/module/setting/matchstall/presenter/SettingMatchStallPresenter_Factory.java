/*
 * Provides SettingMatchStallPresenter instances for Dagger. Each get call takes a ConfigApi from
 * the wrapped provider and builds a new presenter with it, and no instance is cached here.
 */
package com.elnolin.kds.module.setting.matchstall.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingMatchStallPresenter_Factory implements Factory<SettingMatchStallPresenter> {
  private final Provider<ConfigApi> mConfigApiProvider;

  public SettingMatchStallPresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {
    this.mConfigApiProvider = mConfigApiProvider;
  }

  @Override
  public SettingMatchStallPresenter get() {
    return new SettingMatchStallPresenter(mConfigApiProvider.get());
  }

  /**
   * Does the same as the constructor: wraps the given ConfigApi provider in a new factory.
   */
  public static SettingMatchStallPresenter_Factory create(Provider<ConfigApi> mConfigApiProvider) {
    return new SettingMatchStallPresenter_Factory(mConfigApiProvider);
  }
}
