/*
 * Dagger members injector for SwipeDishWaitFragment: it keeps a provider of SwipeDishWaitPresenter
 * and, on each injectMembers call, takes a presenter from it and passes it to the base MVP
 * fragment's presenter injection.
 */
package com.elnolin.kds.module.swipedish.goods.wait.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.swipedish.goods.wait.presenter.SwipeDishWaitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwipeDishWaitFragment_MembersInjector implements MembersInjector<SwipeDishWaitFragment> {
  private final Provider<SwipeDishWaitPresenter> mPresenterProvider;

  public SwipeDishWaitFragment_MembersInjector(
      Provider<SwipeDishWaitPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SwipeDishWaitFragment> create(
      Provider<SwipeDishWaitPresenter> mPresenterProvider) {
    return new SwipeDishWaitFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SwipeDishWaitFragment instance) {
    // get() runs once per injection, so whether fragments share a presenter depends on how the
    // provider's binding is scoped.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
