/*
 * Injects the presenter into SettingMatchStallFragment for Dagger. injectMembers takes a presenter
 * from the wrapped provider and stores it as the fragment's presenter through
 * BaseMvpFragment_MembersInjector. Each call asks the provider again, so whether the fragment gets
 * a new presenter depends on that provider.
 */
package com.elnolin.kds.module.setting.matchstall.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.setting.matchstall.presenter.SettingMatchStallPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingMatchStallFragment_MembersInjector implements MembersInjector<SettingMatchStallFragment> {
  private final Provider<SettingMatchStallPresenter> mPresenterProvider;

  public SettingMatchStallFragment_MembersInjector(
      Provider<SettingMatchStallPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Does the same as the constructor: builds an injector from the given presenter provider.
   */
  public static MembersInjector<SettingMatchStallFragment> create(
      Provider<SettingMatchStallPresenter> mPresenterProvider) {
    return new SettingMatchStallFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SettingMatchStallFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
