/*
 * Dagger factory that hands out a single shared factory instance from create() and builds a fresh
 * KdsInstanceSplitUserDao on every get() call.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import dagger.internal.Factory;

public final class KdsInstanceSplitUserDao_Factory implements Factory<KdsInstanceSplitUserDao> {
  private static final KdsInstanceSplitUserDao_Factory INSTANCE = new KdsInstanceSplitUserDao_Factory();

  @Override
  public KdsInstanceSplitUserDao get() {
    return new KdsInstanceSplitUserDao();
  }

  public static KdsInstanceSplitUserDao_Factory create() {
    return INSTANCE;
  }
}
