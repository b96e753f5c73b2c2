/*
 * Dagger factory for ProfilePresenter that holds a provider of the config API and uses it to build
 * presenters.
 */
package com.elnolin.kds.module.profile.main.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
    private final Provider<ConfigApi> mConfigApiProvider;

    public ProfilePresenter_Factory(
            Provider<ConfigApi> configApiProvider) {
        this.mConfigApiProvider = configApiProvider;
    }

    @Override
    public ProfilePresenter get() {
        // Each call builds a new presenter and pulls a ConfigApi from the provider at that moment,
        // so there is no caching here.
        return new ProfilePresenter(mConfigApiProvider.get());
    }

    public static ProfilePresenter_Factory create(
            Provider<ConfigApi> configApiProvider) {
        return new ProfilePresenter_Factory(configApiProvider);
    }
}
