/*
 * Dagger members injector for the profile fragment that holds a presenter provider and hands the
 * fragment a presenter when members are injected.
 */
package com.elnolin.kds.module.profile.main.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.profile.main.presenter.ProfilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
    private final Provider<ProfilePresenter> mPresenterProvider;


    public ProfileFragment_MembersInjector(Provider<ProfilePresenter> presenterProvider) {
        this.mPresenterProvider = presenterProvider;
    }

    public static MembersInjector<ProfileFragment> create(Provider<ProfilePresenter> presenterProvider) {
        return new ProfileFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ProfileFragment instance) {
        // Takes a presenter from the provider on each call and passes it to the base MVP
        // fragment's injector, which supplies the fragment's presenter.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
