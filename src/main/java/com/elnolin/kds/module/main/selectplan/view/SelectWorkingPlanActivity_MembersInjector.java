/*
 * Sets the presenter field on the plan-selection activity for Dagger: injectMembers draws a
 * presenter from the provider and passes it to injectMPresenter, which assigns it straight to the
 * field, so that field must stay non-private. Each call draws from the provider again.
 */
package com.elnolin.kds.module.main.selectplan.view;

import com.elnolin.kds.module.main.selectplan.presenter.SelectWorkingPlanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectWorkingPlanActivity_MembersInjector
    implements MembersInjector<SelectWorkingPlanActivity> {
  private final Provider<SelectWorkingPlanPresenter> mPresenterProvider;

  public SelectWorkingPlanActivity_MembersInjector(
      Provider<SelectWorkingPlanPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectWorkingPlanActivity> create(
      Provider<SelectWorkingPlanPresenter> mPresenterProvider) {
    return new SelectWorkingPlanActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectWorkingPlanActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SelectWorkingPlanActivity instance,
      SelectWorkingPlanPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
