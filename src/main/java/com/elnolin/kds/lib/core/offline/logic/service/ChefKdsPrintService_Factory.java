/*
 * create() returns the shared INSTANCE, which has no fields. get() constructs a new
 * ChefKdsPrintService on every call.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import dagger.internal.Factory;

public final class ChefKdsPrintService_Factory implements Factory<ChefKdsPrintService> {
  private static final ChefKdsPrintService_Factory INSTANCE = new ChefKdsPrintService_Factory();

  @Override
  public ChefKdsPrintService get() {
    return new ChefKdsPrintService();
  }

  public static ChefKdsPrintService_Factory create() {
    return INSTANCE;
  }
}
