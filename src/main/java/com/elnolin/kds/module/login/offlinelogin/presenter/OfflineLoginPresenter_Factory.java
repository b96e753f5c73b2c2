/*
 * Dagger factory for OfflineLoginPresenter: create wraps a LoginApi provider, and each get() call
 * builds a new presenter, asking the provider for a LoginApi at that moment rather than when the
 * factory was made.
 */
package com.elnolin.kds.module.login.offlinelogin.presenter;

import com.elnolin.kds.lib.core.network.api.LoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineLoginPresenter_Factory implements Factory<OfflineLoginPresenter> {
  private final Provider<LoginApi> mLoginApiProvider;

  public OfflineLoginPresenter_Factory(Provider<LoginApi> mLoginApiProvider) {
    this.mLoginApiProvider = mLoginApiProvider;
  }

  @Override
  public OfflineLoginPresenter get() {
    return new OfflineLoginPresenter(mLoginApiProvider.get());
  }

  public static OfflineLoginPresenter_Factory create(Provider<LoginApi> mLoginApiProvider) {
    return new OfflineLoginPresenter_Factory(mLoginApiProvider);
  }
}
