/*
 * Injects the thirteen setter dependencies into a ChefKdsLogicExchangeService that already exists.
 * An instance keeps one Provider per dependency. In injectMembers it asks each provider for a
 * value and hands that value to a static helper, and each helper makes a single setter call on the
 * service. ChefKdsLogicExchangeService_Factory.get also calls the static helpers directly, so both
 * paths share them and apply dependencies in the same order.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsNotifyService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsExternalDataService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceSplitDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsOrderDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSplitUserDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSpliteStatusDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChefKdsLogicExchangeService_MembersInjector implements MembersInjector<ChefKdsLogicExchangeService> {
  /**
   * Providers are stored in setter order and are read only inside injectMembers; the static
   * helpers below do not use them.
   */
  private final Provider<KdsLoggerService> kdsLoggerServiceProvider;

  private final Provider<ChefKdsLogicInstanceSplitUserService> kdsLogicInstanceSplitUserServiceProvider;

  private final Provider<ChefKdsLogicInstanceSplitService> kdsLogicInstanceSplitServiceProvider;

  private final Provider<ChefKdsLogicPlanService> kdsLogicPlanServiceProvider;

  private final Provider<KdsNotifyService> kdsNotifyServiceProvider;

  private final Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider;

  private final Provider<ChefKdsLogicInstanceService> kdsLogicInstanceServiceProvider;

  private final Provider<KdsExternalDataService> kdsExternalDataServiceProvider;

  private final Provider<KdsInstanceSplitDao> kdsInstanceSplitMapperProvider;

  private final Provider<KdsInstanceDao> kdsInstanceMapperProvider;

  private final Provider<KdsOrderDao> kdsOrderMapperProvider;

  private final Provider<KdsSpliteStatusDao> kdsSplitStatusMapperProvider;

  private final Provider<KdsSplitUserDao> kdsSplitUserMapperProvider;

  /**
   * Stores the thirteen providers without calling any of them, so building the injector does not
   * yet create any dependency.
   */
  public ChefKdsLogicExchangeService_MembersInjector(
      Provider<KdsLoggerService> kdsLoggerServiceProvider,
      Provider<ChefKdsLogicInstanceSplitUserService> kdsLogicInstanceSplitUserServiceProvider,
      Provider<ChefKdsLogicInstanceSplitService> kdsLogicInstanceSplitServiceProvider,
      Provider<ChefKdsLogicPlanService> kdsLogicPlanServiceProvider,
      Provider<KdsNotifyService> kdsNotifyServiceProvider,
      Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider,
      Provider<ChefKdsLogicInstanceService> kdsLogicInstanceServiceProvider,
      Provider<KdsExternalDataService> kdsExternalDataServiceProvider,
      Provider<KdsInstanceSplitDao> kdsInstanceSplitMapperProvider,
      Provider<KdsInstanceDao> kdsInstanceMapperProvider,
      Provider<KdsOrderDao> kdsOrderMapperProvider,
      Provider<KdsSpliteStatusDao> kdsSplitStatusMapperProvider,
      Provider<KdsSplitUserDao> kdsSplitUserMapperProvider) {
    this.kdsLoggerServiceProvider = kdsLoggerServiceProvider;
    this.kdsLogicInstanceSplitUserServiceProvider = kdsLogicInstanceSplitUserServiceProvider;
    this.kdsLogicInstanceSplitServiceProvider = kdsLogicInstanceSplitServiceProvider;
    this.kdsLogicPlanServiceProvider = kdsLogicPlanServiceProvider;
    this.kdsNotifyServiceProvider = kdsNotifyServiceProvider;
    this.kdsLogicConfigServiceProvider = kdsLogicConfigServiceProvider;
    this.kdsLogicInstanceServiceProvider = kdsLogicInstanceServiceProvider;
    this.kdsExternalDataServiceProvider = kdsExternalDataServiceProvider;
    this.kdsInstanceSplitMapperProvider = kdsInstanceSplitMapperProvider;
    this.kdsInstanceMapperProvider = kdsInstanceMapperProvider;
    this.kdsOrderMapperProvider = kdsOrderMapperProvider;
    this.kdsSplitStatusMapperProvider = kdsSplitStatusMapperProvider;
    this.kdsSplitUserMapperProvider = kdsSplitUserMapperProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, with the arguments passed to the
   * constructor in the same order.
   */
  public static MembersInjector<ChefKdsLogicExchangeService> create(
      Provider<KdsLoggerService> kdsLoggerServiceProvider,
      Provider<ChefKdsLogicInstanceSplitUserService> kdsLogicInstanceSplitUserServiceProvider,
      Provider<ChefKdsLogicInstanceSplitService> kdsLogicInstanceSplitServiceProvider,
      Provider<ChefKdsLogicPlanService> kdsLogicPlanServiceProvider,
      Provider<KdsNotifyService> kdsNotifyServiceProvider,
      Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider,
      Provider<ChefKdsLogicInstanceService> kdsLogicInstanceServiceProvider,
      Provider<KdsExternalDataService> kdsExternalDataServiceProvider,
      Provider<KdsInstanceSplitDao> kdsInstanceSplitMapperProvider,
      Provider<KdsInstanceDao> kdsInstanceMapperProvider,
      Provider<KdsOrderDao> kdsOrderMapperProvider,
      Provider<KdsSpliteStatusDao> kdsSplitStatusMapperProvider,
      Provider<KdsSplitUserDao> kdsSplitUserMapperProvider) {
    return new ChefKdsLogicExchangeService_MembersInjector(kdsLoggerServiceProvider, kdsLogicInstanceSplitUserServiceProvider, kdsLogicInstanceSplitServiceProvider, kdsLogicPlanServiceProvider, kdsNotifyServiceProvider, kdsLogicConfigServiceProvider, kdsLogicInstanceServiceProvider, kdsExternalDataServiceProvider, kdsInstanceSplitMapperProvider, kdsInstanceMapperProvider, kdsOrderMapperProvider, kdsSplitStatusMapperProvider, kdsSplitUserMapperProvider);
  }

  /**
   * Wires an instance built elsewhere, such as by newChefKdsLogicExchangeService. Each call asks
   * all providers again and calls every setter again with whatever the providers return at that
   * moment.
   */
  @Override
  public void injectMembers(ChefKdsLogicExchangeService instance) {
    // A null instance fails here with a NullPointerException on the first setter call, after only
    // the logger provider has been asked.
    injectSetKdsLoggerService(instance, kdsLoggerServiceProvider.get());
    injectSetKdsLogicInstanceSplitUserService(instance, kdsLogicInstanceSplitUserServiceProvider.get());
    injectSetKdsLogicInstanceSplitService(instance, kdsLogicInstanceSplitServiceProvider.get());
    injectSetKdsLogicPlanService(instance, kdsLogicPlanServiceProvider.get());
    injectSetKdsNotifyService(instance, kdsNotifyServiceProvider.get());
    injectSetKdsLogicConfigService(instance, kdsLogicConfigServiceProvider.get());
    injectSetKdsLogicInstanceService(instance, kdsLogicInstanceServiceProvider.get());
    injectSetKdsExternalDataService(instance, kdsExternalDataServiceProvider.get());
    // If a provider throws partway, the setters before it have already run and the rest have not,
    // leaving the instance partly wired.
    injectSetKdsInstanceSplitMapper(instance, kdsInstanceSplitMapperProvider.get());
    injectSetKdsInstanceMapper(instance, kdsInstanceMapperProvider.get());
    injectSetKdsOrderMapper(instance, kdsOrderMapperProvider.get());
    injectSetKdsSplitStatusMapper(instance, kdsSplitStatusMapperProvider.get());
    injectSetKdsSplitUserMapper(instance, kdsSplitUserMapperProvider.get());
  }

  /**
   * Each static helper is a one-line bridge to a public setter of the service, which in turn
   * forwards to the superclass; a null dependency is passed through unchanged.
   */
  public static void injectSetKdsLoggerService(
      ChefKdsLogicExchangeService instance, KdsLoggerService kdsLoggerService) {
    instance.setKdsLoggerService(kdsLoggerService);
  }

  /**
   * Takes the ChefKdsLogicInstanceSplitUserService class, matching the service setter's parameter,
   * so only that type or a subclass of it can be given.
   */
  public static void injectSetKdsLogicInstanceSplitUserService(
      ChefKdsLogicExchangeService instance,
      ChefKdsLogicInstanceSplitUserService kdsLogicInstanceSplitUserService) {
    instance.setKdsLogicInstanceSplitUserService(kdsLogicInstanceSplitUserService);
  }

  /**
   * Same pattern for the split service; Factory.get calls this directly rather than through
   * injectMembers.
   */
  public static void injectSetKdsLogicInstanceSplitService(
      ChefKdsLogicExchangeService instance,
      ChefKdsLogicInstanceSplitService kdsLogicInstanceSplitService) {
    instance.setKdsLogicInstanceSplitService(kdsLogicInstanceSplitService);
  }

  /**
   * Plan service dependency; like the other Chef-typed ones, its declared type matches the service
   * setter's parameter.
   */
  public static void injectSetKdsLogicPlanService(
      ChefKdsLogicExchangeService instance,
      ChefKdsLogicPlanService kdsLogicPlanService) {
    instance.setKdsLogicPlanService(kdsLogicPlanService);
  }

  /**
   * Notify service uses the KdsNotifyService interface type, so any implementation the container
   * binds to it can be passed.
   */
  public static void injectSetKdsNotifyService(
      ChefKdsLogicExchangeService instance,
      KdsNotifyService kdsNotifyService) {
    instance.setKdsNotifyService(kdsNotifyService);
  }

  /**
   * Config service dependency, handed to setKdsLogicConfigService without any check.
   */
  public static void injectSetKdsLogicConfigService(
      ChefKdsLogicExchangeService instance,
      ChefKdsLogicConfigService kdsLogicConfigService) {
    instance.setKdsLogicConfigService(kdsLogicConfigService);
  }

  /**
   * Instance service dependency; it is the seventh value applied by both injectMembers and
   * Factory.get.
   */
  public static void injectSetKdsLogicInstanceService(
      ChefKdsLogicExchangeService instance,
      ChefKdsLogicInstanceService kdsLogicInstanceService) {
    instance.setKdsLogicInstanceService(kdsLogicInstanceService);
  }

  /**
   * External data dependency, the last of the eight non-Dao values in the injection order.
   */
  public static void injectSetKdsExternalDataService(
      ChefKdsLogicExchangeService instance,
      KdsExternalDataService kdsExternalDataService) {
    instance.setKdsExternalDataService(kdsExternalDataService);
  }

  /**
   * The Dao helpers keep the Mapper names of the service setters while taking Dao types; the name
   * is what links a helper to its setter.
   */
  public static void injectSetKdsInstanceSplitMapper(
      ChefKdsLogicExchangeService instance,
      KdsInstanceSplitDao kdsInstanceSplitMapper) {
    instance.setKdsInstanceSplitMapper(kdsInstanceSplitMapper);
  }

  /**
   * Instance Dao, applied after the instance-split Dao.
   */
  public static void injectSetKdsInstanceMapper(
      ChefKdsLogicExchangeService instance,
      KdsInstanceDao kdsInstanceMapper) {
    instance.setKdsInstanceMapper(kdsInstanceMapper);
  }

  /**
   * Order Dao, passed unchanged to setKdsOrderMapper.
   */
  public static void injectSetKdsOrderMapper(
      ChefKdsLogicExchangeService instance, KdsOrderDao kdsOrderMapper) {
    instance.setKdsOrderMapper(kdsOrderMapper);
  }

  /**
   * Takes the KdsSpliteStatusDao type under the setKdsSplitStatusMapper setter name.
   */
  public static void injectSetKdsSplitStatusMapper(
      ChefKdsLogicExchangeService instance,
      KdsSpliteStatusDao kdsSplitStatusMapper) {
    instance.setKdsSplitStatusMapper(kdsSplitStatusMapper);
  }

  /**
   * Split user Dao; this is the last setter in both injection paths.
   */
  public static void injectSetKdsSplitUserMapper(
      ChefKdsLogicExchangeService instance,
      KdsSplitUserDao kdsSplitUserMapper) {
    instance.setKdsSplitUserMapper(kdsSplitUserMapper);
  }
}
