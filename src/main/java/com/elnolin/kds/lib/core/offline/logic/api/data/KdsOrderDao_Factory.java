/*
 * Dagger factory that shares one static factory instance and creates a new KdsOrderDao on every
 * get().
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import dagger.internal.Factory;

public final class KdsOrderDao_Factory implements Factory<KdsOrderDao> {
  private static final KdsOrderDao_Factory INSTANCE = new KdsOrderDao_Factory();

  @Override
  public KdsOrderDao get() {
    return new KdsOrderDao();
  }

  public static KdsOrderDao_Factory create() {
    return INSTANCE;
  }
}
