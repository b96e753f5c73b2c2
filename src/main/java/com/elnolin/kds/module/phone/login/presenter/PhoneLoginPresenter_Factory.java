/*
 * Builds PhoneLoginPresenter instances for Dagger. Each call to get() takes a PhoneApi from the
 * provider and creates a new presenter.
 */
package com.elnolin.kds.module.phone.login.presenter;

import com.elnolin.kds.lib.core.network.api.PhoneApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneLoginPresenter_Factory implements Factory<PhoneLoginPresenter> {
  private final Provider<PhoneApi> appApiProvider;

  public PhoneLoginPresenter_Factory(Provider<PhoneApi> appApiProvider) {
    this.appApiProvider = appApiProvider;
  }

  @Override
  public PhoneLoginPresenter get() {
    // Nothing is cached here, so two get() calls return two different presenters.
    return new PhoneLoginPresenter(appApiProvider.get());
  }

  public static PhoneLoginPresenter_Factory create(Provider<PhoneApi> appApiProvider) {
    return new PhoneLoginPresenter_Factory(appApiProvider);
  }
}
