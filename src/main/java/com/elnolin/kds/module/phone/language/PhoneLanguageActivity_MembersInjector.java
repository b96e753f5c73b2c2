/*
 * Writes the activity's package-visible mPresenter field from a Provider. injectMembers asks the
 * provider for a value on every call and passes it to the static injectMPresenter, which assigns
 * the field directly. create is a static shorthand for the constructor.
 */
package com.elnolin.kds.module.phone.language;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneLanguageActivity_MembersInjector implements MembersInjector<PhoneLanguageActivity> {
  private final Provider<PhoneLanguagePresenter> mPresenterProvider;

  public PhoneLanguageActivity_MembersInjector(
      Provider<PhoneLanguagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhoneLanguageActivity> create(
      Provider<PhoneLanguagePresenter> mPresenterProvider) {
    return new PhoneLanguageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneLanguageActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PhoneLanguageActivity instance,
      PhoneLanguagePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
