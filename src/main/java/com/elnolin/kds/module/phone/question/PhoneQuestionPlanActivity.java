/*
 * Hosts the plan-conflict fragment. initViews passes the whole intent extras bundle to a new
 * PhoneQuestionPlanFragment as its arguments and loads it into fl_container. initInject builds the
 * phone Dagger component on top of the shared API component and fills mPresenter; until then
 * getPresenter returns null.
 */
package com.elnolin.kds.module.phone.question;

import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.elnolin.kds.lib.core.activity.KdsBaseMvpActivity;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.di.component.DaggerPhoneComponent;
import com.elnolin.kds.module.phone.question.fragment.PhoneQuestionPlanFragment;
import com.elnolin.kds.module.phone.question.fragment.PhoneQuestionPlanPresenter;

import javax.inject.Inject;

/**
 * The /phone/plan/question page opened at startup when plans conflict: it hosts
 * PhoneQuestionPlanFragment and hands it the intent extras ("data", the plans as JSON).
 */
public class PhoneQuestionPlanActivity extends KdsBaseMvpActivity implements IBaseMvpActivity<PhoneQuestionPlanPresenter> {

    /**
     * Set by PhoneQuestionPlanActivity_MembersInjector; it must not be private for that injector
     * to write it.
     */
    @Inject
    PhoneQuestionPlanPresenter mPresenter;

    @Override
    public int getContentLayoutID() {
        return R.layout.phone_question_activity;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        PhoneQuestionPlanFragment fragment = new PhoneQuestionPlanFragment();
        // The fragment reads its plan JSON from these arguments in initVariables, so the "data"
        // extra must be in the intent that started this activity.
        fragment.setArguments(getIntent().getExtras());
        loadRootFragment(R.id.fl_container, fragment);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initInject() {
        // Injection goes through the inject(this) overload for this activity, which fills
        // mPresenter.
        DaggerPhoneComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public PhoneQuestionPlanPresenter getPresenter() {
        return mPresenter;
    }
}
