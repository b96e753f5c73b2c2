/*
 * Injects the presenter into SettingRecieveGoodsFragment for Dagger. It takes a presenter from its
 * provider and passes it to BaseMvpFragment_MembersInjector.injectMPresenter, which sets the
 * mPresenter the fragment uses throughout.
 */
package com.elnolin.kds.module.setting.recievegoods.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.setting.recievegoods.presenter.SettingRecieveGoodsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingRecieveGoodsFragment_MembersInjector implements MembersInjector<SettingRecieveGoodsFragment> {
  private final Provider<SettingRecieveGoodsPresenter> mPresenterProvider;

  public SettingRecieveGoodsFragment_MembersInjector(
      Provider<SettingRecieveGoodsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SettingRecieveGoodsFragment> create(
      Provider<SettingRecieveGoodsPresenter> mPresenterProvider) {
    return new SettingRecieveGoodsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SettingRecieveGoodsFragment instance) {
    // The presenter is assigned through the base fragment's injector, since the field belongs to
    // BaseMvpFragment.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
