/*
 * Dagger MembersInjector for PhoneSetMatchPlanActivity. Each injectMembers call takes one
 * presenter from the provider and writes it straight into the activity's mPresenter field. That
 * direct field write is why the field cannot be private.
 */
package com.elnolin.kds.module.phone.system.setplan.view;

import com.elnolin.kds.module.phone.system.setplan.presenter.PhoneSetMatchPlanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneSetMatchPlanActivity_MembersInjector implements MembersInjector<PhoneSetMatchPlanActivity> {
  private final Provider<PhoneSetMatchPlanPresenter> mPresenterProvider;

  public PhoneSetMatchPlanActivity_MembersInjector(Provider<PhoneSetMatchPlanPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhoneSetMatchPlanActivity> create(Provider<PhoneSetMatchPlanPresenter> mPresenterProvider) {
    return new PhoneSetMatchPlanActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneSetMatchPlanActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Sets the field from a presenter supplied by the caller, without going through the provider.
   * injectMembers delegates to this method.
   */
  public static void injectMPresenter(PhoneSetMatchPlanActivity instance, PhoneSetMatchPlanPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
