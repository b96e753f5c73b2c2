/*
 * Supplies a WaitMatchDishMultiScreenFragment with its presenter through Dagger's MembersInjector.
 * The injector keeps a Provider of WaitMatchDishMSPresenter, and each injectMembers call asks it
 * for a presenter and passes it to the base MVP fragment's presenter injection.
 */
package com.elnolin.kds.module.matchdish.goods.wait.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.matchdish.goods.wait.presenter.WaitMatchDishMSPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaitMatchDishMultiScreenFragment_MembersInjector implements MembersInjector<WaitMatchDishMultiScreenFragment> {
  private final Provider<WaitMatchDishMSPresenter> mPresenterProvider;

  public WaitMatchDishMultiScreenFragment_MembersInjector(Provider<WaitMatchDishMSPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor.
   */
  public static MembersInjector<WaitMatchDishMultiScreenFragment> create(
      Provider<WaitMatchDishMSPresenter> mPresenterProvider) {
    return new WaitMatchDishMultiScreenFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WaitMatchDishMultiScreenFragment instance) {
    // get runs once per injection, so each injected fragment receives whatever instance the
    // provider's binding yields at that moment.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
