/*
 * Factory for Dagger that builds a LoginPresenter from providers of the login and config APIs,
 * creating a new presenter with freshly fetched dependencies on every get() call.
 */
package com.elnolin.kds.module.login.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.api.LoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    private final Provider<LoginApi> mLoginApiProvider;

    private final Provider<ConfigApi> mConfigApiProvider;

    public LoginPresenter_Factory(Provider<LoginApi> loginApiProvider, Provider<ConfigApi> mConfigApiProvider) {
        this.mLoginApiProvider = loginApiProvider;
        this.mConfigApiProvider = mConfigApiProvider;
    }

    @Override
    public LoginPresenter get() {
        // Argument order must match the LoginPresenter constructor: login API first, then config
        // API.
        return new LoginPresenter(mLoginApiProvider.get(), mConfigApiProvider.get());
    }

    public static LoginPresenter_Factory create(Provider<LoginApi> loginApiProvider, Provider<ConfigApi> configApiProvider) {
        return new LoginPresenter_Factory(loginApiProvider, configApiProvider);
    }
}
