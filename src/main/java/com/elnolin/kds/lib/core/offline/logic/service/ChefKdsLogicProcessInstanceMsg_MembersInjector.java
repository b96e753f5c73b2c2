/*
 * Applies setter injection to an already constructed ChefKdsLogicProcessInstanceMsg under Dagger's
 * MembersInjector contract. The injector keeps nine providers captured at construction.
 * injectMembers pulls one value from each provider and routes it through a static injectSet helper
 * to the matching setter. ChefKdsLogicProcessInstanceMsg_Factory calls these static helpers
 * directly after constructing an instance, so both paths set collaborators through the same code
 * and in the same order. No values are cached; each provider decides whether its dependency is
 * fresh or shared.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLockService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsStatisticsService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSpliteStatusDao;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Carries no per-target state, so one injector can be applied to many instances in turn.
 */
public final class ChefKdsLogicProcessInstanceMsg_MembersInjector implements MembersInjector<ChefKdsLogicProcessInstanceMsg> {
  /**
   * Providers are stored here, not resolved. get is called on each one only during injectMembers,
   * once per target.
   */
  private final Provider<KdsLoggerService> kdsLoggerServiceProvider;

  private final Provider<ChefKdsLogicInstanceService> kdsLogicInstanceServiceProvider;

  private final Provider<ChefKdsLogicInstanceSplitService> kdsLogicInstanceSplitServiceProvider;

  private final Provider<ChefKdsLogicInstanceSplitUserService> kdsLogicInstanceSplitUserServiceProvider;

  private final Provider<ChefKdsLogicOrderService> kdsLogicOrderServiceProvider;

  private final Provider<KdsLockService> kdsLockServiceProvider;

  /**
   * The statistics provider belongs to this class's set. The bill-message injector has no
   * statistics provider and instead carries bill and create-split-user providers.
   */
  private final Provider<KdsStatisticsService> kdsStatisticsServiceProvider;

  private final Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider;

  private final Provider<KdsSpliteStatusDao> kdsSplitStatusMapperProvider;

  /**
   * Stores the providers as given, with no null checks, so a null provider surfaces as a
   * NullPointerException only when injection runs.
   */
  public ChefKdsLogicProcessInstanceMsg_MembersInjector(
      Provider<KdsLoggerService> kdsLoggerServiceProvider,
      Provider<ChefKdsLogicInstanceService> kdsLogicInstanceServiceProvider,
      Provider<ChefKdsLogicInstanceSplitService> kdsLogicInstanceSplitServiceProvider,
      Provider<ChefKdsLogicInstanceSplitUserService> kdsLogicInstanceSplitUserServiceProvider,
      Provider<ChefKdsLogicOrderService> kdsLogicOrderServiceProvider,
      Provider<KdsLockService> kdsLockServiceProvider,
      Provider<KdsStatisticsService> kdsStatisticsServiceProvider,
      Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider,
      Provider<KdsSpliteStatusDao> kdsSplitStatusMapperProvider) {
    this.kdsLoggerServiceProvider = kdsLoggerServiceProvider;
    this.kdsLogicInstanceServiceProvider = kdsLogicInstanceServiceProvider;
    this.kdsLogicInstanceSplitServiceProvider = kdsLogicInstanceSplitServiceProvider;
    this.kdsLogicInstanceSplitUserServiceProvider = kdsLogicInstanceSplitUserServiceProvider;
    this.kdsLogicOrderServiceProvider = kdsLogicOrderServiceProvider;
    this.kdsLockServiceProvider = kdsLockServiceProvider;
    this.kdsStatisticsServiceProvider = kdsStatisticsServiceProvider;
    this.kdsLogicConfigServiceProvider = kdsLogicConfigServiceProvider;
    this.kdsSplitStatusMapperProvider = kdsSplitStatusMapperProvider;
  }

