/*
 * Builds ready-to-use ChefKdsLogicProcessInstanceMsg objects for Dagger. get creates an instance
 * through the no-argument constructor, then runs all nine setter injections through the static
 * helpers of ChefKdsLogicProcessInstanceMsg_MembersInjector. The factory keeps only the provider
 * references passed at construction, so the logic for setting collaborators lives in one place
 * shared with the injector. The factory itself caches nothing, so every get call builds a new
 * object.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLockService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsStatisticsService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSpliteStatusDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChefKdsLogicProcessInstanceMsg_Factory implements Factory<ChefKdsLogicProcessInstanceMsg> {
  /**
   * These are the same nine providers, in the same order, as in the members injector for this
   * class. They are read only inside get.
   */
  private final Provider<KdsLoggerService> kdsLoggerServiceProvider;

  private final Provider<ChefKdsLogicInstanceService> kdsLogicInstanceServiceProvider;

  private final Provider<ChefKdsLogicInstanceSplitService> kdsLogicInstanceSplitServiceProvider;

  private final Provider<ChefKdsLogicInstanceSplitUserService> kdsLogicInstanceSplitUserServiceProvider;

  private final Provider<ChefKdsLogicOrderService> kdsLogicOrderServiceProvider;

  private final Provider<KdsLockService> kdsLockServiceProvider;

  private final Provider<KdsStatisticsService> kdsStatisticsServiceProvider;

  private final Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider;

  private final Provider<KdsSpliteStatusDao> kdsSplitStatusMapperProvider;

  /**
   * Stores the providers without checking them, so a null one fails only when get dereferences it.
   */
  public ChefKdsLogicProcessInstanceMsg_Factory(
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

  @Override
  public ChefKdsLogicProcessInstanceMsg get() {
    // Builds through the static newChefKdsLogicProcessInstanceMsg rather than calling new inline,
    // which keeps construction in one method.
    ChefKdsLogicProcessInstanceMsg instance = newChefKdsLogicProcessInstanceMsg();
    // The setter order here matches injectMembers in the injector, so an instance built by either
    // route gets its collaborators set in the same sequence.
    ChefKdsLogicProcessInstanceMsg_MembersInjector.injectSetKdsLoggerService(instance, kdsLoggerServiceProvider.get());
    ChefKdsLogicProcessInstanceMsg_MembersInjector.injectSetKdsLogicInstanceService(instance, kdsLogicInstanceServiceProvider.get());
    ChefKdsLogicProcessInstanceMsg_MembersInjector.injectSetKdsLogicInstanceSplitService(instance, kdsLogicInstanceSplitServiceProvider.get());
    ChefKdsLogicProcessInstanceMsg_MembersInjector.injectSetKdsLogicInstanceSplitUserService(instance, kdsLogicInstanceSplitUserServiceProvider.get());
    ChefKdsLogicProcessInstanceMsg_MembersInjector.injectSetKdsLogicOrderService(instance, kdsLogicOrderServiceProvider.get());
    ChefKdsLogicProcessInstanceMsg_MembersInjector.injectSetKdsLockService(instance, kdsLockServiceProvider.get());
    ChefKdsLogicProcessInstanceMsg_MembersInjector.injectSetKdsStatisticsService(instance, kdsStatisticsServiceProvider.get());
    ChefKdsLogicProcessInstanceMsg_MembersInjector.injectSetKdsLogicConfigService(instance, kdsLogicConfigServiceProvider.get());
    ChefKdsLogicProcessInstanceMsg_MembersInjector.injectSetKdsSplitStatusMapper(instance, kdsSplitStatusMapperProvider.get());
    return instance;
  }

  /**
   * Static counterpart to the constructor, taking the providers in the same order.
   */
  public static ChefKdsLogicProcessInstanceMsg_Factory create(
      Provider<KdsLoggerService> kdsLoggerServiceProvider,
      Provider<ChefKdsLogicInstanceService> kdsLogicInstanceServiceProvider,
      Provider<ChefKdsLogicInstanceSplitService> kdsLogicInstanceSplitServiceProvider,
      Provider<ChefKdsLogicInstanceSplitUserService> kdsLogicInstanceSplitUserServiceProvider,
      Provider<ChefKdsLogicOrderService> kdsLogicOrderServiceProvider,
      Provider<KdsLockService> kdsLockServiceProvider,
      Provider<KdsStatisticsService> kdsStatisticsServiceProvider,
      Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider,
      Provider<KdsSpliteStatusDao> kdsSplitStatusMapperProvider) {
    return new ChefKdsLogicProcessInstanceMsg_Factory(kdsLoggerServiceProvider, kdsLogicInstanceServiceProvider, kdsLogicInstanceSplitServiceProvider, kdsLogicInstanceSplitUserServiceProvider, kdsLogicOrderServiceProvider, kdsLockServiceProvider, kdsStatisticsServiceProvider, kdsLogicConfigServiceProvider, kdsSplitStatusMapperProvider);
  }

  /**
   * Performs bare construction with no injection. A caller that uses only this method gets an
   * object whose collaborators are all unset.
   */
  public static ChefKdsLogicProcessInstanceMsg newChefKdsLogicProcessInstanceMsg() {
    return new ChefKdsLogicProcessInstanceMsg();
  }
}
