/*
 * Builds UserLoginPresenter for Dagger. Each get() call creates a new presenter around the
 * LoginApi taken from the provider at that moment. create is the static entry that wraps a
 * provider in a factory.
 */
package com.elnolin.kds.module.login.userLogin;

import com.elnolin.kds.lib.core.network.api.LoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class UserLoginPresenter_Factory implements Factory<UserLoginPresenter> {
    private final Provider<LoginApi> loginApiProvider;

    public UserLoginPresenter_Factory(Provider<LoginApi> loginApiProvider) {
        this.loginApiProvider = loginApiProvider;
    }

    @Override
    public UserLoginPresenter get() {
        // No instance is cached, so every request gets a new presenter.
        return new UserLoginPresenter(loginApiProvider.get());
    }

    public static UserLoginPresenter_Factory create(Provider<LoginApi> loginApiProvider) {
        return new UserLoginPresenter_Factory(loginApiProvider);
    }
}
