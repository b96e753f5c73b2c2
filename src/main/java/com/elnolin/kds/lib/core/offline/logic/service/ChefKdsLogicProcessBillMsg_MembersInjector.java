/*
 * Fills the setter-injected dependencies of an existing ChefKdsLogicProcessBillMsg under Dagger's
 * MembersInjector contract. Nine providers are captured once at construction. Each injectMembers
 * call pulls one value from every provider and hands it to the matching setter on the target. The
 * static injectSet helpers each hold a single setter call, so the instance path and any outside
 * caller set collaborators through the same code. Nothing is cached here: whether a provider
 * returns a new or a shared object is up to that provider.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLockService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSpliteStatusDao;
import com.elnolin.kds.lib.core.offline.logic.api.service.KdsCreateSplitUserService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no per-target state, only the nine final provider references, so one injector can be
 * applied to many instances in turn.
 */
public final class ChefKdsLogicProcessBillMsg_MembersInjector implements MembersInjector<ChefKdsLogicProcessBillMsg> {
  /**
   * Each provider field pairs with one setter on the target. The providers are asked for values
   * only inside injectMembers, never at construction.
   */
  private final Provider<KdsLoggerService> kdsLoggerServiceProvider;

  private final Provider<KdsCreateSplitUserService> kdsCreateSplitUserServiceProvider;

  private final Provider<KdsLockService> kdsLockServiceProvider;

  private final Provider<ChefKdsLogicInstanceService> kdsLogicInstanceServiceProvider;

  private final Provider<ChefKdsLogicInstanceSplitService> kdsLogicInstanceSplitServiceProvider;

  private final Provider<ChefKdsLogicInstanceBillService> kdsLogicInstanceBillServiceProvider;

  private final Provider<ChefKdsLogicOrderService> kdsLogicOrderServiceProvider;

  private final Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider;

  /**
   * The type is KdsSpliteStatusDao while the field and setter say Mapper; both names refer to this
   * one dependency.
   */
  private final Provider<KdsSpliteStatusDao> kdsSplitStatusMapperProvider;

  /**
   * Stores the providers as given, without null checks, so a null provider fails with a
   * NullPointerException only when injectMembers calls get on it.
   */
  public ChefKdsLogicProcessBillMsg_MembersInjector(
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

  /**
   * Static entry point equivalent to the constructor. It is typed as the MembersInjector
   * interface, so callers depend only on that contract.
   */
  public static MembersInjector<ChefKdsLogicProcessBillMsg> create(
      Provider<KdsLoggerService> kdsLoggerServiceProvider,
      Provider<KdsCreateSplitUserService> kdsCreateSplitUserServiceProvider,
      Provider<KdsLockService> kdsLockServiceProvider,
      Provider<ChefKdsLogicInstanceService> kdsLogicInstanceServiceProvider,
      Provider<ChefKdsLogicInstanceSplitService> kdsLogicInstanceSplitServiceProvider,
      Provider<ChefKdsLogicInstanceBillService> kdsLogicInstanceBillServiceProvider,
      Provider<ChefKdsLogicOrderService> kdsLogicOrderServiceProvider,
      Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider,
      Provider<KdsSpliteStatusDao> kdsSplitStatusMapperProvider) {
    return new ChefKdsLogicProcessBillMsg_MembersInjector(kdsLoggerServiceProvider, kdsCreateSplitUserServiceProvider, kdsLockServiceProvider, kdsLogicInstanceServiceProvider, kdsLogicInstanceSplitServiceProvider, kdsLogicInstanceBillServiceProvider, kdsLogicOrderServiceProvider, kdsLogicConfigServiceProvider, kdsSplitStatusMapperProvider);
  }

  @Override
  public void injectMembers(ChefKdsLogicProcessBillMsg instance) {
    injectSetKdsLoggerService(instance, kdsLoggerServiceProvider.get());
    injectSetKdsCreateSplitUserService(instance, kdsCreateSplitUserServiceProvider.get());
    injectSetKdsLockService(instance, kdsLockServiceProvider.get());
    injectSetKdsLogicInstanceService(instance, kdsLogicInstanceServiceProvider.get());
    injectSetKdsLogicInstanceSplitService(instance, kdsLogicInstanceSplitServiceProvider.get());
    injectSetKdsLogicInstanceBillService(instance, kdsLogicInstanceBillServiceProvider.get());
    injectSetKdsLogicOrderService(instance, kdsLogicOrderServiceProvider.get());
    injectSetKdsLogicConfigService(instance, kdsLogicConfigServiceProvider.get());
    injectSetKdsSplitStatusMapper(instance, kdsSplitStatusMapperProvider.get());
  }

  /**
   * Each static helper performs one setter call and nothing else. Because the helpers are public
   * and static, other code can set a freshly built instance without creating an injector.
   */
  public static void injectSetKdsLoggerService(ChefKdsLogicProcessBillMsg instance,
      KdsLoggerService kdsLoggerService) {
    instance.setKdsLoggerService(kdsLoggerService);
  }

  public static void injectSetKdsCreateSplitUserService(ChefKdsLogicProcessBillMsg instance,
      KdsCreateSplitUserService kdsCreateSplitUserService) {
    instance.setKdsCreateSplitUserService(kdsCreateSplitUserService);
  }

  public static void injectSetKdsLockService(ChefKdsLogicProcessBillMsg instance,
      KdsLockService kdsLockService) {
    instance.setKdsLockService(kdsLockService);
  }

  public static void injectSetKdsLogicInstanceService(ChefKdsLogicProcessBillMsg instance,
      ChefKdsLogicInstanceService kdsLogicInstanceService) {
    instance.setKdsLogicInstanceService(kdsLogicInstanceService);
  }

  public static void injectSetKdsLogicInstanceSplitService(ChefKdsLogicProcessBillMsg instance,
      ChefKdsLogicInstanceSplitService kdsLogicInstanceSplitService) {
    instance.setKdsLogicInstanceSplitService(kdsLogicInstanceSplitService);
  }

  public static void injectSetKdsLogicInstanceBillService(ChefKdsLogicProcessBillMsg instance,
      ChefKdsLogicInstanceBillService kdsLogicInstanceBillService) {
    instance.setKdsLogicInstanceBillService(kdsLogicInstanceBillService);
  }

  public static void injectSetKdsLogicOrderService(ChefKdsLogicProcessBillMsg instance,
      ChefKdsLogicOrderService kdsLogicOrderService) {
    instance.setKdsLogicOrderService(kdsLogicOrderService);
  }

  public static void injectSetKdsLogicConfigService(ChefKdsLogicProcessBillMsg instance,
      ChefKdsLogicConfigService kdsLogicConfigService) {
    instance.setKdsLogicConfigService(kdsLogicConfigService);
  }

  /**
   * The value arrives typed as KdsSpliteStatusDao and is passed unchanged to
   * setKdsSplitStatusMapper.
   */
  public static void injectSetKdsSplitStatusMapper(ChefKdsLogicProcessBillMsg instance,
      KdsSpliteStatusDao kdsSplitStatusMapper) {
    instance.setKdsSplitStatusMapper(kdsSplitStatusMapper);
  }
}
