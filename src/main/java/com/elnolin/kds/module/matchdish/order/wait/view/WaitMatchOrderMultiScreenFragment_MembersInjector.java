/*
 * Supplies a WaitMatchOrderMultiScreenFragment with its WaitMatchOrderMSPresenter, passing an
 * instance from the stored Provider to the base fragment's injector.
 */
package com.elnolin.kds.module.matchdish.order.wait.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.matchdish.order.wait.presenter.WaitMatchOrderMSPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaitMatchOrderMultiScreenFragment_MembersInjector implements MembersInjector<WaitMatchOrderMultiScreenFragment> {
  private final Provider<WaitMatchOrderMSPresenter> mPresenterProvider;

  public WaitMatchOrderMultiScreenFragment_MembersInjector(
      Provider<WaitMatchOrderMSPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WaitMatchOrderMultiScreenFragment> create(
      Provider<WaitMatchOrderMSPresenter> mPresenterProvider) {
    return new WaitMatchOrderMultiScreenFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WaitMatchOrderMultiScreenFragment instance) {
    // Each call asks the Provider again, so whether two fragments share a presenter depends on the
    // Provider's scope.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
