/*
 * Builds a NetWorkDevicePresenter by drawing a ConfigApi from the held provider on each get call,
 * so every call constructs a new presenter; the static create method wraps a provider in a new
 * factory.
 */
package com.elnolin.kds.module.setting.network.device.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetWorkDevicePresenter_Factory implements Factory<NetWorkDevicePresenter> {
    private final Provider<ConfigApi> mConfigApiProvider;

    public NetWorkDevicePresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {
        this.mConfigApiProvider = mConfigApiProvider;
    }

    @Override
    public NetWorkDevicePresenter get() {
        return new NetWorkDevicePresenter(mConfigApiProvider.get());
    }

    public static NetWorkDevicePresenter_Factory create(Provider<ConfigApi> mConfigApiProvider) {
        return new NetWorkDevicePresenter_Factory(mConfigApiProvider);
    }
}
