/*
 * Builds ChefKdsLogicProcessOrderMsg objects for Dagger. It holds one Provider per collaborator.
 * get() creates the object through its no-argument constructor, then sets each dependency through
 * the static setter helpers of ChefKdsLogicProcessOrderMsg_MembersInjector. The only state is the
 * eight final providers, and every get() call asks each of them again. Whether that yields a
 * shared or a new service depends on how that provider is bound. A component obtains the factory
 * through the static create(), and newChefKdsLogicProcessOrderMsg() is the bare construction step
 * with nothing injected.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLockService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsExternalDataService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChefKdsLogicProcessOrderMsg_Factory implements Factory<ChefKdsLogicProcessOrderMsg> {
  /**
   * Providers are kept rather than their values, so nothing is fetched until get() runs.
   */
  private final Provider<KdsLoggerService> kdsLoggerServiceProvider;

  private final Provider<ChefKdsLogicOrderService> kdsLogicOrderServiceProvider;

  private final Provider<ChefKdsLogicInstanceSplitService> kdsLogicInstanceSplitServiceProvider;

  private final Provider<ChefKdsLogicInstanceSplitUserService> kdsLogicInstanceSplitUserServiceProvider;

  private final Provider<ChefKdsLogicInstanceService> kdsLogicInstanceServiceProvider;

  private final Provider<KdsLockService> kdsLockServiceProvider;

  private final Provider<KdsExternalDataService> kdsExternalDataServiceProvider;

  private final Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider;

  /**
   * Only stores the eight providers and calls none of them, so building the factory triggers no
   * service creation.
   */
  public ChefKdsLogicProcessOrderMsg_Factory(
      Provider<KdsLoggerService> kdsLoggerServiceProvider,
      Provider<ChefKdsLogicOrderService> kdsLogicOrderServiceProvider,
      Provider<ChefKdsLogicInstanceSplitService> kdsLogicInstanceSplitServiceProvider,
      Provider<ChefKdsLogicInstanceSplitUserService> kdsLogicInstanceSplitUserServiceProvider,
      Provider<ChefKdsLogicInstanceService> kdsLogicInstanceServiceProvider,
      Provider<KdsLockService> kdsLockServiceProvider,
      Provider<KdsExternalDataService> kdsExternalDataServiceProvider,
      Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider) {
  
    this.kdsLoggerServiceProvider = kdsLoggerServiceProvider;
  
    this.kdsLogicOrderServiceProvider = kdsLogicOrderServiceProvider;
  
    this.kdsLogicInstanceSplitServiceProvider = kdsLogicInstanceSplitServiceProvider;
  
    this.kdsLogicInstanceSplitUserServiceProvider = kdsLogicInstanceSplitUserServiceProvider;
  
    this.kdsLogicInstanceServiceProvider = kdsLogicInstanceServiceProvider;
  
    this.kdsLockServiceProvider = kdsLockServiceProvider;
  
    this.kdsExternalDataServiceProvider = kdsExternalDataServiceProvider;
  
    this.kdsLogicConfigServiceProvider = kdsLogicConfigServiceProvider;
  
  }

  @Override
  public ChefKdsLogicProcessOrderMsg get() {
    // The object starts with no services set and must not be used until the eight setter calls
    // below have run.
    ChefKdsLogicProcessOrderMsg instance = newChefKdsLogicProcessOrderMsg();
    // Each provider is called once per get(), in the fixed order logger, order, split, split user,
    // instance, lock, external data, config. If one throws, the partly injected instance is never
    // returned.
    ChefKdsLogicProcessOrderMsg_MembersInjector.injectSetKdsLoggerService(instance, kdsLoggerServiceProvider.get());
    ChefKdsLogicProcessOrderMsg_MembersInjector.injectSetKdsLogicOrderService(instance, kdsLogicOrderServiceProvider.get());
    ChefKdsLogicProcessOrderMsg_MembersInjector.injectSetKdsLogicInstanceSplitService(instance, kdsLogicInstanceSplitServiceProvider.get());
    ChefKdsLogicProcessOrderMsg_MembersInjector.injectSetKdsLogicInstanceSplitUserService(instance, kdsLogicInstanceSplitUserServiceProvider.get());
    ChefKdsLogicProcessOrderMsg_MembersInjector.injectSetKdsLogicInstanceService(instance, kdsLogicInstanceServiceProvider.get());
    ChefKdsLogicProcessOrderMsg_MembersInjector.injectSetKdsLockService(instance, kdsLockServiceProvider.get());
    ChefKdsLogicProcessOrderMsg_MembersInjector.injectSetKdsExternalDataService(instance, kdsExternalDataServiceProvider.get());
    ChefKdsLogicProcessOrderMsg_MembersInjector.injectSetKdsLogicConfigService(instance, kdsLogicConfigServiceProvider.get());
    // By this point all eight setters have been applied, in the same order that injectMembers()
    // uses.
    return instance;
  }

  /**
   * Static entry point that does the same as the constructor, passing the providers through in the
   * same order.
   */
  public static ChefKdsLogicProcessOrderMsg_Factory create(
      Provider<KdsLoggerService> kdsLoggerServiceProvider,
      Provider<ChefKdsLogicOrderService> kdsLogicOrderServiceProvider,
      Provider<ChefKdsLogicInstanceSplitService> kdsLogicInstanceSplitServiceProvider,
      Provider<ChefKdsLogicInstanceSplitUserService> kdsLogicInstanceSplitUserServiceProvider,
      Provider<ChefKdsLogicInstanceService> kdsLogicInstanceServiceProvider,
      Provider<KdsLockService> kdsLockServiceProvider,
      Provider<KdsExternalDataService> kdsExternalDataServiceProvider,
      Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider) {
    return new ChefKdsLogicProcessOrderMsg_Factory(kdsLoggerServiceProvider, kdsLogicOrderServiceProvider, kdsLogicInstanceSplitServiceProvider, kdsLogicInstanceSplitUserServiceProvider, kdsLogicInstanceServiceProvider, kdsLockServiceProvider, kdsExternalDataServiceProvider, kdsLogicConfigServiceProvider);
  }

  /**
   * Constructs the object only. get() calls it before injection, so a direct caller gets an
   * instance with no services set.
   */
  public static ChefKdsLogicProcessOrderMsg newChefKdsLogicProcessOrderMsg() {
    return new ChefKdsLogicProcessOrderMsg();
  }
}
