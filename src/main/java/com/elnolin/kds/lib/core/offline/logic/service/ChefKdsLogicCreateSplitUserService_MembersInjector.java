/*
 * Wires dependencies into a ChefKdsLogicCreateSplitUserService that already exists by calling its
 * setters, one per dependency. An injector built through create() keeps seventeen providers and,
 * on injectMembers, resolves each once and hands the result to the matching static helper. Those
 * static helpers are also what the factory's get() calls, so they form the single path both
 * classes use to set the service's fields. The setters fire in a fixed order that matches the
 * factory's order, from the logger first to the statistics service last.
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

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, the route for objects whose construction happens elsewhere
 * and only need their fields filled in.
 */
public final class ChefKdsLogicCreateSplitUserService_MembersInjector
    implements MembersInjector<ChefKdsLogicCreateSplitUserService> {
  /**
   * These provider fields mirror the factory's set one for one. Each is read only inside
   * injectMembers, never by the static helpers, which take already-resolved values.
   */
  private final Provider<KdsLoggerService> kdsLoggerServiceProvider;

  private final Provider<ChefKdsLogicInstanceBillService> kdsLogicInstanceBillServiceProvider;

  private final Provider<ChefKdsLogicInstanceSplitService> kdsLogicInstanceSplitServiceProvider;

  private final Provider<ChefKdsLogicInstanceService> kdsLogicInstanceServiceProvider;

  private final Provider<ChefKdsLogicInstanceSplitUserService> kdsLogicInstanceSplitUserServiceProvider;

  private final Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider;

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
   * Stores providers without resolving any of them. A null provider fails only when injectMembers
   * dereferences it, not here.
   */
  public ChefKdsLogicCreateSplitUserService_MembersInjector(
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

  /**
   * Declared to return the MembersInjector interface rather than this concrete class, so callers
   * depend only on injectMembers.
   */
  public static MembersInjector<ChefKdsLogicCreateSplitUserService> create(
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
    return new ChefKdsLogicCreateSplitUserService_MembersInjector(kdsLoggerServiceProvider, kdsLogicInstanceBillServiceProvider, kdsLogicInstanceSplitServiceProvider, kdsLogicInstanceServiceProvider, kdsLogicInstanceSplitUserServiceProvider, kdsLogicConfigServiceProvider, kdsInstanceSplitUserMapperProvider, kdsSplitStatusMapperProvider, kdsSplitUserMapperProvider, kdsInstanceSplitMapperProvider, kdsLogicPlanServiceProvider, kdsIdServiceProvider, kdsLogicOrderServiceProvider, kdsLockServiceProvider, kdsParentServiceProvider, kdsExternalDataServiceProvider, kdsStatisticsServiceProvider);
  }

  @Override
  public void injectMembers(ChefKdsLogicCreateSplitUserService instance) {
    // If a provider throws partway through, the setters before it have already run, so the
    // instance is left partly updated; nothing is rolled back.
    injectSetKdsLoggerService(instance, kdsLoggerServiceProvider.get());
    injectSetKdsLogicInstanceBillService(instance, kdsLogicInstanceBillServiceProvider.get());
    injectSetKdsLogicInstanceSplitService(instance, kdsLogicInstanceSplitServiceProvider.get());
    injectSetKdsLogicInstanceService(instance, kdsLogicInstanceServiceProvider.get());
    injectSetKdsLogicInstanceSplitUserService(instance, kdsLogicInstanceSplitUserServiceProvider.get());
    injectSetKdsLogicConfigService(instance, kdsLogicConfigServiceProvider.get());
    injectSetKdsInstanceSplitUserMapper(instance, kdsInstanceSplitUserMapperProvider.get());
    injectSetKdsSplitStatusMapper(instance, kdsSplitStatusMapperProvider.get());
    injectSetKdsSplitUserMapper(instance, kdsSplitUserMapperProvider.get());
    injectSetKdsInstanceSplitMapper(instance, kdsInstanceSplitMapperProvider.get());
    injectSetKdsLogicPlanService(instance, kdsLogicPlanServiceProvider.get());
    injectSetKdsIdService(instance, kdsIdServiceProvider.get());
    injectSetKdsLogicOrderService(instance, kdsLogicOrderServiceProvider.get());
    injectSetKdsLockService(instance, kdsLockServiceProvider.get());
    injectSetKdsParentService(instance, kdsParentServiceProvider.get());
    injectSetKdsExternalDataService(instance, kdsExternalDataServiceProvider.get());
    // The statistics service is set last. Adding a dependency means extending both this list and
    // the factory's get() so the two paths stay identical.
    injectSetKdsStatisticsService(instance, kdsStatisticsServiceProvider.get());
  }

  /**
   * Static so the factory can call it with a value it resolved itself, without creating an
   * injector instance. The parameter shares its type's name, which is legal in Java because it
   * resolves as a variable inside the body.
   */
  public static void injectSetKdsLoggerService(ChefKdsLogicCreateSplitUserService instance,
      KdsLoggerService KdsLoggerService) {
    instance.setKdsLoggerService(KdsLoggerService);
  }

  public static void injectSetKdsLogicInstanceBillService(
      ChefKdsLogicCreateSplitUserService instance,
      ChefKdsLogicInstanceBillService ChefKdsLogicInstanceBillService) {
    instance.setKdsLogicInstanceBillService(ChefKdsLogicInstanceBillService);
  }

  public static void injectSetKdsLogicInstanceSplitService(
      ChefKdsLogicCreateSplitUserService instance,
      ChefKdsLogicInstanceSplitService ChefKdsLogicInstanceSplitService) {
    instance.setKdsLogicInstanceSplitService(ChefKdsLogicInstanceSplitService);
  }

  public static void injectSetKdsLogicInstanceService(ChefKdsLogicCreateSplitUserService instance,
      ChefKdsLogicInstanceService ChefKdsLogicInstanceService) {
    instance.setKdsLogicInstanceService(ChefKdsLogicInstanceService);
  }

  public static void injectSetKdsLogicInstanceSplitUserService(
      ChefKdsLogicCreateSplitUserService instance,
      ChefKdsLogicInstanceSplitUserService ChefKdsLogicInstanceSplitUserService) {
    instance.setKdsLogicInstanceSplitUserService(ChefKdsLogicInstanceSplitUserService);
  }

  public static void injectSetKdsLogicConfigService(ChefKdsLogicCreateSplitUserService instance,
      ChefKdsLogicConfigService ChefKdsLogicConfigService) {
    instance.setKdsLogicConfigService(ChefKdsLogicConfigService);
  }

  /**
   * The parameter is a KdsInstanceSplitUserDao but the setter on the service is named
   * setKdsInstanceSplitUserMapper. That Mapper naming carries through all four data-access
   * helpers.
   */
  public static void injectSetKdsInstanceSplitUserMapper(
      ChefKdsLogicCreateSplitUserService instance,
      KdsInstanceSplitUserDao KdsInstanceSplitUserDao) {
    instance.setKdsInstanceSplitUserMapper(KdsInstanceSplitUserDao);
  }

  /**
   * The parameter type is KdsSpliteStatusDao, spelled as it stands, while the setter and provider
   * use SplitStatus. A search for one spelling will not find the other.
   */
  public static void injectSetKdsSplitStatusMapper(ChefKdsLogicCreateSplitUserService instance,
      KdsSpliteStatusDao KdsSplitStatusDao) {
    instance.setKdsSplitStatusMapper(KdsSplitStatusDao);
  }

  public static void injectSetKdsSplitUserMapper(ChefKdsLogicCreateSplitUserService instance,
      KdsSplitUserDao KdsSplitUserDao) {
    instance.setKdsSplitUserMapper(KdsSplitUserDao);
  }

  public static void injectSetKdsInstanceSplitMapper(ChefKdsLogicCreateSplitUserService instance,
      KdsInstanceSplitDao KdsInstanceSplitDao) {
    instance.setKdsInstanceSplitMapper(KdsInstanceSplitDao);
  }

  public static void injectSetKdsLogicPlanService(ChefKdsLogicCreateSplitUserService instance,
      ChefKdsLogicPlanService ChefKdsLogicPlanService) {
    instance.setKdsLogicPlanService(ChefKdsLogicPlanService);
  }

  /**
   * The id service is passed through unchanged. Its position after the plan service matches the
   * factory, so both paths set it at the same point in the sequence.
   */
  public static void injectSetKdsIdService(ChefKdsLogicCreateSplitUserService instance,
      KdsIdService KdsIdService) {
    instance.setKdsIdService(KdsIdService);
  }

  public static void injectSetKdsLogicOrderService(ChefKdsLogicCreateSplitUserService instance,
      ChefKdsLogicOrderService ChefKdsLogicOrderService) {
    instance.setKdsLogicOrderService(ChefKdsLogicOrderService);
  }

  /**
   * Receives the lock service from the caller as is; this helper adds no synchronization of its
   * own around the setter call.
   */
  public static void injectSetKdsLockService(ChefKdsLogicCreateSplitUserService instance,
      KdsLockService KdsLockService) {
    instance.setKdsLockService(KdsLockService);
  }

  public static void injectSetKdsParentService(ChefKdsLogicCreateSplitUserService instance,
      KdsParentService KdsParentService) {
    instance.setKdsParentService(KdsParentService);
  }

  /**
   * Like every helper here, it only forwards the value; any validation belongs to the service's
   * own setter.
   */
  public static void injectSetKdsExternalDataService(ChefKdsLogicCreateSplitUserService instance,
      KdsExternalDataService KdsExternalDataService) {
    instance.setKdsExternalDataService(KdsExternalDataService);
  }

  /**
   * Unlike the other helpers, the parameter name starts lowercase; the behaviour is the same, a
   * single forwarding call to setKdsStatisticsService.
   */
  public static void injectSetKdsStatisticsService(ChefKdsLogicCreateSplitUserService instance,
      KdsStatisticsService kdsStatisticsService) {
    instance.setKdsStatisticsService(kdsStatisticsService);
  }
}
