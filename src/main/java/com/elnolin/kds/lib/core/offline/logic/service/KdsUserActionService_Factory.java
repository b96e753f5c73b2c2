/*
 * create() returns the single shared INSTANCE. get() builds a new KdsUserActionService each time,
 * and that service has no fields to share.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import dagger.internal.Factory;

public final class KdsUserActionService_Factory implements Factory<KdsUserActionService> {
  private static final KdsUserActionService_Factory INSTANCE = new KdsUserActionService_Factory();

  @Override
  public KdsUserActionService get() {
    return new KdsUserActionService();
  }

  public static KdsUserActionService_Factory create() {
    return INSTANCE;
  }
}
