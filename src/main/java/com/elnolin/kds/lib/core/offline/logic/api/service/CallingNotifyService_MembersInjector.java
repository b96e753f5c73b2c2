/*
 * Fills the three injected fields of an existing CallingNotifyService. injectMembers resolves each
 * provider and assigns the result. The static inject methods each do one assignment and are also
 * called by CallingNotifyService_Factory. They write the fields directly, so those fields must
 * stay non-private and visible to this package.
 */
package com.elnolin.kds.lib.core.offline.logic.api.service;

import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLockService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsOrderDao;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallingNotifyService_MembersInjector implements MembersInjector<CallingNotifyService> {
  private final Provider<ChefKdsLogicConfigService> kdsConfigServiceProvider;

  private final Provider<KdsOrderDao> kdsOrderMapperProvider;

  private final Provider<KdsLockService> kdsLockServiceProvider;

  public CallingNotifyService_MembersInjector(
      Provider<ChefKdsLogicConfigService> kdsConfigServiceProvider,
      Provider<KdsOrderDao> kdsOrderMapperProvider,
      Provider<KdsLockService> kdsLockServiceProvider) {
    this.kdsConfigServiceProvider = kdsConfigServiceProvider;
    this.kdsOrderMapperProvider = kdsOrderMapperProvider;
    this.kdsLockServiceProvider = kdsLockServiceProvider;
  }

  /**
   * Sets the config service, then the order DAO, then the lock service. A provider that throws
   * leaves the later fields null on the partly injected instance.
   */
  @Override
  public void injectMembers(CallingNotifyService instance) {
    injectKdsConfigService(instance, kdsConfigServiceProvider.get());
    injectKdsOrderMapper(instance, kdsOrderMapperProvider.get());
    injectKdsLockService(instance, kdsLockServiceProvider.get());
  }

  /**
   * Returns a new injector holding the providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<CallingNotifyService> create(
      Provider<ChefKdsLogicConfigService> kdsConfigServiceProvider,
      Provider<KdsOrderDao> kdsOrderMapperProvider,
      Provider<KdsLockService> kdsLockServiceProvider) {
    return new CallingNotifyService_MembersInjector(kdsConfigServiceProvider, kdsOrderMapperProvider, kdsLockServiceProvider);
  }

  public static void injectKdsConfigService(CallingNotifyService instance,
      ChefKdsLogicConfigService kdsConfigService) {
    // Plain assignment with no null check. Passing null clears the field, and
    // sendCallingNotifyMessage would then throw on its config lookup and report it to Monitor.
    instance.kdsConfigService = kdsConfigService;
  }

  public static void injectKdsOrderMapper(CallingNotifyService instance,
      KdsOrderDao kdsOrderMapper) {
    instance.kdsOrderMapper = kdsOrderMapper;
  }

  public static void injectKdsLockService(CallingNotifyService instance,
      KdsLockService kdsLockService) {
    instance.kdsLockService = kdsLockService;
  }
}
