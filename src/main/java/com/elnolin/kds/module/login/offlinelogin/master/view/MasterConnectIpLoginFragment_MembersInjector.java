/*
 * Supplies a MasterConnectIpLoginFragment's presenter for Dagger. injectMembers takes a presenter
 * from the provider and hands it to BaseMvpFragment_MembersInjector.injectMPresenter for the
 * fragment's mPresenter. This has to happen before the confirm button calls mPresenter. The
 * fragment triggers it through DaggerLoginComponent in initInject.
 */
package com.elnolin.kds.module.login.offlinelogin.master.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.login.offlinelogin.master.presenter.MasterConnectIpLoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MasterConnectIpLoginFragment_MembersInjector implements MembersInjector<MasterConnectIpLoginFragment> {
  private final Provider<MasterConnectIpLoginPresenter> mPresenterProvider;

  public MasterConnectIpLoginFragment_MembersInjector(
      Provider<MasterConnectIpLoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MasterConnectIpLoginFragment> create(
      Provider<MasterConnectIpLoginPresenter> mPresenterProvider) {
    return new MasterConnectIpLoginFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MasterConnectIpLoginFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
