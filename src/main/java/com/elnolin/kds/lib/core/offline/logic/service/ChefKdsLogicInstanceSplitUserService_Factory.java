/*
 * Produces wired ChefKdsLogicInstanceSplitUserService objects. get() creates a new instance and
 * passes one value from each of three providers through the static helpers of
 * ChefKdsLogicInstanceSplitUserService_MembersInjector, so creation and later injection use the
 * same setters.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceSplitUserDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSplitUserDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSpliteStatusDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChefKdsLogicInstanceSplitUserService_Factory
        implements Factory<ChefKdsLogicInstanceSplitUserService> {
    /**
     * Queried on each get(); whether the returned mapper is shared depends on that provider's
     * binding.
     */
    private final Provider<KdsInstanceSplitUserDao> kdsInstanceSplitUserMapperProvider;

    private final Provider<KdsSpliteStatusDao> kdsSplitStatusMapperProvider;

    private final Provider<KdsSplitUserDao> kdsSplitUserMapperProvider;

    /**
     * Stores the providers without calling them, so no dependency is resolved until get().
     */
    public ChefKdsLogicInstanceSplitUserService_Factory(
            Provider<KdsInstanceSplitUserDao> kdsInstanceSplitUserMapperProvider,
            Provider<KdsSpliteStatusDao> kdsSplitStatusMapperProvider,
            Provider<KdsSplitUserDao> kdsSplitUserMapperProvider) {
        this.kdsInstanceSplitUserMapperProvider = kdsInstanceSplitUserMapperProvider;
        this.kdsSplitStatusMapperProvider = kdsSplitStatusMapperProvider;
        this.kdsSplitUserMapperProvider = kdsSplitUserMapperProvider;
    }

    /**
     * Injection order is instance split user mapper, split status mapper, split user mapper. A
     * provider that throws aborts the call, and no instance is returned.
     */
    @Override
    public ChefKdsLogicInstanceSplitUserService get() {
        ChefKdsLogicInstanceSplitUserService instance = new ChefKdsLogicInstanceSplitUserService();
        ChefKdsLogicInstanceSplitUserService_MembersInjector.injectSetKdsInstanceSplitUserMapper(instance, kdsInstanceSplitUserMapperProvider.get());
        ChefKdsLogicInstanceSplitUserService_MembersInjector.injectSetKdsSplitStatusMapper(instance, kdsSplitStatusMapperProvider.get());
        ChefKdsLogicInstanceSplitUserService_MembersInjector.injectSetKdsSplitUserMapper(instance, kdsSplitUserMapperProvider.get());
        return instance;
    }

    /**
     * Static counterpart of the constructor, with the same argument order.
     */
    public static ChefKdsLogicInstanceSplitUserService_Factory create(
            Provider<KdsInstanceSplitUserDao> kdsInstanceSplitUserMapperProvider,
            Provider<KdsSpliteStatusDao> kdsSplitStatusMapperProvider,
            Provider<KdsSplitUserDao> kdsSplitUserMapperProvider) {
        return new ChefKdsLogicInstanceSplitUserService_Factory(kdsInstanceSplitUserMapperProvider, kdsSplitStatusMapperProvider, kdsSplitUserMapperProvider);
    }

    /**
     * Returns a bare instance with none of the three mappers set, so its members must be injected
     * before it is used.
     */
    public static ChefKdsLogicInstanceSplitUserService newChefKdsLogicInstanceSplitUserService() {
        return new ChefKdsLogicInstanceSplitUserService();
    }
}
