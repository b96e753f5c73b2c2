/*
 * Dagger Factory for PhoneSetMatchPlanPresenter. Each get() call takes a ConfigApi from the
 * provider and returns a new presenter.
 */
package com.elnolin.kds.module.phone.system.setplan.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneSetMatchPlanPresenter_Factory implements Factory<PhoneSetMatchPlanPresenter> {
  private final Provider<ConfigApi> mConfigApiProvider;

  public PhoneSetMatchPlanPresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {
    this.mConfigApiProvider = mConfigApiProvider;
  }

  @Override
  public PhoneSetMatchPlanPresenter get() {
    return new PhoneSetMatchPlanPresenter(mConfigApiProvider.get());
  }

  /**
   * Static shorthand for the constructor, taking the same provider.
   */
  public static PhoneSetMatchPlanPresenter_Factory create(
      Provider<ConfigApi> mConfigApiProvider) {
    return new PhoneSetMatchPlanPresenter_Factory(mConfigApiProvider);
  }
}
