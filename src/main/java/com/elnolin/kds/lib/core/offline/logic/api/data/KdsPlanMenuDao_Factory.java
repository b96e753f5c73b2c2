/*
 * Supplies KdsPlanMenuDao to Dagger through one shared factory instance, whose get builds a new
 * DAO on each call.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import dagger.internal.Factory;

public final class KdsPlanMenuDao_Factory implements Factory<KdsPlanMenuDao> {
  private static final KdsPlanMenuDao_Factory INSTANCE = new KdsPlanMenuDao_Factory();

  @Override
  public KdsPlanMenuDao get() {
    return new KdsPlanMenuDao();
  }

  public static KdsPlanMenuDao_Factory create() {
    return INSTANCE;
  }
}
