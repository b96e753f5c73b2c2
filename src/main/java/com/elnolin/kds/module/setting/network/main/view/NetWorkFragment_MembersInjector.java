/*
 * Sets the presenter field on a network settings fragment. The delegated base-fragment helper does
 * the assignment, and each injectMembers call takes a new presenter from the provider.
 */
package com.elnolin.kds.module.setting.network.main.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.setting.network.main.presenter.NetWorkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetWorkFragment_MembersInjector implements MembersInjector<NetWorkFragment> {
  private final Provider<NetWorkPresenter> mPresenterProvider;

  public NetWorkFragment_MembersInjector(Provider<NetWorkPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NetWorkFragment> create(
      Provider<NetWorkPresenter> mPresenterProvider) {
    return new NetWorkFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NetWorkFragment instance) {
    // Calling this again on the same fragment replaces its presenter with another instance from
    // the provider.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
