/*
 * Builds CallingNotifyService objects for Dagger. get constructs one with the no-argument
 * constructor, then fills its three injected fields from the stored providers through the static
 * setters of CallingNotifyService_MembersInjector. Each get call asks every provider again, so
 * whether the fields share objects across calls depends on how those providers are scoped.
 */
package com.elnolin.kds.lib.core.offline.logic.api.service;

import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLockService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsOrderDao;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicConfigService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallingNotifyService_Factory implements Factory<CallingNotifyService> {
  private final Provider<ChefKdsLogicConfigService> kdsConfigServiceProvider;

  private final Provider<KdsOrderDao> kdsOrderMapperProvider;

  private final Provider<KdsLockService> kdsLockServiceProvider;

  /**
   * Providers are stored, not resolved, so dependencies are only created when get runs.
   */
  public CallingNotifyService_Factory(
      Provider<ChefKdsLogicConfigService> kdsConfigServiceProvider,
      Provider<KdsOrderDao> kdsOrderMapperProvider,
      Provider<KdsLockService> kdsLockServiceProvider) {
    this.kdsConfigServiceProvider = kdsConfigServiceProvider;
    this.kdsOrderMapperProvider = kdsOrderMapperProvider;
    this.kdsLockServiceProvider = kdsLockServiceProvider;
  }

  @Override
  public CallingNotifyService get() {
    // Construction comes first, so the instance initializer has already fetched the cash API
    // client before any field is injected.
    CallingNotifyService instance = newCallingNotifyService();
    CallingNotifyService_MembersInjector.injectKdsConfigService(instance, kdsConfigServiceProvider.get());
    CallingNotifyService_MembersInjector.injectKdsOrderMapper(instance, kdsOrderMapperProvider.get());
    CallingNotifyService_MembersInjector.injectKdsLockService(instance, kdsLockServiceProvider.get());
    return instance;
  }

  public static CallingNotifyService_Factory create(
      Provider<ChefKdsLogicConfigService> kdsConfigServiceProvider,
      Provider<KdsOrderDao> kdsOrderMapperProvider, Provider<KdsLockService> kdsLockServiceProvider) {
    return new CallingNotifyService_Factory(kdsConfigServiceProvider, kdsOrderMapperProvider, kdsLockServiceProvider);
  }

  /**
   * Plain new without injection; the injected fields stay null until the caller sets them.
   */
  public static CallingNotifyService newCallingNotifyService() {
    return new CallingNotifyService();
  }
}
