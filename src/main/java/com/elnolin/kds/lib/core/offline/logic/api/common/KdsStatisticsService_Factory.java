/*
 * Supplies KdsStatisticsService to the Dagger graph: create returns one shared stateless factory,
 * and each get builds a new, stateless service.
 */
package com.elnolin.kds.lib.core.offline.logic.api.common;

import dagger.internal.Factory;

public final class KdsStatisticsService_Factory implements Factory<KdsStatisticsService> {
    private static final KdsStatisticsService_Factory INSTANCE = new KdsStatisticsService_Factory();

    @Override
    public KdsStatisticsService get() {
        return new KdsStatisticsService();
    }

    public static KdsStatisticsService_Factory create() {
        return INSTANCE;
    }
}
