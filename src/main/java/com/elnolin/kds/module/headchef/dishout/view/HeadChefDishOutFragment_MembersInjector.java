/*
 * Injects a HeadChefDishOutPresenter into a HeadChefDishOutFragment by passing one from the
 * provider to the base fragment injector's injectMPresenter.
 */
package com.elnolin.kds.module.headchef.dishout.view;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.headchef.dishout.presenter.HeadChefDishOutPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeadChefDishOutFragment_MembersInjector implements MembersInjector<HeadChefDishOutFragment> {
  private final Provider<HeadChefDishOutPresenter> mPresenterProvider;

  public HeadChefDishOutFragment_MembersInjector(
      Provider<HeadChefDishOutPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HeadChefDishOutFragment> create(
      Provider<HeadChefDishOutPresenter> mPresenterProvider) {
    return new HeadChefDishOutFragment_MembersInjector(mPresenterProvider);}

  @Override
  public void injectMembers(HeadChefDishOutFragment instance) {
    // The provider is queried on every injection, so whether the fragment gets a shared or a new
    // presenter depends entirely on that provider.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
