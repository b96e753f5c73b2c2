/*
 * Dagger members injector for MatchDishFragment: injectMembers takes a presenter from the provider
 * and hands it to the base MVP fragment injector, which sets the fragment's mPresenter field.
 */
package com.elnolin.kds.module.matchdish.main.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.matchdish.main.presenter.MatchDishPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MatchDishFragment_MembersInjector implements MembersInjector<MatchDishFragment> {
  private final Provider<MatchDishPresenter> mPresenterProvider;

  public MatchDishFragment_MembersInjector(Provider<MatchDishPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MatchDishFragment> create(
      Provider<MatchDishPresenter> mPresenterProvider) {
    return new MatchDishFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MatchDishFragment instance) {
    // Each call asks the provider again, so injecting twice may give the fragment a different
    // presenter instance.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