  /**
   * Static entry point equivalent to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<ChefKdsLogicProcessInstanceMsg> create(
      Provider<KdsLoggerService> kdsLoggerServiceProvider,
      Provider<ChefKdsLogicInstanceService> kdsLogicInstanceServiceProvider,
      Provider<ChefKdsLogicInstanceSplitService> kdsLogicInstanceSplitServiceProvider,
      Provider<ChefKdsLogicInstanceSplitUserService> kdsLogicInstanceSplitUserServiceProvider,
      Provider<ChefKdsLogicOrderService> kdsLogicOrderServiceProvider,
      Provider<KdsLockService> kdsLockServiceProvider,
      Provider<KdsStatisticsService> kdsStatisticsServiceProvider,
      Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider,
      Provider<KdsSpliteStatusDao> kdsSplitStatusMapperProvider) {
    return new ChefKdsLogicProcessInstanceMsg_MembersInjector(kdsLoggerServiceProvider, kdsLogicInstanceServiceProvider, kdsLogicInstanceSplitServiceProvider, kdsLogicInstanceSplitUserServiceProvider, kdsLogicOrderServiceProvider, kdsLockServiceProvider, kdsStatisticsServiceProvider, kdsLogicConfigServiceProvider, kdsSplitStatusMapperProvider);
  }

  @Override
  public void injectMembers(ChefKdsLogicProcessInstanceMsg instance) {
    injectSetKdsLoggerService(instance, kdsLoggerServiceProvider.get());
    injectSetKdsLogicInstanceService(instance, kdsLogicInstanceServiceProvider.get());
    injectSetKdsLogicInstanceSplitService(instance, kdsLogicInstanceSplitServiceProvider.get());
    injectSetKdsLogicInstanceSplitUserService(instance, kdsLogicInstanceSplitUserServiceProvider.get());
    injectSetKdsLogicOrderService(instance, kdsLogicOrderServiceProvider.get());
    injectSetKdsLockService(instance, kdsLockServiceProvider.get());
    injectSetKdsStatisticsService(instance, kdsStatisticsServiceProvider.get());
    injectSetKdsLogicConfigService(instance, kdsLogicConfigServiceProvider.get());
    injectSetKdsSplitStatusMapper(instance, kdsSplitStatusMapperProvider.get());
  }

  /**
   * Each static helper does exactly one setter call. Because the helpers are public, the factory
   * can reuse them without creating an injector.
   */
  public static void injectSetKdsLoggerService(ChefKdsLogicProcessInstanceMsg instance,
      KdsLoggerService kdsLoggerService) {
    instance.setKdsLoggerService(kdsLoggerService);
  }

  public static void injectSetKdsLogicInstanceService(ChefKdsLogicProcessInstanceMsg instance,
      ChefKdsLogicInstanceService kdsLogicInstanceService) {
    instance.setKdsLogicInstanceService(kdsLogicInstanceService);
  }

  public static void injectSetKdsLogicInstanceSplitService(ChefKdsLogicProcessInstanceMsg instance,
      ChefKdsLogicInstanceSplitService kdsLogicInstanceSplitService) {
    instance.setKdsLogicInstanceSplitService(kdsLogicInstanceSplitService);
  }

  public static void injectSetKdsLogicInstanceSplitUserService(
      ChefKdsLogicProcessInstanceMsg instance,
      ChefKdsLogicInstanceSplitUserService kdsLogicInstanceSplitUserService) {
    instance.setKdsLogicInstanceSplitUserService(kdsLogicInstanceSplitUserService);
  }

  public static void injectSetKdsLogicOrderService(ChefKdsLogicProcessInstanceMsg instance,
      ChefKdsLogicOrderService kdsLogicOrderService) {
    instance.setKdsLogicOrderService(kdsLogicOrderService);
  }

  public static void injectSetKdsLockService(ChefKdsLogicProcessInstanceMsg instance,
      KdsLockService kdsLockService) {
    instance.setKdsLockService(kdsLockService);
  }

  public static void injectSetKdsStatisticsService(ChefKdsLogicProcessInstanceMsg instance,
      KdsStatisticsService kdsStatisticsService) {
    instance.setKdsStatisticsService(kdsStatisticsService);
  }

  public static void injectSetKdsLogicConfigService(ChefKdsLogicProcessInstanceMsg instance,
      ChefKdsLogicConfigService kdsLogicConfigService) {
    instance.setKdsLogicConfigService(kdsLogicConfigService);
  }

  /**
   * The dependency is typed KdsSpliteStatusDao but set through setKdsSplitStatusMapper; both names
   * refer to the same collaborator.
   */
  public static void injectSetKdsSplitStatusMapper(ChefKdsLogicProcessInstanceMsg instance,
      KdsSpliteStatusDao kdsSplitStatusMapper) {
    instance.setKdsSplitStatusMapper(kdsSplitStatusMapper);
  }
}
