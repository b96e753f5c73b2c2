/*
 * Supplies KdsLoggerService to the Dagger graph: create returns one shared stateless factory, and
 * get builds a new logger each call.
 */
package com.elnolin.kds.lib.core.offline.logic.api.common;

import dagger.internal.Factory;

public final class KdsLoggerService_Factory implements Factory<KdsLoggerService> {
    private static final KdsLoggerService_Factory INSTANCE = new KdsLoggerService_Factory();

    @Override
    public KdsLoggerService get() {
        return new KdsLoggerService();
    }

    public static KdsLoggerService_Factory create() {
        return INSTANCE;
    }
}
