/*
 * Dagger members injector that fills the fragment's presenter: injectMembers asks the provider for
 * a presenter on every call and hands it to the base fragment's injector, which sets mPresenter.
 */
package com.elnolin.kds.module.setting.voice;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingVoiceFragment_MembersInjector implements MembersInjector<SettingVoiceFragment> {
	  private final Provider<SettingVoicePresenter> mPresenterProvider;

	  public SettingVoiceFragment_MembersInjector(Provider<SettingVoicePresenter> mPresenterProvider) {
	    this.mPresenterProvider = mPresenterProvider;
	  }

	  public static MembersInjector<SettingVoiceFragment> create(Provider<SettingVoicePresenter> mPresenterProvider) {
	    return new SettingVoiceFragment_MembersInjector(mPresenterProvider);
	  }

	  @Override
	  public void injectMembers(SettingVoiceFragment instance) {
	    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
	  }
	}
