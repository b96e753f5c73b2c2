/*
 * Fills in the presenter of a SettingSwipeStallFragment for Dagger. Each injectMembers call pulls
 * a presenter from the held provider and hands it to the base fragment's injector, so the
 * fragment's mPresenter is set through BaseMvpFragment rather than by a field on this class. The
 * static create() wraps the provider.
 */
package com.elnolin.kds.module.setting.swipestall.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.setting.swipestall.presenter.SettingSwipeStallPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingSwipeStallFragment_MembersInjector implements MembersInjector<SettingSwipeStallFragment> {
  private final Provider<SettingSwipeStallPresenter> mPresenterProvider;

  public SettingSwipeStallFragment_MembersInjector(Provider<SettingSwipeStallPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SettingSwipeStallFragment> create(Provider<SettingSwipeStallPresenter> mPresenterProvider) {
    return new SettingSwipeStallFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SettingSwipeStallFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
