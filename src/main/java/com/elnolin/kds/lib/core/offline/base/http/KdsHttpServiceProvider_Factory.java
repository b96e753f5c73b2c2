/*
 * Builds fully wired KdsHttpServiceProvider objects for Dagger. Each get() call creates a bare
 * instance through the no-argument constructor, then pushes thirteen dependencies into it through
 * setters. Every setter call goes through the static helpers in
 * KdsHttpServiceProvider_MembersInjector, so the factory and the injector share one injection
 * path. The thirteen Provider fields are captured once at construction, and no dependency is
 * fetched until get() runs. Whether each call gets fresh or shared objects therefore depends on
 * how those Providers are scoped. The plan-service Provider feeds two different setters.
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

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which extends javax.inject.Provider, so a component can hand this
 * object to anything that expects a Provider<KdsHttpServiceProvider>.
 */
public final class KdsHttpServiceProvider_Factory implements Factory<KdsHttpServiceProvider> {
  /**
   * One Provider backs both the plan-service setter and the logic-plan-service setter, and get()
   * calls it twice per build.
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
   * Only stores the Providers and resolves nothing, so a dependency that cannot be built fails at
   * get(), not here.
   */
  public KdsHttpServiceProvider_Factory(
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

  @Override
  public KdsHttpServiceProvider get() {
    // The instance is constructed before any setter runs, so its constructor sees none of the
    // injected services; they arrive only through the calls below.
    KdsHttpServiceProvider instance = newKdsHttpServiceProvider();
    // The setter order here matches injectMembers in the members injector, so instances built by
    // this factory and instances injected there receive their dependencies in the same sequence.
    KdsHttpServiceProvider_MembersInjector.injectSetKdsPlanService(instance, kdsLogicPlanServiceAndKdsPlanServiceProvider.get());
    KdsHttpServiceProvider_MembersInjector.injectSetKdsConfigService(instance, kdsConfigServiceProvider.get());
    KdsHttpServiceProvider_MembersInjector.injectSetExchangeUserSplitService(instance, exchangeUserSplitServiceProvider.get());
    KdsHttpServiceProvider_MembersInjector.injectSetCacheService(instance, cacheServiceProvider.get());
    KdsHttpServiceProvider_MembersInjector.injectSetLockService(instance, lockServiceProvider.get());
    KdsHttpServiceProvider_MembersInjector.injectSetKdsNotifyService(instance, kdsNotifyServiceProvider.get());
    KdsHttpServiceProvider_MembersInjector.injectSetUserActionService(instance, userActionServiceProvider.get());
    KdsHttpServiceProvider_MembersInjector.injectSetKdsUserService(instance, kdsUserServiceProvider.get());
    // This is the second get() on the same Provider. Unless that Provider is scoped,
    // setKdsLogicPlanService receives a different ChefKdsLogicPlanService object from the one
    // passed to setKdsPlanService.
    KdsHttpServiceProvider_MembersInjector.injectSetKdsLogicPlanService(instance, kdsLogicPlanServiceAndKdsPlanServiceProvider.get());
    KdsHttpServiceProvider_MembersInjector.injectSetKdsPrintService(instance, kdsPrintServiceProvider.get());
    KdsHttpServiceProvider_MembersInjector.injectSetInstanceSplitDao(instance, instanceSplitDaoProvider.get());
    KdsHttpServiceProvider_MembersInjector.injectSetInstanceDao(instance, instanceDaoProvider.get());
    KdsHttpServiceProvider_MembersInjector.injectSetSplitStatusDao(instance, splitStatusDaoProvider.get());
    KdsHttpServiceProvider_MembersInjector.injectSetCallingNotifyService(instance, callingNotifyServiceProvider.get());
    // If any Provider.get() above throws, the exception leaves get() and the partly injected
    // instance is never returned.
    return instance;
  }

  /**
   * Static entry point with the same arguments, in the same order, as the constructor; it only
   * wraps the Providers and resolves none of them.
   */
  public static KdsHttpServiceProvider_Factory create(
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
    return new KdsHttpServiceProvider_Factory(kdsLogicPlanServiceAndKdsPlanServiceProvider, kdsConfigServiceProvider, exchangeUserSplitServiceProvider, cacheServiceProvider, lockServiceProvider, kdsNotifyServiceProvider, userActionServiceProvider, kdsUserServiceProvider, kdsPrintServiceProvider, instanceSplitDaoProvider, instanceDaoProvider, splitStatusDaoProvider, callingNotifyServiceProvider);
  }

  /**
   * Returns an instance with no setter called yet; get() uses it as the starting point before
   * filling in all dependencies.
   */
  public static KdsHttpServiceProvider newKdsHttpServiceProvider() {
    return new KdsHttpServiceProvider();
  }
}
