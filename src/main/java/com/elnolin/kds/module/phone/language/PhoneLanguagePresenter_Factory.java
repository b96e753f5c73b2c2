/*
 * Builds a new PhoneLanguagePresenter on every get call, taking a PhoneApi from the provider at
 * that moment. No instance is cached. The static create method only wraps the constructor.
 */
package com.elnolin.kds.module.phone.language;

import com.elnolin.kds.lib.core.network.api.PhoneApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneLanguagePresenter_Factory implements Factory<PhoneLanguagePresenter> {
  private final Provider<PhoneApi> apiProvider;

  public PhoneLanguagePresenter_Factory(Provider<PhoneApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PhoneLanguagePresenter get() {
    return new PhoneLanguagePresenter(apiProvider.get());
  }

  public static PhoneLanguagePresenter_Factory create(Provider<PhoneApi> apiProvider) {
    return new PhoneLanguagePresenter_Factory(apiProvider);
  }
}
