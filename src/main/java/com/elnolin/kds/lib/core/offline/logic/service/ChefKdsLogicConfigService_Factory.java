/*
 * Builds ChefKdsLogicConfigService instances for the injector. It keeps one Provider per
 * collaborator. get creates the service with its empty constructor, then takes a value from each
 * provider and passes it to the matching static setter helper in
 * ChefKdsLogicConfigService_MembersInjector. Each provider's get runs every time a service is
 * built, so whether collaborators are shared depends on those providers.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.elnolin.kds.lib.core.offline.logic.api.common.KdsCacheService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsIdService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsNotifyService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsConfigDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChefKdsLogicConfigService_Factory implements Factory<ChefKdsLogicConfigService> {
  /**
   * The providers are stored rather than resolved, so dependencies are looked up only when get is
   * called, not when the factory is built.
   */
  private final Provider<KdsConfigDao> kdsConfigMapperProvider;

  private final Provider<KdsIdService> kdsIdServiceProvider;

  private final Provider<KdsNotifyService> kdsNotifyServiceProvider;

  private final Provider<KdsCacheService> kdsCacheServiceProvider;

  private final Provider<KdsLoggerService> kdsLoggerServiceProvider;

  private final Provider<KdsPlanDao> kdsPlanMapperProvider;

  public ChefKdsLogicConfigService_Factory(
      Provider<KdsConfigDao> kdsConfigMapperProvider,
      Provider<KdsIdService> kdsIdServiceProvider,
      Provider<KdsNotifyService> kdsNotifyServiceProvider,
      Provider<KdsCacheService> kdsCacheServiceProvider,
      Provider<KdsLoggerService> kdsLoggerServiceProvider,
      Provider<KdsPlanDao> kdsPlanMapperProvider) {
    this.kdsConfigMapperProvider = kdsConfigMapperProvider;
    this.kdsIdServiceProvider = kdsIdServiceProvider;
    this.kdsNotifyServiceProvider = kdsNotifyServiceProvider;
    this.kdsCacheServiceProvider = kdsCacheServiceProvider;
    this.kdsLoggerServiceProvider = kdsLoggerServiceProvider;
    this.kdsPlanMapperProvider = kdsPlanMapperProvider;
  }

  @Override
  public ChefKdsLogicConfigService get() {
    // The service is constructed first, then the six setters run in the same order as
    // ChefKdsLogicConfigService declares them. The service is returned only after all six have
    // run.
    ChefKdsLogicConfigService instance = newChefKdsLogicConfigService();
    // If any provider throws, the exception escapes and the partly set instance is never returned.
    ChefKdsLogicConfigService_MembersInjector.injectSetKdsConfigMapper(instance, kdsConfigMapperProvider.get());
    ChefKdsLogicConfigService_MembersInjector.injectSetKdsIdService(instance, kdsIdServiceProvider.get());
    ChefKdsLogicConfigService_MembersInjector.injectSetKdsNotifyService(instance, kdsNotifyServiceProvider.get());
    ChefKdsLogicConfigService_MembersInjector.injectSetKdsCacheService(instance, kdsCacheServiceProvider.get());
    ChefKdsLogicConfigService_MembersInjector.injectSetKdsLoggerService(instance, kdsLoggerServiceProvider.get());
    ChefKdsLogicConfigService_MembersInjector.injectSetKdsPlanMapper(instance, kdsPlanMapperProvider.get());
    return instance;
  }

  /**
   * A static entry point that does the same as the constructor. Callers must pass the providers in
   * the order config DAO, id, notify, cache, logger, plan DAO.
   */
  public static ChefKdsLogicConfigService_Factory create(
      Provider<KdsConfigDao> kdsConfigMapperProvider,
      Provider<KdsIdService> kdsIdServiceProvider,
      Provider<KdsNotifyService> kdsNotifyServiceProvider,
      Provider<KdsCacheService> kdsCacheServiceProvider,
      Provider<KdsLoggerService> kdsLoggerServiceProvider,
      Provider<KdsPlanDao> kdsPlanMapperProvider) {
    return new ChefKdsLogicConfigService_Factory(kdsConfigMapperProvider, kdsIdServiceProvider, kdsNotifyServiceProvider, kdsCacheServiceProvider, kdsLoggerServiceProvider, kdsPlanMapperProvider);
  }

  /**
   * Builds the object without any injection, for callers that set its members themselves or
   * through the members injector.
   */
  public static ChefKdsLogicConfigService newChefKdsLogicConfigService() {
    return new ChefKdsLogicConfigService();
  }
}
