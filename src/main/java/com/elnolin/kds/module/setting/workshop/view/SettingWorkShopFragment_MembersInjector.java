/*
 * Supplies SettingWorkShopFragment with its presenter. The injector holds a Provider; on each
 * injectMembers call it asks the Provider for a SettingWorkShopPresenter and passes it to
 * BaseMvpFragment_MembersInjector, which stores it as the fragment's mPresenter. create is a
 * static factory equal to the constructor.
 */
package com.elnolin.kds.module.setting.workshop.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.setting.workshop.presenter.SettingWorkShopPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingWorkShopFragment_MembersInjector implements MembersInjector<SettingWorkShopFragment> {
  private final Provider<SettingWorkShopPresenter> mPresenterProvider;

  public SettingWorkShopFragment_MembersInjector(Provider<SettingWorkShopPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SettingWorkShopFragment> create(Provider<SettingWorkShopPresenter> mPresenterProvider) {
    return new SettingWorkShopFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SettingWorkShopFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
