/*
 * Performs setter injection on a KdsHttpServiceProvider that already exists, as the Dagger
 * MembersInjector counterpart to KdsHttpServiceProvider_Factory. injectMembers resolves each of
 * the thirteen stored Providers and hands every result to one static helper per setter. The
 * factory's get() calls the same helpers directly, so both paths set dependencies in the same
 * order. Because the helpers take a resolved value rather than a Provider, any code holding an
 * instance and a dependency can invoke a single setter without building the injector. The
 * plan-service Provider is consulted twice, once for setKdsPlanService and once for
 * setKdsLogicPlanService.
 */
package com.elnolin.kds.lib.core.offline.base.http;

import com.elnolin.kds.lib.core.offline.base.http.service.KdsUserService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsCacheService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLockService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsNotifyService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceSplitDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSpliteStatusDao;
import com.elnolin.kds.lib.core.offline.logic.api.service.CallingNotifyService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicConfigService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicExchangeService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicPlanService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsPrintService;
import com.elnolin.kds.lib.core.offline.logic.service.KdsUserActionService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger's MembersInjector fills dependencies into an object that was created before injection,
 * rather than constructing one.
 */
public final class KdsHttpServiceProvider_MembersInjector implements MembersInjector<KdsHttpServiceProvider> {
  /**
   * Shared by two setters; injectMembers calls get() on it separately for each.
   */
  private final Provider<ChefKdsLogicPlanService> kdsLogicPlanServiceAndKdsPlanServiceProvider;

  private final Provider<ChefKdsLogicConfigService> kdsConfigServiceProvider;

  private final Provider<ChefKdsLogicExchangeService> exchangeUserSplitServiceProvider;

  private final Provider<KdsCacheService> cacheServiceProvider;

  private final Provider<KdsLockService> lockServiceProvider;

  private final Provider<KdsNotifyService> kdsNotifyServiceProvider;

  private final Provider<KdsUserActionService> userActionServiceProvider;

  private final Provider<KdsUserService> kdsUserServiceProvider;

  private final Provider<ChefKdsPrintService> kdsPrintServiceProvider;

  private final Provider<KdsInstanceSplitDao> instanceSplitDaoProvider;

  private final Provider<KdsInstanceDao> instanceDaoProvider;

  private final Provider<KdsSpliteStatusDao> splitStatusDaoProvider;

  private final Provider<CallingNotifyService> callingNotifyServiceProvider;

  /**
   * Stores the Providers without calling any of them, so resolution is deferred until
   * injectMembers runs.
   */
  public KdsHttpServiceProvider_MembersInjector(
      Provider<ChefKdsLogicPlanService> kdsLogicPlanServiceAndKdsPlanServiceProvider,
      Provider<ChefKdsLogicConfigService> kdsConfigServiceProvider,
      Provider<ChefKdsLogicExchangeService> exchangeUserSplitServiceProvider,
      Provider<KdsCacheService> cacheServiceProvider, Provider<KdsLockService> lockServiceProvider,
      Provider<KdsNotifyService> kdsNotifyServiceProvider,
      Provider<KdsUserActionService> userActionServiceProvider,
      Provider<KdsUserService> kdsUserServiceProvider,
      Provider<ChefKdsPrintService> kdsPrintServiceProvider,
      Provider<KdsInstanceSplitDao> instanceSplitDaoProvider,
      Provider<KdsInstanceDao> instanceDaoProvider,
      Provider<KdsSpliteStatusDao> splitStatusDaoProvider,
      Provider<CallingNotifyService> callingNotifyServiceProvider) {
    this.kdsLogicPlanServiceAndKdsPlanServiceProvider = kdsLogicPlanServiceAndKdsPlanServiceProvider;
    this.kdsConfigServiceProvider = kdsConfigServiceProvider;
    this.exchangeUserSplitServiceProvider = exchangeUserSplitServiceProvider;
    this.cacheServiceProvider = cacheServiceProvider;
    this.lockServiceProvider = lockServiceProvider;
    this.kdsNotifyServiceProvider = kdsNotifyServiceProvider;
    this.userActionServiceProvider = userActionServiceProvider;
    this.kdsUserServiceProvider = kdsUserServiceProvider;
    this.kdsPrintServiceProvider = kdsPrintServiceProvider;
    this.instanceSplitDaoProvider = instanceSplitDaoProvider;
    this.instanceDaoProvider = instanceDaoProvider;
    this.splitStatusDaoProvider = splitStatusDaoProvider;
    this.callingNotifyServiceProvider = callingNotifyServiceProvider;
  }

