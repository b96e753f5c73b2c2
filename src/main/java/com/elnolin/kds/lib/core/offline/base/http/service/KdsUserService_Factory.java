/*
 * A shared factory that returns a new KdsUserService on every get; create always hands back the
 * single INSTANCE.
 */
package com.elnolin.kds.lib.core.offline.base.http.service;

import dagger.internal.Factory;

public final class KdsUserService_Factory implements Factory<KdsUserService> {
  private static final KdsUserService_Factory INSTANCE = new KdsUserService_Factory();

  @Override
  public KdsUserService get() {
    return new KdsUserService();
  }

  public static KdsUserService_Factory create() {
    return INSTANCE;
  }
}
