/*
 * Supplies a SettingPrinterSettingFragment with its presenter through Dagger. The injector keeps a
 * provider of SettingPrinterSettingPresenter, and each injectMembers call hands one presenter to
 * the base fragment's presenter field. create is a static factory that builds the same injector as
 * the constructor.
 */
package com.elnolin.kds.module.setting.printersetting.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.setting.printersetting.presenter.SettingPrinterSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingPrinterSettingFragment_MembersInjector implements MembersInjector<SettingPrinterSettingFragment> {
  private final Provider<SettingPrinterSettingPresenter> mPresenterProvider;

  public SettingPrinterSettingFragment_MembersInjector(
      Provider<SettingPrinterSettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SettingPrinterSettingFragment> create(
      Provider<SettingPrinterSettingPresenter> mPresenterProvider) {
    return new SettingPrinterSettingFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SettingPrinterSettingFragment instance) {
    // get() is called again on every injection, so whether fragments share one presenter depends
    // on how the provider's binding is scoped.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
