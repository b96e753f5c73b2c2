/*
 * Supplies KdsPlanUserDao to Dagger through one shared factory instance, whose get builds a new
 * DAO on each call.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import dagger.internal.Factory;

public final class KdsPlanUserDao_Factory implements Factory<KdsPlanUserDao> {
  private static final KdsPlanUserDao_Factory INSTANCE = new KdsPlanUserDao_Factory();

  @Override
  public KdsPlanUserDao get() {
    return new KdsPlanUserDao();
  }

  public static KdsPlanUserDao_Factory create() {
    return INSTANCE;
  }
}
