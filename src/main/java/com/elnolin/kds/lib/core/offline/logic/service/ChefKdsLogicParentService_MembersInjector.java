/*
 * Injects the five setter dependencies into a ChefKdsLogicParentService that already exists.
 * injectMembers asks each stored provider for a value once and passes it to a static helper, and
 * each helper does nothing besides call the matching setter on the instance. The helpers take
 * resolved values rather than providers, so ChefKdsLogicParentService_Factory can call them
 * directly after constructing an instance, which keeps the two wiring routes identical. Nothing
 * here checks for null; whatever a provider returns is handed straight to the setter.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.elnolin.kds.lib.core.offline.logic.api.common.KdsIdService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLoggerService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceSplitUserDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSplitUserDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChefKdsLogicParentService_MembersInjector implements MembersInjector<ChefKdsLogicParentService> {

    private final Provider<KdsLoggerService> kdsLoggerServiceProvider;

    private final Provider<KdsInstanceSplitUserDao> kdsInstanceSplitUserMapperProvider;

    private final Provider<KdsIdService> kdsIdServiceProvider;

    /**
     * Provides the concrete ChefKdsLogicConfigService type, which is what the service's config
     * setter accepts.
     */
    private final Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider;

    /**
     * Its value goes to injectSetKdsSplitUserMapper, the helper for the split user setter.
     */
    private final Provider<KdsSplitUserDao> kdsSplitUserDaoProvider;

    public ChefKdsLogicParentService_MembersInjector(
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
     * Returns the MembersInjector interface type, so callers see only injectMembers; no provider
     * is queried here.
     */
    public static MembersInjector<ChefKdsLogicParentService> create(
            Provider<KdsLoggerService> kdsLoggerServiceProvider,
            Provider<KdsInstanceSplitUserDao> kdsInstanceSplitUserMapperProvider,
            Provider<KdsIdService> kdsIdServiceProvider,
            Provider<ChefKdsLogicConfigService> kdsLogicConfigServiceProvider,
            Provider<KdsSplitUserDao> kdsSplitUserDaoProvider) {
        return new ChefKdsLogicParentService_MembersInjector(
                kdsLoggerServiceProvider,
                kdsInstanceSplitUserMapperProvider,
                kdsIdServiceProvider,
                kdsLogicConfigServiceProvider,
                kdsSplitUserDaoProvider);
    }

    /**
     * Each provider is asked exactly once per call, in the same order the factory uses. An
     * exception from one leaves the later setters uncalled on this instance.
     */
    @Override
    public void injectMembers(ChefKdsLogicParentService chefKdsLogicParentService) {
        injectSetKdsLoggerService(chefKdsLogicParentService, kdsLoggerServiceProvider.get());
        injectSetKdsInstanceSplitUserMapper(chefKdsLogicParentService, kdsInstanceSplitUserMapperProvider.get());
        injectSetKdsIdService(chefKdsLogicParentService, kdsIdServiceProvider.get());
        injectSetKdsLogicConfigService(chefKdsLogicParentService, kdsLogicConfigServiceProvider.get());
        injectSetKdsSplitUserMapper(chefKdsLogicParentService, kdsSplitUserDaoProvider.get());
    }

    public static void injectSetKdsLoggerService(
            ChefKdsLogicParentService instance, KdsLoggerService kdsLoggerService) {
        instance.setKdsLoggerService(kdsLoggerService);
    }

    /**
     * Static and stateless, so the factory can reuse it without an injector; it only forwards to
     * the public setter, which hands the value to the base class.
     */
    public static void injectSetKdsInstanceSplitUserMapper(
            ChefKdsLogicParentService instance, KdsInstanceSplitUserDao kdsInstanceSplitUserDao) {
        instance.setKdsInstanceSplitUserMapper(kdsInstanceSplitUserDao);
    }

    public static void injectSetKdsIdService(
            ChefKdsLogicParentService instance, KdsIdService kdsIdService) {
        instance.setKdsIdService(kdsIdService);
    }

    public static void injectSetKdsLogicConfigService(
            ChefKdsLogicParentService instance, ChefKdsLogicConfigService chefKdsLogicConfigService) {
        instance.setKdsLogicConfigService(chefKdsLogicConfigService);
    }

    public static void injectSetKdsSplitUserMapper(
            ChefKdsLogicParentService instance, KdsSplitUserDao kdsSplitUserDao) {
        instance.setKdsSplitUserMapper(kdsSplitUserDao);
    }

}
