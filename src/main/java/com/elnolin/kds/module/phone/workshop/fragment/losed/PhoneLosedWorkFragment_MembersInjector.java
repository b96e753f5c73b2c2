/*
 * Gives PhoneLosedWorkFragment its presenter. The constructor or create stores a presenter
 * Provider, and injectMembers takes a PhoneLosedWorkPresenter from it and hands it to the base
 * fragment's presenter injector.
 */
package com.elnolin.kds.module.phone.workshop.fragment.losed;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneLosedWorkFragment_MembersInjector implements MembersInjector<PhoneLosedWorkFragment> {
  private final Provider<PhoneLosedWorkPresenter> mPresenterProvider;

  public PhoneLosedWorkFragment_MembersInjector(
      Provider<PhoneLosedWorkPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhoneLosedWorkFragment> create(
      Provider<PhoneLosedWorkPresenter> mPresenterProvider) {
    return new PhoneLosedWorkFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneLosedWorkFragment instance) {
    // The provider is asked on each call, so whether fragments share a presenter depends on that
    // provider.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
