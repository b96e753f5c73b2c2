/*
 * Members injector for UpdataFragment. It passes a presenter from its provider to
 * BaseMvpFragment_MembersInjector.injectMPresenter, which fills the inherited presenter field.
 */
package com.elnolin.kds.module.setting.updata.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.setting.updata.presenter.UpdataPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdataFragment_MembersInjector implements MembersInjector<UpdataFragment> {
  private final Provider<UpdataPresenter> mPresenterProvider;

  public UpdataFragment_MembersInjector(Provider<UpdataPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UpdataFragment> create(
      Provider<UpdataPresenter> mPresenterProvider) {
    return new UpdataFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UpdataFragment instance) {
    // The provider is asked on every injection, so its scoping decides whether fragments share one
    // presenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
