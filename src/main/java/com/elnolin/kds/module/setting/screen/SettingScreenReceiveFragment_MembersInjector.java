/*
 * Fills a fragment's presenter field. create wraps a presenter provider, and each injectMembers
 * call asks the provider for a presenter and hands it to the base fragment's injector to store.
 * Whether the same presenter is reused depends on the provider passed in.
 */
package com.elnolin.kds.module.setting.screen;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingScreenReceiveFragment_MembersInjector implements MembersInjector<SettingScreenReceiveFragment> {
  private final Provider<SettingScreenRecievePresenter> mPresenterProvider;

  public SettingScreenReceiveFragment_MembersInjector(
      Provider<SettingScreenRecievePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SettingScreenReceiveFragment> create(
      Provider<SettingScreenRecievePresenter> mPresenterProvider) {
    return new SettingScreenReceiveFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SettingScreenReceiveFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
