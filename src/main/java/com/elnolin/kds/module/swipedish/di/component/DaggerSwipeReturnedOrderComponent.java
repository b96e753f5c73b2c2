/*
 * Sets the presenter of a SwipeReturnedOrderFragment to a SwipeReturnedOrderPresenter created with
 * no arguments. The Builder still demands an ApiComponent before build() succeeds, but the
 * component keeps no reference to it. As a result, nothing from ApiComponent reaches the
 * presenter.
 */
package com.elnolin.kds.module.swipedish.di.component;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.swipedish.di.module.SwipeDishModule;
import com.elnolin.kds.module.swipedish.order.returned.presenter.SwipeReturnedOrderPresenter;
import com.elnolin.kds.module.swipedish.order.returned.view.SwipeReturnedOrderFragment;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerSwipeReturnedOrderComponent implements SwipeReturnedOrderComponent {
  /**
   * The builder is not read, so a built component holds no state.
   */
  private DaggerSwipeReturnedOrderComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SwipeReturnedOrderFragment arg0) {
    injectSwipeReturnedOrderFragment(arg0);
  }

  private SwipeReturnedOrderFragment injectSwipeReturnedOrderFragment(
      SwipeReturnedOrderFragment instance) {
    // A presenter is created on each inject call, so repeated injection gives the fragment a
    // different object every time.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new SwipeReturnedOrderPresenter());
    return instance;
  }

  public static final class Builder {
    private ApiComponent apiComponent;

    private Builder() {
    }
    
    public SwipeReturnedOrderComponent build() {
      // This check still runs even though the component never reads the ApiComponent; a null
      // passed to apiComponent(...) fails earlier, inside Preconditions.checkNotNull.
      if (apiComponent == null) {
        throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSwipeReturnedOrderComponent(this);
    }
    
    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder swipeDishModule(SwipeDishModule swipeDishModule) {
      // The module argument is checked for null and then ignored.
      Preconditions.checkNotNull(swipeDishModule);
      return this;
    }

    public Builder apiComponent(ApiComponent apiComponent) {
      this.apiComponent = Preconditions.checkNotNull(apiComponent);
      return this;
    }
  }
}
