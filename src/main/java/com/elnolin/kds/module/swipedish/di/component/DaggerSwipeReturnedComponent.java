/*
 * Sets the presenter of a SwipeReturnedDishFragment to a SwipeReturnedPresenter that wraps the
 * swipe-dish API. The API comes from an ApiComponent, which the Builder must hold before build()
 * will create the component. The component stores that ApiComponent and asks it for the API again
 * on each inject call, so every injection yields a new presenter.
 */
package com.elnolin.kds.module.swipedish.di.component;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.swipedish.di.module.SwipeDishModule;
import com.elnolin.kds.module.swipedish.goods.returned.presenter.SwipeReturnedPresenter;
import com.elnolin.kds.module.swipedish.goods.returned.view.SwipeReturnedDishFragment;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerSwipeReturnedComponent implements SwipeReturnedComponent {
  /**
   * Taken from the Builder during construction; never null, since build() throws when it is
   * missing.
   */
  private ApiComponent apiComponent;

  private DaggerSwipeReturnedComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private SwipeReturnedPresenter getSwipeReturnedPresenter() {
    // The swipe-dish API is fetched from the ApiComponent on every call; a null return throws
    // NullPointerException instead of reaching the presenter.
    return new SwipeReturnedPresenter(Preconditions.checkNotNull(apiComponent.swipeDishApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.apiComponent = builder.apiComponent;
  }

  @Override
  public void inject(SwipeReturnedDishFragment arg0) {
    injectSwipeReturnedDishFragment(arg0);
  }

  private SwipeReturnedDishFragment injectSwipeReturnedDishFragment(SwipeReturnedDishFragment instance) {
    // The fragment receives a newly built presenter each time, so a second inject call replaces
    // the first presenter object with another.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getSwipeReturnedPresenter());
    return instance;
  }

  public static final class Builder {
    private ApiComponent apiComponent;

    private Builder() {}
    
    public SwipeReturnedComponent build() {
      // Rejects a builder whose apiComponent(...) was never called; the exception names the
      // missing ApiComponent type.
      if (apiComponent == null) {
        throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSwipeReturnedComponent(this);
    }
    
    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder swipeDishModule(SwipeDishModule swipeDishModule) {
      // Null still throws NullPointerException, but a non-null module is discarded and has no
      // effect on injection.
      Preconditions.checkNotNull(swipeDishModule);
      return this;
    }

    public Builder apiComponent(ApiComponent apiComponent) {
      this.apiComponent = Preconditions.checkNotNull(apiComponent);
      return this;
    }
  }
}
