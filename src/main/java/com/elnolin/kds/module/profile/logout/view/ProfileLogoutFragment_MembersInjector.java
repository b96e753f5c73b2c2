/*
 * Fills the presenter of a ProfileLogoutFragment by pulling one from its provider. It stores the
 * presenter through the base-fragment injector helper, because the field belongs to
 * BaseMvpFragment.
 */
package com.elnolin.kds.module.profile.logout.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.profile.logout.presenter.ProfileLogoutPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileLogoutFragment_MembersInjector implements MembersInjector<ProfileLogoutFragment> {
    private final Provider<ProfileLogoutPresenter> mPresenterProvider;

    public ProfileLogoutFragment_MembersInjector(Provider<ProfileLogoutPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(ProfileLogoutFragment instance) {
        // The provider is asked once per injectMembers call.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * Wraps the given presenter provider in a new injector; the provider is the only state it
     * keeps.
     */
    public static MembersInjector<ProfileLogoutFragment> create(Provider<ProfileLogoutPresenter> mPresenterProvider) {
        return new ProfileLogoutFragment_MembersInjector(mPresenterProvider);
    }

}
