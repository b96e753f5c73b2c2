/*
 * Builds ProfileLanguagePresenter instances for the injection graph, taking the ConfigApi argument
 * from a provider passed in at construction.
 */
package com.elnolin.kds.module.profile.language.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileLanguagePresenter_Factory implements Factory<ProfileLanguagePresenter> {
    private final Provider<ConfigApi> mConfigApiProvider;

    public ProfileLanguagePresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {
        this.mConfigApiProvider = mConfigApiProvider;
    }

    @Override
    public ProfileLanguagePresenter get() {
        // Each call asks the provider again and returns a new presenter, so this factory caches
        // nothing between calls.
        return new ProfileLanguagePresenter(mConfigApiProvider.get());
    }

    public static ProfileLanguagePresenter_Factory create(Provider<ConfigApi> mConfigApiProvider) {
        return new ProfileLanguagePresenter_Factory(mConfigApiProvider);
    }

}
