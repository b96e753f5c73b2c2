/*
 * Sets the data-sync API field of an upload service object from a provider, asking the provider
 * once per injection; injectMDataSyncApi also lets a caller assign a given instance directly.
 */
package com.elnolin.kds.lib.core.service.impl;

import com.elnolin.kds.lib.core.network.api.DataSyncApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadServiceImpl_MembersInjector implements MembersInjector<UploadServiceImpl> {
  private final Provider<DataSyncApi> mDataSyncApiProvider;

  public UploadServiceImpl_MembersInjector(Provider<DataSyncApi> mDataSyncApiProvider) {
    this.mDataSyncApiProvider = mDataSyncApiProvider;
  }

  public static MembersInjector<UploadServiceImpl> create(
      Provider<DataSyncApi> mDataSyncApiProvider) {
    return new UploadServiceImpl_MembersInjector(mDataSyncApiProvider);
  }

  @Override
  public void injectMembers(UploadServiceImpl instance) {
    // The provider is queried on every call, so each service instance gets whatever it returns at
    // that moment.
    injectMDataSyncApi(instance, mDataSyncApiProvider.get());
  }

  public static void injectMDataSyncApi(UploadServiceImpl instance, DataSyncApi mDataSyncApi) {
    instance.mDataSyncApi = mDataSyncApi;
  }
}
