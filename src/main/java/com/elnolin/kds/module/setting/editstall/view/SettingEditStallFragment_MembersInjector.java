/*
 * Dagger members injector for SettingEditStallFragment. On each injectMembers it takes a
 * SettingEditStallPresenter from the stored provider and passes it, with the fragment, to
 * BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.elnolin.kds.module.setting.editstall.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.setting.editstall.presenter.SettingEditStallPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingEditStallFragment_MembersInjector implements MembersInjector<SettingEditStallFragment> {
  private final Provider<SettingEditStallPresenter> mPresenterProvider;

  public SettingEditStallFragment_MembersInjector(
      Provider<SettingEditStallPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SettingEditStallFragment> create(
      Provider<SettingEditStallPresenter> mPresenterProvider) {
    return new SettingEditStallFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SettingEditStallFragment instance) {
    // The provider is asked again on every call, so re-injecting a fragment requests another
    // presenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
