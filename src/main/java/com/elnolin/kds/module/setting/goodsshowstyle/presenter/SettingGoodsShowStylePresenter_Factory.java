/*
 * Supplies SettingGoodsShowStylePresenter instances to Dagger. The static create wraps a ConfigApi
 * provider, and every get() pulls a ConfigApi from it and builds a new presenter, so presenters
 * are never cached here.
 */
package com.elnolin.kds.module.setting.goodsshowstyle.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingGoodsShowStylePresenter_Factory
        implements Factory<SettingGoodsShowStylePresenter> {
    private final Provider<ConfigApi> mConfigApiProvider;

    public SettingGoodsShowStylePresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {
        this.mConfigApiProvider = mConfigApiProvider;
    }

    @Override
    public SettingGoodsShowStylePresenter get() {
        return new SettingGoodsShowStylePresenter(mConfigApiProvider.get());
    }

    public static SettingGoodsShowStylePresenter_Factory create(
            Provider<ConfigApi> mConfigApiProvider) {
        return new SettingGoodsShowStylePresenter_Factory(mConfigApiProvider);
    }
}
