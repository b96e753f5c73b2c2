/*
 * Injects the presenter into AddWorkingPlanActivity for Dagger. It holds a provider of
 * AddWorkingPlanPresenter and, on injectMembers, takes one presenter from it and writes it into
 * the activity's mPresenter field. create and the constructor only wrap the provider.
 */
package com.elnolin.kds.module.setting.recievegoods.view;

import com.elnolin.kds.module.setting.recievegoods.presenter.AddWorkingPlanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddWorkingPlanActivity_MembersInjector implements MembersInjector<AddWorkingPlanActivity> {
  private final Provider<AddWorkingPlanPresenter> mPresenterProvider;

  public AddWorkingPlanActivity_MembersInjector(
      Provider<AddWorkingPlanPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddWorkingPlanActivity> create(
      Provider<AddWorkingPlanPresenter> mPresenterProvider) {
    return new AddWorkingPlanActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddWorkingPlanActivity instance) {
    // Asks the provider for a presenter once per injected activity.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AddWorkingPlanActivity instance,
      AddWorkingPlanPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
