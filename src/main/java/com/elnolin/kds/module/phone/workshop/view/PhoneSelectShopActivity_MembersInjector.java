/*
 * Injects the presenter into PhoneSelectShopActivity for Dagger. injectMembers takes one presenter
 * from the provider per call and passes it to injectMPresenter, which writes the activity's
 * mPresenter field directly. That direct write works only because this class shares the activity's
 * package and the field is not private.
 */
package com.elnolin.kds.module.phone.workshop.view;

import com.elnolin.kds.module.phone.workshop.presenter.PhoneSelectShopPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneSelectShopActivity_MembersInjector implements MembersInjector<PhoneSelectShopActivity> {
  private final Provider<PhoneSelectShopPresenter> mPresenterProvider;

  public PhoneSelectShopActivity_MembersInjector(
      Provider<PhoneSelectShopPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhoneSelectShopActivity> create(
      Provider<PhoneSelectShopPresenter> mPresenterProvider) {
    return new PhoneSelectShopActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneSelectShopActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      PhoneSelectShopActivity instance, PhoneSelectShopPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
