/*
 * Dagger factory that builds a SettingRecieveGoodsPresenter from the ConfigApi provider it holds;
 * create is a static way to build the factory.
 */
package com.elnolin.kds.module.setting.recievegoods.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingRecieveGoodsPresenter_Factory
    implements Factory<SettingRecieveGoodsPresenter> {
  private final Provider<ConfigApi> mConfigApiProvider;

  public SettingRecieveGoodsPresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {
    this.mConfigApiProvider = mConfigApiProvider;
  }

  @Override
  public SettingRecieveGoodsPresenter get() {
    // The provider is asked again on each call, and each call returns a new presenter.
    return new SettingRecieveGoodsPresenter(mConfigApiProvider.get());
  }

  public static SettingRecieveGoodsPresenter_Factory create(
      Provider<ConfigApi> mConfigApiProvider) {
    return new SettingRecieveGoodsPresenter_Factory(mConfigApiProvider);
  }
}
