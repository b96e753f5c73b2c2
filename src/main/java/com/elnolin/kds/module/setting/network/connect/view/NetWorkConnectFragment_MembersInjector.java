/*
 * Injects a NetWorkConnectPresenter into a NetWorkConnectFragment by taking one from the provider
 * on each injectMembers call and passing it to the base fragment's presenter injector. The static
 * create method builds an injector around a provider.
 */
package com.elnolin.kds.module.setting.network.connect.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.setting.network.connect.presenter.NetWorkConnectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetWorkConnectFragment_MembersInjector implements MembersInjector<NetWorkConnectFragment> {
    private final Provider<NetWorkConnectPresenter> mPresenterProvider;

    public NetWorkConnectFragment_MembersInjector(Provider<NetWorkConnectPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

	public static MembersInjector<NetWorkConnectFragment> create(Provider<NetWorkConnectPresenter> mPresenterProvider) {
    	return new NetWorkConnectFragment_MembersInjector(mPresenterProvider);
    }


    @Override
    public void injectMembers(NetWorkConnectFragment instance) {
        // Sets the base fragment's mPresenter, which onHiddenChanged calls into, so injection must
        // finish before the fragment is shown.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance,mPresenterProvider.get());

    }
}
