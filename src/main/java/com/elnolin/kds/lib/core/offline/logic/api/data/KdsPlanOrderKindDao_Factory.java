/*
 * Supplies KdsPlanOrderKindDao to Dagger through one shared factory instance, whose get builds a
 * new DAO on every call.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import dagger.internal.Factory;

public final class KdsPlanOrderKindDao_Factory implements Factory<KdsPlanOrderKindDao> {
  private static final KdsPlanOrderKindDao_Factory INSTANCE = new KdsPlanOrderKindDao_Factory();

  @Override
  public KdsPlanOrderKindDao get() {
    return new KdsPlanOrderKindDao();
  }

  public static KdsPlanOrderKindDao_Factory create() {
    return INSTANCE;
  }
}
