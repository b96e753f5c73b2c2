/*
 * Creates KdsCreateSplitUserService instances for Dagger. get calls the no-argument constructor,
 * then sets splitUserService from its provider, so the field is filled before the object is
 * returned. The provider is asked again on each get call.
 */
package com.elnolin.kds.lib.core.offline.logic.api.service;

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
    KdsCreateSplitUserService_MembersInjector.injectSplitUserService(instance, splitUserServiceProvider.get());
    return instance;
  }

  public static KdsCreateSplitUserService_Factory create(
      Provider<ChefKdsLogicCreateSplitUserService> splitUserServiceProvider) {
    return new KdsCreateSplitUserService_Factory(splitUserServiceProvider);
  }

  /**
   * Returns an object whose splitUserService is still null. createSplitUserFromMsg would then
   * throw inside its try and return false.
   */
  public static KdsCreateSplitUserService newKdsCreateSplitUserService() {
    return new KdsCreateSplitUserService();
  }
}
