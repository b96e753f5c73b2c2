/*
 * Sets eight services on an existing ChefKdsLogicProcessOrderMsg by calling its setters. In the
 * instance form, injectMembers() takes one value from each stored Provider and passes it to the
 * matching static injectSet helper. ChefKdsLogicProcessOrderMsg_Factory also calls those static
 * helpers directly after constructing an object, so both paths set the same services in the same
 * order. The target is changed in place and nothing is returned.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLockService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsExternalDataService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChefKdsLogicProcessOrderMsg_MembersInjector implements MembersInjector<ChefKdsLogicProcessOrderMsg> {
  /**
   * Providers, not values, are stored, so each injectMembers() call receives whatever the provider
   * returns at that moment. It may be the same object or a new one, depending on the provider's
   * binding.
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
   * Only assigns the providers. No provider is asked for a value until injectMembers() runs.
   */
  public ChefKdsLogicProcessOrderMsg_MembersInjector(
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

  /**
   * Returns the injector typed as the MembersInjector interface. It behaves exactly like calling
   * the constructor with the same eight providers.
   */
  public static MembersInjector<ChefKdsLogicProcessOrderMsg> create(
      Provider<KdsLoggerService> kdsLoggerServiceProvider,
      Provider<ChefKdsLogicOrderService> kdsLogicOrderServiceProvider,
      Provider<ChefKdsLogicInstanceSplitService> kdsLogicInstanceSplitServiceProvider,
      Provider<ChefKdsLogicInstanceSplitUserService> kdsLogicInstanceSplitUserServiceProvider,
      Provider<ChefKdsLogicInstanceService> kdsLogicInstanceServiceProvider,
      Provider<KdsLockService> kdsLockServiceProvider,
      Provider<KdsExternalDataService> kdsExternalDataServiceProvider,
      Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider) {
    return new ChefKdsLogicProcessOrderMsg_MembersInjector(kdsLoggerServiceProvider, kdsLogicOrderServiceProvider, kdsLogicInstanceSplitServiceProvider, kdsLogicInstanceSplitUserServiceProvider, kdsLogicInstanceServiceProvider, kdsLockServiceProvider, kdsExternalDataServiceProvider, kdsLogicConfigServiceProvider);
  }

  @Override
  public void injectMembers(ChefKdsLogicProcessOrderMsg instance) {
    // Order is logger, order, split, split user, instance, lock, external data, config, matching
    // the factory's get(). If a provider throws partway, the setters before it have already run
    // and the instance is left partly injected.
    injectSetKdsLoggerService(instance, kdsLoggerServiceProvider.get());
    injectSetKdsLogicOrderService(instance, kdsLogicOrderServiceProvider.get());
    injectSetKdsLogicInstanceSplitService(instance, kdsLogicInstanceSplitServiceProvider.get());
    injectSetKdsLogicInstanceSplitUserService(instance, kdsLogicInstanceSplitUserServiceProvider.get());
    injectSetKdsLogicInstanceService(instance, kdsLogicInstanceServiceProvider.get());
    injectSetKdsLockService(instance, kdsLockServiceProvider.get());
    injectSetKdsExternalDataService(instance, kdsExternalDataServiceProvider.get());
    injectSetKdsLogicConfigService(instance, kdsLogicConfigServiceProvider.get());
  }

  /**
   * Thin static wrapper that lets the factory set one service without holding an injector
   * instance. The value is handed to the setter unchanged.
   */
  public static void injectSetKdsLoggerService(ChefKdsLogicProcessOrderMsg instance,
      KdsLoggerService kdsLoggerService) {
    instance.setKdsLoggerService(kdsLoggerService);
  }

  /**
   * Like every helper here, it forwards the value as given, so a provider that returns null passes
   * null to the setter.
   */
  public static void injectSetKdsLogicOrderService(ChefKdsLogicProcessOrderMsg instance,
      ChefKdsLogicOrderService kdsLogicOrderService) {
    instance.setKdsLogicOrderService(kdsLogicOrderService);
  }

  public static void injectSetKdsLogicInstanceSplitService(ChefKdsLogicProcessOrderMsg instance,
      ChefKdsLogicInstanceSplitService kdsLogicInstanceSplitService) {
    instance.setKdsLogicInstanceSplitService(kdsLogicInstanceSplitService);
  }

  /**
   * Declared with the instance on its own line only because of length. It behaves like the other
   * helpers.
   */
  public static void injectSetKdsLogicInstanceSplitUserService(
      ChefKdsLogicProcessOrderMsg instance,
      ChefKdsLogicInstanceSplitUserService kdsLogicInstanceSplitUserService) {
    instance.setKdsLogicInstanceSplitUserService(kdsLogicInstanceSplitUserService);
  }

  public static void injectSetKdsLogicInstanceService(ChefKdsLogicProcessOrderMsg instance,
      ChefKdsLogicInstanceService kdsLogicInstanceService) {
    instance.setKdsLogicInstanceService(kdsLogicInstanceService);
  }

  /**
   * Forwards the lock service. Like the rest, it does not check whether the setter was already
   * called, so a repeated call replaces the earlier value.
   */
  public static void injectSetKdsLockService(ChefKdsLogicProcessOrderMsg instance,
      KdsLockService kdsLockService) {
    instance.setKdsLockService(kdsLockService);
  }

  public static void injectSetKdsExternalDataService(ChefKdsLogicProcessOrderMsg instance,
      KdsExternalDataService kdsExternalDataService) {
    instance.setKdsExternalDataService(kdsExternalDataService);
  }

  /**
   * Last helper applied in both injection paths, so the config service is the final dependency
   * set.
   */
  public static void injectSetKdsLogicConfigService(ChefKdsLogicProcessOrderMsg instance,
      ChefKdsLogicConfigService kdsLogicConfigService) {
    instance.setKdsLogicConfigService(kdsLogicConfigService);
  }
}
