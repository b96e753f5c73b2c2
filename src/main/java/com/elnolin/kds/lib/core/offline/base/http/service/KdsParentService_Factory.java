/*
 * Supplies KdsParentService to dependency injection. get constructs an instance and sets its
 * parentService field from the provider through the members injector. create wraps a provider, and
 * newKdsParentService builds an instance without injecting anything.
 */
package com.elnolin.kds.lib.core.offline.base.http.service;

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
    // The field has to be set before the instance leaves get, because the constructor leaves it
    // null.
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
