/*
 * Wires presenters into phone screens and fragments. Each public inject overload routes to a
 * private helper, which builds a fresh presenter and hands it to a per-class members injector.
 * Presenters that talk to the backend get one of three APIs (phoneApi, configApi or loginApi) from
 * the single ApiComponent, which the Builder must supply before build. The rest are made with no
 * arguments. Nothing is cached, so every inject call and every getter call yields new presenter
 * instances, and the only shared state is that ApiComponent reference, set once in initialize
 * during construction.
 */
package com.elnolin.kds.module.phone.di.component;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment_MembersInjector;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.phone.aboutus.view.PhoneAboutUsActivity;
import com.elnolin.kds.module.phone.di.module.PhoneModule;
import com.elnolin.kds.module.phone.init.presenter.PhoneInitDataPresenter;
import com.elnolin.kds.module.phone.init.view.PhoneInitDataActivity;
import com.elnolin.kds.module.phone.init.view.PhoneInitDataActivity_MembersInjector;
import com.elnolin.kds.module.phone.language.PhoneLanguageActivity;
import com.elnolin.kds.module.phone.language.PhoneLanguageActivity_MembersInjector;
import com.elnolin.kds.module.phone.language.PhoneLanguagePresenter;
import com.elnolin.kds.module.phone.login.presenter.BindingMemberPresenter;
import com.elnolin.kds.module.phone.login.presenter.ForgetPasswordPresenter;
import com.elnolin.kds.module.phone.login.presenter.PhoneLoginPresenter;
import com.elnolin.kds.module.phone.login.view.BindingMemerActivity;
import com.elnolin.kds.module.phone.login.view.BindingMemerActivity_MembersInjector;
import com.elnolin.kds.module.phone.login.view.ForgetPasswordActivity;
import com.elnolin.kds.module.phone.login.view.ForgetPasswordActivity_MembersInjector;
import com.elnolin.kds.module.phone.login.view.PhoneLoginActivity;
import com.elnolin.kds.module.phone.login.view.PhoneLoginActivity_MembersInjector;
import com.elnolin.kds.module.phone.main.PhoneMainActivity;
import com.elnolin.kds.module.phone.main.PhoneMainActivity_MembersInjector;
import com.elnolin.kds.module.phone.main.PhoneMainPresenter;
import com.elnolin.kds.module.phone.match.PhoneMatchFragment;
import com.elnolin.kds.module.phone.match.PhoneMatchPresenter;
import com.elnolin.kds.module.phone.match.matched.PhoneMatchedFragment;
import com.elnolin.kds.module.phone.match.matched.PhoneMatchedPresenter;
import com.elnolin.kds.module.phone.match.returned.PhoneReturnedFragment;
import com.elnolin.kds.module.phone.match.returned.PhoneReturnedPresenter;
import com.elnolin.kds.module.phone.match.wait.PhoneWaitMatchFragment;
import com.elnolin.kds.module.phone.match.wait.PhoneWaitMatchPresenter;
import com.elnolin.kds.module.phone.profile.presenter.PhoneProfileSettingPresenter;
import com.elnolin.kds.module.phone.profile.recieve.presenter.PhoneRecieveGoodsPresenter;
import com.elnolin.kds.module.phone.profile.recieve.view.PhoneRecieveGoodsActivity;
import com.elnolin.kds.module.phone.profile.recieve.view.PhoneRecieveGoodsActivity_MembersInjector;
import com.elnolin.kds.module.phone.profile.view.PhoneProfileSettingActivity;
import com.elnolin.kds.module.phone.profile.view.PhoneProfileSettingActivity_MembersInjector;
import com.elnolin.kds.module.phone.question.PhoneQuestionPlanActivity;
import com.elnolin.kds.module.phone.question.PhoneQuestionPlanActivity_MembersInjector;
import com.elnolin.kds.module.phone.question.fragment.PhonePlanEmptyFragment;
import com.elnolin.kds.module.phone.question.fragment.PhonePlanEmptyPresenter;
import com.elnolin.kds.module.phone.question.fragment.PhoneQuestionPlanFragment;
import com.elnolin.kds.module.phone.question.fragment.PhoneQuestionPlanFragment_MembersInjector;
import com.elnolin.kds.module.phone.question.fragment.PhoneQuestionPlanPresenter;
import com.elnolin.kds.module.phone.question.fragment.PhoneShopEmptyFragment;
import com.elnolin.kds.module.phone.question.fragment.PhoneShopEmptyPresenter;
import com.elnolin.kds.module.phone.question.presenter.PhoneQuestionPresenter;
import com.elnolin.kds.module.phone.question.view.PhoneQuestionActivity;
import com.elnolin.kds.module.phone.question.view.PhoneQuestionActivity_MembersInjector;
import com.elnolin.kds.module.phone.system.editplan.presenter.PhoneEditMatchPlanPresenter;
import com.elnolin.kds.module.phone.system.editplan.view.PhoneEditMatchPlanActivity;
import com.elnolin.kds.module.phone.system.editplan.view.PhoneEditMatchPlanActivity_MembersInjector;
import com.elnolin.kds.module.phone.system.presenter.PhoneSystemSettingPresenter;
import com.elnolin.kds.module.phone.system.setplan.presenter.PhoneSetMatchPlanPresenter;
import com.elnolin.kds.module.phone.system.setplan.view.PhoneSetMatchPlanActivity;
import com.elnolin.kds.module.phone.system.setplan.view.PhoneSetMatchPlanActivity_MembersInjector;
import com.elnolin.kds.module.phone.system.view.PhoneSystemSettingActivity;
import com.elnolin.kds.module.phone.system.view.PhoneSystemSettingActivity_MembersInjector;
import com.elnolin.kds.module.phone.workshop.fragment.losed.PhoneLosedWorkFragment;
import com.elnolin.kds.module.phone.workshop.fragment.losed.PhoneLosedWorkPresenter;
import com.elnolin.kds.module.phone.workshop.fragment.normal.PhoneNormalWorkFragment;
import com.elnolin.kds.module.phone.workshop.fragment.normal.PhoneNormalWorkPresenter;
import com.elnolin.kds.module.phone.workshop.presenter.PhoneSelectShopPresenter;
import com.elnolin.kds.module.phone.workshop.view.PhoneSelectShopActivity;
import com.elnolin.kds.module.phone.workshop.view.PhoneSelectShopActivity_MembersInjector;
import com.elnolin.kds.wxapi.WXEntryActivity;
import com.elnolin.kds.wxapi.WXEntryActivity_MembersInjector;
import com.elnolin.kds.wxapi.WXEntryPresenter;

