/*
 * Sets the bill Dao on an existing ChefKdsLogicInstanceBillService, either through injectMembers
 * with its stored provider or through the static helper that the factory also calls.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceBillDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChefKdsLogicInstanceBillService_MembersInjector implements MembersInjector<ChefKdsLogicInstanceBillService> {
  private final Provider<KdsInstanceBillDao> kdsInstanceBillMapperProvider;

  public ChefKdsLogicInstanceBillService_MembersInjector(
      Provider<KdsInstanceBillDao> kdsInstanceBillMapperProvider) {
    this.kdsInstanceBillMapperProvider = kdsInstanceBillMapperProvider;
  }

  public static MembersInjector<ChefKdsLogicInstanceBillService> create(
      Provider<KdsInstanceBillDao> kdsInstanceBillMapperProvider) {
    return new ChefKdsLogicInstanceBillService_MembersInjector(kdsInstanceBillMapperProvider);
  }

  /**
   * Asks the provider again on each call and passes the value on, so each repeated call sets a
   * freshly provided Dao.
   */
  @Override
  public void injectMembers(ChefKdsLogicInstanceBillService instance) {
    injectSetKdsInstanceBillMapper(instance, kdsInstanceBillMapperProvider.get());
  }

  /**
   * A null instance throws a NullPointerException here.
   */
  public static void injectSetKdsInstanceBillMapper(
      ChefKdsLogicInstanceBillService instance,
      KdsInstanceBillDao kdsInstanceBillMapper) {
    instance.setKdsInstanceBillMapper(kdsInstanceBillMapper);
  }
}
