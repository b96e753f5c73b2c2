/*
 * Sets the package-private parentService field on a KdsParentService. injectMembers takes the
 * value from its provider; the static injectParentService takes a given value and is the form the
 * factory calls.
 */
package com.elnolin.kds.lib.core.offline.base.http.service;

import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicParentService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KdsParentService_MembersInjector implements MembersInjector<KdsParentService> {
  /**
   * Asked for a value on each injectMembers call.
   */
  private final Provider<ChefKdsLogicParentService> parentServiceProvider;

  public KdsParentService_MembersInjector(
      Provider<ChefKdsLogicParentService> parentServiceProvider) {
    this.parentServiceProvider = parentServiceProvider;
  }

  public static MembersInjector<KdsParentService> create(
      Provider<ChefKdsLogicParentService> parentServiceProvider) {
    return new KdsParentService_MembersInjector(parentServiceProvider);
  }

  @Override
  public void injectMembers(KdsParentService instance) {
    injectParentService(instance, parentServiceProvider.get());
  }

  public static void injectParentService(KdsParentService instance,
      ChefKdsLogicParentService parentService) {
    // A plain field assignment that relies on both classes sharing a package.
    instance.parentService = parentService;
  }
}
