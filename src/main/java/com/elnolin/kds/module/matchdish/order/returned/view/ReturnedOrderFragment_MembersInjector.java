/*
 * Dagger members injector that fills the fragment's presenter, taking a new instance from the
 * provider on each injectMembers call.
 */
package com.elnolin.kds.module.matchdish.order.returned.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.matchdish.order.returned.presenter.ReturnedOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReturnedOrderFragment_MembersInjector
    implements MembersInjector<ReturnedOrderFragment> {
  private final Provider<ReturnedOrderPresenter> mPresenterProvider;

  public ReturnedOrderFragment_MembersInjector(
      Provider<ReturnedOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReturnedOrderFragment> create(
      Provider<ReturnedOrderPresenter> mPresenterProvider) {
    return new ReturnedOrderFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReturnedOrderFragment instance) {
    // The presenter field belongs to BaseMvpFragment, so injection goes through that class's
    // static helper and not through a field of this fragment.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
