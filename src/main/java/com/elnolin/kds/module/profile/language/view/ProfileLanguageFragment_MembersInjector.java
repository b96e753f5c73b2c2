/*
 * Injects a ProfileLanguageFragment by taking a presenter from its provider and writing it into
 * the presenter field that BaseMvpFragment declares.
 */
package com.elnolin.kds.module.profile.language.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.profile.language.presenter.ProfileLanguagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileLanguageFragment_MembersInjector implements MembersInjector<ProfileLanguageFragment> {
    private final Provider<ProfileLanguagePresenter> mPresenterProvider;

    public ProfileLanguageFragment_MembersInjector(Provider<ProfileLanguagePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(ProfileLanguageFragment instance) {
        // The field belongs to the base class, so the write goes through
        // BaseMvpFragment_MembersInjector. The provider is asked once per injection.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * Wraps the given presenter provider in a new injector; the provider is the only state it
     * keeps.
     */
    public static MembersInjector<ProfileLanguageFragment> create(Provider<ProfileLanguagePresenter> mPresenterProvider) {
        return new ProfileLanguageFragment_MembersInjector(mPresenterProvider);
    }

}
