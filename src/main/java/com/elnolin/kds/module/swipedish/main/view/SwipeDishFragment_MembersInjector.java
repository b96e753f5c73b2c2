/*
 * Injects a SwipeDishPresenter into SwipeDishFragment. On each injectMembers call it takes a
 * presenter from the provider and leaves the assignment to
 * BaseMvpFragment_MembersInjector.injectMPresenter. The static create method wraps the
 * constructor.
 */
package com.elnolin.kds.module.swipedish.main.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.swipedish.main.presenter.SwipeDishPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwipeDishFragment_MembersInjector implements MembersInjector<SwipeDishFragment> {
  private final Provider<SwipeDishPresenter> mPresenterProvider;

  public SwipeDishFragment_MembersInjector(Provider<SwipeDishPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SwipeDishFragment> create(
      Provider<SwipeDishPresenter> mPresenterProvider) {
    return new SwipeDishFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SwipeDishFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
