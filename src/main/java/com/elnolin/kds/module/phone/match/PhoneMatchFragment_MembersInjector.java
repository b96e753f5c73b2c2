/*
 * Supplies a PhoneMatchFragment with its presenter. The injector holds a provider, and on each
 * injectMembers call it takes one presenter from it and hands it to the base fragment's presenter
 * setter.
 */
package com.elnolin.kds.module.phone.match;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneMatchFragment_MembersInjector
    implements MembersInjector<PhoneMatchFragment> {
  private final Provider<PhoneMatchPresenter> mPresenterProvider;

  public PhoneMatchFragment_MembersInjector(Provider<PhoneMatchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Only wraps the given provider in a new injector; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<PhoneMatchFragment> create(
      Provider<PhoneMatchPresenter> mPresenterProvider) {
    return new PhoneMatchFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneMatchFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