  /**
   * Returns the interface type rather than the concrete class, so callers depend only on
   * MembersInjector<KdsHttpServiceProvider>.
   */
  public static MembersInjector<KdsHttpServiceProvider> create(
      Provider<ChefKdsLogicPlanService> kdsLogicPlanServiceAndKdsPlanServiceProvider,
      Provider<ChefKdsLogicConfigService> kdsConfigServiceProvider,
      Provider<ChefKdsLogicExchangeService> exchangeUserSplitServiceProvider,
      Provider<KdsCacheService> cacheServiceProvider, Provider<KdsLockService> lockServiceProvider,
      Provider<KdsNotifyService> kdsNotifyServiceProvider,
      Provider<KdsUserActionService> userActionServiceProvider,
      Provider<KdsUserService> kdsUserServiceProvider,
      Provider<ChefKdsPrintService> kdsPrintServiceProvider,
      Provider<KdsInstanceSplitDao> instanceSplitDaoProvider,
      Provider<KdsInstanceDao> instanceDaoProvider,
      Provider<KdsSpliteStatusDao> splitStatusDaoProvider,
      Provider<CallingNotifyService> callingNotifyServiceProvider) {
    return new KdsHttpServiceProvider_MembersInjector(kdsLogicPlanServiceAndKdsPlanServiceProvider, kdsConfigServiceProvider, exchangeUserSplitServiceProvider, cacheServiceProvider, lockServiceProvider, kdsNotifyServiceProvider, userActionServiceProvider, kdsUserServiceProvider, kdsPrintServiceProvider, instanceSplitDaoProvider, instanceDaoProvider, splitStatusDaoProvider, callingNotifyServiceProvider);
  }

  @Override
  public void injectMembers(KdsHttpServiceProvider instance) {
    injectSetKdsPlanService(instance, kdsLogicPlanServiceAndKdsPlanServiceProvider.get());
    injectSetKdsConfigService(instance, kdsConfigServiceProvider.get());
    injectSetExchangeUserSplitService(instance, exchangeUserSplitServiceProvider.get());
    injectSetCacheService(instance, cacheServiceProvider.get());
    injectSetLockService(instance, lockServiceProvider.get());
    injectSetKdsNotifyService(instance, kdsNotifyServiceProvider.get());
    injectSetUserActionService(instance, userActionServiceProvider.get());
    injectSetKdsUserService(instance, kdsUserServiceProvider.get());
    // This second lookup on the plan-service Provider feeds a different setter from the one at the
    // top of the method, so the two may receive separate objects unless the Provider is scoped.
    injectSetKdsLogicPlanService(instance, kdsLogicPlanServiceAndKdsPlanServiceProvider.get());
    injectSetKdsPrintService(instance, kdsPrintServiceProvider.get());
    injectSetInstanceSplitDao(instance, instanceSplitDaoProvider.get());
    injectSetInstanceDao(instance, instanceDaoProvider.get());
    injectSetSplitStatusDao(instance, splitStatusDaoProvider.get());
    injectSetCallingNotifyService(instance, callingNotifyServiceProvider.get());
  }

  /**
   * Each static helper is a single setter call with no checks, so a null t is passed straight
   * through to the instance.
   */
  public static void injectSetKdsPlanService(KdsHttpServiceProvider instance,
      ChefKdsLogicPlanService t) {
    instance.setKdsPlanService(t);
  }

  public static void injectSetKdsConfigService(KdsHttpServiceProvider instance,
      ChefKdsLogicConfigService t) {
    instance.setKdsConfigService(t);
  }

  public static void injectSetExchangeUserSplitService(KdsHttpServiceProvider instance,
      ChefKdsLogicExchangeService t) {
    instance.setExchangeUserSplitService(t);
  }

  public static void injectSetCacheService(KdsHttpServiceProvider instance, KdsCacheService t) {
    instance.setCacheService(t);
  }

  public static void injectSetLockService(KdsHttpServiceProvider instance, KdsLockService t) {
    instance.setLockService(t);
  }

  public static void injectSetKdsNotifyService(KdsHttpServiceProvider instance, KdsNotifyService t) {
    instance.setKdsNotifyService(t);
  }

  public static void injectSetUserActionService(KdsHttpServiceProvider instance,
      KdsUserActionService t) {
    instance.setUserActionService(t);
  }

  public static void injectSetKdsUserService(KdsHttpServiceProvider instance, KdsUserService t) {
    instance.setKdsUserService(t);
  }

  /**
   * Takes the same type as injectSetKdsPlanService but calls a distinct setter,
   * setKdsLogicPlanService.
   */
  public static void injectSetKdsLogicPlanService(KdsHttpServiceProvider instance,
      ChefKdsLogicPlanService t) {
    instance.setKdsLogicPlanService(t);
  }

  public static void injectSetKdsPrintService(KdsHttpServiceProvider instance,
      ChefKdsPrintService t) {
    instance.setKdsPrintService(t);
  }

  public static void injectSetInstanceSplitDao(KdsHttpServiceProvider instance,
      KdsInstanceSplitDao t) {
    instance.setInstanceSplitDao(t);
  }

  public static void injectSetInstanceDao(KdsHttpServiceProvider instance, KdsInstanceDao t) {
    instance.setInstanceDao(t);
  }

  public static void injectSetSplitStatusDao(KdsHttpServiceProvider instance,
      KdsSpliteStatusDao t) {
    instance.setSplitStatusDao(t);
  }

  /**
   * This is the last setter in the order shared by injectMembers and the factory's get().
   */
  public static void injectSetCallingNotifyService(KdsHttpServiceProvider instance,
      CallingNotifyService t) {
    instance.setCallingNotifyService(t);
  }
}
