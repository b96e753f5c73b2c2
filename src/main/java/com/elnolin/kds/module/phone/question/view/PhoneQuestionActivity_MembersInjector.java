/*
 * Assigns the injected PhoneQuestionPresenter to PhoneQuestionActivity's field, drawing it from a
 * provider.
 */
package com.elnolin.kds.module.phone.question.view;

import com.elnolin.kds.module.phone.question.presenter.PhoneQuestionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneQuestionActivity_MembersInjector
    implements MembersInjector<PhoneQuestionActivity> {
  private final Provider<PhoneQuestionPresenter> mPresenterProvider;

  public PhoneQuestionActivity_MembersInjector(
      Provider<PhoneQuestionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhoneQuestionActivity> create(
      Provider<PhoneQuestionPresenter> mPresenterProvider) {
    return new PhoneQuestionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneQuestionActivity instance) {
    // One provider lookup per call; calling injectMembers again replaces the presenter with
    // whatever the provider returns next.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      PhoneQuestionActivity instance, PhoneQuestionPresenter mPresenter) {
    // Writes the package-visible field directly, which is why this class must stay in the
    // activity's package.
    instance.mPresenter = mPresenter;
  }
}
