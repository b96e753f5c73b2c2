/*
 * Builds fully wired ChefKdsLogicExchangeService objects for Dagger. It holds one Provider per
 * setter dependency, thirteen in all. get() constructs the service with its no-argument
 * constructor, then pulls a value from each provider and passes it through the static helpers of
 * ChefKdsLogicExchangeService_MembersInjector, which call the service's setters. The helpers are
 * called in the same order that injectMembers uses, so an instance made here ends up wired the
 * same way as one built elsewhere and then member-injected.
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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChefKdsLogicExchangeService_Factory implements Factory<ChefKdsLogicExchangeService> {
  /**
   * Each provider field matches one setter of the service; all are set once in the constructor and
   * read on every get() call.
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
   * Parameters keep the same order as the fields and as create; the providers are only stored
   * here, and none is asked for a value until get() runs.
   */
  public ChefKdsLogicExchangeService_Factory(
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
   * Every provider is asked for a value again on each call, so whether two results share
   * collaborators depends on the providers, not on this factory.
   */
  @Override
  public ChefKdsLogicExchangeService get() {
    // Every call makes a new object with new; nothing in this class caches it, so any sharing of
    // one instance must come from code that wraps this factory.
    ChefKdsLogicExchangeService instance = new ChefKdsLogicExchangeService();
    // Setters run one at a time in this fixed order; if a provider's get() throws, the exception
    // leaves this method and the partly wired instance is dropped without being returned.
    ChefKdsLogicExchangeService_MembersInjector.injectSetKdsLoggerService(instance, kdsLoggerServiceProvider.get());
    ChefKdsLogicExchangeService_MembersInjector.injectSetKdsLogicInstanceSplitUserService(instance, kdsLogicInstanceSplitUserServiceProvider.get());
    ChefKdsLogicExchangeService_MembersInjector.injectSetKdsLogicInstanceSplitService(instance, kdsLogicInstanceSplitServiceProvider.get());
    ChefKdsLogicExchangeService_MembersInjector.injectSetKdsLogicPlanService(instance, kdsLogicPlanServiceProvider.get());
    ChefKdsLogicExchangeService_MembersInjector.injectSetKdsNotifyService(instance, kdsNotifyServiceProvider.get());
    ChefKdsLogicExchangeService_MembersInjector.injectSetKdsLogicConfigService(instance, kdsLogicConfigServiceProvider.get());
    ChefKdsLogicExchangeService_MembersInjector.injectSetKdsLogicInstanceService(instance, kdsLogicInstanceServiceProvider.get());
    ChefKdsLogicExchangeService_MembersInjector.injectSetKdsExternalDataService(instance, kdsExternalDataServiceProvider.get());
    // From here on the values are data-access objects; their providers are asked only after the
    // eight service and logging providers have answered.
    ChefKdsLogicExchangeService_MembersInjector.injectSetKdsInstanceSplitMapper(instance, kdsInstanceSplitMapperProvider.get());
    ChefKdsLogicExchangeService_MembersInjector.injectSetKdsInstanceMapper(instance, kdsInstanceMapperProvider.get());
    ChefKdsLogicExchangeService_MembersInjector.injectSetKdsOrderMapper(instance, kdsOrderMapperProvider.get());
    ChefKdsLogicExchangeService_MembersInjector.injectSetKdsSplitStatusMapper(instance, kdsSplitStatusMapperProvider.get());
    ChefKdsLogicExchangeService_MembersInjector.injectSetKdsSplitUserMapper(instance, kdsSplitUserMapperProvider.get());
    // Returned only after all thirteen setters have been called.
    return instance;
  }

  /**
   * Static alternative to the constructor with the same parameter list and order; it adds no
   * checks, so null providers are stored as given and only fail with a NullPointerException when
   * get() calls them.
   */
  public static ChefKdsLogicExchangeService_Factory create(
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
    return new ChefKdsLogicExchangeService_Factory(kdsLoggerServiceProvider, kdsLogicInstanceSplitUserServiceProvider, kdsLogicInstanceSplitServiceProvider, kdsLogicPlanServiceProvider, kdsNotifyServiceProvider, kdsLogicConfigServiceProvider, kdsLogicInstanceServiceProvider, kdsExternalDataServiceProvider, kdsInstanceSplitMapperProvider, kdsInstanceMapperProvider, kdsOrderMapperProvider, kdsSplitStatusMapperProvider, kdsSplitUserMapperProvider);
  }

  /**
   * Returns a service with none of the setters called, so the superclass fields they would fill
   * keep whatever the superclass constructor left; to wire it, pass it to
   * ChefKdsLogicExchangeService_MembersInjector.injectMembers.
   */
  public static ChefKdsLogicExchangeService newChefKdsLogicExchangeService() {
    return new ChefKdsLogicExchangeService();
  }
}
