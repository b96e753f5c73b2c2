/*
 * Injects a HeadChefSettingPresenter into a HeadChefSettingActivity for Dagger. injectMembers
 * fetches a presenter from the stored provider on each call and hands it to the static
 * injectHeadChefSettingPresenter, which writes the activity's field directly. Because of that
 * direct write, the field cannot be private.
 */
package com.elnolin.kds.module.headchef.setting.view;

import com.elnolin.kds.module.headchef.setting.presenter.HeadChefSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeadChefSettingActivity_MembersInjector implements MembersInjector<HeadChefSettingActivity> {
  private final Provider<HeadChefSettingPresenter> headChefSettingPresenterProvider;

  public HeadChefSettingActivity_MembersInjector(
      Provider<HeadChefSettingPresenter> headChefSettingPresenterProvider) {
    this.headChefSettingPresenterProvider = headChefSettingPresenterProvider;
  }

  public static MembersInjector<HeadChefSettingActivity> create(
      Provider<HeadChefSettingPresenter> headChefSettingPresenterProvider) {
    return new HeadChefSettingActivity_MembersInjector(headChefSettingPresenterProvider);
  }

  @Override
  public void injectMembers(HeadChefSettingActivity instance) {
    injectHeadChefSettingPresenter(instance, headChefSettingPresenterProvider.get());
  }

  /**
   * Static and public, so a presenter can also be set on an activity without going through a
   * provider; a later injectMembers call overwrites whatever was set here.
   */
  public static void injectHeadChefSettingPresenter(HeadChefSettingActivity instance,
      HeadChefSettingPresenter headChefSettingPresenter) {
    instance.headChefSettingPresenter = headChefSettingPresenter;
  }
}
