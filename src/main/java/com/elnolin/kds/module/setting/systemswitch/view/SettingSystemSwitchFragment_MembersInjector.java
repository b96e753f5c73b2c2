/*
 * Members injector for SettingSystemSwitchFragment. It fills the presenter field that the fragment
 * inherits, by passing a presenter from its provider to
 * BaseMvpFragment_MembersInjector.injectMPresenter. The static create method only wraps the
 * constructor.
 */
package com.elnolin.kds.module.setting.systemswitch.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.setting.systemswitch.presenter.SettingSystemSwitchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingSystemSwitchFragment_MembersInjector implements MembersInjector<SettingSystemSwitchFragment> {
  private final Provider<SettingSystemSwitchPresenter> mPresenterProvider;

  public SettingSystemSwitchFragment_MembersInjector(
      Provider<SettingSystemSwitchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SettingSystemSwitchFragment> create(
      Provider<SettingSystemSwitchPresenter> mPresenterProvider) {
    return new SettingSystemSwitchFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SettingSystemSwitchFragment instance) {
    // Each injection asks the provider again, so whether fragments share a presenter depends on
    // how that provider is scoped.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
