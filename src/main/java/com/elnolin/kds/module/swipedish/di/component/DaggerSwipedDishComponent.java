/*
 * Sets the presenter of a SwipedDishFragment to a SwipedDishPresenter that receives the swipe-dish
 * API from an ApiComponent. The Builder must hold the ApiComponent before build() creates the
 * component, which then keeps it. Each inject call asks the ApiComponent for the API and builds a
 * new presenter.
 */
package com.elnolin.kds.module.swipedish.di.component;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.swipedish.di.module.SwipeDishModule;
import com.elnolin.kds.module.swipedish.goods.swiped.presenter.SwipedDishPresenter;
import com.elnolin.kds.module.swipedish.goods.swiped.view.view.SwipedDishFragment;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerSwipedDishComponent implements SwipedDishComponent {
  /**
   * Set once by the constructor from the Builder; non-null, since build() checks it first.
   */
  private ApiComponent apiComponent;

  private DaggerSwipedDishComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private SwipedDishPresenter getSwipedDishPresenter() {
    // The API is looked up on every call, and a null from swipeDishApi() throws
    // NullPointerException rather than being passed into the presenter.
    return new SwipedDishPresenter(Preconditions.checkNotNull(apiComponent.swipeDishApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.apiComponent = builder.apiComponent;
  }

  @Override
  public void inject(SwipedDishFragment arg0) {
    injectSwipedDishFragment(arg0);
  }

  private SwipedDishFragment injectSwipedDishFragment(SwipedDishFragment instance) {
    // A fresh presenter is created per call, so the fragment gets a different presenter object
    // each time it is injected.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getSwipedDishPresenter());
    return instance;
  }

  public static final class Builder {
    private ApiComponent apiComponent;

    private Builder() {}
    
    public SwipedDishComponent build() {
      // An ApiComponent is required; leaving it out makes build() throw IllegalStateException
      // naming that type.
      if (apiComponent == null) {
        throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSwipedDishComponent(this);
    }
    
    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder swipeDishModule(SwipeDishModule swipeDishModule) {
      // Besides rejecting null, the module is discarded.
      Preconditions.checkNotNull(swipeDishModule);
      return this;
    }

    public Builder apiComponent(ApiComponent apiComponent) {
      this.apiComponent = Preconditions.checkNotNull(apiComponent);
      return this;
    }
  }
}
