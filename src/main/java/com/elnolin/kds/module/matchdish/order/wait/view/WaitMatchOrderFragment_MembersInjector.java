/*
 * Supplies a WaitMatchOrderFragment with its presenter: injectMembers asks the Provider for an
 * instance on each call and passes it to the base fragment's injector.
 */
package com.elnolin.kds.module.matchdish.order.wait.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.matchdish.order.wait.presenter.WaitMatchOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaitMatchOrderFragment_MembersInjector implements MembersInjector<WaitMatchOrderFragment> {
  private final Provider<WaitMatchOrderPresenter> mPresenterProvider;

  public WaitMatchOrderFragment_MembersInjector(
      Provider<WaitMatchOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Does the same as the constructor; the Provider is kept and queried only when injectMembers
   * runs.
   */
  public static MembersInjector<WaitMatchOrderFragment> create(
      Provider<WaitMatchOrderPresenter> mPresenterProvider) {
    return new WaitMatchOrderFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WaitMatchOrderFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
