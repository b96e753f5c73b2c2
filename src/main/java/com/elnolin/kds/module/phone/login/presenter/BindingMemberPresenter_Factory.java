/*
 * Builds a new BindingMemberPresenter on every get call, taking a PhoneApi from the provider at
 * that moment. No instance is cached. The static create method only wraps the constructor.
 */
package com.elnolin.kds.module.phone.login.presenter;

import com.elnolin.kds.lib.core.network.api.PhoneApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindingMemberPresenter_Factory implements Factory<BindingMemberPresenter> {
  private final Provider<PhoneApi> apiProvider;

  public BindingMemberPresenter_Factory(Provider<PhoneApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public BindingMemberPresenter get() {
    return new BindingMemberPresenter(apiProvider.get());
  }

  public static BindingMemberPresenter_Factory create(Provider<PhoneApi> apiProvider) {
    return new BindingMemberPresenter_Factory(apiProvider);
  }
}
