/*
 * Dagger injector that sets the activity's presenter field from a provider; a fresh get() from the
 * provider is used on each injectMembers call.
 */
package com.elnolin.kds.module.phone.profile.recieve.view;

import com.elnolin.kds.module.phone.profile.recieve.presenter.PhoneRecieveGoodsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneRecieveGoodsActivity_MembersInjector implements MembersInjector<PhoneRecieveGoodsActivity> {
  private final Provider<PhoneRecieveGoodsPresenter> mPresenterProvider;

  public PhoneRecieveGoodsActivity_MembersInjector(
      Provider<PhoneRecieveGoodsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhoneRecieveGoodsActivity> create(
      Provider<PhoneRecieveGoodsPresenter> mPresenterProvider) {
    return new PhoneRecieveGoodsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneRecieveGoodsActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PhoneRecieveGoodsActivity instance,
      PhoneRecieveGoodsPresenter mPresenter) {
    // Direct field assignment works because mPresenter is package-visible and this class is in the
    // same package.
    instance.mPresenter = mPresenter;
  }
}
