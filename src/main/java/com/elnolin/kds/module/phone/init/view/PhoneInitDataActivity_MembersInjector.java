/*
 * Dagger members injector for PhoneInitDataActivity that assigns a presenter from its provider
 * into the activity's mPresenter field.
 */
package com.elnolin.kds.module.phone.init.view;

import com.elnolin.kds.module.phone.init.presenter.PhoneInitDataPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneInitDataActivity_MembersInjector implements MembersInjector<PhoneInitDataActivity> {
    private final Provider<PhoneInitDataPresenter> mPresenterProvider;

    public PhoneInitDataActivity_MembersInjector(Provider<PhoneInitDataPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PhoneInitDataActivity> create(Provider<PhoneInitDataPresenter> mPresenterProvider) {
        return new PhoneInitDataActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PhoneInitDataActivity instance) {
        // Takes a value from the provider on each injection, so each activity instance gets
        // whatever the provider yields at that time.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(PhoneInitDataActivity instance, PhoneInitDataPresenter mPresenter) {
        // Direct assignment works because mPresenter has package-private access and this class is
        // in the activity's package.
        instance.mPresenter = mPresenter;
    }
}
