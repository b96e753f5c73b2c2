/*
 * Fills the provider field of KdsHttpServiceImpl: it holds a Provider and, in injectMembers, calls
 * get and assigns the result straight into the public field.
 */
package com.elnolin.kds.lib.core.offline.base.http;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KdsHttpServiceImpl_MembersInjector implements MembersInjector<KdsHttpServiceImpl> {
  private final Provider<KdsHttpServiceProvider> mKdsHttpServiceProvider;

  public KdsHttpServiceImpl_MembersInjector(
      Provider<KdsHttpServiceProvider> mKdsHttpServiceProvider) {
    this.mKdsHttpServiceProvider = mKdsHttpServiceProvider;
  }

  public static MembersInjector<KdsHttpServiceImpl> create(
      Provider<KdsHttpServiceProvider> mKdsHttpServiceProvider) {
    return new KdsHttpServiceImpl_MembersInjector(mKdsHttpServiceProvider);
  }

  @Override
  public void injectMembers(KdsHttpServiceImpl instance) {
    // get is called on every injection, so whether instances share one provider object depends on
    // how the Provider is bound.
    injectMKdsHttpServiceProvider(instance, mKdsHttpServiceProvider.get());
  }

  public static void injectMKdsHttpServiceProvider(
      KdsHttpServiceImpl instance, KdsHttpServiceProvider mKdsHttpServiceProvider) {
    instance.mKdsHttpServiceProvider = mKdsHttpServiceProvider;
  }
}
