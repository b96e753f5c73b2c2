/*
 * Factory that builds an UpdataPresenter. Each get() call creates a new presenter from the
 * ConfigApi its provider returns. The static create method only wraps the constructor.
 */
package com.elnolin.kds.module.setting.updata.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdataPresenter_Factory implements Factory<UpdataPresenter> {
  private final Provider<ConfigApi> mConfigApiProvider;

  public UpdataPresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {
    this.mConfigApiProvider = mConfigApiProvider;
  }

  @Override
  public UpdataPresenter get() {
    return new UpdataPresenter(mConfigApiProvider.get());
  }

  public static UpdataPresenter_Factory create(Provider<ConfigApi> mConfigApiProvider) {
    return new UpdataPresenter_Factory(mConfigApiProvider);
  }
}
