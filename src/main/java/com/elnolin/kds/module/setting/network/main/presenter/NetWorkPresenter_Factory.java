/*
 * Supplies network presenters to dependency injection. Each get call pulls a fresh ConfigApi from
 * the provider and constructs a new presenter around it.
 */
package com.elnolin.kds.module.setting.network.main.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetWorkPresenter_Factory implements Factory<NetWorkPresenter> {
  private final Provider<ConfigApi> mConfigApiProvider;

  public NetWorkPresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {
    this.mConfigApiProvider = mConfigApiProvider;
  }

  @Override
  public NetWorkPresenter get() {
    return new NetWorkPresenter(mConfigApiProvider.get());
  }

  /**
   * Static entry point that wraps the provider without resolving it, so no ConfigApi is fetched
   * until get is called.
   */
  public static NetWorkPresenter_Factory create(Provider<ConfigApi> mConfigApiProvider) {
    return new NetWorkPresenter_Factory(mConfigApiProvider);
  }
}
