/*
 * Dagger factory for KdsInstanceDao: create() returns one shared factory, and get() builds a fresh
 * DAO each time because the DAO takes no dependencies.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import dagger.internal.Factory;

public final class KdsInstanceDao_Factory implements Factory<KdsInstanceDao> {
    private static final KdsInstanceDao_Factory INSTANCE = new KdsInstanceDao_Factory();

    @Override
    public KdsInstanceDao get() {
        return new KdsInstanceDao();
    }

    public static KdsInstanceDao_Factory create() {
        return INSTANCE;
    }
}
