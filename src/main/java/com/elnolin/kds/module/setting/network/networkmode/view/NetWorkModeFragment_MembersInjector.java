/*
 * Sets the presenter on an already constructed fragment. injectMembers asks the provider for a
 * presenter and hands it, with the fragment, to the base MVP fragment's injector, which sets the
 * fragment's presenter field. The static create method wraps a given provider in a new injector.
 */
package com.elnolin.kds.module.setting.network.networkmode.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.setting.network.networkmode.presenter.NetWorkModePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetWorkModeFragment_MembersInjector implements MembersInjector<NetWorkModeFragment> {
  private final Provider<NetWorkModePresenter> mPresenterProvider;

  public NetWorkModeFragment_MembersInjector(Provider<NetWorkModePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NetWorkModeFragment> create(Provider<NetWorkModePresenter> mPresenterProvider) {
    return new NetWorkModeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NetWorkModeFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
