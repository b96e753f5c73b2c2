/*
 * Creates ProfileLogoutPresenter objects for the injection graph, taking the ConfigApi argument
 * from a provider given at construction.
 */
package com.elnolin.kds.module.profile.logout.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileLogoutPresenter_Factory implements Factory<ProfileLogoutPresenter> {
    private final Provider<ConfigApi> mConfigApiProvider;

    public ProfileLogoutPresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {
        this.mConfigApiProvider = mConfigApiProvider;
    }

    @Override
    public ProfileLogoutPresenter get() {
        // Returns a new presenter on each call and asks the provider each time, so nothing is held
        // between calls.
        return new ProfileLogoutPresenter(mConfigApiProvider.get());
    }

    public static ProfileLogoutPresenter_Factory create(Provider<ConfigApi> mConfigApiProvider) {
        return new ProfileLogoutPresenter_Factory(mConfigApiProvider);
    }

}
