/*
 * A Dagger factory that builds PhoneRecieveGoodsPresenter, asking the provider for a ConfigApi on
 * every get() call.
 */
package com.elnolin.kds.module.phone.profile.recieve.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneRecieveGoodsPresenter_Factory implements Factory<PhoneRecieveGoodsPresenter> {
  private final Provider<ConfigApi> mConfigApiProvider;

  public PhoneRecieveGoodsPresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {
    this.mConfigApiProvider = mConfigApiProvider;
  }

  @Override
  public PhoneRecieveGoodsPresenter get() {
    return new PhoneRecieveGoodsPresenter(mConfigApiProvider.get());
  }

  /**
   * Only wraps the provider; no ConfigApi is requested until get() runs.
   */
  public static PhoneRecieveGoodsPresenter_Factory create(Provider<ConfigApi> mConfigApiProvider) {
    return new PhoneRecieveGoodsPresenter_Factory(mConfigApiProvider);
  }
}
