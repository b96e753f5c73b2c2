/*
 * Builds a SelectModePresenter on demand, pulling one LoginApi and one ConfigApi from its
 * providers each time get is called, so each call yields a new presenter wired with whatever those
 * providers return.
 */
package com.elnolin.kds.module.main.selectmode.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.api.LoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectModePresenter_Factory implements Factory<SelectModePresenter> {
  private final Provider<LoginApi> loginApiProvider;

  private final Provider<ConfigApi> mConfigApiProvider;

  public SelectModePresenter_Factory(
      Provider<LoginApi> loginApiProvider, Provider<ConfigApi> mConfigApiProvider) {
    this.loginApiProvider = loginApiProvider;
    this.mConfigApiProvider = mConfigApiProvider;
  }

  @Override
  public SelectModePresenter get() {
    return new SelectModePresenter(loginApiProvider.get(), mConfigApiProvider.get());
  }

  /**
   * Only wraps the two providers; no API instance is requested until get runs.
   */
  public static SelectModePresenter_Factory create(
      Provider<LoginApi> loginApiProvider, Provider<ConfigApi> mConfigApiProvider) {
    return new SelectModePresenter_Factory(loginApiProvider, mConfigApiProvider);
  }
}
