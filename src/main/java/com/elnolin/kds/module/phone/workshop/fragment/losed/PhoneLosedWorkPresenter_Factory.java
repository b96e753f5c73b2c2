/*
 * Builds PhoneLosedWorkPresenter instances for dependency injection and takes the LoginApi from a
 * Provider on each get call.
 */
package com.elnolin.kds.module.phone.workshop.fragment.losed;

import com.elnolin.kds.lib.core.network.api.LoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneLosedWorkPresenter_Factory implements Factory<PhoneLosedWorkPresenter> {
  private final Provider<LoginApi> appApiProvider;

  public PhoneLosedWorkPresenter_Factory(Provider<LoginApi> appApiProvider) {
    this.appApiProvider = appApiProvider;
  }

  @Override
  public PhoneLosedWorkPresenter get() {
    // Each call creates a new presenter. The provider decides whether the LoginApi instance is
    // shared.
    return new PhoneLosedWorkPresenter(appApiProvider.get());
  }

  public static PhoneLosedWorkPresenter_Factory create(Provider<LoginApi> appApiProvider) {
    return new PhoneLosedWorkPresenter_Factory(appApiProvider);
  }
}
