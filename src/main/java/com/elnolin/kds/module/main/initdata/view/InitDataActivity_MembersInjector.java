/*
 * Assigns the presenter into InitDataActivity's package-visible field. injectMembers reads a value
 * from the provider on each call, while the static injectMPresenter lets a caller pass a presenter
 * directly.
 */
package com.elnolin.kds.module.main.initdata.view;

import com.elnolin.kds.module.main.initdata.presenter.InitDataPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitDataActivity_MembersInjector implements MembersInjector<InitDataActivity> {
    private final Provider<InitDataPresenter> mPresenterProvider;

    public InitDataActivity_MembersInjector(Provider<InitDataPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<InitDataActivity> create(Provider<InitDataPresenter> mPresenterProvider) {
        return new InitDataActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(InitDataActivity instance) {
        // Whether the presenter is new or shared depends on the provider, and this class keeps no
        // copy of it.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(InitDataActivity instance, InitDataPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
