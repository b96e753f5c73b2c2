/*
 * Fills the activity's presenter field from a Provider, calling the Provider's get once on every
 * injectMembers call. The static injectPresenter does the plain assignment and can also be called
 * directly with a presenter.
 */
package com.elnolin.kds.module.phone.login.view;

import com.elnolin.kds.module.phone.login.presenter.ForgetPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPasswordActivity_MembersInjector implements MembersInjector<ForgetPasswordActivity> {
  private final Provider<ForgetPasswordPresenter> presenterProvider;

  public ForgetPasswordActivity_MembersInjector(Provider<ForgetPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgetPasswordActivity> create(
      Provider<ForgetPasswordPresenter> presenterProvider) {
    return new ForgetPasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ForgetPasswordActivity instance,
      ForgetPasswordPresenter presenter) {
    // Assigns the field directly, so presenter has to stay non-private and in this package.
    instance.presenter = presenter;
  }
}
