/*
 * Injects a NetWorkDevicePresenter into a NetWorkDeviceFragment by taking one from the provider on
 * each injectMembers call and passing it to the base fragment's presenter injector. The static
 * create method builds an injector around a provider.
 */
package com.elnolin.kds.module.setting.network.device.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.setting.network.device.presenter.NetWorkDevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetWorkDeviceFragment_MembersInjector implements MembersInjector<NetWorkDeviceFragment> {
    private final Provider<NetWorkDevicePresenter> mPresenterProvider;

    public NetWorkDeviceFragment_MembersInjector(Provider<NetWorkDevicePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

	public static MembersInjector<NetWorkDeviceFragment> create(Provider<NetWorkDevicePresenter> mPresenterProvider) {
    	return new NetWorkDeviceFragment_MembersInjector(mPresenterProvider);
    }


    @Override
    public void injectMembers(NetWorkDeviceFragment instance) {
        // Sets the base fragment's mPresenter, the presenter this fragment works with once
        // initInject has run.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance,mPresenterProvider.get());

    }
}
