/*
 * Dagger factory for WXEntryPresenter. Each get call builds a new presenter from the PhoneApi the
 * provider returns; the factory itself caches nothing.
 */
package com.elnolin.kds.wxapi;

import com.elnolin.kds.lib.core.network.api.PhoneApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WXEntryPresenter_Factory implements Factory<WXEntryPresenter> {
  private final Provider<PhoneApi> apiProvider;

  public WXEntryPresenter_Factory(Provider<PhoneApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WXEntryPresenter get() {
    // Asks the provider for the API on every call and passes it to the injected constructor.
    return new WXEntryPresenter(apiProvider.get());
  }

  public static WXEntryPresenter_Factory create(Provider<PhoneApi> apiProvider) {
    return new WXEntryPresenter_Factory(apiProvider);
  }
}
