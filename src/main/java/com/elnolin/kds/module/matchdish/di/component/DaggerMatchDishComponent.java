/*
 * Supplies each fragment of the dish-matching screens with its presenter. Every inject call builds
 * a new presenter and sets it through BaseMvpFragment_MembersInjector.injectMPresenter. The only
 * state is the ApiComponent handed over by the Builder. Presenters that call the network take
 * matchDishApi from it, and MatchDishPresenter also takes configApi; the other presenters are
 * created with no arguments. Callers must get a Builder, pass an ApiComponent, call build, and
 * then call inject on a fragment before it uses its presenter.
 */
package com.elnolin.kds.module.matchdish.di.component;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.matchdish.di.module.MatchDishModule;
import com.elnolin.kds.module.matchdish.goods.matched.presenter.MatchedDishPresenter;
import com.elnolin.kds.module.matchdish.goods.matched.view.MatchedDishFragment;
import com.elnolin.kds.module.matchdish.goods.returned.presenter.ReturnedDishPresenter;
import com.elnolin.kds.module.matchdish.goods.returned.view.ReturnedDishFragment;
import com.elnolin.kds.module.matchdish.goods.wait.presenter.WaitMatchDishMSPresenter;
import com.elnolin.kds.module.matchdish.goods.wait.presenter.WaitMatchDishPresenter;
import com.elnolin.kds.module.matchdish.goods.wait.view.WaitMatchDishFragment;
import com.elnolin.kds.module.matchdish.goods.wait.view.WaitMatchDishMultiScreenFragment;
import com.elnolin.kds.module.matchdish.goods.waitStartDish.presenter.WaitStartDishPresenter;
import com.elnolin.kds.module.matchdish.goods.waitStartDish.view.WaitStartDishFragment;
import com.elnolin.kds.module.matchdish.main.presenter.MatchDishPresenter;
import com.elnolin.kds.module.matchdish.main.view.MatchDishFragment;
import com.elnolin.kds.module.matchdish.order.handup.presenter.HandUpOrderPresenter;
import com.elnolin.kds.module.matchdish.order.handup.view.HandUpOrderFragment;
import com.elnolin.kds.module.matchdish.order.matched.presenter.MatchedOrderPresenter;
import com.elnolin.kds.module.matchdish.order.matched.view.MatchedOrderFragment;
import com.elnolin.kds.module.matchdish.order.returned.presenter.ReturnedOrderPresenter;
import com.elnolin.kds.module.matchdish.order.returned.view.ReturnedOrderFragment;
import com.elnolin.kds.module.matchdish.order.wait.presenter.WaitMatchOrderMSPresenter;
import com.elnolin.kds.module.matchdish.order.wait.presenter.WaitMatchOrderPresenter;
import com.elnolin.kds.module.matchdish.order.wait.view.WaitMatchOrderFragment;
import com.elnolin.kds.module.matchdish.order.wait.view.WaitMatchOrderMultiScreenFragment;
import com.elnolin.kds.module.matchdish.order.waitStartDish.view.WaitStartOrderFragment;

import dagger.internal.Preconditions;

public final class DaggerMatchDishComponent implements MatchDishComponent {
  /**
   * Set once in initialize and read by every presenter factory that needs an API. It is never null
   * after build succeeds, because build refuses a missing one.
   */
  private ApiComponent apiComponent;

