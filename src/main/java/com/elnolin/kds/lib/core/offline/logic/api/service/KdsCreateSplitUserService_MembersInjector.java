/*
 * Injects splitUserService into an existing KdsCreateSplitUserService. injectMembers resolves the
 * provider once per call and hands the value to the static setter, which
 * KdsCreateSplitUserService_Factory also uses.
 */
package com.elnolin.kds.lib.core.offline.logic.api.service;

import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicCreateSplitUserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KdsCreateSplitUserService_MembersInjector implements MembersInjector<KdsCreateSplitUserService> {
  private final Provider<ChefKdsLogicCreateSplitUserService> splitUserServiceProvider;

  public KdsCreateSplitUserService_MembersInjector(
      Provider<ChefKdsLogicCreateSplitUserService> splitUserServiceProvider) {
    this.splitUserServiceProvider = splitUserServiceProvider;
  }

  @Override
  public void injectMembers(KdsCreateSplitUserService instance) {
    injectSplitUserService(instance, splitUserServiceProvider.get());
  }

  public static MembersInjector<KdsCreateSplitUserService> create(
      Provider<ChefKdsLogicCreateSplitUserService> splitUserServiceProvider) {
    return new KdsCreateSplitUserService_MembersInjector(splitUserServiceProvider);
  }

  public static void injectSplitUserService(KdsCreateSplitUserService instance,
      ChefKdsLogicCreateSplitUserService splitUserService) {
    // Assigns the package-private field directly, so this class must stay in the same package as
    // KdsCreateSplitUserService.
    instance.splitUserService = splitUserService;
  }
}
