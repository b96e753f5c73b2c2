/*
 * Puts the presenter into the activity: injectMembers takes one presenter from the provider and
 * assigns it to the activity's package-visible mPresenter field.
 */
package com.elnolin.kds.module.phone.system.editplan.view;

import com.elnolin.kds.module.phone.system.editplan.presenter.PhoneEditMatchPlanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneEditMatchPlanActivity_MembersInjector implements MembersInjector<PhoneEditMatchPlanActivity> {
  private final Provider<PhoneEditMatchPlanPresenter> mPresenterProvider;

  public PhoneEditMatchPlanActivity_MembersInjector(
      Provider<PhoneEditMatchPlanPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhoneEditMatchPlanActivity> create(
      Provider<PhoneEditMatchPlanPresenter> mPresenterProvider) {
    return new PhoneEditMatchPlanActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneEditMatchPlanActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so a presenter can be assigned directly without a provider.
   */
  public static void injectMPresenter(PhoneEditMatchPlanActivity instance,
      PhoneEditMatchPlanPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
