/*
 * Dagger Factory that builds a new SettingWorkModePresenter on every get(). It pulls the ConfigApi
 * from the stored provider at that moment rather than when the factory is made, and create() is a
 * static shorthand for the constructor.
 */
package com.elnolin.kds.module.setting.workmode.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingWorkModePresenter_Factory
        implements Factory<SettingWorkModePresenter> {
    private final Provider<ConfigApi> mConfigApiProvider;

    public SettingWorkModePresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {
        this.mConfigApiProvider = mConfigApiProvider;
    }

    @Override public SettingWorkModePresenter get() {
        return new SettingWorkModePresenter(mConfigApiProvider.get());
    }

    public static SettingWorkModePresenter_Factory create(Provider<ConfigApi> mConfigApiProvider) {
        return new SettingWorkModePresenter_Factory(
                mConfigApiProvider);
    }
}
