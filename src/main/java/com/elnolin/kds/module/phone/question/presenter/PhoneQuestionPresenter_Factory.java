/*
 * Supplies PhoneQuestionPresenter to the DI graph, building each instance from the ConfigApi
 * provider.
 */
package com.elnolin.kds.module.phone.question.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneQuestionPresenter_Factory implements Factory<PhoneQuestionPresenter> {
  private final Provider<ConfigApi> appApiProvider;

  public PhoneQuestionPresenter_Factory(Provider<ConfigApi> appApiProvider) {
    this.appApiProvider = appApiProvider;
  }

  @Override
  public PhoneQuestionPresenter get() {
    // A fresh presenter is built on every get, with the ConfigApi requested from the provider at
    // that time.
    return new PhoneQuestionPresenter(appApiProvider.get());

  }

  /**
   * Static entry point that wraps the given provider; no lookup happens until get is called.
   */
  public static PhoneQuestionPresenter_Factory create(
      Provider<ConfigApi> appApiProvider) {
    return new PhoneQuestionPresenter_Factory(appApiProvider);
  }


}
