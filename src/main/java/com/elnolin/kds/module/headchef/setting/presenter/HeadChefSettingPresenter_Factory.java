/*
 * Supplies HeadChefSettingPresenter to Dagger: get() takes a LoginApi from the stored provider and
 * builds a new presenter with it on every call, while create is the static entry point that wraps
 * a provider in this factory.
 */
package com.elnolin.kds.module.headchef.setting.presenter;

import com.elnolin.kds.lib.core.network.api.LoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeadChefSettingPresenter_Factory implements Factory<HeadChefSettingPresenter> {
  private final Provider<LoginApi> mLoginApiProvider;

  public HeadChefSettingPresenter_Factory(Provider<LoginApi> mLoginApiProvider) {
    this.mLoginApiProvider = mLoginApiProvider;
  }

  @Override
  public HeadChefSettingPresenter get() {
    return new HeadChefSettingPresenter(mLoginApiProvider.get());
  }

  public static HeadChefSettingPresenter_Factory create(Provider<LoginApi> mLoginApiProvider) {
    return new HeadChefSettingPresenter_Factory(mLoginApiProvider);
  }
}
