/*
 * Builds fully wired ChefKdsLogicCreateSplitUserService objects for Dagger by pairing a
 * no-argument constructor with setter injection. The seventeen providers are stored when the
 * factory is made, and nothing is resolved until get() runs. get() then creates a new service and
 * passes each provider's value to the matching static setter helper on
 * ChefKdsLogicCreateSplitUserService_MembersInjector. That helper class is the only shared code
 * between the two classes, so both wire the service through the same setters in the same order.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.elnolin.kds.lib.core.offline.logic.api.common.KdsIdService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLockService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsStatisticsService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsExternalDataService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceSplitDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceSplitUserDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSplitUserDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSpliteStatusDao;
import com.elnolin.kds.lib.core.offline.logic.api.service.KdsParentService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so a component can ask for the service by type. The factory keeps no
 * reference to any instance it has produced, so it never caches a result.
 */
public final class ChefKdsLogicCreateSplitUserService_Factory
    implements Factory<ChefKdsLogicCreateSplitUserService> {
  /**
   * Each provider field stays unresolved until get(), which calls each provider's get() exactly
   * once per produced service.
   */
  private final Provider<KdsLoggerService> kdsLoggerServiceProvider;

  private final Provider<ChefKdsLogicInstanceBillService> kdsLogicInstanceBillServiceProvider;

  private final Provider<ChefKdsLogicInstanceSplitService> kdsLogicInstanceSplitServiceProvider;

  private final Provider<ChefKdsLogicInstanceService> kdsLogicInstanceServiceProvider;

  private final Provider<ChefKdsLogicInstanceSplitUserService> kdsLogicInstanceSplitUserServiceProvider;

  private final Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider;

  /**
   * The four data-access providers below are typed by Dao interfaces but named Mapper, and their
   * setters on the service use the same Mapper names.
   */
  private final Provider<KdsInstanceSplitUserDao> kdsInstanceSplitUserMapperProvider;

  private final Provider<KdsSpliteStatusDao> kdsSplitStatusMapperProvider;

  private final Provider<KdsSplitUserDao> kdsSplitUserMapperProvider;

  private final Provider<KdsInstanceSplitDao> kdsInstanceSplitMapperProvider;

  private final Provider<ChefKdsLogicPlanService> kdsLogicPlanServiceProvider;

  private final Provider<KdsIdService> kdsIdServiceProvider;

  private final Provider<ChefKdsLogicOrderService> kdsLogicOrderServiceProvider;

  private final Provider<KdsLockService> kdsLockServiceProvider;

  private final Provider<KdsParentService> kdsParentServiceProvider;

  private final Provider<KdsExternalDataService> kdsExternalDataServiceProvider;

  private final Provider<KdsStatisticsService> kdsStatisticsServiceProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory has no side effects
   * on the dependencies. A null provider is not detected here; it surfaces as a
   * NullPointerException at the first get().
   */
  public ChefKdsLogicCreateSplitUserService_Factory(
      Provider<KdsLoggerService> kdsLoggerServiceProvider,
      Provider<ChefKdsLogicInstanceBillService> kdsLogicInstanceBillServiceProvider,
      Provider<ChefKdsLogicInstanceSplitService> kdsLogicInstanceSplitServiceProvider,
      Provider<ChefKdsLogicInstanceService> kdsLogicInstanceServiceProvider,
      Provider<ChefKdsLogicInstanceSplitUserService> kdsLogicInstanceSplitUserServiceProvider,
      Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider,
      Provider<KdsInstanceSplitUserDao> kdsInstanceSplitUserMapperProvider,
      Provider<KdsSpliteStatusDao> kdsSplitStatusMapperProvider,
      Provider<KdsSplitUserDao> kdsSplitUserMapperProvider,
      Provider<KdsInstanceSplitDao> kdsInstanceSplitMapperProvider,
      Provider<ChefKdsLogicPlanService> kdsLogicPlanServiceProvider,
      Provider<KdsIdService> kdsIdServiceProvider,
      Provider<ChefKdsLogicOrderService> kdsLogicOrderServiceProvider,
      Provider<KdsLockService> kdsLockServiceProvider,
      Provider<KdsParentService> kdsParentServiceProvider,
      Provider<KdsExternalDataService> kdsExternalDataServiceProvider,
      Provider<KdsStatisticsService> kdsStatisticsServiceProvider) {
    // Every Provider field has a distinct type argument, so pointing an argument at the wrong
    // field fails to compile rather than silently miswiring a dependency.
    this.kdsLoggerServiceProvider = kdsLoggerServiceProvider;
    this.kdsLogicInstanceBillServiceProvider = kdsLogicInstanceBillServiceProvider;
    this.kdsLogicInstanceSplitServiceProvider = kdsLogicInstanceSplitServiceProvider;
    this.kdsLogicInstanceServiceProvider = kdsLogicInstanceServiceProvider;
    this.kdsLogicInstanceSplitUserServiceProvider = kdsLogicInstanceSplitUserServiceProvider;
    this.kdsLogicConfigServiceProvider = kdsLogicConfigServiceProvider;
    this.kdsInstanceSplitUserMapperProvider = kdsInstanceSplitUserMapperProvider;
    this.kdsSplitStatusMapperProvider = kdsSplitStatusMapperProvider;
    this.kdsSplitUserMapperProvider = kdsSplitUserMapperProvider;
    this.kdsInstanceSplitMapperProvider = kdsInstanceSplitMapperProvider;
    this.kdsLogicPlanServiceProvider = kdsLogicPlanServiceProvider;
    this.kdsIdServiceProvider = kdsIdServiceProvider;
    this.kdsLogicOrderServiceProvider = kdsLogicOrderServiceProvider;
    this.kdsLockServiceProvider = kdsLockServiceProvider;
    this.kdsParentServiceProvider = kdsParentServiceProvider;
    this.kdsExternalDataServiceProvider = kdsExternalDataServiceProvider;
    this.kdsStatisticsServiceProvider = kdsStatisticsServiceProvider;
  }

  @Override
  public ChefKdsLogicCreateSplitUserService get() {
    ChefKdsLogicCreateSplitUserService instance = newChefKdsLogicCreateSplitUserService();
    // Setters run strictly top to bottom. Until the last one returns, any field set by a later
    // setter still holds whatever the no-argument constructor left there. If one provider throws,
    // the half-wired instance is dropped and the exception propagates.
    ChefKdsLogicCreateSplitUserService_MembersInjector.injectSetKdsLoggerService(instance, kdsLoggerServiceProvider.get());
    ChefKdsLogicCreateSplitUserService_MembersInjector.injectSetKdsLogicInstanceBillService(instance, kdsLogicInstanceBillServiceProvider.get());
    ChefKdsLogicCreateSplitUserService_MembersInjector.injectSetKdsLogicInstanceSplitService(instance, kdsLogicInstanceSplitServiceProvider.get());
    ChefKdsLogicCreateSplitUserService_MembersInjector.injectSetKdsLogicInstanceService(instance, kdsLogicInstanceServiceProvider.get());
    ChefKdsLogicCreateSplitUserService_MembersInjector.injectSetKdsLogicInstanceSplitUserService(instance, kdsLogicInstanceSplitUserServiceProvider.get());
    ChefKdsLogicCreateSplitUserService_MembersInjector.injectSetKdsLogicConfigService(instance, kdsLogicConfigServiceProvider.get());
    ChefKdsLogicCreateSplitUserService_MembersInjector.injectSetKdsInstanceSplitUserMapper(instance, kdsInstanceSplitUserMapperProvider.get());
    ChefKdsLogicCreateSplitUserService_MembersInjector.injectSetKdsSplitStatusMapper(instance, kdsSplitStatusMapperProvider.get());
    ChefKdsLogicCreateSplitUserService_MembersInjector.injectSetKdsSplitUserMapper(instance, kdsSplitUserMapperProvider.get());
    ChefKdsLogicCreateSplitUserService_MembersInjector.injectSetKdsInstanceSplitMapper(instance, kdsInstanceSplitMapperProvider.get());
    ChefKdsLogicCreateSplitUserService_MembersInjector.injectSetKdsLogicPlanService(instance, kdsLogicPlanServiceProvider.get());
    ChefKdsLogicCreateSplitUserService_MembersInjector.injectSetKdsIdService(instance, kdsIdServiceProvider.get());
    ChefKdsLogicCreateSplitUserService_MembersInjector.injectSetKdsLogicOrderService(instance, kdsLogicOrderServiceProvider.get());
    ChefKdsLogicCreateSplitUserService_MembersInjector.injectSetKdsLockService(instance, kdsLockServiceProvider.get());
    ChefKdsLogicCreateSplitUserService_MembersInjector.injectSetKdsParentService(instance, kdsParentServiceProvider.get());
    ChefKdsLogicCreateSplitUserService_MembersInjector.injectSetKdsExternalDataService(instance, kdsExternalDataServiceProvider.get());
    // Statistics is wired last, just as it is in injectMembers. Keeping both lists in the same
    // order means a factory-built service and a member-injected service go through identical
    // setter sequences.
    ChefKdsLogicCreateSplitUserService_MembersInjector.injectSetKdsStatisticsService(instance, kdsStatisticsServiceProvider.get());
    return instance;
  }

  /**
   * Static entry point with the same argument order as the constructor, so a caller can obtain a
   * factory without invoking the constructor directly.
   */
  public static ChefKdsLogicCreateSplitUserService_Factory create(
      Provider<KdsLoggerService> kdsLoggerServiceProvider,
      Provider<ChefKdsLogicInstanceBillService> kdsLogicInstanceBillServiceProvider,
      Provider<ChefKdsLogicInstanceSplitService> kdsLogicInstanceSplitServiceProvider,
      Provider<ChefKdsLogicInstanceService> kdsLogicInstanceServiceProvider,
      Provider<ChefKdsLogicInstanceSplitUserService> kdsLogicInstanceSplitUserServiceProvider,
      Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider,
      Provider<KdsInstanceSplitUserDao> kdsInstanceSplitUserMapperProvider,
      Provider<KdsSpliteStatusDao> kdsSplitStatusMapperProvider,
      Provider<KdsSplitUserDao> kdsSplitUserMapperProvider,
      Provider<KdsInstanceSplitDao> kdsInstanceSplitMapperProvider,
      Provider<ChefKdsLogicPlanService> kdsLogicPlanServiceProvider,
      Provider<KdsIdService> kdsIdServiceProvider,
      Provider<ChefKdsLogicOrderService> kdsLogicOrderServiceProvider,
      Provider<KdsLockService> kdsLockServiceProvider,
      Provider<KdsParentService> kdsParentServiceProvider,
      Provider<KdsExternalDataService> kdsExternalDataServiceProvider,
      Provider<KdsStatisticsService> kdsStatisticsServiceProvider) {
    return new ChefKdsLogicCreateSplitUserService_Factory(kdsLoggerServiceProvider, kdsLogicInstanceBillServiceProvider, kdsLogicInstanceSplitServiceProvider, kdsLogicInstanceServiceProvider, kdsLogicInstanceSplitUserServiceProvider, kdsLogicConfigServiceProvider, kdsInstanceSplitUserMapperProvider, kdsSplitStatusMapperProvider, kdsSplitUserMapperProvider, kdsInstanceSplitMapperProvider, kdsLogicPlanServiceProvider, kdsIdServiceProvider, kdsLogicOrderServiceProvider, kdsLockServiceProvider, kdsParentServiceProvider, kdsExternalDataServiceProvider, kdsStatisticsServiceProvider);
  }

  /**
   * Returns a bare service with no dependencies set. Any caller using this alone must inject
   * members afterwards, for example through
   * ChefKdsLogicCreateSplitUserService_MembersInjector.injectMembers.
   */
  public static ChefKdsLogicCreateSplitUserService newChefKdsLogicCreateSplitUserService() {
    return new ChefKdsLogicCreateSplitUserService();
  }
}
