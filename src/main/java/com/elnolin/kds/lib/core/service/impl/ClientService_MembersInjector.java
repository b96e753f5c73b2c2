/*
 * Fills ClientService's LocalMasterApi field from a Provider. Each injectMembers call gets one
 * instance from the provider and assigns it through the static helper.
 */
package com.elnolin.kds.lib.core.service.impl;

import com.elnolin.kds.lib.core.network.api.LocalMasterApi;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ClientService_MembersInjector
        implements MembersInjector<ClientService> {
  private final Provider<LocalMasterApi> mLocalMasterApiProvider;

  public ClientService_MembersInjector(Provider<LocalMasterApi> mLocalMasterApiProvider) {
    this.mLocalMasterApiProvider = mLocalMasterApiProvider;
  }

  public static MembersInjector<ClientService> create(
      Provider<LocalMasterApi> mLocalMasterApiProvider) {
    return new ClientService_MembersInjector(mLocalMasterApiProvider);
  }

  @Override
  public void injectMembers(ClientService instance) {
    injectMLocalMasterApi(instance, mLocalMasterApiProvider.get());
  }

  /**
   * Writes the package-visible field directly, so this class must stay in ClientService's package.
   */
  public static void injectMLocalMasterApi(
      ClientService instance, LocalMasterApi mLocalMasterApi) {
    instance.mLocalMasterApi = mLocalMasterApi;
  }
}
