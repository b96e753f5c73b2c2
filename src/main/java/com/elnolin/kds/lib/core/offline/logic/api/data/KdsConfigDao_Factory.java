/*
 * Supplies KdsConfigDao to Dagger: create returns one shared factory, and each get call on it
 * builds a new KdsConfigDao.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import dagger.internal.Factory;

public final class KdsConfigDao_Factory implements Factory<KdsConfigDao> {
    private static final KdsConfigDao_Factory INSTANCE = new KdsConfigDao_Factory();

    @Override
    public KdsConfigDao get() {
        return new KdsConfigDao();
    }

    public static KdsConfigDao_Factory create() {
        return INSTANCE;
    }
}
