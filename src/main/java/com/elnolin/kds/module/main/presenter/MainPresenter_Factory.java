/*
 * Supplies MainPresenter instances for dependency injection. Each get() call reads AppApi and
 * ConfigApi from their providers and passes them to the constructor, so a new presenter is built
 * per call. create only wraps the two providers and builds nothing yet.
 */
package com.elnolin.kds.module.main.presenter;

import com.elnolin.kds.lib.core.network.api.AppApi;
import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private final Provider<AppApi> appApiProvider;

    private final Provider<ConfigApi> mConfigApiProvider;

    public MainPresenter_Factory(Provider<AppApi> appApiProvider, Provider<ConfigApi> configApiProvider) {
        this.appApiProvider = appApiProvider;
        this.mConfigApiProvider = configApiProvider;
    }

    @Override
    public MainPresenter get() {
        return new MainPresenter(appApiProvider.get(), mConfigApiProvider.get());
    }

    public static MainPresenter_Factory create(Provider<AppApi> appApiProvider, Provider<ConfigApi> configApiProvider) {
        return new MainPresenter_Factory(appApiProvider, configApiProvider);
    }
}
