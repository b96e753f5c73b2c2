/*
 * Fills the DataSyncApi and ConfigApi fields of DataSyncServiceImpl from two Providers.
 * injectMembers gets one instance from each provider per call and assigns them through static
 * helpers, which can also be used on their own to set a single field.
 */
package com.elnolin.kds.lib.core.service.impl;

import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.api.DataSyncApi;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DataSyncServiceImpl_MembersInjector
        implements MembersInjector<DataSyncServiceImpl> {
    private final Provider<DataSyncApi> mDataSyncApiProvider;
    private final Provider<ConfigApi> mConfigApiProvider;

    public DataSyncServiceImpl_MembersInjector(
            Provider<DataSyncApi> mDataSyncApiProvider, Provider<ConfigApi> mConfigApiProvider) {
        this.mDataSyncApiProvider = mDataSyncApiProvider;
        this.mConfigApiProvider = mConfigApiProvider;
    }

    public static MembersInjector<DataSyncServiceImpl> create(
            Provider<DataSyncApi> mDataSyncApiProvider, Provider<ConfigApi> mConfigApiProvider) {
        return new DataSyncServiceImpl_MembersInjector(mDataSyncApiProvider, mConfigApiProvider);
    }

    @Override
    public void injectMembers(DataSyncServiceImpl instance) {
        // Each provider is asked once per call; whether a call returns the same instance each time
        // depends on how the provider is bound.
        injectMDataSyncApi(instance, mDataSyncApiProvider.get());
        injectMConfigApi(instance, mConfigApiProvider.get());
    }

    public static void injectMDataSyncApi(
            DataSyncServiceImpl instance, DataSyncApi mDataSyncApi) {
        instance.mDataSyncApi = mDataSyncApi;
    }

    public static void injectMConfigApi(
            DataSyncServiceImpl instance, ConfigApi mConfigApi) {
        instance.mConfigApi = mConfigApi;
    }
}
