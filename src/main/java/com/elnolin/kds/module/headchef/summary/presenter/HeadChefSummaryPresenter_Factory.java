/*
 * Supplies HeadChefSummaryPresenter to Dagger: get() pulls a HeadChefApi from the stored provider
 * and constructs a new presenter with it on every call, and create is the static entry point that
 * wraps a given provider in this factory.
 */
package com.elnolin.kds.module.headchef.summary.presenter;

import com.elnolin.kds.lib.core.network.api.HeadChefApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeadChefSummaryPresenter_Factory implements Factory<HeadChefSummaryPresenter> {
  private final Provider<HeadChefApi> headChefApiProvider;

  public HeadChefSummaryPresenter_Factory(Provider<HeadChefApi> headChefApiProvider) {
    this.headChefApiProvider = headChefApiProvider;
  }

  @Override
  public HeadChefSummaryPresenter get() {
    return new HeadChefSummaryPresenter(headChefApiProvider.get());
  }

  public static HeadChefSummaryPresenter_Factory create(Provider<HeadChefApi> headChefApiProvider) {
    return new HeadChefSummaryPresenter_Factory(headChefApiProvider);
  }
}
