/*
 * Builds a fully wired ChefKdsLogicPlanService on demand for Dagger. The factory keeps one
 * Provider for each of the ten dependencies the service needs. Each call to get() creates the
 * service with its no-argument constructor and then hands it every dependency through
 * ChefKdsLogicPlanService_MembersInjector's static inject methods. It calls them in the same order
 * injectMembers uses, so both routes leave the service in the same state. The static create method
 * wraps a set of providers in a factory, and newChefKdsLogicPlanService gives back a bare service
 * with no dependencies set.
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

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Dagger Factory, this class is the object the dependency graph asks whenever a
 * ChefKdsLogicPlanService has to be produced.
 */
public final class ChefKdsLogicPlanService_Factory implements Factory<ChefKdsLogicPlanService> {
  /**
   * The fields hold providers rather than resolved values, so nothing is looked up until get()
   * runs, and each get() asks every provider again.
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
   * The constructor only stores the providers and calls none of them, so building the factory
   * creates no dependency.
   */
  public ChefKdsLogicPlanService_Factory(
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

  @Override
  public ChefKdsLogicPlanService get() {
    // Right after construction every dependency on the service is still unset; the setter calls
    // below fill them in before the instance leaves this method.
    ChefKdsLogicPlanService instance = new ChefKdsLogicPlanService();
    // These ten calls follow the same order as
    // ChefKdsLogicPlanService_MembersInjector.injectMembers. If one provider throws, the setters
    // before it have already run, the rest have not, and no instance is returned.
    ChefKdsLogicPlanService_MembersInjector.injectSetKdsIdService(instance, kdsIdServiceProvider.get());
    ChefKdsLogicPlanService_MembersInjector.injectSetKdsNotifyService(instance, kdsNotifyServiceProvider.get());
    ChefKdsLogicPlanService_MembersInjector.injectSetKdsLoggerService(instance, kdsLoggerServiceProvider.get());
    ChefKdsLogicPlanService_MembersInjector.injectSetKdsPlanMapper(instance, kdsPlanMapperProvider.get());
    ChefKdsLogicPlanService_MembersInjector.injectSetKdsLogicConfigService(instance, kdsLogicConfigServiceProvider.get());
    ChefKdsLogicPlanService_MembersInjector.injectSetKdsPlanSeatMapper(instance, kdsPlanSeatMapperProvider.get());
    ChefKdsLogicPlanService_MembersInjector.injectSetKdsPlanMenuMapper(instance, kdsPlanMenuMapperProvider.get());
    ChefKdsLogicPlanService_MembersInjector.injectSetKdsExternalDataService(instance, kdsExternalDataServiceProvider.get());
    ChefKdsLogicPlanService_MembersInjector.injectSetKdsPlanOrderKindMapper(instance, kdsPlanOrderKindMapperProvider.get());
    ChefKdsLogicPlanService_MembersInjector.injectSetKdsPlanUserMapperMapper(instance, kdsPlanUserMapperProvider.get());
    // Each call returns a newly constructed service; any reuse across calls would have to come
    // from the provider that wraps this factory.
    return instance;
  }

  /**
   * This is a static entry point that matches the constructor argument for argument, so callers
   * can build the factory without naming its constructor.
   */
  public static ChefKdsLogicPlanService_Factory create(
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
    return new ChefKdsLogicPlanService_Factory(kdsIdServiceProvider, kdsNotifyServiceProvider, kdsLoggerServiceProvider, kdsPlanMapperProvider, kdsLogicConfigServiceProvider, kdsPlanSeatMapperProvider, kdsPlanMenuMapperProvider, kdsExternalDataServiceProvider, kdsPlanOrderKindMapperProvider, kdsPlanUserMapperProvider);
  }

  /**
   * It returns a service on which no setter has been called. The caller must apply
   * ChefKdsLogicPlanService_MembersInjector, or the individual injectSet methods, before the
   * service has its dependencies.
   */
  public static ChefKdsLogicPlanService newChefKdsLogicPlanService() {
    return new ChefKdsLogicPlanService();
  }
}
