/*
 * Builds CleanGoodsPresenter for dependency injection. It holds a provider of the API client, and
 * each get call takes a client from that provider and constructs a new presenter with it. create
 * wraps the given provider in a new factory.
 */
package com.elnolin.kds.module.setting.cleangoods.presenter;

import com.elnolin.kds.lib.core.network.api.CleanGoodsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CleanGoodsPresenter_Factory implements Factory<CleanGoodsPresenter> {
  private final Provider<CleanGoodsApi> cleanGoodsApiProvider;

  public CleanGoodsPresenter_Factory(Provider<CleanGoodsApi> cleanGoodsApiProvider) {
    this.cleanGoodsApiProvider = cleanGoodsApiProvider;
  }

  @Override
  public CleanGoodsPresenter get() {
    return new CleanGoodsPresenter(cleanGoodsApiProvider.get());
  }

  public static CleanGoodsPresenter_Factory create(Provider<CleanGoodsApi> cleanGoodsApiProvider) {
    return new CleanGoodsPresenter_Factory(cleanGoodsApiProvider);
  }
}
