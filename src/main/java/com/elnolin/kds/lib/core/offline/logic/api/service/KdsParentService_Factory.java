/*
 * Supplies KdsParentService instances to Dagger. get constructs one and sets parentService from
 * the provider before returning it; without that step every transactional method would throw on
 * the null field and return null.
 */
package com.elnolin.kds.lib.core.offline.logic.api.service;

import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicParentService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KdsParentService_Factory implements Factory<KdsParentService> {
  private final Provider<ChefKdsLogicParentService> parentServiceProvider;

  public KdsParentService_Factory(Provider<ChefKdsLogicParentService> parentServiceProvider) {
    this.parentServiceProvider = parentServiceProvider;
  }

  @Override
  public KdsParentService get() {
    KdsParentService instance = newKdsParentService();
    KdsParentService_MembersInjector.injectParentService(instance, parentServiceProvider.get());
    return instance;
  }

  public static KdsParentService_Factory create(
      Provider<ChefKdsLogicParentService> parentServiceProvider) {
    return new KdsParentService_Factory(parentServiceProvider);
  }

  public static KdsParentService newKdsParentService() {
    return new KdsParentService();
  }
}
