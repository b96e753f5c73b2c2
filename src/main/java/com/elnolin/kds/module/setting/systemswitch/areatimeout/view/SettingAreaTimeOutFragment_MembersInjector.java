/*
 * A Dagger members injector that fills in the fragment's presenter. create wraps a presenter
 * provider, and injectMembers takes a presenter from that provider and passes it to the base
 * fragment's injector, which sets it on the instance.
 */
package com.elnolin.kds.module.setting.systemswitch.areatimeout.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.setting.systemswitch.areatimeout.presenter.SettingAreaTimeOutPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingAreaTimeOutFragment_MembersInjector implements MembersInjector<SettingAreaTimeOutFragment> {
  private final Provider<SettingAreaTimeOutPresenter> mPresenterProvider;

  public SettingAreaTimeOutFragment_MembersInjector(Provider<SettingAreaTimeOutPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SettingAreaTimeOutFragment> create(Provider<SettingAreaTimeOutPresenter> mPresenterProvider) {
    return new SettingAreaTimeOutFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SettingAreaTimeOutFragment instance) {
    // Each injection asks the provider for a presenter; whether instances are shared depends on
    // the provider's scope.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
