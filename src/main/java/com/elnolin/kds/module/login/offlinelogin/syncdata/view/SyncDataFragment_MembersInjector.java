/*
 * Dagger members injector that gives a SyncDataFragment its presenter, taken from the provider on
 * each injection.
 */
package com.elnolin.kds.module.login.offlinelogin.syncdata.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.login.offlinelogin.syncdata.presenter.SyncDataPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncDataFragment_MembersInjector implements MembersInjector<SyncDataFragment> {
    private final Provider<SyncDataPresenter> mPresenterProvider;

    public SyncDataFragment_MembersInjector(Provider<SyncDataPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SyncDataFragment> create(Provider<SyncDataPresenter> mPresenterProvider) {
        return new SyncDataFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SyncDataFragment instance) {
        // The field lives in the base fragment, so it is set through that class's static helper.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
