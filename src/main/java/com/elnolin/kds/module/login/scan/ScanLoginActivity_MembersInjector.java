/*
 * Fills ScanLoginActivity's presenter field. injectMembers asks the stored Provider for an
 * instance on each call and passes it to the static injectPresenter, which
 * DaggerScanLoginComponent also calls directly.
 */
package com.elnolin.kds.module.login.scan;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanLoginActivity_MembersInjector implements MembersInjector<ScanLoginActivity> {
  private final Provider<ScanCodePresenter> presenterProvider;

  public ScanLoginActivity_MembersInjector(Provider<ScanCodePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScanLoginActivity> create(
      Provider<ScanCodePresenter> presenterProvider) {
    return new ScanLoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ScanLoginActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-private field straight from this package; no null check is made here.
   */
  public static void injectPresenter(ScanLoginActivity instance, ScanCodePresenter presenter) {
    instance.presenter = presenter;
  }
}
