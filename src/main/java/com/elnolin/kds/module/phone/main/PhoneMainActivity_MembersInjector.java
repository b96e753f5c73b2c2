/*
 * Dagger members injector for PhoneMainActivity. It holds a provider of PhoneMainPresenter, and
 * injectMembers asks that provider for an instance and writes it into the activity's
 * package-visible mPresenter field. The static create and injectMPresenter helpers let a component
 * build the injector or set the field directly.
 */
package com.elnolin.kds.module.phone.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneMainActivity_MembersInjector implements MembersInjector<PhoneMainActivity> {
    private final Provider<PhoneMainPresenter> mPresenterProvider;

    public PhoneMainActivity_MembersInjector(
            Provider<PhoneMainPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PhoneMainActivity> create(
            Provider<PhoneMainPresenter> mPresenterProvider) {
        return new PhoneMainActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PhoneMainActivity instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(
            PhoneMainActivity instance, PhoneMainPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
