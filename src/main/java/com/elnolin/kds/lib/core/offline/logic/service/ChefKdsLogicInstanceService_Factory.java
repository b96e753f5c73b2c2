/*
 * Builds fully wired ChefKdsLogicInstanceService objects for Dagger. It holds one Provider per
 * collaborator, and get() constructs a fresh instance, then routes each provided value through the
 * static setter helpers of ChefKdsLogicInstanceService_MembersInjector. Construction and later
 * injection therefore share one code path, so a new dependency must be added to the provider
 * fields, the constructor, create and get together.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLockService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsStatisticsService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsExternalDataService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChefKdsLogicInstanceService_Factory
        implements Factory<ChefKdsLogicInstanceService> {
    /**
     * There is one provider per injected setter, and each is queried on every call to get(), so
     * whether two services share a collaborator depends on that provider's own binding.
     */
    private final Provider<KdsLoggerService> kdsLoggerServiceProvider;

    private final Provider<KdsInstanceDao> kdsInstanceMapperProvider;

    private final Provider<ChefKdsLogicOrderService> kdsLogicOrderServiceProvider;

    private final Provider<KdsExternalDataService> kdsExternalDataServiceProvider;

    private final Provider<KdsStatisticsService> kdsStatisticsServiceProvider;

    private final Provider<KdsLockService> kdsLockServiceProvider;

    public ChefKdsLogicInstanceService_Factory(
            Provider<KdsLoggerService> kdsLoggerServiceProvider,
            Provider<KdsInstanceDao> kdsInstanceMapperProvider,
            Provider<ChefKdsLogicOrderService> kdsLogicOrderServiceProvider,
            Provider<KdsExternalDataService> kdsExternalDataServiceProvider,
            Provider<KdsStatisticsService> kdsStatisticsServiceProvider,
            Provider<KdsLockService> kdsLockServiceProvider) {
        this.kdsLoggerServiceProvider = kdsLoggerServiceProvider;
        this.kdsInstanceMapperProvider = kdsInstanceMapperProvider;
        this.kdsLogicOrderServiceProvider = kdsLogicOrderServiceProvider;
        this.kdsExternalDataServiceProvider = kdsExternalDataServiceProvider;
        this.kdsStatisticsServiceProvider = kdsStatisticsServiceProvider;
        this.kdsLockServiceProvider = kdsLockServiceProvider;
    }

    /**
     * Each call yields a new service, and the six setters run in a fixed order: logger, instance
     * mapper, order service, external data, statistics, lock. If any provider throws, the
     * exception propagates and the partly wired instance is never returned.
     */
    @Override
    public ChefKdsLogicInstanceService get() {
        ChefKdsLogicInstanceService instance = new ChefKdsLogicInstanceService();
        ChefKdsLogicInstanceService_MembersInjector.injectSetKdsLoggerService(instance, kdsLoggerServiceProvider.get());
        ChefKdsLogicInstanceService_MembersInjector.injectSetKdsInstanceMapper(instance, kdsInstanceMapperProvider.get());
        ChefKdsLogicInstanceService_MembersInjector.injectSetKdsLogicOrderService(instance, kdsLogicOrderServiceProvider.get());
        ChefKdsLogicInstanceService_MembersInjector.injectSetKdsExternalDataService(instance, kdsExternalDataServiceProvider.get());
        ChefKdsLogicInstanceService_MembersInjector.injectSetKdsStatisticsService(instance, kdsStatisticsServiceProvider.get());
        ChefKdsLogicInstanceService_MembersInjector.injectSetKdsLockService(instance, kdsLockServiceProvider.get());
        return instance;
    }

    /**
     * Static entry point equivalent to the constructor, taking the six providers in the same
     * order.
     */
    public static ChefKdsLogicInstanceService_Factory create(
            Provider<KdsLoggerService> kdsLoggerServiceProvider,
            Provider<KdsInstanceDao> kdsInstanceMapperProvider,
            Provider<ChefKdsLogicOrderService> kdsLogicOrderServiceProvider,
            Provider<KdsExternalDataService> kdsExternalDataServiceProvider,
            Provider<KdsStatisticsService> kdsStatisticsServiceProvider,
            Provider<KdsLockService> kdsLockServiceProvider) {
        return new ChefKdsLogicInstanceService_Factory(kdsLoggerServiceProvider, kdsInstanceMapperProvider, kdsLogicOrderServiceProvider, kdsExternalDataServiceProvider, kdsStatisticsServiceProvider, kdsLockServiceProvider);
    }

    /**
     * Returns an instance with none of its dependencies set, so the caller must run injectMembers
     * or the six setters before using it.
     */
    public static ChefKdsLogicInstanceService newChefKdsLogicInstanceService() {
        return new ChefKdsLogicInstanceService();
    }
}
