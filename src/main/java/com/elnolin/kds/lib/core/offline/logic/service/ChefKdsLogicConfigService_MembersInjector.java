/*
 * Injects collaborators into a ChefKdsLogicConfigService that already exists, without constructing
 * it. injectMembers reads each of six providers and passes the value to a static helper, which
 * calls the matching setter on the instance. ChefKdsLogicConfigService_Factory uses the same
 * helpers after it creates a service, so both paths set members in the same order. The providers
 * are held in final fields and are read again on every injectMembers call.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.elnolin.kds.lib.core.offline.logic.api.common.KdsCacheService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsIdService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsNotifyService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsConfigDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsPlanDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChefKdsLogicConfigService_MembersInjector implements MembersInjector<ChefKdsLogicConfigService> {
  /**
   * This holds the same providers, in the same order, as the factory. A value is taken from each
   * one only during injectMembers.
   */
  private final Provider<KdsConfigDao> kdsConfigMapperProvider;

  private final Provider<KdsIdService> kdsIdServiceProvider;

  private final Provider<KdsNotifyService> kdsNotifyServiceProvider;

  private final Provider<KdsCacheService> kdsCacheServiceProvider;

  private final Provider<KdsLoggerService> kdsLoggerServiceProvider;

  private final Provider<KdsPlanDao> kdsPlanMapperProvider;

  public ChefKdsLogicConfigService_MembersInjector(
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

  /**
   * Returns the injector typed as its interface, so callers depend only on MembersInjector.
   */
  public static MembersInjector<ChefKdsLogicConfigService> create(
      Provider<KdsConfigDao> kdsConfigMapperProvider,
      Provider<KdsIdService> kdsIdServiceProvider,
      Provider<KdsNotifyService> kdsNotifyServiceProvider,
      Provider<KdsCacheService> kdsCacheServiceProvider,
      Provider<KdsLoggerService> kdsLoggerServiceProvider,
      Provider<KdsPlanDao> kdsPlanMapperProvider) {
    return new ChefKdsLogicConfigService_MembersInjector(kdsConfigMapperProvider, kdsIdServiceProvider, kdsNotifyServiceProvider, kdsCacheServiceProvider, kdsLoggerServiceProvider, kdsPlanMapperProvider);
  }

  @Override
  public void injectMembers(ChefKdsLogicConfigService instance) {
    // Members are set from config DAO first to plan DAO last, the same order the factory uses.
    // Whatever a provider returns, including null, is passed straight to the setter, because
    // nothing here checks it.
    injectSetKdsConfigMapper(instance, kdsConfigMapperProvider.get());
    injectSetKdsIdService(instance, kdsIdServiceProvider.get());
    injectSetKdsNotifyService(instance, kdsNotifyServiceProvider.get());
    injectSetKdsCacheService(instance, kdsCacheServiceProvider.get());
    injectSetKdsLoggerService(instance, kdsLoggerServiceProvider.get());
    injectSetKdsPlanMapper(instance, kdsPlanMapperProvider.get());
  }

  /**
   * Each static helper is a single setter call with no checks, so calling a helper twice calls the
   * setter twice.
   */
  public static void injectSetKdsConfigMapper(ChefKdsLogicConfigService instance,
      KdsConfigDao kdsConfigMapper) {
    instance.setKdsConfigMapper(kdsConfigMapper);
  }

  public static void injectSetKdsIdService(ChefKdsLogicConfigService instance,
      KdsIdService kdsIdService) {
    instance.setKdsIdService(kdsIdService);
  }

  public static void injectSetKdsNotifyService(ChefKdsLogicConfigService instance,
      KdsNotifyService kdsNotifyService) {
    instance.setKdsNotifyService(kdsNotifyService);
  }

  public static void injectSetKdsCacheService(ChefKdsLogicConfigService instance,
      KdsCacheService kdsCacheService) {
    instance.setKdsCacheService(kdsCacheService);
  }

  public static void injectSetKdsLoggerService(ChefKdsLogicConfigService instance,
      KdsLoggerService kdsLoggerService) {
    instance.setKdsLoggerService(kdsLoggerService);
  }

  /**
   * This is the last helper in the sequence. Once it returns, all six collaborators have been
   * passed to the service.
   */
  public static void injectSetKdsPlanMapper(ChefKdsLogicConfigService instance,
      KdsPlanDao kdsPlanMapper) {
    instance.setKdsPlanMapper(kdsPlanMapper);
  }
}
