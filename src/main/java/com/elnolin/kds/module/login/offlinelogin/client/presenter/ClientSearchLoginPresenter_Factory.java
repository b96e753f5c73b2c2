/*
 * Dagger factory for ClientSearchLoginPresenter. Each get() call builds a new presenter and pulls
 * a LoginApi from the held Provider at that moment. create() is a static shortcut for the
 * constructor.
 */
package com.elnolin.kds.module.login.offlinelogin.client.presenter;

import com.elnolin.kds.lib.core.network.api.LoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientSearchLoginPresenter_Factory implements Factory<ClientSearchLoginPresenter> {
  private final Provider<LoginApi> mLoginApiProvider;

  public ClientSearchLoginPresenter_Factory(Provider<LoginApi> mLoginApiProvider) {
    this.mLoginApiProvider = mLoginApiProvider;
  }

  @Override
  public ClientSearchLoginPresenter get() {
    return new ClientSearchLoginPresenter(mLoginApiProvider.get());
  }

  public static ClientSearchLoginPresenter_Factory create(Provider<LoginApi> mLoginApiProvider) {
    return new ClientSearchLoginPresenter_Factory(mLoginApiProvider);
  }
}
