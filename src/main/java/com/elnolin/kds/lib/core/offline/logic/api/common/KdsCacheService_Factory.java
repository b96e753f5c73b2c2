/*
 * Supplies KdsCacheService to the Dagger graph: create returns one shared stateless factory, and
 * each get call builds a new service.
 */
package com.elnolin.kds.lib.core.offline.logic.api.common;

import dagger.internal.Factory;

public final class KdsCacheService_Factory implements Factory<KdsCacheService> {

    private static final KdsCacheService_Factory INSTANCE = new KdsCacheService_Factory();

    @Override
    public KdsCacheService get() {
        return new KdsCacheService();
    }

    public static KdsCacheService_Factory create() {
        return INSTANCE;
    }
}
