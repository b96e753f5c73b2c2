/*
 * Dagger members injector for the batch-clean fragment: it is built with a presenter provider, and
 * each injectMembers call takes a presenter from it and sets it through the base fragment's
 * injector.
 */
package com.elnolin.kds.module.setting.cleangoods;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.module.setting.cleangoods.presenter.BatchCleanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchCleanGoodsFragment_MembersInjector implements MembersInjector<BatchCleanGoodsFragment> {
  private final Provider<BatchCleanPresenter> mPresenterProvider;

  public BatchCleanGoodsFragment_MembersInjector(
      Provider<BatchCleanPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BatchCleanGoodsFragment> create(
      Provider<BatchCleanPresenter> mPresenterProvider) {
    return new BatchCleanGoodsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BatchCleanGoodsFragment instance) {
    // A presenter is requested from the provider on each call, and the base fragment's static
    // injector then stores it on the instance.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
