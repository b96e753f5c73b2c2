/*
 * Dagger members injector that fills the presenter field of a PhoneSystemSettingActivity: create
 * wraps a provider, and injectMembers takes one presenter from it per call and assigns it through
 * the static injectMPresenter.
 */
package com.elnolin.kds.module.phone.system.view;

import com.elnolin.kds.module.phone.system.presenter.PhoneSystemSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneSystemSettingActivity_MembersInjector implements MembersInjector<PhoneSystemSettingActivity> {

    private final Provider<PhoneSystemSettingPresenter> mPresenterProvider;

    public PhoneSystemSettingActivity_MembersInjector(Provider<PhoneSystemSettingPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PhoneSystemSettingActivity> create(Provider<PhoneSystemSettingPresenter> mPresenterProvider) {
        return new PhoneSystemSettingActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PhoneSystemSettingActivity instance) {
        // get() runs once for each injection, so whether activities share a presenter depends on
        // how the provider is scoped.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(PhoneSystemSettingActivity instance, PhoneSystemSettingPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
