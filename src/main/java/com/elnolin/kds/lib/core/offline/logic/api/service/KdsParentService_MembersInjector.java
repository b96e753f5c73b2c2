/*
 * Sets parentService on an already built KdsParentService. injectMembers resolves the provider on
 * each call, while the static injectParentService does the bare assignment, is shared with
 * KdsParentService_Factory, and needs the field to stay package-visible.
 */
package com.elnolin.kds.lib.core.offline.logic.api.service;

import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicParentService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KdsParentService_MembersInjector implements MembersInjector<KdsParentService> {
  private final Provider<ChefKdsLogicParentService> parentServiceProvider;

  public KdsParentService_MembersInjector(Provider<ChefKdsLogicParentService> parentServiceProvider) {
    this.parentServiceProvider = parentServiceProvider;
  }

  @Override
  public void injectMembers(KdsParentService instance) {
    injectParentService(instance, parentServiceProvider.get());
  }

  public static MembersInjector<KdsParentService> create(
      Provider<ChefKdsLogicParentService> parentServiceProvider) {
    return new KdsParentService_MembersInjector(parentServiceProvider);
  }

  public static void injectParentService(KdsParentService instance,
      ChefKdsLogicParentService parentService) {
    // No null check; a null value makes useNewMergeSetting throw to its caller.
    instance.parentService = parentService;
  }
}
