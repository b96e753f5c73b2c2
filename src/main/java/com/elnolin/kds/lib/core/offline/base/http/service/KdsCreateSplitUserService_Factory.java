/*
 * Builds KdsCreateSplitUserService instances for dependency injection. get calls the no-argument
 * constructor and then fills the splitUserService field through the members injector. create wraps
 * a provider in a new factory. newKdsCreateSplitUserService builds an instance without injecting
 * anything.
 */
package com.elnolin.kds.lib.core.offline.base.http.service;

import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicCreateSplitUserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KdsCreateSplitUserService_Factory implements Factory<KdsCreateSplitUserService> {
  private final Provider<ChefKdsLogicCreateSplitUserService> splitUserServiceProvider;

  public KdsCreateSplitUserService_Factory(
      Provider<ChefKdsLogicCreateSplitUserService> splitUserServiceProvider) {
    this.splitUserServiceProvider = splitUserServiceProvider;
  }

  @Override
  public KdsCreateSplitUserService get() {
    KdsCreateSplitUserService instance = newKdsCreateSplitUserService();
    // A logic service is requested from the provider on every get; whether it is shared depends on
    // the provider's own scoping.
    KdsCreateSplitUserService_MembersInjector.injectSplitUserService(instance, splitUserServiceProvider.get());
    return instance;
  }

  public static KdsCreateSplitUserService_Factory create(
      Provider<ChefKdsLogicCreateSplitUserService> splitUserServiceProvider) {
    return new KdsCreateSplitUserService_Factory(splitUserServiceProvider);
  }

  public static KdsCreateSplitUserService newKdsCreateSplitUserService() {
    return new KdsCreateSplitUserService();
  }
}
