/*
 * Builds AccountLoginPresenter for dependency injection by taking a LoginApi and a ConfigApi from
 * their providers each time get() is called, so each call yields a new presenter.
 */
package com.elnolin.kds.module.login.offlinelogin.account.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.api.LoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountLoginPresenter_Factory implements Factory<AccountLoginPresenter> {
  private final Provider<LoginApi> mLoginApiProvider;

  private final Provider<ConfigApi> mConfigApiProvider;

  public AccountLoginPresenter_Factory(
      Provider<LoginApi> mLoginApiProvider, Provider<ConfigApi> mConfigApiProvider) {
    this.mLoginApiProvider = mLoginApiProvider;
    this.mConfigApiProvider = mConfigApiProvider;
  }

  @Override
  public AccountLoginPresenter get() {
    return new AccountLoginPresenter(mLoginApiProvider.get(), mConfigApiProvider.get());
  }

  /**
   * Static constructor used by the injection component to wire the two providers into this
   * factory.
   */
  public static AccountLoginPresenter_Factory create(
      Provider<LoginApi> mLoginApiProvider, Provider<ConfigApi> mConfigApiProvider) {
    return new AccountLoginPresenter_Factory(mLoginApiProvider, mConfigApiProvider);
  }
}
