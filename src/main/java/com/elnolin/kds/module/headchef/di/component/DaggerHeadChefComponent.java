/*
 * Implements the Dagger HeadChefComponent that supplies presenters to the head-chef screens. Its
 * builder must receive an ApiComponent, which build checks and initialize copies into the
 * component. Each inject call creates a new presenter from an API taken from that ApiComponent and
 * passes it to the screen's members injector. Nothing is cached, so each injection gets a new
 * presenter instance.
 */
package com.elnolin.kds.module.headchef.di.component;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.headchef.di.module.HeadChefModule;
import com.elnolin.kds.module.headchef.dishout.presenter.HeadChefDishOutPresenter;
import com.elnolin.kds.module.headchef.dishout.view.HeadChefDishOutFragment;
import com.elnolin.kds.module.headchef.main.presenter.HeadChefMainPresenter;
import com.elnolin.kds.module.headchef.main.view.HeadChefMainFragment;
import com.elnolin.kds.module.headchef.setting.presenter.HeadChefSettingPresenter;
import com.elnolin.kds.module.headchef.setting.presenter.SystemSettingPresenter;
import com.elnolin.kds.module.headchef.setting.view.HeadChefSettingActivity;
import com.elnolin.kds.module.headchef.setting.view.HeadChefSettingActivity_MembersInjector;
import com.elnolin.kds.module.headchef.setting.view.SystemSettingActivity;
import com.elnolin.kds.module.headchef.setting.view.SystemSettingActivity_MembersInjector;
import com.elnolin.kds.module.headchef.summary.presenter.HeadChefSummaryPresenter;
import com.elnolin.kds.module.headchef.summary.view.HeadChefSummaryFragment;

import dagger.internal.Preconditions;

public final class DaggerHeadChefComponent implements HeadChefComponent {
  /**
   * Copied from the builder in initialize; every API given to the presenters comes from here.
   */
  private ApiComponent apiComponent;

  private DaggerHeadChefComponent(Builder builder) {

    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on each call. checkNotNull throws a NullPointerException with the given
   * message if the ApiComponent returns null for headChefApi.
   */
  private HeadChefMainPresenter getHeadChefMainPresenter() {
    return new HeadChefMainPresenter(Preconditions.checkNotNull(apiComponent.headChefApi(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Unlike the other four presenters, this one receives loginApi rather than headChefApi.
   */
  private HeadChefSettingPresenter getHeadChefSettingPresenter() {
    return new HeadChefSettingPresenter(Preconditions.checkNotNull(apiComponent.loginApi(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private HeadChefDishOutPresenter getHeadChefDishOutPresenter() {
    return new HeadChefDishOutPresenter(Preconditions.checkNotNull(apiComponent.headChefApi(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private HeadChefSummaryPresenter getHeadChefSummaryPresenter() {
    return new HeadChefSummaryPresenter(Preconditions.checkNotNull(apiComponent.headChefApi(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private SystemSettingPresenter getSystemSettingPresenter() {
    return new SystemSettingPresenter(Preconditions.checkNotNull(apiComponent.headChefApi(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only copies the reference. The build check has already guaranteed it is non-null.
   */
  private void initialize(final Builder builder) {
    this.apiComponent = builder.apiComponent;
  }

  @Override
  public void inject(HeadChefMainFragment headChefMainFragment) {
    injectHeadChefMainFragment(headChefMainFragment);
  }

  @Override
  public void inject(HeadChefSettingActivity headChefSettingActivity) {
    injectHeadChefSettingActivity(headChefSettingActivity);
  }

  @Override
  public void inject(HeadChefDishOutFragment headChefDishOutFragment) {
    injectHeadChefDishOutFragment(headChefDishOutFragment);
  }

  @Override
  public void inject(HeadChefSummaryFragment headChefSummaryFragment) {
    injectHeadChefSummaryFragment(headChefSummaryFragment);
  }

  @Override
  public void inject(SystemSettingActivity systemSettingActivity) {
    injectSystemSettingActivity(systemSettingActivity);
  }

  /**
   * Fragments are filled through the base fragment injector's injectMPresenter, while the two
   * activities use their own generated injectors for their named presenter fields.
   */
  private HeadChefMainFragment injectHeadChefMainFragment(
      HeadChefMainFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getHeadChefMainPresenter());
    return instance;
  }

  /**
   * Uses the activity's own injector, because this presenter is a field of HeadChefSettingActivity
   * rather than the base fragment's.
   */
  private HeadChefSettingActivity injectHeadChefSettingActivity(
      HeadChefSettingActivity instance) {
    HeadChefSettingActivity_MembersInjector.injectHeadChefSettingPresenter(instance, getHeadChefSettingPresenter());
    return instance;
  }

  private HeadChefDishOutFragment injectHeadChefDishOutFragment(
      HeadChefDishOutFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getHeadChefDishOutPresenter());
    return instance;
  }

  private HeadChefSummaryFragment injectHeadChefSummaryFragment(
      HeadChefSummaryFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getHeadChefSummaryPresenter());
    return instance;
  }

  private SystemSettingActivity injectSystemSettingActivity(
      SystemSettingActivity instance) {
    SystemSettingActivity_MembersInjector.injectSystemSettingPresenter(instance, getSystemSettingPresenter());
    return instance;
  }

  public static final class Builder {
    private ApiComponent apiComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException, naming ApiComponent, when apiComponent was never set, because
     * every presenter depends on it.
     */
    public HeadChefComponent build() {
      if (apiComponent == null) {
        throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHeadChefComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder headChefModule(HeadChefModule headChefModule) {
      Preconditions.checkNotNull(headChefModule);
      return this;
    }

    /**
     * Rejects null immediately through checkNotNull, so the check in build catches only the case
     * where this setter was never called.
     */
    public Builder apiComponent(ApiComponent apiComponent) {
      this.apiComponent = Preconditions.checkNotNull(apiComponent);
      return this;
    }
  }
}
