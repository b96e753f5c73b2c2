/*
 * Sets the presenter of a SwipeDishFragment, built from services taken from an ApiComponent. The
 * Builder must receive an ApiComponent before build() succeeds, and the component keeps that
 * reference. Each inject call then asks it for the swipe-dish API and the config API and passes
 * both into a new SwipeDishPresenter.
 */
package com.elnolin.kds.module.swipedish.di.component;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.swipedish.di.module.SwipeDishModule;
import com.elnolin.kds.module.swipedish.main.presenter.SwipeDishPresenter;
import com.elnolin.kds.module.swipedish.main.view.SwipeDishFragment;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerSwipeDishComponent implements SwipeDishComponent {
  /**
   * Copied once from the Builder at construction and read again on every inject call; it is
   * non-null, because build() refuses a null one.
   */
  private ApiComponent apiComponent;

  private DaggerSwipeDishComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private SwipeDishPresenter getSwipeDishPresenter() {
    // Both lookups run on every call, so a null from either ApiComponent method throws
    // NullPointerException here, before the fragment is touched.
    return new SwipeDishPresenter(Preconditions.checkNotNull(apiComponent.swipeDishApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.apiComponent = builder.apiComponent;
  }

  @Override
  public void inject(SwipeDishFragment arg0) {
    injectSwipeDishFragment(arg0);
  }

  private SwipeDishFragment injectSwipeDishFragment(SwipeDishFragment instance) {
    // A presenter is built on each call, so injecting the same fragment twice hands it two
    // different presenter objects.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getSwipeDishPresenter());
    return instance;
  }

  public static final class Builder {
    private ApiComponent apiComponent;

    private Builder() {}
    
    public SwipeDishComponent build() {
      // Fails at build time; without this check a missing ApiComponent would only show up later as
      // a NullPointerException inside the first inject call.
      if (apiComponent == null) {
        throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSwipeDishComponent(this);
    }
    
    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder swipeDishModule(SwipeDishModule swipeDishModule) {
      // The module is only checked for null and then dropped, so passing one changes nothing about
      // what gets injected.
      Preconditions.checkNotNull(swipeDishModule);
      return this;
    }

    public Builder apiComponent(ApiComponent apiComponent) {
      this.apiComponent = Preconditions.checkNotNull(apiComponent);
      return this;
    }
  }
}
