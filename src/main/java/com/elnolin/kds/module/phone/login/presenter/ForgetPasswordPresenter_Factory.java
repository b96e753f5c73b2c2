/*
 * Builds a new ForgetPasswordPresenter on every get call, taking a PhoneApi from the provider at
 * that moment. No instance is cached. The static create method only wraps the constructor.
 */
package com.elnolin.kds.module.phone.login.presenter;

import com.elnolin.kds.lib.core.network.api.PhoneApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgetPasswordPresenter_Factory implements Factory<ForgetPasswordPresenter> {
  private final Provider<PhoneApi> apiProvider;

  public ForgetPasswordPresenter_Factory(Provider<PhoneApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ForgetPasswordPresenter get() {
    return new ForgetPasswordPresenter(apiProvider.get());
  }

  public static ForgetPasswordPresenter_Factory create(Provider<PhoneApi> apiProvider) {
    return new ForgetPasswordPresenter_Factory(apiProvider);
  }
}
