/*
 * Supplies dependencies to a ChefKdsLogicPlanService that already exists, through its setters. The
 * injector holds one Provider for each of the ten dependencies. injectMembers resolves them one
 * after another and passes each value to a static inject method, which calls the matching setter
 * on the service. Those static methods are public, so ChefKdsLogicPlanService_Factory.get() can
 * reuse them on an instance it has just built without needing an injector object. The two classes
 * therefore share the same per-dependency setter path and the same order.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.elnolin.kds.lib.core.offline.logic.api.common.KdsIdService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsNotifyService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsExternalDataService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanMenuDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanOrderKindDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanSeatDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanUserDao;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * As a Dagger MembersInjector, this class works on instances that someone else constructed, unlike
 * the factory, which constructs them itself.
 */
public final class ChefKdsLogicPlanService_MembersInjector implements MembersInjector<ChefKdsLogicPlanService> {
  /**
   * The providers are stored unresolved, so each injectMembers call asks every one of them again
   * for its current value.
   */
  private final Provider<KdsIdService> kdsIdServiceProvider;

  private final Provider<KdsNotifyService> kdsNotifyServiceProvider;

  private final Provider<KdsLoggerService> kdsLoggerServiceProvider;

  private final Provider<KdsPlanDao> kdsPlanMapperProvider;

  private final Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider;

  private final Provider<KdsPlanSeatDao> kdsPlanSeatMapperProvider;

  private final Provider<KdsPlanMenuDao> kdsPlanMenuMapperProvider;

  private final Provider<KdsExternalDataService> kdsExternalDataServiceProvider;

  private final Provider<KdsPlanOrderKindDao> kdsPlanOrderKindMapperProvider;

  private final Provider<KdsPlanUserDao> kdsPlanUserMapperProvider;

  /**
   * The constructor only stores the providers; it resolves nothing and touches no service.
   */
  public ChefKdsLogicPlanService_MembersInjector(
      Provider<KdsIdService> kdsIdServiceProvider,
      Provider<KdsNotifyService> kdsNotifyServiceProvider,
      Provider<KdsLoggerService> kdsLoggerServiceProvider,
      Provider<KdsPlanDao> kdsPlanMapperProvider,
      Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider,
      Provider<KdsPlanSeatDao> kdsPlanSeatMapperProvider,
      Provider<KdsPlanMenuDao> kdsPlanMenuMapperProvider,
      Provider<KdsExternalDataService> kdsExternalDataServiceProvider,
      Provider<KdsPlanOrderKindDao> kdsPlanOrderKindMapperProvider,
      Provider<KdsPlanUserDao> kdsPlanUserMapperProvider) {
    this.kdsIdServiceProvider = kdsIdServiceProvider;
    this.kdsNotifyServiceProvider = kdsNotifyServiceProvider;
    this.kdsLoggerServiceProvider = kdsLoggerServiceProvider;
    this.kdsPlanMapperProvider = kdsPlanMapperProvider;
    this.kdsLogicConfigServiceProvider = kdsLogicConfigServiceProvider;
    this.kdsPlanSeatMapperProvider = kdsPlanSeatMapperProvider;
    this.kdsPlanMenuMapperProvider = kdsPlanMenuMapperProvider;
    this.kdsExternalDataServiceProvider = kdsExternalDataServiceProvider;
    this.kdsPlanOrderKindMapperProvider = kdsPlanOrderKindMapperProvider;
    this.kdsPlanUserMapperProvider = kdsPlanUserMapperProvider;
  }

  /**
   * The return type is the MembersInjector interface rather than this class, so callers depend
   * only on injectMembers.
   */
  public static MembersInjector<ChefKdsLogicPlanService> create(
      Provider<KdsIdService> kdsIdServiceProvider,
      Provider<KdsNotifyService> kdsNotifyServiceProvider,
      Provider<KdsLoggerService> kdsLoggerServiceProvider,
      Provider<KdsPlanDao> kdsPlanMapperProvider,
      Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider,
      Provider<KdsPlanSeatDao> kdsPlanSeatMapperProvider,
      Provider<KdsPlanMenuDao> kdsPlanMenuMapperProvider,
      Provider<KdsExternalDataService> kdsExternalDataServiceProvider,
      Provider<KdsPlanOrderKindDao> kdsPlanOrderKindMapperProvider,
      Provider<KdsPlanUserDao> kdsPlanUserMapperProvider) {
    return new ChefKdsLogicPlanService_MembersInjector(kdsIdServiceProvider, kdsNotifyServiceProvider, kdsLoggerServiceProvider, kdsPlanMapperProvider, kdsLogicConfigServiceProvider, kdsPlanSeatMapperProvider, kdsPlanMenuMapperProvider, kdsExternalDataServiceProvider, kdsPlanOrderKindMapperProvider, kdsPlanUserMapperProvider);
  }

