/*
 * Puts the presenter into UserLoginActivity. injectMembers takes a presenter from the provider on
 * each call, and injectPresenter writes it straight into the activity's package-private field, so
 * the static helper can also be used on its own.
 */
package com.elnolin.kds.module.login.userLogin;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class UserLoginActivity_MembersInjector implements MembersInjector<UserLoginActivity> {
    private final Provider<UserLoginPresenter> presenterProvider;

    public UserLoginActivity_MembersInjector(Provider<UserLoginPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UserLoginActivity> create(Provider<UserLoginPresenter> presenterProvider) {
        return new UserLoginActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(UserLoginActivity instance) {
        // A presenter is taken from the provider on every call, so injecting the same activity
        // twice may replace its presenter.
        injectPresenter(instance, presenterProvider.get());
    }

    @SuppressWarnings("WeakerAccess")
    public static void injectPresenter(UserLoginActivity instance, UserLoginPresenter presenter) {
        instance.presenter = presenter;
    }
}
