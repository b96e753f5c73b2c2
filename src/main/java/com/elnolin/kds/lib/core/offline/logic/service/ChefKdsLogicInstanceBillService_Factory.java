/*
 * Builds ChefKdsLogicInstanceBillService objects: get() constructs one, asks the single provider
 * for the bill Dao, and sets it through the members injector's static helper.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceBillDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChefKdsLogicInstanceBillService_Factory implements Factory<ChefKdsLogicInstanceBillService> {
  private final Provider<KdsInstanceBillDao> kdsInstanceBillMapperProvider;

  public ChefKdsLogicInstanceBillService_Factory(
      Provider<KdsInstanceBillDao> kdsInstanceBillMapperProvider) {
    this.kdsInstanceBillMapperProvider = kdsInstanceBillMapperProvider;
  }

  /**
   * Makes a new object on every call; an exception from the provider leaves this method before
   * anything is returned.
   */
  @Override
  public ChefKdsLogicInstanceBillService get() {
    ChefKdsLogicInstanceBillService instance = new ChefKdsLogicInstanceBillService();
    ChefKdsLogicInstanceBillService_MembersInjector.injectSetKdsInstanceBillMapper(instance, kdsInstanceBillMapperProvider.get());
    return instance;
  }

  public static ChefKdsLogicInstanceBillService_Factory create(
      Provider<KdsInstanceBillDao> kdsInstanceBillMapperProvider) {
    return new ChefKdsLogicInstanceBillService_Factory(kdsInstanceBillMapperProvider);
  }

  /**
   * Returns an instance whose bill Dao setter has not been called.
   */
  public static ChefKdsLogicInstanceBillService newChefKdsLogicInstanceBillService() {
    return new ChefKdsLogicInstanceBillService();
  }
}
