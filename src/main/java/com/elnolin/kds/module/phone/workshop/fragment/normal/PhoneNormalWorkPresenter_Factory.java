/*
 * Builds PhoneNormalWorkPresenter instances for dependency injection and takes the PhoneApi from a
 * Provider on each get call.
 */
package com.elnolin.kds.module.phone.workshop.fragment.normal;

import com.elnolin.kds.lib.core.network.api.PhoneApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneNormalWorkPresenter_Factory implements Factory<PhoneNormalWorkPresenter> {
  private final Provider<PhoneApi> appApiProvider;

  public PhoneNormalWorkPresenter_Factory(Provider<PhoneApi> appApiProvider) {
    this.appApiProvider = appApiProvider;
  }

  @Override
  public PhoneNormalWorkPresenter get() {
    // Each call creates a new presenter. The provider decides whether the PhoneApi instance is
    // shared.
    return new PhoneNormalWorkPresenter(appApiProvider.get());
  }

  public static PhoneNormalWorkPresenter_Factory create(Provider<PhoneApi> appApiProvider) {
    return new PhoneNormalWorkPresenter_Factory(appApiProvider);
  }
}
