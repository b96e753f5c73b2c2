/*
 * A shared factory whose get builds a new KdsSessionService on every call; any reuse of one
 * instance comes from the injection scope.
 */
package com.elnolin.kds.lib.core.offline.base.http.service;

import dagger.internal.Factory;

public final class KdsSessionService_Factory implements Factory<KdsSessionService> {
  private static final KdsSessionService_Factory INSTANCE = new KdsSessionService_Factory();

  @Override
  public KdsSessionService get() {
    return new KdsSessionService();
  }

  public static KdsSessionService_Factory create() {
    return INSTANCE;
  }
}
