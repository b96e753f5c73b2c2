/*
 * Dagger factory for the profile settings presenter that asks its ConfigApi provider for an
 * instance on each get call and passes it to the constructor.
 */
package com.elnolin.kds.module.phone.profile.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PhoneProfileSettingPresenter_Factory implements Factory<PhoneProfileSettingPresenter> {

    private final Provider<ConfigApi> mConfigApiProvider;

    public PhoneProfileSettingPresenter_Factory(Provider<ConfigApi> configApiProvider) {
        mConfigApiProvider = configApiProvider;
    }

    @Override
    public PhoneProfileSettingPresenter get() {
        return new PhoneProfileSettingPresenter(mConfigApiProvider.get());
    }

    public static PhoneProfileSettingPresenter_Factory create(Provider<ConfigApi> configApiProvider) {
        // Unlike the presenter factory that takes no arguments, create builds a new factory around
        // the given provider each time.
        return new PhoneProfileSettingPresenter_Factory(configApiProvider);
    }
}
