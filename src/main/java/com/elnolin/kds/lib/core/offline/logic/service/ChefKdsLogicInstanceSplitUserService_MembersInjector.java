/*
 * Injects the three mapper dependencies into an existing ChefKdsLogicInstanceSplitUserService.
 * injectMembers pulls a value from each stored provider and hands it to a static helper. That
 * helper calls the service's injected setter, which forwards the value to the base class, and the
 * split user factory reuses the same helpers.
 */
package com.elnolin.kds.lib.core.offline.logic.service;

import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceSplitUserDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSplitUserDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSpliteStatusDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChefKdsLogicInstanceSplitUserService_MembersInjector implements MembersInjector<ChefKdsLogicInstanceSplitUserService> {
    /**
     * Providers are stored so that each injectMembers call obtains new values from them.
     */
    private final Provider<KdsInstanceSplitUserDao> kdsInstanceSplitUserMapperProvider;
    private final Provider<KdsSpliteStatusDao> kdsSplitStatusMapperProvider;
    private final Provider<KdsSplitUserDao> kdsSplitUserMapperProvider;

    public ChefKdsLogicInstanceSplitUserService_MembersInjector(Provider<KdsInstanceSplitUserDao> kdsInstanceSplitUserMapperProvider, Provider<KdsSpliteStatusDao> kdsSplitStatusMapperProvider, Provider<KdsSplitUserDao> kdsSplitUserMapperProvider) {
        this.kdsInstanceSplitUserMapperProvider = kdsInstanceSplitUserMapperProvider;
        this.kdsSplitStatusMapperProvider = kdsSplitStatusMapperProvider;
        this.kdsSplitUserMapperProvider = kdsSplitUserMapperProvider;
    }

    /**
     * Returns the MembersInjector interface, and the arguments map positionally to the
     * constructor.
     */
    public static MembersInjector<ChefKdsLogicInstanceSplitUserService> create(Provider<KdsInstanceSplitUserDao> kdsInstanceSplitUserMapperProvider, Provider<KdsSpliteStatusDao> kdsSplitStatusMapperProvider, Provider<KdsSplitUserDao> kdsSplitUserMapperProvider) {
        return new ChefKdsLogicInstanceSplitUserService_MembersInjector(kdsInstanceSplitUserMapperProvider, kdsSplitStatusMapperProvider, kdsSplitUserMapperProvider);
    }

    /**
     * Repeated calls replace all three mappers. A null instance causes a NullPointerException in
     * the first helper.
     */
    @Override
    public void injectMembers(ChefKdsLogicInstanceSplitUserService instance) {
        injectSetKdsInstanceSplitUserMapper(instance, kdsInstanceSplitUserMapperProvider.get());
        injectSetKdsSplitStatusMapper(instance, kdsSplitStatusMapperProvider.get());
        injectSetKdsSplitUserMapper(instance, kdsSplitUserMapperProvider.get());
    }

    /**
     * Public and static so the factory can inject directly; each helper is one setter call.
     */
    public static void injectSetKdsInstanceSplitUserMapper(ChefKdsLogicInstanceSplitUserService instance,
                                                           KdsInstanceSplitUserDao kdsInstanceSplitUserMapper) {
        instance.setKdsInstanceSplitUserMapper(kdsInstanceSplitUserMapper);
    }

    /**
     * Takes KdsSpliteStatusDao, the type that the service's setter declares.
     */
    public static void injectSetKdsSplitStatusMapper(ChefKdsLogicInstanceSplitUserService instance,
                                                     KdsSpliteStatusDao kdsSplitStatusMapper) {
        instance.setKdsSplitStatusMapper(kdsSplitStatusMapper);
    }

    /**
     * Last of the three steps in both injection paths.
     */
    public static void injectSetKdsSplitUserMapper(ChefKdsLogicInstanceSplitUserService instance,
                                                   KdsSplitUserDao kdsSplitUserMapper) {
        instance.setKdsSplitUserMapper(kdsSplitUserMapper);
    }
}
