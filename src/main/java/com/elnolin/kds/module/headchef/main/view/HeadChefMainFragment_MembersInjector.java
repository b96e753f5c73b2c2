/*
 * Injects a HeadChefMainPresenter into a HeadChefMainFragment for Dagger. injectMembers asks the
 * stored provider for a presenter on every call and passes it to
 * BaseMvpFragment_MembersInjector.injectMPresenter, so the assignment itself is done by the base
 * MVP fragment's injector rather than here, and this class holds no reference to the fragment.
 */
package com.elnolin.kds.module.headchef.main.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.headchef.main.presenter.HeadChefMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeadChefMainFragment_MembersInjector implements MembersInjector<HeadChefMainFragment> {
  private final Provider<HeadChefMainPresenter> mPresenterProvider;

  public HeadChefMainFragment_MembersInjector(Provider<HeadChefMainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HeadChefMainFragment> create(
      Provider<HeadChefMainPresenter> mPresenterProvider) {
    return new HeadChefMainFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HeadChefMainFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
