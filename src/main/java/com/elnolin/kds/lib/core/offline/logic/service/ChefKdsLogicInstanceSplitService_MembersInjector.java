/*
 * Injects the three split-service collaborators into an existing ChefKdsLogicInstanceSplitService.
 * injectMembers reads each stored provider and passes the result to one static helper. Each helper
 * calls the instance's injected setter, which forwards the value to the base class, and the split
 * factory calls these helpers too.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.elnolin.kds.lib.core.offline.logic.api.common.KdsIdService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsStatisticsService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceSplitDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChefKdsLogicInstanceSplitService_MembersInjector implements MembersInjector<ChefKdsLogicInstanceSplitService> {
    /**
     * Providers, not values, are stored, so each injectMembers call fetches fresh results.
     */
    private final Provider<KdsInstanceSplitDao> kdsInstanceSplitMapperProvider;
    private final Provider<KdsIdService> kdsIdServiceProvider;
    private final Provider<KdsStatisticsService> kdsStatisticsServiceProvider;

    public ChefKdsLogicInstanceSplitService_MembersInjector(Provider<KdsInstanceSplitDao> kdsInstanceSplitMapperProvider, Provider<KdsIdService> kdsIdServiceProvider, Provider<KdsStatisticsService> kdsStatisticsServiceProvider) {
        this.kdsInstanceSplitMapperProvider = kdsInstanceSplitMapperProvider;
        this.kdsIdServiceProvider = kdsIdServiceProvider;
        this.kdsStatisticsServiceProvider = kdsStatisticsServiceProvider;
    }

    /**
     * Returns the MembersInjector interface, with the provider order matching the constructor.
     */
    public static MembersInjector<ChefKdsLogicInstanceSplitService> create(Provider<KdsInstanceSplitDao> kdsInstanceSplitMapperProvider, Provider<KdsIdService> kdsIdServiceProvider, Provider<KdsStatisticsService> kdsStatisticsServiceProvider) {
        return new ChefKdsLogicInstanceSplitService_MembersInjector(kdsInstanceSplitMapperProvider, kdsIdServiceProvider, kdsStatisticsServiceProvider);
    }

    /**
     * Reinjecting an instance overwrites all three collaborators. A null instance raises a
     * NullPointerException in the first helper.
     */
    @Override
    public void injectMembers(ChefKdsLogicInstanceSplitService instance) {
        injectSetKdsInstanceSplitMapper(instance, kdsInstanceSplitMapperProvider.get());
        injectSetKdsIdService(instance, kdsIdServiceProvider.get());
        injectSetKdsStatisticsService(instance, kdsStatisticsServiceProvider.get());
    }

    /**
     * Public and static so the factory can inject without allocating this injector.
     */
    public static void injectSetKdsInstanceSplitMapper(ChefKdsLogicInstanceSplitService instance,
                                                       KdsInstanceSplitDao kdsInstanceSplitMapper) {
        instance.setKdsInstanceSplitMapper(kdsInstanceSplitMapper);
    }

    /**
     * Second step of injection, after the split mapper and before the statistics service.
     */
    public static void injectSetKdsIdService(ChefKdsLogicInstanceSplitService instance,
                                             KdsIdService kdsIdService) {
        instance.setKdsIdService(kdsIdService);
    }

    /**
     * Final helper in both injection paths.
     */
    public static void injectSetKdsStatisticsService(ChefKdsLogicInstanceSplitService instance,
                                                     KdsStatisticsService kdsStatisticsService) {
        instance.setKdsStatisticsService(kdsStatisticsService);
    }
}
