/*
 * Dagger factory for KdsIdService: create hands back one shared factory, and each get builds a
 * fresh service with its own last-time state.
 */
package com.elnolin.kds.lib.core.offline.logic.api.common;

import dagger.internal.Factory;

public final class KdsIdService_Factory implements Factory<KdsIdService> {
    private static final KdsIdService_Factory INSTANCE = new KdsIdService_Factory();

    @Override
    public KdsIdService get() {
        return new KdsIdService();
    }

    public static KdsIdService_Factory create() {
        return INSTANCE;
    }
}
