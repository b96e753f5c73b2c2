/*
 * Dagger's members injector for `MatchedDishFragment`: it keeps a presenter provider and, when
 * asked to inject a fragment, sets the base fragment's presenter field from that provider.
 */
package com.elnolin.kds.module.matchdish.goods.matched.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.matchdish.goods.matched.presenter.MatchedDishPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MatchedDishFragment_MembersInjector implements MembersInjector<MatchedDishFragment> {
  private final Provider<MatchedDishPresenter> mPresenterProvider;

  public MatchedDishFragment_MembersInjector(Provider<MatchedDishPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MatchedDishFragment> create(
      Provider<MatchedDishPresenter> mPresenterProvider) {
    return new MatchedDishFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MatchedDishFragment instance) {
    // Delegates to the base class's injector, taking a fresh value from the provider on every
    // call.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
