/*
 * Injects the presenter into AccountLoginFragment by taking one from the provider and handing it
 * to the base fragment's injector, which sets mPresenter.
 */
package com.elnolin.kds.module.login.offlinelogin.account.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.login.offlinelogin.account.presenter.AccountLoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountLoginFragment_MembersInjector
    implements MembersInjector<AccountLoginFragment> {
  private final Provider<AccountLoginPresenter> mPresenterProvider;

  public AccountLoginFragment_MembersInjector(Provider<AccountLoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AccountLoginFragment> create(
      Provider<AccountLoginPresenter> mPresenterProvider) {
    return new AccountLoginFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountLoginFragment instance) {
    // A new presenter is obtained from the provider on every injection.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
