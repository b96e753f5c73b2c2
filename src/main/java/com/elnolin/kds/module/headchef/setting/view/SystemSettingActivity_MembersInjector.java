/*
 * Injects a SystemSettingPresenter into a SystemSettingActivity for Dagger. injectMembers fetches
 * a presenter from the stored provider on each call and passes it to the static
 * injectSystemSettingPresenter, which assigns the activity's field directly. Because of that
 * direct assignment, the field cannot be private.
 */
package com.elnolin.kds.module.headchef.setting.view;

import com.elnolin.kds.module.headchef.setting.presenter.SystemSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemSettingActivity_MembersInjector implements MembersInjector<SystemSettingActivity> {
  private final Provider<SystemSettingPresenter> systemSettingPresenterProvider;

  public SystemSettingActivity_MembersInjector(
      Provider<SystemSettingPresenter> systemSettingPresenterProvider) {
    this.systemSettingPresenterProvider = systemSettingPresenterProvider;
  }

  public static MembersInjector<SystemSettingActivity> create(
      Provider<SystemSettingPresenter> systemSettingPresenterProvider) {
    return new SystemSettingActivity_MembersInjector(systemSettingPresenterProvider);
  }

  @Override
  public void injectMembers(SystemSettingActivity instance) {
    injectSystemSettingPresenter(instance, systemSettingPresenterProvider.get());
  }

  /**
   * Can be called on its own to set a presenter without a provider; a later injectMembers call
   * replaces it.
   */
  public static void injectSystemSettingPresenter(SystemSettingActivity instance,
      SystemSettingPresenter systemSettingPresenter) {
    instance.systemSettingPresenter = systemSettingPresenter;
  }
}
