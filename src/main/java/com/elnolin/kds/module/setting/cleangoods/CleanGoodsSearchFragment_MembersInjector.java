/*
 * Gives a CleanGoodsSearchFragment its presenter. create wraps a presenter Provider. injectMembers
 * asks that provider for a presenter on each call and hands it to the base fragment's injector,
 * which sets mPresenter. The fragment's click handlers and initData call mPresenter without a null
 * check, so injection must happen before them.
 */
package com.elnolin.kds.module.setting.cleangoods;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.setting.cleangoods.presenter.CleanGoodsSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CleanGoodsSearchFragment_MembersInjector implements MembersInjector<CleanGoodsSearchFragment> {
  private final Provider<CleanGoodsSearchPresenter> mPresenterProvider;

  public CleanGoodsSearchFragment_MembersInjector(
      Provider<CleanGoodsSearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CleanGoodsSearchFragment> create(
      Provider<CleanGoodsSearchPresenter> mPresenterProvider) {
    return new CleanGoodsSearchFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CleanGoodsSearchFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
