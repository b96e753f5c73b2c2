/*
 * Dagger factory for SyncDataPresenter: create wraps a LoginApi provider, and every get() call
 * constructs a fresh presenter with a LoginApi fetched from that provider at call time.
 */
package com.elnolin.kds.module.login.offlinelogin.syncdata.presenter;

import com.elnolin.kds.lib.core.network.api.LoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncDataPresenter_Factory implements Factory<SyncDataPresenter> {
  private final Provider<LoginApi> mLoginApiProvider;

  public SyncDataPresenter_Factory(Provider<LoginApi> mLoginApiProvider) {
    this.mLoginApiProvider = mLoginApiProvider;
  }

  @Override
  public SyncDataPresenter get() {
    return new SyncDataPresenter(mLoginApiProvider.get());
  }

  public static SyncDataPresenter_Factory create(Provider<LoginApi> mLoginApiProvider) {
    return new SyncDataPresenter_Factory(mLoginApiProvider);
  }
}
