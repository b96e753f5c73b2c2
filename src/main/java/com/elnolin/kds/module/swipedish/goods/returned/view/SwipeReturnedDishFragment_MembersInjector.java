/*
 * Injects a SwipeReturnedDishFragment by taking a presenter from the provider and passing it to
 * the base fragment's injector, which sets the inherited mPresenter field.
 */
package com.elnolin.kds.module.swipedish.goods.returned.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.swipedish.goods.returned.presenter.SwipeReturnedPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwipeReturnedDishFragment_MembersInjector
    implements MembersInjector<SwipeReturnedDishFragment> {
  private final Provider<SwipeReturnedPresenter> mPresenterProvider;

  public SwipeReturnedDishFragment_MembersInjector(
      Provider<SwipeReturnedPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SwipeReturnedDishFragment> create(
      Provider<SwipeReturnedPresenter> mPresenterProvider) {
    return new SwipeReturnedDishFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SwipeReturnedDishFragment instance) {
    // Each injectMembers call asks the provider again, so whether a presenter is shared depends on
    // how the provider is scoped.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
