/*
 * Fills a TakeGoodsFragment with its presenter. create wraps a TakeGoodsPresenter provider, and
 * each injectMembers call takes a presenter from it and passes it, with the fragment, to
 * BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.elnolin.kds.module.takegoods.main.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.takegoods.main.presenter.TakeGoodsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakeGoodsFragment_MembersInjector implements MembersInjector<TakeGoodsFragment> {
  /**
   * Asked for a presenter once per injectMembers call.
   */
  private final Provider<TakeGoodsPresenter> mPresenterProvider;

  public TakeGoodsFragment_MembersInjector(Provider<TakeGoodsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TakeGoodsFragment> create(
      Provider<TakeGoodsPresenter> mPresenterProvider) {
    return new TakeGoodsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TakeGoodsFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