  private DaggerMatchDishComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The only way to get a Builder, since its constructor is private. It must receive an
   * ApiComponent before build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call creates a new presenter and nothing is cached, so two injections of the same
   * fragment type get distinct instances. Preconditions.checkNotNull throws NullPointerException
   * with the given message if the ApiComponent returns null for either API.
   */
  private MatchDishPresenter getMatchDishPresenter() {
    return new MatchDishPresenter(Preconditions.checkNotNull(apiComponent.matchDishApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private WaitStartDishPresenter getWaitStartDishPresenter() {
    return new WaitStartDishPresenter(Preconditions.checkNotNull(apiComponent.matchDishApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by both injectWaitStartOrderFragment and injectWaitMatchOrderFragment, so both order
   * fragments receive this presenter type.
   */
  private WaitMatchOrderPresenter getWaitMatchOrderPresenter() {
    return new WaitMatchOrderPresenter(Preconditions.checkNotNull(apiComponent.matchDishApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private WaitMatchDishPresenter getWaitMatchDishPresenter() {
    return new WaitMatchDishPresenter(Preconditions.checkNotNull(apiComponent.matchDishApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Copies the builder's ApiComponent; the builder itself is not kept afterwards.
   */
  private void initialize(final Builder builder) {
    this.apiComponent = builder.apiComponent;
  }

  /**
   * Each public inject method delegates to a private helper with a matching name and discards the
   * fragment that the helper returns.
   */
  @Override
  public void inject(MatchDishFragment homeFragment) {
    injectMatchDishFragment(homeFragment);
  }

  @Override
  public void inject(WaitStartDishFragment waitStartDishFragment) {
    injectWaitStartDishFragment(waitStartDishFragment);
  }

  @Override
  public void inject(WaitStartOrderFragment waitStartOrderFragment) {
    injectWaitStartOrderFragment(waitStartOrderFragment);
  }

  @Override
  public void inject(WaitMatchDishFragment waitMatchDishFragment) {
    injectWaitMatchDishFragment(waitMatchDishFragment);
  }

  @Override
  public void inject(WaitMatchDishMultiScreenFragment waitMatchDishMultiScreenFragment) {
    injectWaitMatchDishMultiScreenFragment(waitMatchDishMultiScreenFragment);
  }

  @Override
  public void inject(ReturnedDishFragment returnedDishFragment) {
    injectReturnedDishFragment(returnedDishFragment);
  }

  @Override
  public void inject(MatchedDishFragment matchedDishFragment) {
    injectMatchedDishFragment(matchedDishFragment);
  }

  @Override
  public void inject(HandUpOrderFragment handUpOrderFragment) {
    injectHandUpOrderFragment(handUpOrderFragment);
  }

  @Override
  public void inject(WaitMatchOrderFragment waitMatchOrderFragment) {
    injectWaitMatchOrderFragment(waitMatchOrderFragment);
  }

  @Override
  public void inject(WaitMatchOrderMultiScreenFragment waitMatchOrderMultiScreenFragment) {
    injectWaitMatchOrderMultiScreenFragment(waitMatchOrderMultiScreenFragment);
  }

  @Override
  public void inject(MatchedOrderFragment matchedOrderFragment) {
    injectMatchedOrderFragment(matchedOrderFragment);
  }

  @Override
  public void inject(ReturnedOrderFragment returnedOrderFragment) {
    injectReturnedOrderFragment(returnedOrderFragment);
  }

  private MatchDishFragment injectMatchDishFragment(MatchDishFragment instance) {
    // Assigns the presenter into the fragment's mPresenter member from the base MVP fragment, so
    // the fragment must be injected before that member is read.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getMatchDishPresenter());
    return instance;
  }

  private WaitStartDishFragment injectWaitStartDishFragment(WaitStartDishFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getWaitStartDishPresenter());
    return instance;
  }

  /**
   * Uses getWaitMatchOrderPresenter rather than a presenter from the waitStartDish package, so
   * this fragment shares its presenter type with WaitMatchOrderFragment.
   */
  private WaitStartOrderFragment injectWaitStartOrderFragment(WaitStartOrderFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getWaitMatchOrderPresenter());
    return instance;
  }

  private WaitMatchDishFragment injectWaitMatchDishFragment(WaitMatchDishFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getWaitMatchDishPresenter());
    return instance;
  }

  /**
   * The multi-screen, returned, matched and hand-up presenters take no API, so they are built
   * directly without reading apiComponent.
   */
  private WaitMatchDishMultiScreenFragment injectWaitMatchDishMultiScreenFragment(WaitMatchDishMultiScreenFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new WaitMatchDishMSPresenter());
    return instance;
  }

  private ReturnedDishFragment injectReturnedDishFragment(ReturnedDishFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new ReturnedDishPresenter());
    return instance;
  }

  private MatchedDishFragment injectMatchedDishFragment(MatchedDishFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new MatchedDishPresenter());
    return instance;
  }

  private HandUpOrderFragment injectHandUpOrderFragment(HandUpOrderFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new HandUpOrderPresenter());
    return instance;
  }

  private WaitMatchOrderFragment injectWaitMatchOrderFragment(WaitMatchOrderFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getWaitMatchOrderPresenter());
    return instance;
  }

  private WaitMatchOrderMultiScreenFragment injectWaitMatchOrderMultiScreenFragment(WaitMatchOrderMultiScreenFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new WaitMatchOrderMSPresenter());
    return instance;
  }

  private MatchedOrderFragment injectMatchedOrderFragment(MatchedOrderFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new MatchedOrderPresenter());
    return instance;
  }

  private ReturnedOrderFragment injectReturnedOrderFragment(ReturnedOrderFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new ReturnedOrderPresenter());
    return instance;
  }

  /**
   * Collects the ApiComponent that the component depends on.
   */
  public static final class Builder {
    private ApiComponent apiComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming ApiComponent when apiComponent was never set, as in
     * builder().build().
     */
    public MatchDishComponent build() {
      if (apiComponent == null) {
        throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMatchDishComponent(this);
    }

    /**
     * Only rejects a null module with NullPointerException and returns this builder for chaining;
     * the module object is not stored.
     */
    @Deprecated
    public Builder matchDishModule(MatchDishModule matchDishModule) {
      Preconditions.checkNotNull(matchDishModule);
      return this;
    }

    /**
     * Rejects null at once with NullPointerException; a second call replaces the earlier value.
     */
    public Builder apiComponent(ApiComponent apiComponent) {
      this.apiComponent = Preconditions.checkNotNull(apiComponent);
      return this;
    }
  }
}
