/*
 * Assigns the dialog's cleanGoodsApi field from a Provider on each injectMembers call. The static
 * injectCleanGoodsApi does the assignment and relies on that field being package-private in the
 * same package.
 */
package com.elnolin.kds.module.setting.cleangoods;

import com.elnolin.kds.lib.core.network.api.CleanGoodsApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CleanGoodsDialog_MembersInjector implements MembersInjector<CleanGoodsDialog> {
  private final Provider<CleanGoodsApi> cleanGoodsApiProvider;

  public CleanGoodsDialog_MembersInjector(Provider<CleanGoodsApi> cleanGoodsApiProvider) {
    this.cleanGoodsApiProvider = cleanGoodsApiProvider;
  }

  public static MembersInjector<CleanGoodsDialog> create(
      Provider<CleanGoodsApi> cleanGoodsApiProvider) {
    return new CleanGoodsDialog_MembersInjector(cleanGoodsApiProvider);
  }

  @Override
  public void injectMembers(CleanGoodsDialog instance) {
    // get() is called on every injection, so whether the same instance is reused depends on the
    // provider.
    injectCleanGoodsApi(instance, cleanGoodsApiProvider.get());
  }

  public static void injectCleanGoodsApi(
      CleanGoodsDialog instance, CleanGoodsApi cleanGoodsApi) {
    instance.cleanGoodsApi = cleanGoodsApi;
  }
}
