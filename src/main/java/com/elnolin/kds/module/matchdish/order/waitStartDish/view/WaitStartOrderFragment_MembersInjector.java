/*
 * Puts a presenter into the fragment's mPresenter field. It takes a value from the provider on
 * each injectMembers call and leaves the actual field assignment to the base fragment's injector.
 */
package com.elnolin.kds.module.matchdish.order.waitStartDish.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.matchdish.order.wait.presenter.WaitMatchOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaitStartOrderFragment_MembersInjector implements MembersInjector<WaitStartOrderFragment> {
  private final Provider<WaitMatchOrderPresenter> mPresenterProvider;

  public WaitStartOrderFragment_MembersInjector(Provider<WaitMatchOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WaitStartOrderFragment> create(Provider<WaitMatchOrderPresenter> mPresenterProvider) {
    return new WaitStartOrderFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WaitStartOrderFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
