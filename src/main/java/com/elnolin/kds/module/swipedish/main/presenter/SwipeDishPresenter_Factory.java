/*
 * Builds SwipeDishPresenter instances for Dagger. It keeps one Provider per constructor argument.
 * On each get call it asks both providers for a value and passes them to the constructor in order,
 * SwipeDishApi first and then ConfigApi. The static create method is a shortcut for the
 * constructor.
 */
package com.elnolin.kds.module.swipedish.main.presenter;

import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.api.SwipeDishApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwipeDishPresenter_Factory implements Factory<SwipeDishPresenter> {
  private final Provider<SwipeDishApi> mSwipeDishApiProvider;

  private final Provider<ConfigApi> configApiProvider;

  public SwipeDishPresenter_Factory(
      Provider<SwipeDishApi> mSwipeDishApiProvider,
      Provider<ConfigApi> configApiProvider) {
    this.mSwipeDishApiProvider = mSwipeDishApiProvider;
    this.configApiProvider = configApiProvider;
  }

  @Override
  public SwipeDishPresenter get() {
    return new SwipeDishPresenter(mSwipeDishApiProvider.get(), configApiProvider.get());
  }

  public static SwipeDishPresenter_Factory create(
      Provider<SwipeDishApi> mSwipeDishApiProvider,
      Provider<ConfigApi> configApiProvider) {
    return new SwipeDishPresenter_Factory(mSwipeDishApiProvider, configApiProvider);
  }
}
