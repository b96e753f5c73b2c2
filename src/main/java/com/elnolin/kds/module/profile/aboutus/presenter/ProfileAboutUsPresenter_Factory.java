/*
 * Dagger Factory that builds a ProfileAboutUsPresenter on demand from a ConfigApi provider.
 */
package com.elnolin.kds.module.profile.aboutus.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileAboutUsPresenter_Factory implements Factory<ProfileAboutUsPresenter> {
  private final Provider<ConfigApi> mConfigApiProvider;

  public ProfileAboutUsPresenter_Factory(Provider<ConfigApi> mConfigApiProvider) {
    this.mConfigApiProvider = mConfigApiProvider;
  }

  @Override
  public ProfileAboutUsPresenter get() {
    // Each get() asks the provider afresh and returns a new presenter, so no instance is shared
    // between callers.
    return new ProfileAboutUsPresenter(mConfigApiProvider.get());
  }

  public static ProfileAboutUsPresenter_Factory create(Provider<ConfigApi> mConfigApiProvider) {
    return new ProfileAboutUsPresenter_Factory(mConfigApiProvider);
  }
}
