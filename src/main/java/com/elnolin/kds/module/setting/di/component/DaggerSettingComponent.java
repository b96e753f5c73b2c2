/*
 * Implements SettingComponent by handing each settings screen a newly built presenter whose API
 * dependency comes from the ApiComponent given to the Builder. Callers go through builder(),
 * apiComponent(...) and build(); the constructor copies that ApiComponent into the single field,
 * and every later inject call reads it. Each public inject override delegates to a private helper
 * that calls one get...Presenter factory and writes the result into the target through a members
 * injector. Nothing is cached: two injections of the same screen get two presenter instances, and
 * the ApiComponent getter is called again each time.
 */
package com.elnolin.kds.module.setting.di.component;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.setting.di.module.SettingModule;
import com.elnolin.kds.module.setting.editstall.presenter.SettingEditStallPresenter;
import com.elnolin.kds.module.setting.editstall.view.SettingEditStallFragment;
import com.elnolin.kds.module.setting.goodsshowstyle.presenter.SettingGoodsShowStylePresenter;
import com.elnolin.kds.module.setting.goodsshowstyle.view.SettingGoodsShowStyleFragment;
import com.elnolin.kds.module.setting.main.presenter.SettingPresenter;
import com.elnolin.kds.module.setting.main.view.SettingFragment;
import com.elnolin.kds.module.setting.matchstall.presenter.SettingMatchStallPresenter;
import com.elnolin.kds.module.setting.matchstall.view.SettingMatchStallFragment;
import com.elnolin.kds.module.setting.network.connect.presenter.NetWorkConnectPresenter;
import com.elnolin.kds.module.setting.network.connect.view.NetWorkConnectFragment;
import com.elnolin.kds.module.setting.network.device.presenter.NetWorkDevicePresenter;
import com.elnolin.kds.module.setting.network.device.view.NetWorkDeviceFragment;
import com.elnolin.kds.module.setting.network.main.presenter.NetWorkPresenter;
import com.elnolin.kds.module.setting.network.main.view.NetWorkFragment;
import com.elnolin.kds.module.setting.network.networkmode.presenter.NetWorkModePresenter;
import com.elnolin.kds.module.setting.network.networkmode.view.NetWorkModeFragment;
import com.elnolin.kds.module.setting.network.pos.presenter.NetWorkPosPresenter;
import com.elnolin.kds.module.setting.network.pos.view.NetWorkPosFragment;
import com.elnolin.kds.module.setting.printersetting.presenter.SettingPrinterSettingPresenter;
import com.elnolin.kds.module.setting.printersetting.view.SettingPrinterSettingFragment;
import com.elnolin.kds.module.setting.recievegoods.presenter.AddWorkingPlanPresenter;
import com.elnolin.kds.module.setting.recievegoods.presenter.SettingRecieveGoodsPresenter;
import com.elnolin.kds.module.setting.recievegoods.view.AddWorkingPlanActivity;
import com.elnolin.kds.module.setting.recievegoods.view.AddWorkingPlanActivity_MembersInjector;
import com.elnolin.kds.module.setting.recievegoods.view.SettingRecieveGoodsFragment;
import com.elnolin.kds.module.setting.screen.SettingScreenReceiveFragment;
import com.elnolin.kds.module.setting.screen.SettingScreenRecievePresenter;
import com.elnolin.kds.module.setting.swipestall.presenter.SettingSwipeStallPresenter;
import com.elnolin.kds.module.setting.swipestall.view.SettingSwipeStallFragment;
import com.elnolin.kds.module.setting.systemswitch.areatimeout.presenter.SettingAreaTimeOutPresenter;
import com.elnolin.kds.module.setting.systemswitch.areatimeout.view.SettingAreaTimeOutFragment;
import com.elnolin.kds.module.setting.systemswitch.presenter.SettingSystemSwitchPresenter;
import com.elnolin.kds.module.setting.systemswitch.view.SettingSystemSwitchFragment;
import com.elnolin.kds.module.setting.updata.presenter.UpdataPresenter;
import com.elnolin.kds.module.setting.updata.view.UpdataFragment;
import com.elnolin.kds.module.setting.voice.SettingVoiceFragment;
import com.elnolin.kds.module.setting.voice.SettingVoicePresenter;
import com.elnolin.kds.module.setting.workmode.presenter.SettingWorkModePresenter;
import com.elnolin.kds.module.setting.workmode.view.SettingWorkModeFragment;
import com.elnolin.kds.module.setting.workshop.presenter.SettingWorkShopPresenter;
import com.elnolin.kds.module.setting.workshop.view.SettingWorkShopFragment;

