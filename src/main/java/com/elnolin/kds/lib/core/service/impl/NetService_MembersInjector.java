/*
 * Dagger members injector for NetService that keeps one provider per API. Each injectMembers call
 * takes a fresh value from each provider and assigns it straight into the service's
 * package-visible fields.
 */
package com.elnolin.kds.lib.core.service.impl;

import com.elnolin.kds.lib.core.network.api.LocalMasterServerApi;
import com.elnolin.kds.lib.core.network.api.LoginApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetService_MembersInjector implements MembersInjector<NetService> {
  private final Provider<LoginApi> loginApiProvider;

  private final Provider<LocalMasterServerApi> mLocalMasterServerApiProvider;

  public NetService_MembersInjector(Provider<LoginApi> loginApiProvider,
      Provider<LocalMasterServerApi> mLocalMasterServerApiProvider) {
    this.loginApiProvider = loginApiProvider;
    this.mLocalMasterServerApiProvider = mLocalMasterServerApiProvider;
  }

  public static MembersInjector<NetService> create(
      Provider<LoginApi> loginApiProvider,
      Provider<LocalMasterServerApi> mLocalMasterServerApiProvider) {
    return new NetService_MembersInjector(loginApiProvider, mLocalMasterServerApiProvider);
  }

  @Override
  public void injectMembers(NetService instance) {
    injectLoginApi(instance, loginApiProvider.get());
    injectMLocalMasterServerApi(instance, mLocalMasterServerApiProvider.get());
  }

  /**
   * The static setters assign fields directly, so loginApi and mLocalMasterServerApi must stay
   * non-private and in this package.
   */
  public static void injectLoginApi(NetService instance, LoginApi loginApi) {
    instance.loginApi = loginApi;
  }

  public static void injectMLocalMasterServerApi(NetService instance,
      LocalMasterServerApi mLocalMasterServerApi) {
    instance.mLocalMasterServerApi = mLocalMasterServerApi;
  }
}
