/*
 * Dagger Factory for PhoneSystemSettingPresenter. Each get() call pulls a ConfigApi from the held
 * provider and builds a new presenter around it.
 */
package com.elnolin.kds.module.phone.system.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneSystemSettingPresenter_Factory implements Factory<PhoneSystemSettingPresenter> {
  private final Provider<ConfigApi> mConfigApiProvider;

  public PhoneSystemSettingPresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {
    this.mConfigApiProvider = mConfigApiProvider;
  }

  @Override
  public PhoneSystemSettingPresenter get() {
    return new PhoneSystemSettingPresenter(mConfigApiProvider.get());
  }

  /**
   * Static shorthand for the constructor, taking the same provider.
   */
  public static PhoneSystemSettingPresenter_Factory create(Provider<ConfigApi> mConfigApiProvider) {
    return new PhoneSystemSettingPresenter_Factory(mConfigApiProvider);
  }
}
