/*
 * Creates ChefKdsLogicParentService instances on demand. Each get() builds a new object with the
 * empty constructor, then resolves the five providers one by one. It passes each value to the
 * matching static helper of ChefKdsLogicParentService_MembersInjector, which calls the service's
 * setter. The setters run in the order logger, instance split user data access, id service, config
 * service, split user data access. This is the same order injectMembers uses, so both ways of
 * wiring the service behave the same.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.elnolin.kds.lib.core.offline.logic.api.common.KdsIdService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceSplitUserDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSplitUserDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChefKdsLogicParentService_Factory implements Factory<ChefKdsLogicParentService> {

    private final Provider<KdsLoggerService> kdsLoggerServiceProvider;

    private final Provider<KdsInstanceSplitUserDao> kdsInstanceSplitUserMapperProvider;

    private final Provider<KdsIdService> kdsIdServiceProvider;

    /**
     * Typed to the concrete ChefKdsLogicConfigService, matching the parameter type of the
     * service's config setter.
     */
    private final Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider;

    /**
     * Named after the data access type; its value feeds injectSetKdsSplitUserMapper in get().
     */
    private final Provider<KdsSplitUserDao> kdsSplitUserDaoProvider;

    public ChefKdsLogicParentService_Factory(
            Provider<KdsLoggerService> kdsLoggerServiceProvider,
            Provider<KdsInstanceSplitUserDao> kdsInstanceSplitUserMapperProvider,
            Provider<KdsIdService> kdsIdServiceProvider,
            Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider,
            Provider<KdsSplitUserDao> kdsSplitUserDaoProvider) {
        this.kdsLoggerServiceProvider = kdsLoggerServiceProvider;
        this.kdsInstanceSplitUserMapperProvider = kdsInstanceSplitUserMapperProvider;
        this.kdsIdServiceProvider = kdsIdServiceProvider;
        this.kdsLogicConfigServiceProvider = kdsLogicConfigServiceProvider;
        this.kdsSplitUserDaoProvider = kdsSplitUserDaoProvider;
    }

    /**
     * A provider that throws ends the method partway, and the partly wired instance is dropped
     * because it is never returned.
     */
    @Override
    public ChefKdsLogicParentService get() {
        ChefKdsLogicParentService instance = new ChefKdsLogicParentService();
        ChefKdsLogicParentService_MembersInjector.injectSetKdsLoggerService(instance, kdsLoggerServiceProvider.get());
        ChefKdsLogicParentService_MembersInjector.injectSetKdsInstanceSplitUserMapper(instance, kdsInstanceSplitUserMapperProvider.get());
        ChefKdsLogicParentService_MembersInjector.injectSetKdsIdService(instance, kdsIdServiceProvider.get());
        ChefKdsLogicParentService_MembersInjector.injectSetKdsLogicConfigService(instance, kdsLogicConfigServiceProvider.get());
        ChefKdsLogicParentService_MembersInjector.injectSetKdsSplitUserMapper(instance, kdsSplitUserDaoProvider.get());
        return instance;
    }

    /**
     * Only stores the providers; nothing is resolved until get() runs.
     */
    public static ChefKdsLogicParentService_Factory create(
            Provider<KdsLoggerService> kdsLoggerServiceProvider,
            Provider<KdsInstanceSplitUserDao> kdsInstanceSplitUserMapperProvider,
            Provider<KdsIdService> kdsIdServiceProvider,
            Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider,
            Provider<KdsSplitUserDao> kdsSplitUserDaoProvider) {
        return new ChefKdsLogicParentService_Factory(
                kdsLoggerServiceProvider,
                kdsInstanceSplitUserMapperProvider,
                kdsIdServiceProvider,
                kdsLogicConfigServiceProvider,
                kdsSplitUserDaoProvider);
    }

    /**
     * Skips all five setters, so whoever uses this must inject the members before the service
     * relies on them.
     */
    public static ChefKdsLogicParentService newChefKdsLogicParentService() {
        return new ChefKdsLogicParentService();
    }
}