  /**
   * injectMembers can be called on any ChefKdsLogicPlanService, including one returned by
   * ChefKdsLogicPlanService_Factory.newChefKdsLogicPlanService.
   */
  @Override
  public void injectMembers(ChefKdsLogicPlanService instance) {
    injectSetKdsIdService(instance, kdsIdServiceProvider.get());
    injectSetKdsNotifyService(instance, kdsNotifyServiceProvider.get());
    injectSetKdsLoggerService(instance, kdsLoggerServiceProvider.get());
    injectSetKdsPlanMapper(instance, kdsPlanMapperProvider.get());
    injectSetKdsLogicConfigService(instance, kdsLogicConfigServiceProvider.get());
    injectSetKdsPlanSeatMapper(instance, kdsPlanSeatMapperProvider.get());
    injectSetKdsPlanMenuMapper(instance, kdsPlanMenuMapperProvider.get());
    injectSetKdsExternalDataService(instance, kdsExternalDataServiceProvider.get());
    injectSetKdsPlanOrderKindMapper(instance, kdsPlanOrderKindMapperProvider.get());
    injectSetKdsPlanUserMapperMapper(instance, kdsPlanUserMapperProvider.get());
  }

  /**
   * Each static inject method only forwards one value to one setter on the given instance. Because
   * they take the instance as a parameter, the factory and injectMembers can share them.
   */
  public static void injectSetKdsIdService(ChefKdsLogicPlanService instance,
      KdsIdService kdsIdService) {
    instance.setKdsIdService(kdsIdService);
  }

  public static void injectSetKdsNotifyService(ChefKdsLogicPlanService instance,
      KdsNotifyService kdsNotifyService) {
    instance.setKdsNotifyService(kdsNotifyService);
  }

  public static void injectSetKdsLoggerService(ChefKdsLogicPlanService instance,
      KdsLoggerService kdsLoggerService) {
    instance.setKdsLoggerService(kdsLoggerService);
  }

  /**
   * The KdsPlanDao value is passed into setKdsPlanMapper; in this class the setter and the
   * parameter are named differently for the same dependency.
   */
  public static void injectSetKdsPlanMapper(ChefKdsLogicPlanService instance,
      KdsPlanDao kdsPlanDao) {
    instance.setKdsPlanMapper(kdsPlanDao);
  }

  /**
   * The config dependency is typed as ChefKdsLogicConfigService, so the service receives that
   * concrete class rather than a more general type.
   */
  public static void injectSetKdsLogicConfigService(ChefKdsLogicPlanService instance,
      ChefKdsLogicConfigService kdsLogicConfigService) {
    instance.setKdsLogicConfigService(kdsLogicConfigService);
  }

  public static void injectSetKdsPlanSeatMapper(ChefKdsLogicPlanService instance,
      KdsPlanSeatDao kdsPlanSeatDao) {
    instance.setKdsPlanSeatMapper(kdsPlanSeatDao);
  }

  public static void injectSetKdsPlanMenuMapper(ChefKdsLogicPlanService instance,
      KdsPlanMenuDao kdsPlanMenuDao) {
    instance.setKdsPlanMenuMapper(kdsPlanMenuDao);
  }

  public static void injectSetKdsExternalDataService(ChefKdsLogicPlanService instance,
      KdsExternalDataService kdsExternalDataService) {
    instance.setKdsExternalDataService(kdsExternalDataService);
  }

  public static void injectSetKdsPlanOrderKindMapper(ChefKdsLogicPlanService instance,
      KdsPlanOrderKindDao kdsPlanOrderKindDao) {
    instance.setKdsPlanOrderKindMapper(kdsPlanOrderKindDao);
  }

  /**
   * The KdsPlanUserDao provider feeds setKdsPlanUserMapperMapper, the last setter in the injection
   * order.
   */
  public static void injectSetKdsPlanUserMapperMapper(ChefKdsLogicPlanService instance,
      KdsPlanUserDao kdsPlanUserDao) {
    instance.setKdsPlanUserMapperMapper(kdsPlanUserDao);
  }
}
