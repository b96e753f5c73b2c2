/*
 * Dagger members injector for SplashActivity. injectMembers takes a SplashPresenter from the
 * provider and writes it into the activity's mPresenter field.
 */
package com.elnolin.kds.module.splash.view;

import com.elnolin.kds.module.splash.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> mPresenterProvider;

  public SplashActivity_MembersInjector(Provider<SplashPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<SplashPresenter> mPresenterProvider) {
    return new SplashActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SplashActivity instance, SplashPresenter mPresenter) {
    // A direct field write, so mPresenter in SplashActivity must not be private and must sit in
    // this package.
    instance.mPresenter = mPresenter;
  }
}
