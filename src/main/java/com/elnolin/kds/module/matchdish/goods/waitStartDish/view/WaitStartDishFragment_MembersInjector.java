/*
 * Injects the presenter into a WaitStartDishFragment by passing a presenter from the provider to
 * the base fragment's injector, which sets its mPresenter field.
 */
package com.elnolin.kds.module.matchdish.goods.waitStartDish.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.matchdish.goods.waitStartDish.presenter.WaitStartDishPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaitStartDishFragment_MembersInjector implements MembersInjector<WaitStartDishFragment> {
  private final Provider<WaitStartDishPresenter> mPresenterProvider;

  public WaitStartDishFragment_MembersInjector(
      Provider<WaitStartDishPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WaitStartDishFragment> create(
      Provider<WaitStartDishPresenter> mPresenterProvider) {
    return new WaitStartDishFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WaitStartDishFragment instance) {
    // Takes a presenter from the provider on every call, so each injected fragment gets whatever
    // instance the provider yields.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
