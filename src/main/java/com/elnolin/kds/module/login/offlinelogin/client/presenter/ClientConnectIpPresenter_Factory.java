/*
 * Dagger factory for ClientConnectIpPresenter. Each get() call builds a new presenter and pulls a
 * LoginApi from the held Provider at that moment. create() is a static shortcut for the
 * constructor.
 */
package com.elnolin.kds.module.login.offlinelogin.client.presenter;

import com.elnolin.kds.lib.core.network.api.LoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientConnectIpPresenter_Factory
    implements Factory<ClientConnectIpPresenter> {
  private final Provider<LoginApi> mLoginApiProvider;

  public ClientConnectIpPresenter_Factory(Provider<LoginApi> mLoginApiProvider) {
    this.mLoginApiProvider = mLoginApiProvider;
  }

  @Override
  public ClientConnectIpPresenter get() {
    return new ClientConnectIpPresenter(mLoginApiProvider.get());
  }

  public static ClientConnectIpPresenter_Factory create(Provider<LoginApi> mLoginApiProvider) {
    return new ClientConnectIpPresenter_Factory(mLoginApiProvider);
  }
}