import dagger.internal.Preconditions;

/**
 * Implements PhoneComponent. Instances come only from builder().build(), since the constructor is
 * private. The inject overloads may be called in any order and repeated, because none of them
 * changes component state.
 */
public final class DaggerPhoneComponent
        implements PhoneComponent {
    /**
     * The one upstream dependency. It is set once from the Builder and never reassigned. Every
     * API-backed presenter getter reads it on each call, so API lookups happen at injection time,
     * not at build time.
     */
    private ApiComponent apiComponent;

    /**
     * Only the Builder reaches this, after it has confirmed that apiComponent is non-null, so the
     * field is never null once construction returns.
     */
    private DaggerPhoneComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Start of the only path to a component: builder().apiComponent(api).build(). Skipping
     * apiComponent makes build throw.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each API-backed getter follows the same pattern: ask apiComponent for one API, reject a null
     * result with a NullPointerException carrying the given message, then pass the API to a new
     * presenter. This getter and the forget-password, normal-work, WX entry, binding-member and
     * language getters use phoneApi.
     */
    private PhoneLoginPresenter getPhoneLoginPresenter() {
        return new PhoneLoginPresenter(Preconditions.checkNotNull(apiComponent.phoneApi(), "Cannot return null from a non-@Nullable component method"));
    }

    private ForgetPasswordPresenter getForgetPasswordPresenter() {
        return new ForgetPasswordPresenter(Preconditions.checkNotNull(apiComponent.phoneApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * This getter and the ones below it through getPhoneRecieveGoodsPresenter, plus the
     * question-plan and both empty-state getters further down, use configApi. A null configApi
     * therefore fails the injection of any of those screens.
     */
    private PhoneInitDataPresenter getPhoneInitDataPresenter() {
        return new PhoneInitDataPresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
    }

    private PhoneQuestionPresenter getPhoneQuestionPresenter() {
        return new PhoneQuestionPresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
    }

    private PhoneProfileSettingPresenter getPhoneProfileSettingPresenter() {
        return new PhoneProfileSettingPresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
    }

    private PhoneSystemSettingPresenter getPhoneSystemSettingPresenter() {
        return new PhoneSystemSettingPresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
    }

    private PhoneSetMatchPlanPresenter getPhoneSetMatchPlanPresenter() {
        return new PhoneSetMatchPlanPresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
    }

    private PhoneEditMatchPlanPresenter getPhoneEditMatchPlanPresenter() {
        return new PhoneEditMatchPlanPresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
    }

    private PhoneRecieveGoodsPresenter getPhoneRecieveGoodsPresenter() {
        return new PhoneRecieveGoodsPresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * This getter and getPhoneLosedWorkPresenter are the only two that use loginApi. A null from
     * loginApi fails the injection of PhoneSelectShopActivity or PhoneLosedWorkFragment with a
     * NullPointerException.
     */
    private PhoneSelectShopPresenter getPhoneSelectShopPresenter() {
        return new PhoneSelectShopPresenter(Preconditions.checkNotNull(apiComponent.loginApi(), "Cannot return null from a non-@Nullable component method"));
    }

    private PhoneLosedWorkPresenter getPhoneLosedWorkPresenter() {
        return new PhoneLosedWorkPresenter(Preconditions.checkNotNull(apiComponent.loginApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Unlike PhoneLosedWorkPresenter in the same workshop area, this presenter is built on
     * phoneApi, so the two workshop fragments depend on different APIs.
     */
    private PhoneNormalWorkPresenter getPhoneNormalWorkPresenter() {
        return new PhoneNormalWorkPresenter(Preconditions.checkNotNull(apiComponent.phoneApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Called by the question-plan fragment helper (twice) and by the question-plan activity
     * helper. Each call returns a separate instance, so the activity and fragment never share a
     * presenter through this component.
     */
    private PhoneQuestionPlanPresenter getPhoneQuestionPlanPresenter() {
        return new PhoneQuestionPlanPresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
    }

    private PhonePlanEmptyPresenter getPhonePlanEmptyPresenter() {
        return new PhonePlanEmptyPresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
    }

    private PhoneShopEmptyPresenter getPhoneShopEmptyPresenter() {
        return new PhoneShopEmptyPresenter(Preconditions.checkNotNull(apiComponent.configApi(), "Cannot return null from a non-@Nullable component method"));
    }


    /**
     * The three getters here read the field through this., which is the same apiComponent field
     * that the unqualified reads above use.
     */
    private WXEntryPresenter getWXEntryPresenter() {
        return new WXEntryPresenter(Preconditions.checkNotNull(this.apiComponent.phoneApi(), "Cannot return null from a non-@Nullable component method"));
    }

    private BindingMemberPresenter getBindingMemberPresenter() {
        return new BindingMemberPresenter(Preconditions.checkNotNull(this.apiComponent.phoneApi(), "Cannot return null from a non-@Nullable component method"));
    }

    private PhoneLanguagePresenter getPhoneLanguagePresenter() {
        return new PhoneLanguagePresenter(Preconditions.checkNotNull(this.apiComponent.phoneApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Copies the Builder's reference without keeping the Builder. Later calls to that Builder's
     * setters therefore do not affect this component.
     */
    private void initialize(Builder builder) {
        this.apiComponent = builder.apiComponent;
    }

    /**
     * Each public overload only delegates to its private helper and drops the returned instance.
     * Overload resolution uses the argument's static type, so an object passed under a parent type
     * gets the parent type's injection.
     */
    public void inject(PhoneLoginActivity activity) {
        injectPhoneLoginActivity(activity);
    }

    public void inject(ForgetPasswordActivity activity) {
        injectForgetPasswordActivity(activity);
    }

    public void inject(PhoneMainActivity activity) {
        injectPhoneMainActivity(activity);
    }

    public void inject(PhoneInitDataActivity activity) {
        injectPhoneInitDataActivity(activity);
    }

    public void inject(PhoneQuestionActivity activity) {
        injectPhoneQuestionActivity(activity);
    }

    public void inject(PhoneWaitMatchFragment fragment) {
        injectPhoneWaitMatchFragment(fragment);
    }

    public void inject(PhoneMatchFragment fragment) {
        injectPhoneMatchFragment(fragment);
    }

    public void inject(PhoneProfileSettingActivity activity) {
        injectPhoneProfileSettingActivity(activity);
    }

    public void inject(PhoneSystemSettingActivity activity) {
        injectPhoneSystemSettingActivity(activity);
    }

    public void inject(PhoneMatchedFragment fragment) {
        injectPhoneMatchedFragment(fragment);
    }

    public void inject(PhoneReturnedFragment fragment) {
        injectPhoneReturnedFragment(fragment);
    }

    public void inject(PhoneSetMatchPlanActivity activity) {
        injectPhoneSetMatchPlanActivity(activity);
    }

    public void inject(PhoneEditMatchPlanActivity activity) {
        injectPhoneEditMatchPlanActivity(activity);
    }

    public void inject(PhoneRecieveGoodsActivity activity) {
        injectPhoneRecieveGoodsActivity(activity);
    }

    public void inject(PhoneSelectShopActivity activity) {
        injectPhoneSelectShopActivity(activity);
    }

    public void inject(PhoneLosedWorkFragment fragment) {
        injectPhoneLosedWorkFragment(fragment);
    }

    public void inject(PhoneNormalWorkFragment fragment) {
        injectPhoneNormalWorkFragment(fragment);
    }

    public void inject(PhoneQuestionPlanFragment fragment) {
        injectPhoneQuestionPlanFragment(fragment);
    }

    public void inject(PhonePlanEmptyFragment fragment) {
        injectPhonePlanEmptyFragment(fragment);
    }

    public void inject(PhoneShopEmptyFragment fragment) {
        injectPhoneShopEmptyFragment(fragment);
    }

    /**
     * Nothing here touches apiComponent or builds a presenter, so injecting PhoneAboutUsActivity
     * cannot fail on a null API.
     */
    public void inject(PhoneAboutUsActivity activity) {
        // no members to inject
    }

    public void inject(WXEntryActivity activity) {
        injectWXEntryActivity(activity);
    }

    public void inject(BindingMemerActivity activity) {
        injectBindingMemerActivity(activity);
    }

    public void inject(PhoneQuestionPlanActivity activity) {
        injectPhoneQuestionPlanActivity(activity);
    }

    public void inject(PhoneLanguageActivity activity) {
        injectPhoneLanguageActivity(activity);
    }

    /**
     * Each helper returns the same object it was given. Here the presenter goes through
     * injectPhoneLoginPresenter. Most other activities use injectMPresenter, and the
     * forget-password, WX entry and binding-member activities use injectPresenter, so the setter
     * name must match each class's own injector.
     */
    private PhoneLoginActivity injectPhoneLoginActivity(PhoneLoginActivity activity) {
        PhoneLoginActivity_MembersInjector.injectPhoneLoginPresenter(activity, getPhoneLoginPresenter());
        return activity;
    }

    private ForgetPasswordActivity injectForgetPasswordActivity(ForgetPasswordActivity activity) {
        ForgetPasswordActivity_MembersInjector.injectPresenter(activity, getForgetPasswordPresenter());
        return activity;
    }

    /**
     * PhoneMainPresenter takes no API, as do the wait, match, matched and returned presenters.
     * These helpers never touch apiComponent and cannot trip its null check.
     */
    private PhoneMainActivity injectPhoneMainActivity(PhoneMainActivity activity) {
        PhoneMainActivity_MembersInjector.injectMPresenter(activity, new PhoneMainPresenter());
        return activity;
    }

    private PhoneInitDataActivity injectPhoneInitDataActivity(PhoneInitDataActivity activity) {
        PhoneInitDataActivity_MembersInjector.injectMPresenter(activity, getPhoneInitDataPresenter());
        return activity;
    }

    private PhoneQuestionActivity injectPhoneQuestionActivity(PhoneQuestionActivity activity) {
        PhoneQuestionActivity_MembersInjector.injectMPresenter(activity, getPhoneQuestionPresenter());
        return activity;
    }

    private PhoneWaitMatchFragment injectPhoneWaitMatchFragment(PhoneWaitMatchFragment fragment) {
        // Fragments go through the shared BaseMvpFragment_MembersInjector rather than an injector
        // of their own, with the presenter built inline with no arguments.
        BaseMvpFragment_MembersInjector.injectMPresenter(fragment, new PhoneWaitMatchPresenter());
        return fragment;
    }

    private PhoneMatchFragment injectPhoneMatchFragment(PhoneMatchFragment fragment) {
        BaseMvpFragment_MembersInjector.injectMPresenter(fragment, new PhoneMatchPresenter());
        return fragment;
    }

    private PhoneProfileSettingActivity injectPhoneProfileSettingActivity(PhoneProfileSettingActivity activity) {
        PhoneProfileSettingActivity_MembersInjector.injectMPresenter(activity, getPhoneProfileSettingPresenter());
        return activity;
    }

    private PhoneSystemSettingActivity injectPhoneSystemSettingActivity(PhoneSystemSettingActivity activity) {
        PhoneSystemSettingActivity_MembersInjector.injectMPresenter(activity, getPhoneSystemSettingPresenter());
        return activity;
    }

    private PhoneMatchedFragment injectPhoneMatchedFragment(PhoneMatchedFragment fragment) {
        BaseMvpFragment_MembersInjector.injectMPresenter(fragment, new PhoneMatchedPresenter());
        return fragment;
    }

    private PhoneReturnedFragment injectPhoneReturnedFragment(PhoneReturnedFragment fragment) {
        BaseMvpFragment_MembersInjector.injectMPresenter(fragment, new PhoneReturnedPresenter());
        return fragment;
    }

    private PhoneSetMatchPlanActivity injectPhoneSetMatchPlanActivity(PhoneSetMatchPlanActivity activity) {
        PhoneSetMatchPlanActivity_MembersInjector.injectMPresenter(activity, getPhoneSetMatchPlanPresenter());
        return activity;
    }

    private PhoneEditMatchPlanActivity injectPhoneEditMatchPlanActivity(PhoneEditMatchPlanActivity activity) {
        PhoneEditMatchPlanActivity_MembersInjector.injectMPresenter(activity, getPhoneEditMatchPlanPresenter());
        return activity;
    }

    private PhoneRecieveGoodsActivity injectPhoneRecieveGoodsActivity(PhoneRecieveGoodsActivity activity) {
        PhoneRecieveGoodsActivity_MembersInjector.injectMPresenter(activity, getPhoneRecieveGoodsPresenter());
        return activity;
    }

    private PhoneSelectShopActivity injectPhoneSelectShopActivity(PhoneSelectShopActivity activity) {
        PhoneSelectShopActivity_MembersInjector.injectMPresenter(activity, getPhoneSelectShopPresenter());
        return activity;
    }

    private PhoneLosedWorkFragment injectPhoneLosedWorkFragment(PhoneLosedWorkFragment fragment) {
        // Same base-injector route as the fragments above, but the presenter comes from a getter,
        // so the loginApi lookup and its null check run on every call.
        BaseMvpFragment_MembersInjector.injectMPresenter(fragment, getPhoneLosedWorkPresenter());
        return fragment;
    }

    private PhoneNormalWorkFragment injectPhoneNormalWorkFragment(PhoneNormalWorkFragment fragment) {
        BaseMvpFragment_MembersInjector.injectMPresenter(fragment, getPhoneNormalWorkPresenter());
        return fragment;
    }

    /**
     * Two injectors run in sequence, the base one first and then the fragment's own. Each is given
     * a freshly built PhoneQuestionPlanPresenter, so one call makes two presenter instances and
     * two configApi lookups.
     */
    private PhoneQuestionPlanFragment injectPhoneQuestionPlanFragment(PhoneQuestionPlanFragment fragment) {
        BaseMvpFragment_MembersInjector.injectMPresenter(fragment, getPhoneQuestionPlanPresenter());
        // Runs after the base injector, so whatever this injector sets is what remains in place
        // when the helper returns.
        PhoneQuestionPlanFragment_MembersInjector.injectMPresenter(fragment, getPhoneQuestionPlanPresenter());
        return fragment;
    }

    private PhonePlanEmptyFragment injectPhonePlanEmptyFragment(PhonePlanEmptyFragment fragment) {
        BaseMvpFragment_MembersInjector.injectMPresenter(fragment, getPhonePlanEmptyPresenter());
        return fragment;
    }

    private PhoneShopEmptyFragment injectPhoneShopEmptyFragment(PhoneShopEmptyFragment fragment) {
        BaseMvpFragment_MembersInjector.injectMPresenter(fragment, getPhoneShopEmptyPresenter());
        return fragment;
    }

    /**
     * Same pattern under a different parameter name: WXEntryActivity receives its presenter
     * through injectPresenter, backed by phoneApi.
     */
    private WXEntryActivity injectWXEntryActivity(WXEntryActivity weiXinEntryActivity) {
        WXEntryActivity_MembersInjector.injectPresenter(weiXinEntryActivity, getWXEntryPresenter());
        return weiXinEntryActivity;
    }

    /**
     * BindingMemerActivity gets a BindingMemberPresenter through injectPresenter, built on
     * phoneApi like the login presenters.
     */
    private BindingMemerActivity injectBindingMemerActivity(BindingMemerActivity bindingMemerActivity) {
        BindingMemerActivity_MembersInjector.injectPresenter(bindingMemerActivity, this.getBindingMemberPresenter());
        return bindingMemerActivity;
    }

    /**
     * Builds one PhoneQuestionPlanPresenter for the activity through injectMPresenter, separate
     * from the two made for PhoneQuestionPlanFragment.
     */
    private PhoneQuestionPlanActivity injectPhoneQuestionPlanActivity(PhoneQuestionPlanActivity questionPlanActivity) {
        PhoneQuestionPlanActivity_MembersInjector.injectMPresenter(questionPlanActivity, this.getPhoneQuestionPlanPresenter());
        return questionPlanActivity;
    }

    /**
     * The language screen's presenter also depends on phoneApi, so a null phoneApi fails this
     * injection as well.
     */
    private PhoneLanguageActivity injectPhoneLanguageActivity(PhoneLanguageActivity languageActivity) {
        PhoneLanguageActivity_MembersInjector.injectMPresenter(languageActivity, this.getPhoneLanguagePresenter());
        return languageActivity;
    }

    /**
     * Holds the inputs for one component. apiComponent starts null and must be set through
     * apiComponent(...) before build. Each setter returns this, so calls can be chained.
     */
    public static final class Builder {
        private ApiComponent apiComponent;

        private Builder() {}

        /**
         * Checks the one required input, then hands this Builder to the private constructor. The
         * same Builder can build again, and each build yields a separate component that shares the
         * same ApiComponent reference.
         */
        public PhoneComponent build() {
            if (apiComponent == null) {
                // Throws IllegalStateException whose message is the canonical name of ApiComponent
                // followed by " must be set". A Builder whose setter was never called is thus told
                // apart from a null argument, which apiComponent(...) rejects with
                // NullPointerException.
                throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPhoneComponent(this);
        }

        /**
         * Accepts a PhoneModule only to reject null with a NullPointerException. The argument is
         * then discarded, since no presenter here is built from a module.
         */
        @Deprecated
        public Builder phoneModule(PhoneModule phoneModule) {
            Preconditions.checkNotNull(phoneModule);
            return this;
        }

        /**
         * Rejects null at once, so the IllegalStateException in build can only come from never
         * calling this setter. Calling it again replaces the earlier value.
         */
        public Builder apiComponent(ApiComponent apiComponentParam) {
            apiComponent = Preconditions.checkNotNull(apiComponentParam);
            return this;
        }
    }
}
