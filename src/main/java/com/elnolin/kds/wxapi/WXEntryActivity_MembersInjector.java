/*
 * Dagger members injector that fills WXEntryActivity's presenter field. injectMembers asks the
 * provider for a presenter on each call and assigns it through injectPresenter.
 */
package com.elnolin.kds.wxapi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WXEntryActivity_MembersInjector implements MembersInjector<WXEntryActivity> {
  private final Provider<WXEntryPresenter> presenterProvider;

  public WXEntryActivity_MembersInjector(Provider<WXEntryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WXEntryActivity> create(
      Provider<WXEntryPresenter> presenterProvider) {
    return new WXEntryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WXEntryActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WXEntryActivity instance, WXEntryPresenter presenter) {
    // Writes the field directly, which needs the field to stay non-private and in this package.
    instance.presenter = presenter;
  }
}
