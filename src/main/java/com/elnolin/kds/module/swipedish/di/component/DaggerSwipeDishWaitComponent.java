/*
 * Sets the presenter of a SwipeDishWaitFragment to a SwipeDishWaitPresenter fed with the
 * swipe-dish API from an ApiComponent. The Builder must be given that ApiComponent before build(),
 * and the component keeps it. Each inject call asks it for the API again and builds a new
 * presenter around it.
 */
package com.elnolin.kds.module.swipedish.di.component;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.swipedish.di.module.SwipeDishModule;
import com.elnolin.kds.module.swipedish.goods.wait.presenter.SwipeDishWaitPresenter;
import com.elnolin.kds.module.swipedish.goods.wait.view.SwipeDishWaitFragment;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerSwipeDishWaitComponent implements SwipeDishWaitComponent {
  /**
   * Assigned once from the Builder in the constructor; build() has already rejected null, so later
   * lookups can call it directly.
   */
  private ApiComponent apiComponent;

  private DaggerSwipeDishWaitComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private SwipeDishWaitPresenter getSwipeDishWaitPresenter() {
    // A null result from swipeDishApi() raises NullPointerException with this message rather than
    // producing a presenter without its API.
    return new SwipeDishWaitPresenter(Preconditions.checkNotNull(apiComponent.swipeDishApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.apiComponent = builder.apiComponent;
  }

  @Override
  public void inject(SwipeDishWaitFragment arg0) {
    injectSwipeDishWaitFragment(arg0);
  }

  private SwipeDishWaitFragment injectSwipeDishWaitFragment(SwipeDishWaitFragment instance) {
    // No presenter is cached, so each inject call gives the fragment a separate presenter
    // instance.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getSwipeDishWaitPresenter());
    return instance;
  }

  public static final class Builder {
    private ApiComponent apiComponent;

    private Builder() {}
    
    public SwipeDishWaitComponent build() {
      // Checked here so that a forgotten apiComponent(...) call fails when the component is built
      // rather than on the first injection.
      if (apiComponent == null) {
        throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSwipeDishWaitComponent(this);
    }
    
    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder swipeDishModule(SwipeDishModule swipeDishModule) {
      // Only a null argument has an effect, by throwing NullPointerException; any other module is
      // ignored and the same builder is returned.
      Preconditions.checkNotNull(swipeDishModule);
      return this;
    }

    public Builder apiComponent(ApiComponent apiComponent) {
      this.apiComponent = Preconditions.checkNotNull(apiComponent);
      return this;
    }
  }
}
