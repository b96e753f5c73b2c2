/*
 * Fills the activity's presenter field from a Provider. create wraps the Provider, and
 * injectMembers fetches one presenter per call and hands it to injectMPresenter. injectMPresenter
 * writes the package-private mPresenter field directly, so that field must stay non-private and in
 * this package.
 */
package com.elnolin.kds.module.phone.profile.view;

import com.elnolin.kds.module.phone.profile.presenter.PhoneProfileSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneProfileSettingActivity_MembersInjector implements MembersInjector<PhoneProfileSettingActivity> {
  private final Provider<PhoneProfileSettingPresenter> mPresenterProvider;

  public PhoneProfileSettingActivity_MembersInjector(
      Provider<PhoneProfileSettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhoneProfileSettingActivity> create(
      Provider<PhoneProfileSettingPresenter> mPresenterProvider) {
    return new PhoneProfileSettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneProfileSettingActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PhoneProfileSettingActivity instance,
      PhoneProfileSettingPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
