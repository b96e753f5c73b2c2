/*
 * Wires the six collaborators into an already constructed ChefKdsLogicInstanceService, for objects
 * that Dagger did not create itself. injectMembers pulls one value from each stored provider and
 * passes it to a matching static helper. Each helper calls the instance's injected setter, which
 * forwards the value to the base class. The factory for this service calls the same static helpers
 * directly, so a change to a helper affects both creation and later injection.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLockService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsStatisticsService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsExternalDataService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChefKdsLogicInstanceService_MembersInjector implements MembersInjector<ChefKdsLogicInstanceService> {
    /**
     * Providers are kept rather than values, so every injectMembers call asks each provider
     * afresh.
     */
    private final Provider<KdsLoggerService> kdsLoggerServiceProvider;
    private final Provider<KdsInstanceDao> kdsInstanceMapperProvider;
    private final Provider<ChefKdsLogicOrderService> kdsLogicOrderServiceProvider;
    private final Provider<KdsExternalDataService> kdsExternalDataServiceProvider;
    private final Provider<KdsStatisticsService> kdsStatisticsServiceProvider;
    private final Provider<KdsLockService> kdsLockServiceProvider;

    public ChefKdsLogicInstanceService_MembersInjector(Provider<KdsLoggerService> kdsLoggerServiceProvider, Provider<KdsInstanceDao> kdsInstanceMapperProvider, Provider<ChefKdsLogicOrderService> kdsLogicOrderServiceProvider, Provider<KdsExternalDataService> kdsExternalDataServiceProvider, Provider<KdsStatisticsService> kdsStatisticsServiceProvider, Provider<KdsLockService> kdsLockServiceProvider) {
        this.kdsLoggerServiceProvider = kdsLoggerServiceProvider;
        this.kdsInstanceMapperProvider = kdsInstanceMapperProvider;
        this.kdsLogicOrderServiceProvider = kdsLogicOrderServiceProvider;
        this.kdsExternalDataServiceProvider = kdsExternalDataServiceProvider;
        this.kdsStatisticsServiceProvider = kdsStatisticsServiceProvider;
        this.kdsLockServiceProvider = kdsLockServiceProvider;
    }

    /**
     * Returns the interface type so callers depend only on MembersInjector, and it passes the
     * providers to the constructor in the same order.
     */
    public static MembersInjector<ChefKdsLogicInstanceService> create(Provider<KdsLoggerService> kdsLoggerServiceProvider, Provider<KdsInstanceDao> kdsInstanceMapperProvider, Provider<ChefKdsLogicOrderService> kdsLogicOrderServiceProvider, Provider<KdsExternalDataService> kdsExternalDataServiceProvider, Provider<KdsStatisticsService> kdsStatisticsServiceProvider, Provider<KdsLockService> kdsLockServiceProvider) {
        return new ChefKdsLogicInstanceService_MembersInjector(kdsLoggerServiceProvider, kdsInstanceMapperProvider, kdsLogicOrderServiceProvider, kdsExternalDataServiceProvider, kdsStatisticsServiceProvider, kdsLockServiceProvider);
    }

    /**
     * Calling this twice on one instance runs every setter again and replaces all six
     * collaborators with whatever the providers return at that time. A null instance fails with a
     * NullPointerException at the first helper.
     */
    @Override
    public void injectMembers(ChefKdsLogicInstanceService instance) {
        // Same order as the factory's get(): the logger comes first and the lock service last.
        injectSetKdsLoggerService(instance, kdsLoggerServiceProvider.get());
        injectSetKdsInstanceMapper(instance, kdsInstanceMapperProvider.get());
        injectSetKdsLogicOrderService(instance, kdsLogicOrderServiceProvider.get());
        injectSetKdsExternalDataService(instance, kdsExternalDataServiceProvider.get());
        injectSetKdsStatisticsService(instance, kdsStatisticsServiceProvider.get());
        injectSetKdsLockService(instance, kdsLockServiceProvider.get());
    }

    /**
     * These static helpers let the factory inject without creating a members injector, and each
     * one is a single setter call on the given instance.
     */
    public static void injectSetKdsLoggerService(ChefKdsLogicInstanceService instance, KdsLoggerService kdsLoggerService) {
        instance.setKdsLoggerService(kdsLoggerService);
    }

    public static void injectSetKdsInstanceMapper(ChefKdsLogicInstanceService instance,
                                                  KdsInstanceDao kdsInstanceMapper) {
        instance.setKdsInstanceMapper(kdsInstanceMapper);
    }

    /**
     * Typed to ChefKdsLogicOrderService, matching the setter the service exposes for injection.
     */
    public static void injectSetKdsLogicOrderService(ChefKdsLogicInstanceService instance,
                                                     ChefKdsLogicOrderService kdsLogicOrderService) {
        instance.setKdsLogicOrderService(kdsLogicOrderService);
    }

    public static void injectSetKdsExternalDataService(ChefKdsLogicInstanceService instance,
                                                       KdsExternalDataService kdsExternalDataService) {
        instance.setKdsExternalDataService(kdsExternalDataService);
    }

    public static void injectSetKdsStatisticsService(ChefKdsLogicInstanceService instance,
                                                     KdsStatisticsService kdsStatisticsService) {
        instance.setKdsStatisticsService(kdsStatisticsService);
    }

    /**
     * Last of the six helpers; injectMembers and the factory both end with it.
     */
    public static void injectSetKdsLockService(ChefKdsLogicInstanceService instance,
                                               KdsLockService kdsLockService) {
        instance.setKdsLockService(kdsLockService);
    }
}
