/*
 * create() returns the single shared INSTANCE, which has no fields. get() builds a new
 * ChefKdsLogicThreadLocalService on every call, so reuse must come from whatever caches the
 * result.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import dagger.internal.Factory;

public final class ChefKdsLogicThreadLocalService_Factory implements Factory<ChefKdsLogicThreadLocalService> {
  private static final ChefKdsLogicThreadLocalService_Factory INSTANCE = new ChefKdsLogicThreadLocalService_Factory();

  @Override
  public ChefKdsLogicThreadLocalService get() {
    return new ChefKdsLogicThreadLocalService();
  }

  public static ChefKdsLogicThreadLocalService_Factory create() {
    return INSTANCE;
  }
}
