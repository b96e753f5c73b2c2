/*
 * Builds CleanGoodsSearchPresenter for dependency injection: each get call takes an API client
 * from the provider and constructs a new presenter with it, and create wraps a given provider in a
 * new factory.
 */
package com.elnolin.kds.module.setting.cleangoods.presenter;

import com.elnolin.kds.lib.core.network.api.CleanGoodsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CleanGoodsSearchPresenter_Factory implements Factory<CleanGoodsSearchPresenter> {
  private final Provider<CleanGoodsApi> cleanGoodsApiProvider;

  public CleanGoodsSearchPresenter_Factory(Provider<CleanGoodsApi> cleanGoodsApiProvider) {
    this.cleanGoodsApiProvider = cleanGoodsApiProvider;
  }

  @Override
  public CleanGoodsSearchPresenter get() {
    return new CleanGoodsSearchPresenter(cleanGoodsApiProvider.get());
  }

  public static CleanGoodsSearchPresenter_Factory create(
      Provider<CleanGoodsApi> cleanGoodsApiProvider) {
    return new CleanGoodsSearchPresenter_Factory(cleanGoodsApiProvider);
  }
}
