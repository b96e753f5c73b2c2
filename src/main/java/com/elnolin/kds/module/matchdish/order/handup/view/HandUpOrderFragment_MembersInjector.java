/*
 * Injects a HandUpOrderFragment by getting a presenter from the provider and passing it to the
 * base fragment's injector, which sets the fragment's presenter field.
 */
package com.elnolin.kds.module.matchdish.order.handup.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.matchdish.order.handup.presenter.HandUpOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HandUpOrderFragment_MembersInjector implements MembersInjector<HandUpOrderFragment> {
  private final Provider<HandUpOrderPresenter> mPresenterProvider;

  public HandUpOrderFragment_MembersInjector(Provider<HandUpOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HandUpOrderFragment> create(
      Provider<HandUpOrderPresenter> mPresenterProvider) {
    return new HandUpOrderFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HandUpOrderFragment instance) {
    // Each injectMembers call asks the provider again, so injecting twice can give the fragment a
    // different presenter instance when the provider builds new ones, as the presenter factory's
    // get does.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
