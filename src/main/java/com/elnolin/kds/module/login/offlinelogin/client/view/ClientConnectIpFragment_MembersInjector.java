/*
 * Supplies the presenter to a ClientConnectIpFragment. The provider is kept from construction,
 * either directly or through create. Each injectMembers call takes one presenter from it and
 * passes it, with the instance, to BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.elnolin.kds.module.login.offlinelogin.client.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.login.offlinelogin.client.presenter.ClientConnectIpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClientConnectIpFragment_MembersInjector implements MembersInjector<ClientConnectIpFragment> {
  private final Provider<ClientConnectIpPresenter> mPresenterProvider;

  public ClientConnectIpFragment_MembersInjector(Provider<ClientConnectIpPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ClientConnectIpFragment> create(Provider<ClientConnectIpPresenter> mPresenterProvider) {
    return new ClientConnectIpFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ClientConnectIpFragment instance) {
    // get() is called on every injection, so whether instances are shared depends on the
    // provider's scope, not on this class.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
