/*
 * Dagger factory that creates a new PhoneInitDataPresenter on each get(), taking its ConfigApi
 * from the given provider at that moment.
 */
package com.elnolin.kds.module.phone.init.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneInitDataPresenter_Factory implements Factory<PhoneInitDataPresenter> {
    private final Provider<ConfigApi> appApiProvider;

    public PhoneInitDataPresenter_Factory(Provider<ConfigApi> appApiProvider) {
        this.appApiProvider = appApiProvider;
    }

    @Override
    public PhoneInitDataPresenter get() {
        // Reads the provider on every call, so this factory caches nothing itself.
        return new PhoneInitDataPresenter(appApiProvider.get());
    }

    public static PhoneInitDataPresenter_Factory create(Provider<ConfigApi> appApiProvider) {
        return new PhoneInitDataPresenter_Factory(appApiProvider);
    }
}
