/*
 * Builds PhoneShopEmptyPresenter instances for the DI graph, pulling the ConfigApi from its
 * provider at the moment of each build.
 */
package com.elnolin.kds.module.phone.question.fragment;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneShopEmptyPresenter_Factory implements Factory<PhoneShopEmptyPresenter> {
  private final Provider<ConfigApi> mCpnfigApiProvider;

  public PhoneShopEmptyPresenter_Factory(Provider<ConfigApi> mCpnfigApiProvider) {
    this.mCpnfigApiProvider = mCpnfigApiProvider;
  }

  @Override
  public PhoneShopEmptyPresenter get() {
    // Each get call constructs a new presenter; any sharing of one instance depends on how the
    // caller wraps this factory.
    return new PhoneShopEmptyPresenter(mCpnfigApiProvider.get());
  }

  public static PhoneShopEmptyPresenter_Factory create(Provider<ConfigApi> mCpnfigApiProvider) {
    return new PhoneShopEmptyPresenter_Factory(mCpnfigApiProvider);
  }
}
