/*
 * Dagger factory for KdsInstanceSplitDao: create() hands out one shared factory instance, and each
 * get() call returns a newly built DAO because the DAO has no dependencies.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import dagger.internal.Factory;

public final class KdsInstanceSplitDao_Factory implements Factory<KdsInstanceSplitDao> {
    private static final KdsInstanceSplitDao_Factory INSTANCE = new KdsInstanceSplitDao_Factory();

    @Override
    public KdsInstanceSplitDao get() {
        return new KdsInstanceSplitDao();
    }

    public static KdsInstanceSplitDao_Factory create() {
        return INSTANCE;
    }
}
