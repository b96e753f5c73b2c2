/*
 * Sets a ForgetPasswordDialog's mLoginApi, either through injectMembers with a stored Provider or
 * directly through the static injectMLoginApi, which DaggerLoginComponent calls.
 */
package com.elnolin.kds.module.login.dialog;

import com.elnolin.kds.lib.core.network.api.LoginApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPasswordDialog_MembersInjector implements MembersInjector<ForgetPasswordDialog> {
    private final Provider<LoginApi> mLoginApiProvider;

    public ForgetPasswordDialog_MembersInjector(Provider<LoginApi> mLoginApiProvider) {
        this.mLoginApiProvider = mLoginApiProvider;
    }

    public static MembersInjector<ForgetPasswordDialog> create(Provider<LoginApi> mLoginApiProvider) {
        return new ForgetPasswordDialog_MembersInjector(mLoginApiProvider);
    }

    @Override
    public void injectMembers(ForgetPasswordDialog instance) {
        injectMLoginApi(instance, mLoginApiProvider.get());
    }

    /**
     * Writes the field directly, so the field must be visible within this package; no null check
     * is made here.
     */
    public static void injectMLoginApi(ForgetPasswordDialog instance, LoginApi mLoginApi) {
        instance.mLoginApi = mLoginApi;
    }

}
