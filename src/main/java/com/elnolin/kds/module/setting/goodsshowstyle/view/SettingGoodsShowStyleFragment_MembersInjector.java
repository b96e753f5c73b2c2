/*
 * Fills in the presenter of a SettingGoodsShowStyleFragment. The static create wraps a presenter
 * provider, and each injectMembers call takes one presenter from it and passes the fragment and
 * that presenter to BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.elnolin.kds.module.setting.goodsshowstyle.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.setting.goodsshowstyle.presenter.SettingGoodsShowStylePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingGoodsShowStyleFragment_MembersInjector implements
        MembersInjector<SettingGoodsShowStyleFragment> {
    private final Provider<SettingGoodsShowStylePresenter> mPresenterProvider;

    public SettingGoodsShowStyleFragment_MembersInjector(
            Provider<SettingGoodsShowStylePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SettingGoodsShowStyleFragment> create(
            Provider<SettingGoodsShowStylePresenter> mPresenterProvider) {
        return new SettingGoodsShowStyleFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SettingGoodsShowStyleFragment instance) {
        // The provider is called once per injected fragment, so each fragment gets whatever its
        // own get() call returns.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
