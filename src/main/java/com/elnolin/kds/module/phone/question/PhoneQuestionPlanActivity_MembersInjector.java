/*
 * Dagger members injector for PhoneQuestionPlanActivity. injectMembers asks the provider for a
 * presenter and writes it into the activity's mPresenter field.
 */
package com.elnolin.kds.module.phone.question;

import com.elnolin.kds.module.phone.question.fragment.PhoneQuestionPlanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's package-visible mPresenter.
 */
public final class PhoneQuestionPlanActivity_MembersInjector
    implements MembersInjector<PhoneQuestionPlanActivity> {
  /**
   * Called once for each injectMembers call. Whether each call gets a new presenter depends on how
   * the binding is scoped.
   */
  private final Provider<PhoneQuestionPlanPresenter> mPresenterProvider;

  public PhoneQuestionPlanActivity_MembersInjector(
      Provider<PhoneQuestionPlanPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhoneQuestionPlanActivity> create(
      Provider<PhoneQuestionPlanPresenter> mPresenterProvider) {
    return new PhoneQuestionPlanActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneQuestionPlanActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      PhoneQuestionPlanActivity instance, PhoneQuestionPlanPresenter mPresenter) {
    // A direct field write. This is why mPresenter has package visibility and sits in the same
    // package as this class.
    instance.mPresenter = mPresenter;
  }
}
