/*
 * Dagger factory in which each get() builds a new SettingVoicePresenter, taking ConfigApi from the
 * provider at that moment.
 */
package com.elnolin.kds.module.setting.voice;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingVoicePresenter_Factory implements Factory<SettingVoicePresenter> {
  private final Provider<ConfigApi> mConfigApiProvider;

  public SettingVoicePresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {
    this.mConfigApiProvider = mConfigApiProvider;
  }

  @Override
  public SettingVoicePresenter get() {
    return new SettingVoicePresenter(mConfigApiProvider.get());
  }

  public static SettingVoicePresenter_Factory create(Provider<ConfigApi> mConfigApiProvider) {
    return new SettingVoicePresenter_Factory(mConfigApiProvider);
  }
}
