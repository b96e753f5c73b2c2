/*
 * Injects the about-us fragment's presenter through the base fragment's injector helper, taking
 * the presenter from the supplied provider.
 */
package com.elnolin.kds.module.profile.aboutus.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.profile.aboutus.presenter.ProfileAboutUsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileAboutUsFragment_MembersInjector
    implements MembersInjector<ProfileAboutUsFragment> {
  private final Provider<ProfileAboutUsPresenter> mPresenterProvider;

  public ProfileAboutUsFragment_MembersInjector(Provider<ProfileAboutUsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProfileAboutUsFragment> create(Provider<ProfileAboutUsPresenter> mPresenterProvider) {
    return new ProfileAboutUsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProfileAboutUsFragment instance) {
    // A presenter is fetched from the provider on each injectMembers call and handed to
    // BaseMvpFragment_MembersInjector, which sets it on the base fragment.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
