/*
 * Dagger member injector for CleanGoodsFragment: it keeps a presenter provider and, on
 * injectMembers, takes a presenter from it and gives it to BaseMvpFragment's injector, which sets
 * mPresenter. The component's inject call in initInject goes through this class.
 */
package com.elnolin.kds.module.setting.cleangoods;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.setting.cleangoods.presenter.CleanGoodsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CleanGoodsFragment_MembersInjector implements MembersInjector<CleanGoodsFragment> {
  private final Provider<CleanGoodsPresenter> mPresenterProvider;

  public CleanGoodsFragment_MembersInjector(Provider<CleanGoodsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CleanGoodsFragment> create(
      Provider<CleanGoodsPresenter> mPresenterProvider) {
    return new CleanGoodsFragment_MembersInjector(mPresenterProvider);}

  @Override
  public void injectMembers(CleanGoodsFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
