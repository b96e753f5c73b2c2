/*
 * Dagger factory for KdsSpliteStatusDao: create() returns one shared factory, and each get()
 * returns a new, stateless DAO.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import dagger.internal.Factory;

public final class KdsSpliteStatusDao_Factory implements Factory<KdsSpliteStatusDao> {
  private static final KdsSpliteStatusDao_Factory INSTANCE = new KdsSpliteStatusDao_Factory();

  @Override
  public KdsSpliteStatusDao get() {
    return new KdsSpliteStatusDao();
  }

  public static KdsSpliteStatusDao_Factory create() {
    return INSTANCE;
  }
}
