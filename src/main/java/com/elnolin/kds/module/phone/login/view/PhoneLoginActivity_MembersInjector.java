/*
 * Fills PhoneLoginActivity's package-visible phoneLoginPresenter field with whatever the given
 * Provider returns. create and the constructor only store the provider, and injectMembers asks it
 * for a presenter once per call.
 */
package com.elnolin.kds.module.phone.login.view;

import com.elnolin.kds.module.phone.login.presenter.PhoneLoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneLoginActivity_MembersInjector implements MembersInjector<PhoneLoginActivity> {
  private final Provider<PhoneLoginPresenter> phoneLoginPresenterProvider;

  public PhoneLoginActivity_MembersInjector(Provider<PhoneLoginPresenter> phoneLoginPresenterProvider) {
    this.phoneLoginPresenterProvider = phoneLoginPresenterProvider;
  }

  public static MembersInjector<PhoneLoginActivity> create(
      Provider<PhoneLoginPresenter> phoneLoginPresenterProvider) {
    return new PhoneLoginActivity_MembersInjector(phoneLoginPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneLoginActivity instance) {
    injectPhoneLoginPresenter(instance, phoneLoginPresenterProvider.get());
  }

  /**
   * Static entry point that sets the field from an existing presenter without going through a
   * Provider.
   */
  public static void injectPhoneLoginPresenter(PhoneLoginActivity instance,
      PhoneLoginPresenter phoneLoginPresenter) {
    instance.phoneLoginPresenter = phoneLoginPresenter;
  }
}
