/*
 * Sets the presenter of SwipeReturnedOrderFragment from a provider when the fragment is injected.
 */
package com.elnolin.kds.module.swipedish.order.returned.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.swipedish.order.returned.presenter.SwipeReturnedOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwipeReturnedOrderFragment_MembersInjector implements MembersInjector<SwipeReturnedOrderFragment> {
  private final Provider<SwipeReturnedOrderPresenter> mPresenterProvider;

  public SwipeReturnedOrderFragment_MembersInjector(
      Provider<SwipeReturnedOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static shortcut that wraps the constructor with the same provider.
   */
  public static MembersInjector<SwipeReturnedOrderFragment> create(
      Provider<SwipeReturnedOrderPresenter> mPresenterProvider) {
    return new SwipeReturnedOrderFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SwipeReturnedOrderFragment instance) {
    // The provider is asked for a presenter on every injectMembers call, and the result is stored
    // through the base fragment's injector, which sets the mPresenter used by the fragment.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
