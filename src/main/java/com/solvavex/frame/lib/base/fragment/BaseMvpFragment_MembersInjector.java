/*
 * Dagger members injector that assigns the presenter field of a BaseMvpFragment from a provider.
 * injectMembers asks the provider for one presenter per call and hands it to the static setter.
 */
package com.solvavex.frame.lib.base.fragment;

import com.solvavex.frame.lib.base.AbstractBasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpFragment_MembersInjector<T extends AbstractBasePresenter>
        implements MembersInjector<BaseMvpFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseMvpFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends AbstractBasePresenter> MembersInjector<BaseMvpFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseMvpFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpFragment<T> instance) {
    // Whether get returns a new presenter or a shared one depends on how the presenter is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends AbstractBasePresenter> void injectMPresenter(
      BaseMvpFragment<T> instance, T mPresenter) {
    // The field is protected, so same-package access lets this assign it directly.
    instance.mPresenter = mPresenter;
  }
}
