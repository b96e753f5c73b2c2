/*
 * Fills the presenter field that PhoneShopEmptyFragment inherits from BaseMvpFragment, taking the
 * presenter from the supplied provider.
 */
package com.elnolin.kds.module.phone.question.fragment;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneShopEmptyFragment_MembersInjector
    implements MembersInjector<PhoneShopEmptyFragment> {
  private final Provider<PhoneShopEmptyPresenter> mPresenterProvider;

  public PhoneShopEmptyFragment_MembersInjector(
      Provider<PhoneShopEmptyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhoneShopEmptyFragment> create(
      Provider<PhoneShopEmptyPresenter> mPresenterProvider) {
    return new PhoneShopEmptyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneShopEmptyFragment instance) {
    // Each call asks the provider for a presenter and hands it to the base class injector, because
    // the field is declared on BaseMvpFragment rather than on this fragment.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
