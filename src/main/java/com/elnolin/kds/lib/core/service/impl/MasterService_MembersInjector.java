/*
 * Dagger members injector for MasterService: it holds a provider of LocalMasterServerApi and, on
 * each injectMembers call, takes one instance from it and assigns it to the service's
 * mLocalMasterServerApi field.
 */
package com.elnolin.kds.lib.core.service.impl;

import com.elnolin.kds.lib.core.network.api.LocalMasterServerApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MasterService_MembersInjector implements MembersInjector<MasterService> {
  private final Provider<LocalMasterServerApi> mLocalMasterServerApiProvider;

  public MasterService_MembersInjector(Provider<LocalMasterServerApi> mLocalMasterServerApiProvider
      ) {
    this.mLocalMasterServerApiProvider = mLocalMasterServerApiProvider;
  }

  public static MembersInjector<MasterService> create(
      Provider<LocalMasterServerApi> mLocalMasterServerApiProvider) {
    return new MasterService_MembersInjector(mLocalMasterServerApiProvider);
  }

  @Override
  public void injectMembers(MasterService instance) {
    // get() is called on every injection, so whether services share one API instance depends on
    // the provider's scope.
    injectMLocalMasterServerApi(instance, mLocalMasterServerApiProvider.get());
  }

  public static void injectMLocalMasterServerApi(
      MasterService instance, LocalMasterServerApi mLocalMasterServerApi) {
    // A direct field write, so mLocalMasterServerApi cannot be private; the static form lets
    // callers inject an instance they have already resolved.
    instance.mLocalMasterServerApi = mLocalMasterServerApi;
  }
}