import dagger.internal.Preconditions;

/**
 * Keeps no presenter state between calls; only the ApiComponent reference lives across injections,
 * so one instance can serve any number of screens.
 */
public final class DaggerSettingComponent implements SettingComponent {
  /**
   * Set exactly once during construction and never reassigned; because build() rejects a missing
   * ApiComponent, it is non-null whenever a factory method below reads it.
   */
  private ApiComponent apiComponent;

  /**
   * Private so that instances come only from Builder.build(), which performs the non-null check
   * before this runs.
   */
  private DaggerSettingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The configApi() result is wrapped in checkNotNull, so a null from ApiComponent surfaces here
   * as a NullPointerException carrying the quoted message instead of as a presenter holding null.
   */
  private SettingPresenter getSettingPresenter() {
    return new SettingPresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private SettingWorkShopPresenter getSettingWorkShopPresenter() {
    // The only factory here that takes two APIs: loginApi() is passed first and configApi()
    // second, matching the constructor's parameter order. Arguments are evaluated left to right,
    // so a null login API throws before configApi() is even called.
    return new SettingWorkShopPresenter(Preconditions.checkNotNull(apiComponent.loginApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private SettingAreaTimeOutPresenter getSettingAreaTimeOutPresenter() {
    // Same shape as the remaining single-API factories: one configApi() lookup, null-checked,
    // passed to a new presenter; it is called only from the matching inject helper.
    return new SettingAreaTimeOutPresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private SettingWorkModePresenter getSettingWorkModePresenter() {
    // Returns a new instance on every call; a fragment injected twice ends up with a different
    // presenter the second time.
    return new SettingWorkModePresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private SettingGoodsShowStylePresenter getSettingGoodsShowStylePresenter() {
    // No scoping applies in this class, so the @PerFragment-style sharing of one presenter across
    // injections does not happen here; each call constructs anew.
    return new SettingGoodsShowStylePresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private SettingRecieveGoodsPresenter getSettingRecieveGoodsPresenter() {
    // Consumed only by injectSettingRecieveGoodsFragment; the presenter's sole dependency is the
    // config API.
    return new SettingRecieveGoodsPresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private SettingSystemSwitchPresenter getSettingSystemSwitchPresenter() {
    // Calls configApi() itself rather than reusing a value from another factory, so whatever
    // ApiComponent returns at this moment is what the presenter gets.
    return new SettingSystemSwitchPresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private SettingSwipeStallPresenter getSettingSwipeStallPresenter() {
    // Consumed only by injectSettingSwipeStallFragment below.
    return new SettingSwipeStallPresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private SettingPrinterSettingPresenter getSettingPrinterSettingPresenter() {
    // Consumed only by injectSettingPrinterSettingFragment; like the others it fails with
    // NullPointerException if configApi() returns null.
    return new SettingPrinterSettingPresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private SettingMatchStallPresenter getSettingMatchStallPresenter() {
    // Consumed only by injectSettingMatchStallFragment below.
    return new SettingMatchStallPresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private AddWorkingPlanPresenter getAddWorkingPlanPresenter() {
    // The one presenter delivered to an activity rather than a fragment; see
    // injectAddWorkingPlanActivity.
    return new AddWorkingPlanPresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private UpdataPresenter getUpdataPresenter() {
    // Consumed only by injectUpdataFragment below.
    return new UpdataPresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private NetWorkPresenter getNetWorkPresenter() {
    // First of five network-screen factories; each of them calls configApi() separately, so the
    // five presenters do not share an instance created here.
    return new NetWorkPresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private NetWorkPosPresenter getNetWorkPosPresenter() {
    // Consumed only by injectNetWorkPosFragment below.
    return new NetWorkPosPresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private NetWorkModePresenter getNetWorkModePresenter() {
    // Consumed only by injectNetWorkModeFragment below.
    return new NetWorkModePresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private NetWorkDevicePresenter getNetWorkDevicePresenter() {
    // Consumed only by injectNetWorkDeviceFragment below.
    return new NetWorkDevicePresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private NetWorkConnectPresenter getNetWorkConnectPresenter() {
    // Last of the network-screen factories; same single config API dependency as the others.
    return new NetWorkConnectPresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private SettingEditStallPresenter getSettingEditStallPresenter() {
    // Consumed only by injectSettingEditStallFragment below.
    return new SettingEditStallPresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private SettingVoicePresenter getSettingVoicePresenter() {
    // Consumed only by injectSettingVoiceFragment below.
    return new SettingVoicePresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private SettingScreenRecievePresenter getSettingScreenRecievePresenter() {
    // Feeds SettingScreenReceiveFragment; the names of the presenter and fragment are spelled
    // differently, so search for both when tracing this pair.
    return new SettingScreenRecievePresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Copies only the builder's ApiComponent; the builder is not stored, so calling
    // apiComponent(...) on it after build() has no effect on this component.
    this.apiComponent = builder.apiComponent;
  }

  @Override
  public void inject(SettingFragment fragment) {
    // Each public inject override only forwards to its private helper, and the helper's return
    // value is discarded.
    injectSettingFragment(fragment);
  }

  @Override
  public void inject(SettingWorkShopFragment fragment) {
    // Routes to the helper that builds the two-API workshop presenter.
    injectSettingWorkShopFragment(fragment);
  }

  @Override
  public void inject(SettingAreaTimeOutFragment fragment) {
    injectSettingAreaTimeOutFragment(fragment);
  }

  @Override
  public void inject(SettingWorkModeFragment fragment) {
    injectSettingWorkModeFragment(fragment);
  }

  @Override
  public void inject(SettingGoodsShowStyleFragment fragment) {
    injectSettingGoodsShowStyleFragment(fragment);
  }

  @Override
  public void inject(SettingRecieveGoodsFragment fragment) {
    injectSettingRecieveGoodsFragment(fragment);
  }

  @Override
  public void inject(SettingSystemSwitchFragment fragment) {
    injectSettingSystemSwitchFragment(fragment);
  }

  @Override
  public void inject(SettingSwipeStallFragment fragment) {
    injectSettingSwipeStallFragment(fragment);
  }

  @Override
  public void inject(SettingPrinterSettingFragment fragment) {
    injectSettingPrinterSettingFragment(fragment);
  }

  @Override
  public void inject(SettingMatchStallFragment fragment) {
    injectSettingMatchStallFragment(fragment);
  }

  @Override
  public void inject(AddWorkingPlanActivity activity) {
    // The one target that is an activity; its presenter is set through the activity's own members
    // injector rather than the BaseMvpFragment one.
    injectAddWorkingPlanActivity(activity);
  }

  @Override
  public void inject(UpdataFragment fragment) {
    injectUpdataFragment(fragment);
  }

  @Override
  public void inject(NetWorkFragment fragment) {
    injectNetWorkFragment(fragment);
  }

  @Override
  public void inject(NetWorkPosFragment fragment) {
    injectNetWorkPosFragment(fragment);
  }

  @Override
  public void inject(NetWorkModeFragment fragment) {
    injectNetWorkModeFragment(fragment);
  }

  @Override
  public void inject(NetWorkDeviceFragment fragment) {
    injectNetWorkDeviceFragment(fragment);
  }

  @Override
  public void inject(NetWorkConnectFragment fragment) {
    injectNetWorkConnectFragment(fragment);
  }

  @Override
  public void inject(SettingEditStallFragment fragment) {
    injectSettingEditStallFragment(fragment);
  }

  @Override
  public void inject(SettingVoiceFragment fragment) {
    injectSettingVoiceFragment(fragment);
  }

  @Override
  public void inject(SettingScreenReceiveFragment fragment) {
    // Last override; the full set here is twenty targets, each paired with exactly one presenter
    // factory above.
    injectSettingScreenReceiveFragment(fragment);
  }

  private SettingFragment injectSettingFragment(SettingFragment instance) {
    // Stores the presenter in the mPresenter member declared on BaseMvpFragment, replacing any
    // reference the fragment held; injecting the same fragment twice gives it a second, new
    // presenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getSettingPresenter());
    return instance;
  }

  private SettingWorkShopFragment injectSettingWorkShopFragment(SettingWorkShopFragment instance) {
    // The workshop presenter built here already holds both the login and config APIs.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getSettingWorkShopPresenter());
    return instance;
  }

  private SettingAreaTimeOutFragment injectSettingAreaTimeOutFragment(SettingAreaTimeOutFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getSettingAreaTimeOutPresenter());
    return instance;
  }

  private SettingWorkModeFragment injectSettingWorkModeFragment(SettingWorkModeFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getSettingWorkModePresenter());
    return instance;
  }

  private SettingGoodsShowStyleFragment injectSettingGoodsShowStyleFragment(SettingGoodsShowStyleFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getSettingGoodsShowStylePresenter());
    return instance;
  }

  private SettingRecieveGoodsFragment injectSettingRecieveGoodsFragment(SettingRecieveGoodsFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getSettingRecieveGoodsPresenter());
    return instance;
  }

  private SettingSystemSwitchFragment injectSettingSystemSwitchFragment(SettingSystemSwitchFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getSettingSystemSwitchPresenter());
    return instance;
  }

  private SettingSwipeStallFragment injectSettingSwipeStallFragment(SettingSwipeStallFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getSettingSwipeStallPresenter());
    return instance;
  }

  private SettingPrinterSettingFragment injectSettingPrinterSettingFragment(SettingPrinterSettingFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getSettingPrinterSettingPresenter());
    return instance;
  }

  private SettingMatchStallFragment injectSettingMatchStallFragment(SettingMatchStallFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getSettingMatchStallPresenter());
    return instance;
  }

  private AddWorkingPlanActivity injectAddWorkingPlanActivity(AddWorkingPlanActivity instance) {
    // Uses AddWorkingPlanActivity_MembersInjector, so the activity's presenter field is set
    // without going through the fragment base class.
    AddWorkingPlanActivity_MembersInjector.injectMPresenter(instance, getAddWorkingPlanPresenter());
    return instance;
  }

  private UpdataFragment injectUpdataFragment(UpdataFragment instance) {
    // Same pattern as the other fragment helpers: a new presenter per call, written into
    // mPresenter, and the instance returned.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getUpdataPresenter());
    return instance;
  }

  private NetWorkFragment injectNetWorkFragment(NetWorkFragment instance) {
    // Each network fragment helper below behaves identically, differing only in which factory it
    // calls.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getNetWorkPresenter());
    return instance;
  }

  private NetWorkPosFragment injectNetWorkPosFragment(NetWorkPosFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getNetWorkPosPresenter());
    return instance;
  }

  private NetWorkModeFragment injectNetWorkModeFragment(NetWorkModeFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getNetWorkModePresenter());
    return instance;
  }

  private NetWorkDeviceFragment injectNetWorkDeviceFragment(NetWorkDeviceFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getNetWorkDevicePresenter());
    return instance;
  }

  private NetWorkConnectFragment injectNetWorkConnectFragment(NetWorkConnectFragment instance) {
    // Returns the same instance it was given, after the presenter has been assigned.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getNetWorkConnectPresenter());
    return instance;
  }

  private SettingEditStallFragment injectSettingEditStallFragment(SettingEditStallFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getSettingEditStallPresenter());
    return instance;
  }

  private SettingVoiceFragment injectSettingVoiceFragment(SettingVoiceFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getSettingVoicePresenter());
    return instance;
  }

  private SettingScreenReceiveFragment injectSettingScreenReceiveFragment(SettingScreenReceiveFragment instance) {
    // Last helper; after it, every target declared by the public inject overrides has a matching
    // private helper.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getSettingScreenRecievePresenter());
    return instance;
  }

  /**
   * Collects the one required dependency; SettingModule is accepted but unused, so ApiComponent is
   * the only input that changes the built component.
   */
  public static final class Builder {
    /**
     * Null until apiComponent(...) is called; a later call overwrites an earlier one, and the last
     * value wins at build().
     */
    private ApiComponent apiComponent;

    /**
     * Private: instances are obtained through DaggerSettingComponent.builder().
     */
    private Builder() {
    }

    public SettingComponent build() {
      // apiComponent(...) rejects null, so this branch means the setter was never called; the
      // message names ApiComponent's canonical class name.
      if (apiComponent == null) {
        throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
      }
      // Each build() call returns a distinct component sharing the same ApiComponent reference.
      return new DaggerSettingComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder settingModule(SettingModule settingModule) {
      // Throws NullPointerException for a null argument but otherwise discards it and returns this
      // unchanged.
      Preconditions.checkNotNull(settingModule);
      return this;
    }

    public Builder apiComponent(ApiComponent apiComponent) {
      // Fails fast with NullPointerException on null, so build() can only see null when this
      // method was never invoked.
      this.apiComponent = Preconditions.checkNotNull(apiComponent);
      return this;
    }
  }
}
