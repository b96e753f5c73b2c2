/*
 * Implements TakeGoodsComponent by direct construction. The Builder requires an ApiComponent, and
 * build() throws IllegalStateException without one. Each inject() builds a TakeGoodsPresenter from
 * apiComponent.takeGoodsApi() and sets it as the fragment's mPresenter via
 * BaseMvpFragment_MembersInjector. The deprecated takeGoodsModule setter only rejects null; the
 * module is neither stored nor used.
 */
package com.elnolin.kds.module.takegoods.di.component;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.takegoods.di.module.TakeGoodsModule;
import com.elnolin.kds.module.takegoods.main.presenter.TakeGoodsPresenter;
import com.elnolin.kds.module.takegoods.main.view.TakeGoodsFragment;

import dagger.internal.Preconditions;

public final class DaggerTakeGoodsComponent implements TakeGoodsComponent {
  private ApiComponent apiComponent;

  private DaggerTakeGoodsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A fresh presenter per call; if takeGoodsApi() returns null, checkNotNull throws with this
   * message before any presenter exists.
   */
  private TakeGoodsPresenter getTakeGoodsPresenter() {
    return new TakeGoodsPresenter(
        Preconditions.checkNotNull(
            apiComponent.takeGoodsApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.apiComponent = builder.apiComponent;
  }

  @Override
  public void inject(TakeGoodsFragment takeGoodsFragment) {
    injectTakeGoodsFragment(takeGoodsFragment);
  }

  private TakeGoodsFragment injectTakeGoodsFragment(TakeGoodsFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getTakeGoodsPresenter());
    return instance;
  }

  public static final class Builder {
    private ApiComponent apiComponent;

    private Builder() {}

    public TakeGoodsComponent build() {
      // Fails fast here when apiComponent(...) was never called.
      if (apiComponent == null) {
        throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTakeGoodsComponent(this);
    }

    @Deprecated
    public Builder takeGoodsModule(TakeGoodsModule takeGoodsModule) {
      Preconditions.checkNotNull(takeGoodsModule);
      return this;
    }

    public Builder apiComponent(ApiComponent apiComponent) {
      this.apiComponent = Preconditions.checkNotNull(apiComponent);
      return this;
    }
  }
}
