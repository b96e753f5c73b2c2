/*
 * Dagger members injector for SettingFragment: it keeps the presenter provider passed at creation,
 * and injectMembers takes a presenter from it and assigns it through the base fragment's static
 * injector.
 */
package com.elnolin.kds.module.setting.main.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.setting.main.presenter.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
    private final Provider<SettingPresenter> mPresenterProvider;

    public SettingFragment_MembersInjector(Provider<SettingPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SettingFragment> create(Provider<SettingPresenter> mPresenterProvider) {
        return new SettingFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SettingFragment instance) {
        // get() is called on each injection, so how many presenter instances exist depends on the
        // provider's scope.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
