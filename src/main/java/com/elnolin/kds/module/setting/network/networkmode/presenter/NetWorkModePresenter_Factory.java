/*
 * Builds a new presenter on each get call by asking the config API provider for an instance and
 * passing it to the constructor. The static create method wraps a given provider in a factory.
 */
package com.elnolin.kds.module.setting.network.networkmode.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetWorkModePresenter_Factory implements Factory<NetWorkModePresenter> {
  private final Provider<ConfigApi> mConfigApiProvider;

  public NetWorkModePresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {
    this.mConfigApiProvider = mConfigApiProvider;
  }

  @Override
  public NetWorkModePresenter get() {
    return new NetWorkModePresenter(mConfigApiProvider.get());
  }

  public static NetWorkModePresenter_Factory create(Provider<ConfigApi> mConfigApiProvider) {
    return new NetWorkModePresenter_Factory(mConfigApiProvider);
  }
}
