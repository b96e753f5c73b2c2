/*
 * Supplies KdsPlanSeatDao to Dagger through one shared factory instance, whose get builds a new
 * DAO on each call.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import dagger.internal.Factory;

public final class KdsPlanSeatDao_Factory implements Factory<KdsPlanSeatDao> {
  private static final KdsPlanSeatDao_Factory INSTANCE = new KdsPlanSeatDao_Factory();

  @Override
  public KdsPlanSeatDao get() {
    return new KdsPlanSeatDao();
  }

  public static KdsPlanSeatDao_Factory create() {
    return INSTANCE;
  }
}
