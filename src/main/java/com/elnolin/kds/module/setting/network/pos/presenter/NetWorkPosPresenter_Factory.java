/*
 * Builds the presenter for dependency injection. Each get call creates a new presenter from
 * whatever ConfigApi the provider returns at that moment, and create wraps a provider in a new
 * factory.
 */
package com.elnolin.kds.module.setting.network.pos.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetWorkPosPresenter_Factory implements Factory<NetWorkPosPresenter> {
    private final Provider<ConfigApi> mConfigApiProvider;

    public NetWorkPosPresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {
        this.mConfigApiProvider = mConfigApiProvider;
    }

    @Override
    public NetWorkPosPresenter get() {
        return new NetWorkPosPresenter(mConfigApiProvider.get());
    }

    public static NetWorkPosPresenter_Factory create(Provider<ConfigApi> mConfigApiProvider) {
        return new NetWorkPosPresenter_Factory(mConfigApiProvider);
    }
}
