/*
 * Supplies the presenter to a ClientSearchLoginFragment. The provider is kept from construction,
 * either directly or through create. Each injectMembers call takes a presenter from it and passes
 * it, with the instance, to BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.elnolin.kds.module.login.offlinelogin.client.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.login.offlinelogin.client.presenter.ClientSearchLoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClientSearchLoginFragment_MembersInjector implements MembersInjector<ClientSearchLoginFragment> {
  private final Provider<ClientSearchLoginPresenter> mPresenterProvider;

  public ClientSearchLoginFragment_MembersInjector(Provider<ClientSearchLoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ClientSearchLoginFragment> create(Provider<ClientSearchLoginPresenter> mPresenterProvider) {
    return new ClientSearchLoginFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ClientSearchLoginFragment instance) {
    // The fragment calls mPresenter from initData, its click listeners and onHiddenChanged, so
    // injection has to happen before any of those run.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
