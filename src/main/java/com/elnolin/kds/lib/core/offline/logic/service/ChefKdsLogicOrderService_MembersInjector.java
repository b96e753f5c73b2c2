/*
 * Fills the four setter dependencies of a ChefKdsLogicOrderService that already exists.
 * injectMembers resolves each provider once and hands the value to a static helper, and each
 * helper does nothing but call the matching setter on the instance. Because the helpers take plain
 * values rather than providers, ChefKdsLogicOrderService_Factory reuses them in its get().
 * Construction through the factory and injection of an already built instance therefore go through
 * the same setter calls in the same order.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsStatisticsService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsExternalDataService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsOrderDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChefKdsLogicOrderService_MembersInjector implements MembersInjector<ChefKdsLogicOrderService> {

    /**
     * One provider per injected setter; they are stored as given and only queried when
     * injectMembers runs.
     */
    private final Provider<KdsLoggerService> kdsLoggerServiceProvider;

    private final Provider<KdsOrderDao> kdsOrderMapperProvider;

    private final Provider<KdsExternalDataService> kdsExternalDataServiceProvider;

    private final Provider<KdsStatisticsService> kdsStatisticsServiceProvider;

    public ChefKdsLogicOrderService_MembersInjector(
            Provider<KdsLoggerService> kdsLoggerServiceProvider,
            Provider<KdsOrderDao> kdsOrderMapperProvider,
            Provider<KdsExternalDataService> kdsExternalDataServiceProvider,
            Provider<KdsStatisticsService> kdsStatisticsServiceProvider) {
        this.kdsLoggerServiceProvider = kdsLoggerServiceProvider;
        this.kdsOrderMapperProvider = kdsOrderMapperProvider;
        this.kdsExternalDataServiceProvider = kdsExternalDataServiceProvider;
        this.kdsStatisticsServiceProvider = kdsStatisticsServiceProvider;
    }

    /**
     * Returned as the MembersInjector interface type, so callers depend only on injectMembers and
     * not on this class.
     */
    public static MembersInjector<ChefKdsLogicOrderService> create(
            Provider<KdsLoggerService> kdsLoggerServiceProvider,
            Provider<KdsOrderDao> kdsOrderMapperProvider,
            Provider<KdsExternalDataService> kdsExternalDataServiceProvider,
            Provider<KdsStatisticsService> kdsStatisticsServiceProvider) {
        return new ChefKdsLogicOrderService_MembersInjector(
                kdsLoggerServiceProvider,
                kdsOrderMapperProvider,
                kdsExternalDataServiceProvider,
                kdsStatisticsServiceProvider);
    }

    /**
     * Order is logger, order data access, external data, statistics, matching the factory. A
     * provider that throws stops the sequence and leaves the later setters uncalled on that
     * instance.
     */
    @Override
    public void injectMembers(ChefKdsLogicOrderService chefKdsLogicOrderService) {
        injectSetKdsLoggerService(chefKdsLogicOrderService, kdsLoggerServiceProvider.get());
        injectSetKdsOrderMapper(chefKdsLogicOrderService, kdsOrderMapperProvider.get());
        injectSetKdsExternalDataService(chefKdsLogicOrderService, kdsExternalDataServiceProvider.get());
        injectSetKdsStatisticsService(chefKdsLogicOrderService, kdsStatisticsServiceProvider.get());
    }

    /**
     * Static, so it can be called with an already resolved value and no injector instance; it
     * calls the public setter, which forwards to the base class.
     */
    public static void injectSetKdsLoggerService(
            ChefKdsLogicOrderService instance, KdsLoggerService kdsLoggerService) {
        instance.setKdsLoggerService(kdsLoggerService);
    }

    public static void injectSetKdsOrderMapper(
            ChefKdsLogicOrderService instance, KdsOrderDao kdsOrderMapper) {
        instance.setKdsOrderMapper(kdsOrderMapper);
    }

    public static void injectSetKdsExternalDataService(
            ChefKdsLogicOrderService instance, KdsExternalDataService kdsExternalDataService) {
        instance.setKdsExternalDataService(kdsExternalDataService);
    }

    public static void injectSetKdsStatisticsService(
            ChefKdsLogicOrderService instance, KdsStatisticsService kdsStatisticsService) {
        instance.setKdsStatisticsService(kdsStatisticsService);
    }


}
