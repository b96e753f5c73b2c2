/*
 * Implements CleanGoodsComponent on top of a required ApiComponent: the Builder checks that one is
 * present, the constructor copies it, and each inject call then supplies its target. The list and
 * search fragments each get a new presenter built on getCleanApi(), the dialog gets that API
 * directly, and the batch fragment gets a BatchCleanPresenter that needs no API. Nothing is
 * cached, so repeated injections create new objects.
 */
package com.elnolin.kds.module.setting.di.component;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.setting.cleangoods.BatchCleanGoodsFragment;
import com.elnolin.kds.module.setting.cleangoods.CleanGoodsDialog;
import com.elnolin.kds.module.setting.cleangoods.CleanGoodsDialog_MembersInjector;
import com.elnolin.kds.module.setting.cleangoods.CleanGoodsFragment;
import com.elnolin.kds.module.setting.cleangoods.CleanGoodsSearchFragment;
import com.elnolin.kds.module.setting.cleangoods.presenter.BatchCleanPresenter;
import com.elnolin.kds.module.setting.cleangoods.presenter.CleanGoodsPresenter;
import com.elnolin.kds.module.setting.cleangoods.presenter.CleanGoodsSearchPresenter;
import com.elnolin.kds.module.setting.di.module.SettingModule;

import dagger.internal.Preconditions;

public final class DaggerCleanGoodsComponent implements CleanGoodsComponent {
  /**
   * Assigned once in initialize; build() has already rejected a missing value, so later
   * getCleanApi() calls never run on a null component.
   */
  private ApiComponent apiComponent;

  private DaggerCleanGoodsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private CleanGoodsPresenter getCleanGoodsPresenter() {
    // A null from getCleanApi() throws NullPointerException here with the quoted message, so a
    // presenter is never built around a null API.
    return new CleanGoodsPresenter(Preconditions.checkNotNull(apiComponent.getCleanApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private CleanGoodsSearchPresenter getCleanGoodsSearchPresenter() {
    return new CleanGoodsSearchPresenter(Preconditions.checkNotNull(apiComponent.getCleanApi(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Only the reference is copied and the builder is not kept, so later calls on the builder
    // leave this component unchanged.
    this.apiComponent = builder.apiComponent;
  }

  @Override
  public void inject(CleanGoodsFragment fragment) {
    injectCleanGoodsFragment(fragment);
  }

  @Override
  public void inject(CleanGoodsSearchFragment fragment) {
    injectCleanGoodsSearchFragment(fragment);
  }

  @Override
  public void inject(CleanGoodsDialog dialog) {
    injectCleanGoodsDialog(dialog);
  }

  @Override
  public void inject(BatchCleanGoodsFragment fragment) {
    injectBatchCleanGoodsFragment(fragment);
  }

  private CleanGoodsFragment injectCleanGoodsFragment(CleanGoodsFragment instance) {
    // Writes the presenter into the mPresenter member declared on BaseMvpFragment; injecting the
    // same fragment again replaces it with another new instance.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getCleanGoodsPresenter());
    return instance;
  }

  private CleanGoodsSearchFragment injectCleanGoodsSearchFragment(CleanGoodsSearchFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getCleanGoodsSearchPresenter());
    return instance;
  }

  private CleanGoodsDialog injectCleanGoodsDialog(CleanGoodsDialog instance) {
    // Unlike the fragments, the dialog receives the clean API itself rather than a presenter,
    // under the same null check.
    CleanGoodsDialog_MembersInjector.injectCleanGoodsApi(instance, Preconditions.checkNotNull(apiComponent.getCleanApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private BatchCleanGoodsFragment injectBatchCleanGoodsFragment(BatchCleanGoodsFragment instance) {
    // BatchCleanPresenter is built with no arguments, so this path never reads apiComponent.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new BatchCleanPresenter());
    return instance;
  }

  public static final class Builder {
    private ApiComponent apiComponent;

    private Builder() {
    }

    public CleanGoodsComponent build() {
      // apiComponent(...) refuses null, so this only fires when that setter was never called
      // before build().
      if (apiComponent == null) {
        throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCleanGoodsComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder settingModule(SettingModule settingModule) {
      // Null is still rejected, but the module is otherwise ignored and changes nothing about what
      // build() returns.
      Preconditions.checkNotNull(settingModule);
      return this;
    }

    public Builder apiComponent(ApiComponent apiComponent) {
      this.apiComponent = Preconditions.checkNotNull(apiComponent);
      return this;
    }
  }
}
