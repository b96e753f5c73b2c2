/*
 * Supplies a WaitMatchDishFragment with its presenter through Dagger's MembersInjector. The
 * injector keeps a Provider of WaitMatchDishPresenter, and each injectMembers call asks it for a
 * presenter and passes it to the base MVP fragment's presenter injection.
 */
package com.elnolin.kds.module.matchdish.goods.wait.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.matchdish.goods.wait.presenter.WaitMatchDishPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaitMatchDishFragment_MembersInjector implements MembersInjector<WaitMatchDishFragment> {
  private final Provider<WaitMatchDishPresenter> mPresenterProvider;

  public WaitMatchDishFragment_MembersInjector(Provider<WaitMatchDishPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WaitMatchDishFragment> create(
      Provider<WaitMatchDishPresenter> mPresenterProvider) {
    return new WaitMatchDishFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WaitMatchDishFragment instance) {
    // get runs once per injection; whether fragments share one presenter depends on the binding
    // behind the provider.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
