/*
 * Supplies SystemSettingPresenter to Dagger: get() takes a HeadChefApi from the stored provider
 * and builds a new presenter with it on every call, while create is the static entry point that
 * wraps a provider in this factory.
 */
package com.elnolin.kds.module.headchef.setting.presenter;

import com.elnolin.kds.lib.core.network.api.HeadChefApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemSettingPresenter_Factory implements Factory<SystemSettingPresenter> {
  private final Provider<HeadChefApi> headChefApiProvider;

  public SystemSettingPresenter_Factory(Provider<HeadChefApi> headChefApiProvider) {
    this.headChefApiProvider = headChefApiProvider;
  }

  @Override
  public SystemSettingPresenter get() {
    return new SystemSettingPresenter(headChefApiProvider.get());
  }

  public static SystemSettingPresenter_Factory create(Provider<HeadChefApi> headChefApiProvider) {
    return new SystemSettingPresenter_Factory(headChefApiProvider);
  }
}
