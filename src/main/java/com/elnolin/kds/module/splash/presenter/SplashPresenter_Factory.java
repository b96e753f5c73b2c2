/*
 * Supplies SplashPresenter instances for Dagger. create wraps a Provider<AppApi>, and each get()
 * pulls an AppApi from that provider and builds a new presenter with it.
 */
package com.elnolin.kds.module.splash.presenter;

import com.elnolin.kds.lib.core.network.api.AppApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
    private final Provider<AppApi> appApiProvider;

    public SplashPresenter_Factory(Provider<AppApi> appApiProvider) {
        this.appApiProvider = appApiProvider;
    }

    @Override
    public SplashPresenter get() {
        return new SplashPresenter(appApiProvider.get());
    }

    public static SplashPresenter_Factory create(Provider<AppApi> appApiProvider) {
        return new SplashPresenter_Factory(appApiProvider);
    }
}
