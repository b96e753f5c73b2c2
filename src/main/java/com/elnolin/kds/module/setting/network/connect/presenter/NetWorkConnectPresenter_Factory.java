/*
 * Builds a NetWorkConnectPresenter by drawing a ConfigApi from the held provider on each get call,
 * so every call constructs a new presenter; the static create method wraps a provider in a new
 * factory.
 */
package com.elnolin.kds.module.setting.network.connect.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetWorkConnectPresenter_Factory implements Factory<NetWorkConnectPresenter> {
    private final Provider<ConfigApi> mConfigApiProvider;

    public NetWorkConnectPresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {
        this.mConfigApiProvider = mConfigApiProvider;
    }

    @Override
    public NetWorkConnectPresenter get() {
        return new NetWorkConnectPresenter(mConfigApiProvider.get());
    }

    public static NetWorkConnectPresenter_Factory create(Provider<ConfigApi> mConfigApiProvider) {
        return new NetWorkConnectPresenter_Factory(mConfigApiProvider);
    }
}
