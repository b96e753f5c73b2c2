/*
 * Dagger factory for KdsInstanceBillDao: create() hands out one shared factory, and get() builds a
 * new DAO on each call because the DAO needs no dependencies.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import dagger.internal.Factory;

public final class KdsInstanceBillDao_Factory implements Factory<KdsInstanceBillDao> {
    private static final KdsInstanceBillDao_Factory INSTANCE = new KdsInstanceBillDao_Factory();

    @Override
    public KdsInstanceBillDao get() {
        return new KdsInstanceBillDao();
    }

    public static KdsInstanceBillDao_Factory create() {
        return INSTANCE;
    }
}
