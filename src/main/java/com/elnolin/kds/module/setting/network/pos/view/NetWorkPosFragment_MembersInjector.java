/*
 * Supplies the fragment's presenter during injection. injectMembers takes a presenter from the
 * provider and stores it through the base fragment injector, so each injected fragment gets
 * whatever the provider returns at that call. create wraps a provider in a new injector.
 */
package com.elnolin.kds.module.setting.network.pos.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.setting.network.pos.presenter.NetWorkPosPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetWorkPosFragment_MembersInjector
        implements MembersInjector<NetWorkPosFragment> {
    private final Provider<NetWorkPosPresenter> mPresenterProvider;

    public NetWorkPosFragment_MembersInjector(
            Provider<NetWorkPosPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<NetWorkPosFragment> create(
            Provider<NetWorkPosPresenter> mPresenterProvider) {
        return new NetWorkPosFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(NetWorkPosFragment instance) {
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
