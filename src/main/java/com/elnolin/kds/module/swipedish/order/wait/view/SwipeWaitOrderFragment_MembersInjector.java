/*
 * Injects the fragment's presenter, taken from a Provider, by delegating to the base MVP
 * fragment's injector.
 */
package com.elnolin.kds.module.swipedish.order.wait.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.swipedish.order.wait.presenter.SwipeWaitOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwipeWaitOrderFragment_MembersInjector implements MembersInjector<SwipeWaitOrderFragment> {
  private final Provider<SwipeWaitOrderPresenter> mPresenterProvider;

  public SwipeWaitOrderFragment_MembersInjector(Provider<SwipeWaitOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SwipeWaitOrderFragment> create(
      Provider<SwipeWaitOrderPresenter> mPresenterProvider) {
    return new SwipeWaitOrderFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SwipeWaitOrderFragment instance) {
    // The provider is called on every injection, so whether fragments share a presenter depends on
    // how that provider is bound.
    BaseMvpFragment_MembersInjector.<SwipeWaitOrderPresenter>injectMPresenter(instance, mPresenterProvider.get());
  }
}
