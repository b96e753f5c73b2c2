/*
 * Builds HeadChefMainPresenter instances for Dagger: each get() pulls a HeadChefApi from the
 * stored provider and constructs a fresh presenter with it, so whether presenters share one API
 * instance depends only on that provider.
 */
package com.elnolin.kds.module.headchef.main.presenter;

import com.elnolin.kds.lib.core.network.api.HeadChefApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeadChefMainPresenter_Factory implements Factory<HeadChefMainPresenter> {
  private final Provider<HeadChefApi> headChefApiProvider;

  public HeadChefMainPresenter_Factory(Provider<HeadChefApi> headChefApiProvider) {
    this.headChefApiProvider = headChefApiProvider;
  }

  @Override
  public HeadChefMainPresenter get() {
    return new HeadChefMainPresenter(headChefApiProvider.get());
  }

  public static HeadChefMainPresenter_Factory create(Provider<HeadChefApi> headChefApiProvider) {
    return new HeadChefMainPresenter_Factory(headChefApiProvider);
  }
}
