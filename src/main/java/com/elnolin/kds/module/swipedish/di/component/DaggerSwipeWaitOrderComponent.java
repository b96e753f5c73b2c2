/*
 * Sets the presenter of a SwipeWaitOrderFragment to a SwipeWaitOrderPresenter built around the
 * swipe-dish API. That API comes from an ApiComponent, which the Builder must be given before
 * build(). The component stores it and fetches the API again on each inject call, so every
 * injection creates a fresh presenter.
 */
package com.elnolin.kds.module.swipedish.di.component;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.swipedish.di.module.SwipeDishModule;
import com.elnolin.kds.module.swipedish.order.wait.presenter.SwipeWaitOrderPresenter;
import com.elnolin.kds.module.swipedish.order.wait.view.SwipeWaitOrderFragment;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerSwipeWaitOrderComponent implements SwipeWaitOrderComponent {
  /**
   * Filled in once by the constructor from the Builder; build() guarantees it is non-null.
   */
  private ApiComponent apiComponent;

  private DaggerSwipeWaitOrderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private SwipeWaitOrderPresenter getSwipeWaitOrderPresenter() {
    // The API reference is requested anew on every call; if ApiComponent returns null,
    // NullPointerException is thrown with this message before any presenter exists.
    return new SwipeWaitOrderPresenter(Preconditions.checkNotNull(apiComponent.swipeDishApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.apiComponent = builder.apiComponent;
  }

  @Override
  public void inject(SwipeWaitOrderFragment arg0) {
    injectSwipeWaitOrderFragment(arg0);
  }

  private SwipeWaitOrderFragment injectSwipeWaitOrderFragment(SwipeWaitOrderFragment instance) {
    // Nothing is cached between calls, so each injection hands the fragment its own new presenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getSwipeWaitOrderPresenter());
    return instance;
  }

  public static final class Builder {
    private ApiComponent apiComponent;

    private Builder() {}
    
    public SwipeWaitOrderComponent build() {
      // Stops construction when apiComponent(...) was never called, so a missing ApiComponent
      // fails here instead of during injection.
      if (apiComponent == null) {
        throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSwipeWaitOrderComponent(this);
    }
    
    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder swipeDishModule(SwipeDishModule swipeDishModule) {
      // Throws only for a null module; otherwise it returns this builder with no state changed.
      Preconditions.checkNotNull(swipeDishModule);
      return this;
    }

    public Builder apiComponent(ApiComponent apiComponent) {
      this.apiComponent = Preconditions.checkNotNull(apiComponent);
      return this;
    }
  }
}
