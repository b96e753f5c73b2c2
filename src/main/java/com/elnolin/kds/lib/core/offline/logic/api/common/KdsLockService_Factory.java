/*
 * Supplies KdsLockService to the Dagger graph: create returns one shared stateless factory, and
 * get builds a new service each call.
 */
package com.elnolin.kds.lib.core.offline.logic.api.common;

import dagger.internal.Factory;

public final class KdsLockService_Factory implements Factory<KdsLockService> {
    private static final KdsLockService_Factory INSTANCE = new KdsLockService_Factory();

    @Override
    public KdsLockService get() {
        return new KdsLockService();
    }

    public static KdsLockService_Factory create() {
        return INSTANCE;
    }
}
