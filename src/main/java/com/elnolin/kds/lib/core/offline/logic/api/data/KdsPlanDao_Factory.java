/*
 * Dagger factory whose create() returns one shared instance and whose get() constructs a new
 * KdsPlanDao each time.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import dagger.internal.Factory;

public final class KdsPlanDao_Factory implements Factory<KdsPlanDao> {
  private static final KdsPlanDao_Factory INSTANCE = new KdsPlanDao_Factory();

  @Override
  public KdsPlanDao get() {
    return new KdsPlanDao();
  }

  public static KdsPlanDao_Factory create() {
    return INSTANCE;
  }
}
