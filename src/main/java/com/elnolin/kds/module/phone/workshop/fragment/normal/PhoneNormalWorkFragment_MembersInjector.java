/*
 * Gives PhoneNormalWorkFragment its presenter. The constructor or create stores a presenter
 * Provider, and injectMembers takes a PhoneNormalWorkPresenter from it and hands it to the base
 * fragment's presenter injector.
 */
package com.elnolin.kds.module.phone.workshop.fragment.normal;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneNormalWorkFragment_MembersInjector implements MembersInjector<PhoneNormalWorkFragment> {
  private final Provider<PhoneNormalWorkPresenter> mPresenterProvider;

  public PhoneNormalWorkFragment_MembersInjector(
      Provider<PhoneNormalWorkPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhoneNormalWorkFragment> create(
      Provider<PhoneNormalWorkPresenter> mPresenterProvider) {
    return new PhoneNormalWorkFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneNormalWorkFragment instance) {
    // The provider is asked on each call, so whether fragments share a presenter depends on that
    // provider.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
