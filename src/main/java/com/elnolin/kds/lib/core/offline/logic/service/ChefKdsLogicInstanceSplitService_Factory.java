/*
 * Creates wired ChefKdsLogicInstanceSplitService objects. get() builds a new instance and hands
 * each of the three provided values to the static helpers of
 * ChefKdsLogicInstanceSplitService_MembersInjector, so both types inject through the same setters.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.elnolin.kds.lib.core.offline.logic.api.common.KdsIdService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsStatisticsService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceSplitDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChefKdsLogicInstanceSplitService_Factory
        implements Factory<ChefKdsLogicInstanceSplitService> {
    /**
     * Each provider is read once per get() call, and whether the results are shared is up to that
     * provider's binding.
     */
    private final Provider<KdsInstanceSplitDao> kdsInstanceSplitMapperProvider;

    private final Provider<KdsIdService> kdsIdServiceProvider;

    private final Provider<KdsStatisticsService> kdsStatisticsServiceProvider;

    public ChefKdsLogicInstanceSplitService_Factory(
            Provider<KdsInstanceSplitDao> kdsInstanceSplitMapperProvider,
            Provider<KdsIdService> kdsIdServiceProvider,
            Provider<KdsStatisticsService> kdsStatisticsServiceProvider) {
        this.kdsInstanceSplitMapperProvider = kdsInstanceSplitMapperProvider;
        this.kdsIdServiceProvider = kdsIdServiceProvider;
        this.kdsStatisticsServiceProvider = kdsStatisticsServiceProvider;
    }

    /**
     * The setters run in the order split mapper, id service, statistics. An exception from any
     * provider propagates, and no instance is returned.
     */
    @Override
    public ChefKdsLogicInstanceSplitService get() {
        ChefKdsLogicInstanceSplitService instance = new ChefKdsLogicInstanceSplitService();
        ChefKdsLogicInstanceSplitService_MembersInjector.injectSetKdsInstanceSplitMapper(instance, kdsInstanceSplitMapperProvider.get());
        ChefKdsLogicInstanceSplitService_MembersInjector.injectSetKdsIdService(instance, kdsIdServiceProvider.get());
        ChefKdsLogicInstanceSplitService_MembersInjector.injectSetKdsStatisticsService(instance, kdsStatisticsServiceProvider.get());
        return instance;
    }

    /**
     * Same as the constructor, with the providers in the same positional order.
     */
    public static ChefKdsLogicInstanceSplitService_Factory create(
            Provider<KdsInstanceSplitDao> kdsInstanceSplitMapperProvider,
            Provider<KdsIdService> kdsIdServiceProvider,
            Provider<KdsStatisticsService> kdsStatisticsServiceProvider) {
        return new ChefKdsLogicInstanceSplitService_Factory(kdsInstanceSplitMapperProvider, kdsIdServiceProvider, kdsStatisticsServiceProvider);
    }

    /**
     * The returned object has no split mapper, id service or statistics service yet, so callers
     * must inject them before use.
     */
    public static ChefKdsLogicInstanceSplitService newChefKdsLogicInstanceSplitService() {
        return new ChefKdsLogicInstanceSplitService();
    }
}
