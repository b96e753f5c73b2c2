/*
 * Dagger MembersInjector for SettingWorkModeFragment. On each call, injectMembers asks the
 * presenter provider for a SettingWorkModePresenter and hands it, with the fragment, to
 * BaseMvpFragment_MembersInjector.injectMPresenter, and create() wraps the constructor. This class
 * keeps no presenter, so whether each injection gets a new one depends on the provider it was
 * built with.
 */
package com.elnolin.kds.module.setting.workmode.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.setting.workmode.presenter.SettingWorkModePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingWorkModeFragment_MembersInjector
        implements MembersInjector<SettingWorkModeFragment> {
    private final Provider<SettingWorkModePresenter> mPresenterProvider;

    public SettingWorkModeFragment_MembersInjector(
            Provider<SettingWorkModePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SettingWorkModeFragment> create(
            Provider<SettingWorkModePresenter> mPresenterProvider) {
        return new SettingWorkModeFragment_MembersInjector(mPresenterProvider);
    }

    @Override public void injectMembers(SettingWorkModeFragment instance) {
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
