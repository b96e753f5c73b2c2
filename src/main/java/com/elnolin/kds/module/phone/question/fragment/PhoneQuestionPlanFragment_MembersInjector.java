/*
 * Dagger members injector for PhoneQuestionPlanFragment. It fills the presenter field declared in
 * BaseMvpFragment, then the fragment's own mPresenter. Each field gets the result of a separate
 * get() call, so they hold one shared object only if the provider returns the same instance twice.
 */
package com.elnolin.kds.module.phone.question.fragment;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills both presenter fields: the one in BaseMvpFragment and the fragment's own.
 */
public final class PhoneQuestionPlanFragment_MembersInjector
    implements MembersInjector<PhoneQuestionPlanFragment> {
  private final Provider<PhoneQuestionPlanPresenter> mPresenterProvider;

  private final Provider<PhoneQuestionPlanPresenter> mPresenterProvider2;

  public PhoneQuestionPlanFragment_MembersInjector(
      Provider<PhoneQuestionPlanPresenter> mPresenterProvider,
      Provider<PhoneQuestionPlanPresenter> mPresenterProvider2) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
  }

  public static MembersInjector<PhoneQuestionPlanFragment> create(
      Provider<PhoneQuestionPlanPresenter> mPresenterProvider,
      Provider<PhoneQuestionPlanPresenter> mPresenterProvider2) {
    return new PhoneQuestionPlanFragment_MembersInjector(mPresenterProvider, mPresenterProvider2);
  }

  @Override
  public void injectMembers(PhoneQuestionPlanFragment instance) {
    // Writes the base class's field.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Writes the fragment's own field, which the fragment attaches and uses.
    injectMPresenter(instance, mPresenterProvider2.get());
  }

  public static void injectMPresenter(
      PhoneQuestionPlanFragment instance, PhoneQuestionPlanPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
