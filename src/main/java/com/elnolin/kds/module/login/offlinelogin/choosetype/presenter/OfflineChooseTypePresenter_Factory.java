/*
 * Dagger factory for OfflineChooseTypePresenter. Each get() call builds a new presenter and asks
 * the held Provider for a LoginApi at that moment, so repeated calls never share a presenter
 * instance. create() is a static shortcut for the constructor.
 */
package com.elnolin.kds.module.login.offlinelogin.choosetype.presenter;

import com.elnolin.kds.lib.core.network.api.LoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineChooseTypePresenter_Factory
    implements Factory<OfflineChooseTypePresenter> {
  private final Provider<LoginApi> mLoginApiProvider;

  public OfflineChooseTypePresenter_Factory(Provider<LoginApi> mLoginApiProvider) {
    this.mLoginApiProvider = mLoginApiProvider;
  }

  @Override
  public OfflineChooseTypePresenter get() {
    return new OfflineChooseTypePresenter(mLoginApiProvider.get());
  }

  public static OfflineChooseTypePresenter_Factory create(Provider<LoginApi> mLoginApiProvider) {
    return new OfflineChooseTypePresenter_Factory(mLoginApiProvider);
  }
}
