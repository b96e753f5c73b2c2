/*
 * Fills the package-private splitUserService field of an existing KdsCreateSplitUserService.
 * injectMembers takes the value from the provider, while the static injectSplitUserService takes
 * it directly, which is the form the factory calls.
 */
package com.elnolin.kds.lib.core.offline.base.http.service;

import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicCreateSplitUserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KdsCreateSplitUserService_MembersInjector implements MembersInjector<KdsCreateSplitUserService> {
  /**
   * Asked for a value on each injectMembers call.
   */
  private final Provider<ChefKdsLogicCreateSplitUserService> splitUserServiceProvider;

  public KdsCreateSplitUserService_MembersInjector(
      Provider<ChefKdsLogicCreateSplitUserService> splitUserServiceProvider) {
    this.splitUserServiceProvider = splitUserServiceProvider;
  }

  public static MembersInjector<KdsCreateSplitUserService> create(
      Provider<ChefKdsLogicCreateSplitUserService> splitUserServiceProvider) {
    return new KdsCreateSplitUserService_MembersInjector(splitUserServiceProvider);
  }

  @Override
  public void injectMembers(KdsCreateSplitUserService instance) {
    injectSplitUserService(instance, splitUserServiceProvider.get());
  }

  public static void injectSplitUserService(KdsCreateSplitUserService instance,
      ChefKdsLogicCreateSplitUserService splitUserService) {
    // A direct field write, which works only because this class shares the service's package.
    instance.splitUserService = splitUserService;
  }
}
