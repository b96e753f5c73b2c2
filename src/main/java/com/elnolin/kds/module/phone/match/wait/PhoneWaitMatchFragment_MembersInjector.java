/*
 * Dagger members injector for PhoneWaitMatchFragment: the constructor and create only keep the
 * presenter provider, and injectMembers asks that provider for a presenter and sets it on the
 * fragment through the base fragment's injector helper.
 */
package com.elnolin.kds.module.phone.match.wait;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneWaitMatchFragment_MembersInjector
    implements MembersInjector<PhoneWaitMatchFragment> {
  private final Provider<PhoneWaitMatchPresenter> mPresenterProvider;

  public PhoneWaitMatchFragment_MembersInjector(
      Provider<PhoneWaitMatchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhoneWaitMatchFragment> create(
      Provider<PhoneWaitMatchPresenter> mPresenterProvider) {
    return new PhoneWaitMatchFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneWaitMatchFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
