/*
 * Builds SettingGoodsModePresenter instances for Dagger. The static create wraps a ConfigApi
 * provider, and each get() call asks that provider for an API and constructs a new presenter with
 * it, so presenters are not cached here.
 */
package com.elnolin.kds.module.setting.goodsshowstyle.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingGoodsModePresenter_Factory implements Factory<SettingGoodsModePresenter> {
    private final Provider<ConfigApi> mConfigApiProvider;

    public SettingGoodsModePresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {
        this.mConfigApiProvider = mConfigApiProvider;
    }

    @Override
    public SettingGoodsModePresenter get() {
        return new SettingGoodsModePresenter(mConfigApiProvider.get());
    }

    public static SettingGoodsModePresenter_Factory create(Provider<ConfigApi> mConfigApiProvider) {
        return new SettingGoodsModePresenter_Factory(mConfigApiProvider);
    }
}
