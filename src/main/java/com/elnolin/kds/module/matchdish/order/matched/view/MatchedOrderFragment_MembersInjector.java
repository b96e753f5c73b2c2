/*
 * Injects MatchedOrderFragment. The injector keeps a presenter provider, and each injectMembers
 * call takes one presenter from it and assigns it to the fragment's mPresenter through the base
 * fragment's injector.
 */
package com.elnolin.kds.module.matchdish.order.matched.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.matchdish.order.matched.presenter.MatchedOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MatchedOrderFragment_MembersInjector implements MembersInjector<MatchedOrderFragment> {
  private final Provider<MatchedOrderPresenter> mPresenterProvider;

  public MatchedOrderFragment_MembersInjector(Provider<MatchedOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MatchedOrderFragment> create(
      Provider<MatchedOrderPresenter> mPresenterProvider) {
    return new MatchedOrderFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MatchedOrderFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
