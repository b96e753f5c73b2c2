/*
 * Builds MasterConnectIpLoginPresenter instances for Dagger. Every get() call takes a LoginApi
 * from the supplied provider and passes it to the presenter's constructor. create is a static
 * shortcut for the constructor.
 */
package com.elnolin.kds.module.login.offlinelogin.master.presenter;

import com.elnolin.kds.lib.core.network.api.LoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MasterConnectIpLoginPresenter_Factory implements Factory<MasterConnectIpLoginPresenter> {
  private final Provider<LoginApi> mLoginApiProvider;

  public MasterConnectIpLoginPresenter_Factory(Provider<LoginApi> mLoginApiProvider) {
    this.mLoginApiProvider = mLoginApiProvider;
  }

  @Override
  public MasterConnectIpLoginPresenter get() {
    return new MasterConnectIpLoginPresenter(mLoginApiProvider.get());
  }

  public static MasterConnectIpLoginPresenter_Factory create(
      Provider<LoginApi> mLoginApiProvider) {
    return new MasterConnectIpLoginPresenter_Factory(mLoginApiProvider);
  }
}
