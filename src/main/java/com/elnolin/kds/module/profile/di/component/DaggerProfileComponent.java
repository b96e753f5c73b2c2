/*
 * Implements ProfileComponent. A Builder collects the required ApiComponent, and each inject call
 * builds a new presenter from that component's ConfigApi and sets it on the given fragment through
 * the base fragment's injector helper. Nothing is cached, so repeated injections produce separate
 * presenters, and ListDialog injection does nothing.
 */
package com.elnolin.kds.module.profile.di.component;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.lib.widget.iosdialog.ListDialog;
import com.elnolin.kds.module.profile.aboutus.presenter.ProfileAboutUsPresenter;
import com.elnolin.kds.module.profile.aboutus.view.ProfileAboutUsFragment;
import com.elnolin.kds.module.profile.di.module.ProfileModule;
import com.elnolin.kds.module.profile.language.presenter.ProfileLanguagePresenter;
import com.elnolin.kds.module.profile.language.view.ProfileLanguageFragment;
import com.elnolin.kds.module.profile.logout.presenter.ProfileLogoutPresenter;
import com.elnolin.kds.module.profile.logout.view.ProfileLogoutFragment;
import com.elnolin.kds.module.profile.main.presenter.ProfilePresenter;
import com.elnolin.kds.module.profile.main.view.ProfileFragment;

import dagger.internal.Preconditions;

public final class DaggerProfileComponent implements ProfileComponent {
  /**
   * Source of ConfigApi for every presenter; it is copied from the builder in initialize and is
   * non-null, since the builder refuses a null one.
   */
  private ApiComponent apiComponent;

  private DaggerProfileComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A null configApi() result makes checkNotNull throw NullPointerException with the given
   * message; the same check guards the three presenter methods below.
   */
  private ProfilePresenter getProfilePresenter() {
    return new ProfilePresenter(Preconditions.checkNotNull(
        apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProfileAboutUsPresenter getProfileAboutUsPresenter() {
    return new ProfileAboutUsPresenter(Preconditions.checkNotNull(
        apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProfileLogoutPresenter getProfileLogoutPresenter() {
    return new ProfileLogoutPresenter(Preconditions.checkNotNull(
        apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProfileLanguagePresenter getProfileLanguagePresenter() {
    return new ProfileLanguagePresenter(Preconditions.checkNotNull(
        apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.apiComponent = builder.apiComponent;
  }

  @Override
  public void inject(ProfileFragment fragment) {
    injectProfileFragment(fragment);
  }

  @Override
  public void inject(ProfileAboutUsFragment fragment) {
    injectProfileAboutUsFragment(fragment);
  }

  @Override
  public void inject(ProfileLogoutFragment fragment) {
    injectProfileLogoutFragment(fragment);
  }

  @Override
  public void inject(ProfileLanguageFragment fragment) {
    injectProfileLanguageFragment(fragment);
  }

  /**
   * Declared for ListDialog but sets no members, so the call leaves the dialog unchanged.
   */
  @Override
  public void inject(ListDialog listDialog) {}

  /**
   * Each inject helper returns the same instance it was given, after its presenter has been set.
   */
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getProfilePresenter());
    return instance;
  }

  private ProfileAboutUsFragment injectProfileAboutUsFragment(ProfileAboutUsFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getProfileAboutUsPresenter());
    return instance;
  }

  private ProfileLogoutFragment injectProfileLogoutFragment(ProfileLogoutFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getProfileLogoutPresenter());
    return instance;
  }

  private ProfileLanguageFragment injectProfileLanguageFragment(ProfileLanguageFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getProfileLanguagePresenter());
    return instance;
  }

  /**
   * Collects dependencies before build(); its private constructor is reached only through
   * DaggerProfileComponent.builder().
   */
  public static final class Builder {
    private ApiComponent apiComponent;

    private Builder() {}

    public ProfileComponent build() {
      // ApiComponent is the only required input, so building without calling apiComponent(...)
      // fails here rather than later during injection.
      if (apiComponent == null) {
        throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileComponent(this);
    }

    /**
     * @deprecated This module doesn't have any dependencies to set. It can be safely removed from
     *     the builder.
     */
    @Deprecated
    public Builder profileModule(ProfileModule profileModule) {
      // Only rejects a null module and then discards it, because the component keeps no module
      // state.
      Preconditions.checkNotNull(profileModule);
      return this;
    }

    public Builder apiComponent(ApiComponent apiComponent) {
      // A null component throws at once, so this field is either unset or non-null.
      this.apiComponent = Preconditions.checkNotNull(apiComponent);
      return this;
    }
  }
}
