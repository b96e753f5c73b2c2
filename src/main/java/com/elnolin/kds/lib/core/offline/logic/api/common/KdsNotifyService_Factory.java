/*
 * Supplies KdsNotifyService to the Dagger graph: create returns one shared stateless factory, and
 * each get builds a new service.
 */
package com.elnolin.kds.lib.core.offline.logic.api.common;

import dagger.internal.Factory;

public final class KdsNotifyService_Factory implements Factory<KdsNotifyService> {

    private static final KdsNotifyService_Factory INSTANCE = new KdsNotifyService_Factory();

    @Override
    public KdsNotifyService get() {
        return new KdsNotifyService();
    }

    public static KdsNotifyService_Factory create() {
        return INSTANCE;
    }
}
