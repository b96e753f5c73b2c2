/*
 * Supplies KdsExternalDataService to Dagger: create returns one shared factory, and each get call
 * on it builds a new service instance.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import dagger.internal.Factory;

public final class KdsExternalDataService_Factory implements Factory<KdsExternalDataService> {
    private static final KdsExternalDataService_Factory INSTANCE = new KdsExternalDataService_Factory();

    @Override
    public KdsExternalDataService get() {
        return new KdsExternalDataService();
    }

    public static KdsExternalDataService_Factory create() {
        return INSTANCE;
    }
}
