/*
 * Lets Dagger fill CashPatchServiceImpl's injected fields. The constructor keeps one provider for
 * AppApi and one for ConfigApi. injectMembers takes a value from each provider and assigns it
 * straight to the protected field, which is possible because this class is in the same package.
 * The static inject methods allow each field to be set on its own.
 */
package com.elnolin.kds.lib.core.service.impl;

import com.elnolin.kds.lib.core.network.api.AppApi;
import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashPatchServiceImpl_MembersInjector implements MembersInjector<CashPatchServiceImpl> {
  private final Provider<AppApi> mAppApiProvider;

  private final Provider<ConfigApi> mConfigApiProvider;

  public CashPatchServiceImpl_MembersInjector(
      Provider<AppApi> mAppApiProvider, Provider<ConfigApi> mConfigApiProvider) {
    this.mAppApiProvider = mAppApiProvider;
    this.mConfigApiProvider = mConfigApiProvider;
  }

  public static MembersInjector<CashPatchServiceImpl> create(
      Provider<AppApi> mAppApiProvider, Provider<ConfigApi> mConfigApiProvider) {
    return new CashPatchServiceImpl_MembersInjector(mAppApiProvider, mConfigApiProvider);
  }

  @Override
  public void injectMembers(CashPatchServiceImpl instance) {
    // Asks each provider on every call, so whether instances are shared depends on the scope of
    // those providers.
    injectMAppApi(instance, mAppApiProvider.get());
    injectMConfigApi(instance, mConfigApiProvider.get());
  }

  public static void injectMAppApi(CashPatchServiceImpl instance, AppApi mAppApi) {
    instance.mAppApi = mAppApi;
  }

  public static void injectMConfigApi(CashPatchServiceImpl instance, ConfigApi mConfigApi) {
    instance.mConfigApi = mConfigApi;
  }
}
