/*
 * Dagger component that injects the phone module's activities and fragments, with one inject
 * overload per screen type. It takes upstream bindings from ApiComponent as a component dependency
 * and adds the Context supplied by PhoneModule. Both feed the @Inject fields and constructors of
 * those screens and their presenters. The @PerActivity scope makes scoped bindings, such as the
 * module's Context, shared within one built component instance, so a screen that builds its own
 * component gets its own scoped instances. Callers build it through
 * DaggerPhoneComponent.builder(), set the ApiComponent, call build() and then inject(this).
 */
package com.elnolin.kds.module.phone.di.component;

import com.solvavex.frame.lib.base.di.scope.PerActivity;
import com.elnolin.kds.lib.core.network.di.component.ApiComponent;
import com.elnolin.kds.module.phone.aboutus.view.PhoneAboutUsActivity;
import com.elnolin.kds.module.phone.di.module.PhoneModule;
import com.elnolin.kds.module.phone.init.view.PhoneInitDataActivity;
import com.elnolin.kds.module.phone.language.PhoneLanguageActivity;
import com.elnolin.kds.module.phone.login.view.BindingMemerActivity;
import com.elnolin.kds.module.phone.login.view.ForgetPasswordActivity;
import com.elnolin.kds.module.phone.login.view.PhoneLoginActivity;
import com.elnolin.kds.module.phone.main.PhoneMainActivity;
import com.elnolin.kds.module.phone.match.PhoneMatchFragment;
import com.elnolin.kds.module.phone.match.matched.PhoneMatchedFragment;
import com.elnolin.kds.module.phone.match.returned.PhoneReturnedFragment;
import com.elnolin.kds.module.phone.match.wait.PhoneWaitMatchFragment;
import com.elnolin.kds.module.phone.profile.recieve.view.PhoneRecieveGoodsActivity;
import com.elnolin.kds.module.phone.profile.view.PhoneProfileSettingActivity;
import com.elnolin.kds.module.phone.question.PhoneQuestionPlanActivity;
import com.elnolin.kds.module.phone.question.fragment.PhonePlanEmptyFragment;
import com.elnolin.kds.module.phone.question.fragment.PhoneQuestionPlanFragment;
import com.elnolin.kds.module.phone.question.fragment.PhoneShopEmptyFragment;
import com.elnolin.kds.module.phone.question.view.PhoneQuestionActivity;
import com.elnolin.kds.module.phone.system.editplan.view.PhoneEditMatchPlanActivity;
import com.elnolin.kds.module.phone.system.setplan.view.PhoneSetMatchPlanActivity;
import com.elnolin.kds.module.phone.system.view.PhoneSystemSettingActivity;
import com.elnolin.kds.module.phone.workshop.fragment.losed.PhoneLosedWorkFragment;
import com.elnolin.kds.module.phone.workshop.fragment.normal.PhoneNormalWorkFragment;
import com.elnolin.kds.module.phone.workshop.view.PhoneSelectShopActivity;
import com.elnolin.kds.wxapi.WXEntryActivity;

import dagger.Component;

/**
 * Phone依赖注入组件
 */

@PerActivity
@Component(dependencies = ApiComponent.class, modules = PhoneModule.class)
public interface PhoneComponent {

    void inject(PhoneLoginActivity activity);

    void inject(BindingMemerActivity activity);

    void inject(ForgetPasswordActivity activity);

    /**
     * Called from PhoneInitDataActivity.initInject, which supplies only the ApiComponent to the
     * builder before build().
     */
    void inject(PhoneInitDataActivity activity);

    void inject(PhoneMainActivity activity);

    void inject(PhoneMatchFragment fragment);

    void inject(PhoneMatchedFragment fragment);

    void inject(PhoneReturnedFragment fragment);

    void inject(PhoneWaitMatchFragment fragment);

    void inject(PhoneRecieveGoodsActivity activity);

    void inject(PhoneProfileSettingActivity activity);

    void inject(PhoneQuestionPlanActivity activity);

    void inject(PhonePlanEmptyFragment fragment);

    void inject(PhoneQuestionPlanFragment fragment);

    void inject(PhoneShopEmptyFragment fragment);

    void inject(PhoneQuestionActivity activity);

    void inject(PhoneEditMatchPlanActivity activity);

    void inject(PhoneSetMatchPlanActivity activity);

    void inject(PhoneSystemSettingActivity activity);

    void inject(PhoneLosedWorkFragment fragment);

    void inject(PhoneNormalWorkFragment fragment);

    void inject(PhoneSelectShopActivity activity);

    void inject(WXEntryActivity activity);

    void inject(PhoneAboutUsActivity activity);

    void inject(PhoneLanguageActivity activity);
}
