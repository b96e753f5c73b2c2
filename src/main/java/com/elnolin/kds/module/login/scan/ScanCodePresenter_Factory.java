/*
 * Factory for Dagger that creates a new ScanCodePresenter on every get() call, passing it the
 * login API taken from the provider at that moment.
 */
package com.elnolin.kds.module.login.scan;

import com.elnolin.kds.lib.core.network.api.LoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanCodePresenter_Factory implements Factory<ScanCodePresenter> {
    private final Provider<LoginApi> loginApiProvider;

    public ScanCodePresenter_Factory(Provider<LoginApi> loginApiProvider) {
        this.loginApiProvider = loginApiProvider;
    }

    @Override
    public ScanCodePresenter get() {
        return new ScanCodePresenter(loginApiProvider.get());
    }

    /**
     * Static entry point that gives the same result as calling the constructor directly.
     */
    public static ScanCodePresenter_Factory create(Provider<LoginApi> loginApiProvider) {
        return new ScanCodePresenter_Factory(loginApiProvider);
    }
}
