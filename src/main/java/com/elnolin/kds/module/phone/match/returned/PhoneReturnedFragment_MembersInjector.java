/*
 * Dagger members injector for PhoneReturnedFragment: the constructor and create only keep the
 * presenter provider, and injectMembers asks that provider for a presenter and sets it on the
 * fragment through the base fragment's injector helper.
 */
package com.elnolin.kds.module.phone.match.returned;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneReturnedFragment_MembersInjector
    implements MembersInjector<PhoneReturnedFragment> {
  private final Provider<PhoneReturnedPresenter> mPresenterProvider;

  public PhoneReturnedFragment_MembersInjector(Provider<PhoneReturnedPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhoneReturnedFragment> create(
      Provider<PhoneReturnedPresenter> mPresenterProvider) {
    return new PhoneReturnedFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneReturnedFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
