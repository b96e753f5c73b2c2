/*
 * Supplies BatchCleanPresenter for dependency injection: create returns one shared factory, and
 * each get call builds a new presenter.
 */
package com.elnolin.kds.module.setting.cleangoods.presenter;

import dagger.internal.Factory;

public final class BatchCleanPresenter_Factory implements Factory<BatchCleanPresenter> {
  /**
   * The factory holds no state, so this single instance serves every caller.
   */
  private static final BatchCleanPresenter_Factory INSTANCE = new BatchCleanPresenter_Factory();

  @Override
  public BatchCleanPresenter get() {
    return new BatchCleanPresenter();
  }

  public static BatchCleanPresenter_Factory create() {
    return INSTANCE;
  }
}
