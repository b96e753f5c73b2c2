/*
 * Builds a wired ChefKdsLogicProcessBillMsg for Dagger. The factory holds nine providers, one for
 * each @Inject setter on the class. Each get() constructs a new instance with the no-argument
 * constructor and then calls the static inject methods of
 * ChefKdsLogicProcessBillMsg_MembersInjector once per dependency, in a fixed order. Those methods
 * in turn reach the class's own setters, which forward every value to the KdsLogicProcessBillMsg
 * superclass. create wraps a set of providers in a factory, and newChefKdsLogicProcessBillMsg
 * returns an instance with none of these setters applied.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLockService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSpliteStatusDao;
import com.elnolin.kds.lib.core.offline.logic.api.service.KdsCreateSplitUserService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class implements Dagger's Factory, so the graph asks it whenever a
 * ChefKdsLogicProcessBillMsg must be produced.
 */
public final class ChefKdsLogicProcessBillMsg_Factory implements Factory<ChefKdsLogicProcessBillMsg> {
  /**
   * The providers are kept unresolved, so every get() resolves all nine of them again instead of
   * reusing values from an earlier call.
   */
  private final Provider<KdsLoggerService> kdsLoggerServiceProvider;

  private final Provider<KdsCreateSplitUserService> kdsCreateSplitUserServiceProvider;

  private final Provider<KdsLockService> kdsLockServiceProvider;

  private final Provider<ChefKdsLogicInstanceService> kdsLogicInstanceServiceProvider;

  private final Provider<ChefKdsLogicInstanceSplitService> kdsLogicInstanceSplitServiceProvider;

  private final Provider<ChefKdsLogicInstanceBillService> kdsLogicInstanceBillServiceProvider;

  private final Provider<ChefKdsLogicOrderService> kdsLogicOrderServiceProvider;

  private final Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider;

  private final Provider<KdsSpliteStatusDao> kdsSplitStatusMapperProvider;

  /**
   * The constructor only stores the providers, so creating the factory triggers no dependency
   * lookup.
   */
  public ChefKdsLogicProcessBillMsg_Factory(
      Provider<KdsLoggerService> kdsLoggerServiceProvider,
      Provider<KdsCreateSplitUserService> kdsCreateSplitUserServiceProvider,
      Provider<KdsLockService> kdsLockServiceProvider,
      Provider<ChefKdsLogicInstanceService> kdsLogicInstanceServiceProvider,
      Provider<ChefKdsLogicInstanceSplitService> kdsLogicInstanceSplitServiceProvider,
      Provider<ChefKdsLogicInstanceBillService> kdsLogicInstanceBillServiceProvider,
      Provider<ChefKdsLogicOrderService> kdsLogicOrderServiceProvider,
      Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider,
      Provider<KdsSpliteStatusDao> kdsSplitStatusMapperProvider) {
    this.kdsLoggerServiceProvider = kdsLoggerServiceProvider;
    this.kdsCreateSplitUserServiceProvider = kdsCreateSplitUserServiceProvider;
    this.kdsLockServiceProvider = kdsLockServiceProvider;
    this.kdsLogicInstanceServiceProvider = kdsLogicInstanceServiceProvider;
    this.kdsLogicInstanceSplitServiceProvider = kdsLogicInstanceSplitServiceProvider;
    this.kdsLogicInstanceBillServiceProvider = kdsLogicInstanceBillServiceProvider;
    this.kdsLogicOrderServiceProvider = kdsLogicOrderServiceProvider;
    this.kdsLogicConfigServiceProvider = kdsLogicConfigServiceProvider;
    this.kdsSplitStatusMapperProvider = kdsSplitStatusMapperProvider;
  }

  @Override
  public ChefKdsLogicProcessBillMsg get() {
    // The instance starts with no dependencies; they become usable only through the setter calls
    // that follow.
    ChefKdsLogicProcessBillMsg instance = new ChefKdsLogicProcessBillMsg();
    // There are nine injections, in this order: logger, split-user service, lock, instance,
    // instance split, instance bill, order, config, split status. A provider that throws stops the
    // sequence and leaves the new instance unreturned.
    ChefKdsLogicProcessBillMsg_MembersInjector.injectSetKdsLoggerService(instance, kdsLoggerServiceProvider.get());
    ChefKdsLogicProcessBillMsg_MembersInjector.injectSetKdsCreateSplitUserService(instance, kdsCreateSplitUserServiceProvider.get());
    ChefKdsLogicProcessBillMsg_MembersInjector.injectSetKdsLockService(instance, kdsLockServiceProvider.get());
    ChefKdsLogicProcessBillMsg_MembersInjector.injectSetKdsLogicInstanceService(instance, kdsLogicInstanceServiceProvider.get());
    ChefKdsLogicProcessBillMsg_MembersInjector.injectSetKdsLogicInstanceSplitService(instance, kdsLogicInstanceSplitServiceProvider.get());
    ChefKdsLogicProcessBillMsg_MembersInjector.injectSetKdsLogicInstanceBillService(instance, kdsLogicInstanceBillServiceProvider.get());
    ChefKdsLogicProcessBillMsg_MembersInjector.injectSetKdsLogicOrderService(instance, kdsLogicOrderServiceProvider.get());
    ChefKdsLogicProcessBillMsg_MembersInjector.injectSetKdsLogicConfigService(instance, kdsLogicConfigServiceProvider.get());
    ChefKdsLogicProcessBillMsg_MembersInjector.injectSetKdsSplitStatusMapper(instance, kdsSplitStatusMapperProvider.get());
    // Because of the `new` above, each get() returns a distinct object.
    return instance;
  }

  /**
   * This static helper builds the factory with the same nine providers as the constructor, in the
   * same argument order.
   */
  public static ChefKdsLogicProcessBillMsg_Factory create(
      Provider<KdsLoggerService> kdsLoggerServiceProvider,
      Provider<KdsCreateSplitUserService> kdsCreateSplitUserServiceProvider,
      Provider<KdsLockService> kdsLockServiceProvider,
      Provider<ChefKdsLogicInstanceService> kdsLogicInstanceServiceProvider,
      Provider<ChefKdsLogicInstanceSplitService> kdsLogicInstanceSplitServiceProvider,
      Provider<ChefKdsLogicInstanceBillService> kdsLogicInstanceBillServiceProvider,
      Provider<ChefKdsLogicOrderService> kdsLogicOrderServiceProvider,
      Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider,
      Provider<KdsSpliteStatusDao> kdsSplitStatusMapperProvider) {
    return new ChefKdsLogicProcessBillMsg_Factory(kdsLoggerServiceProvider, kdsCreateSplitUserServiceProvider, kdsLockServiceProvider, kdsLogicInstanceServiceProvider, kdsLogicInstanceSplitServiceProvider, kdsLogicInstanceBillServiceProvider, kdsLogicOrderServiceProvider, kdsLogicConfigServiceProvider, kdsSplitStatusMapperProvider);
  }

  public static ChefKdsLogicProcessBillMsg newChefKdsLogicProcessBillMsg() {
    return new ChefKdsLogicProcessBillMsg();
  }
}
