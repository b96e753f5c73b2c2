/*
 * Dagger factory for KdsSplitUserDao: create() returns one shared factory, and each get() builds a
 * new, stateless DAO.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import dagger.internal.Factory;

public final class KdsSplitUserDao_Factory implements Factory<KdsSplitUserDao> {
  private static final KdsSplitUserDao_Factory INSTANCE = new KdsSplitUserDao_Factory();

  @Override
  public KdsSplitUserDao get() {
    return new KdsSplitUserDao();
  }

  public static KdsSplitUserDao_Factory create() {
    return INSTANCE;
  }
}
