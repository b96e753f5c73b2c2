/*
 * Hosts one of three child fragments in fl_container, chosen from the integer extra type.
 * initVariables reads the intent and resolves the two empty-state fragments through the router.
 * initData then picks the fragment, so it depends on initVariables having run first. initInject
 * fills mPresenter through the phone DI component, and getPresenter exposes it to the base
 * activity.
 */
package com.elnolin.kds.module.phone.question.view;

import android.content.Intent;

import com.solvavex.frame.lib.base.activity.BaseMvpActivity;
import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.di.component.DaggerPhoneComponent;
import com.elnolin.kds.module.phone.question.PhoneQuestionContract;
import com.elnolin.kds.module.phone.question.fragment.PhonePlanEmptyFragment;
import com.elnolin.kds.module.phone.question.fragment.PhoneQuestionPlanFragment;
import com.elnolin.kds.module.phone.question.fragment.PhoneShopEmptyFragment;
import com.elnolin.kds.module.phone.question.presenter.PhoneQuestionPresenter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * @desc ：手机版-问题反馈界面
 */

public class PhoneQuestionActivity extends BaseMvpActivity implements IBaseMvpActivity<PhoneQuestionPresenter>, PhoneQuestionContract.View {
     /**
      * Set by PhoneQuestionActivity_MembersInjector during initInject; null until then.
      */
     @Inject
    PhoneQuestionPresenter mPresenter;

    private int type;
    private PhonePlanEmptyFragment planEmptyFragment;
    private PhoneShopEmptyFragment shopEmptyFragment;
    private PhoneQuestionPlanFragment questionPlanFragment;
    private Intent intent;

    @Override
    public int getContentLayoutID() {
        return R.layout.phone_question_activity;
    }

    @Override
    public void initVariables() {
        intent = getIntent();
        // A missing extra yields 0, which matches no case, so the container is left empty.
        type = intent.getIntExtra("type", 0);
        // Both empty-state fragments are resolved up front whatever the type, while the plan
        // fragment for type 2 is built only in initData.
        planEmptyFragment = (PhonePlanEmptyFragment) RouterHelper.navigation("/phone/plan/empty");
        shopEmptyFragment = (PhoneShopEmptyFragment) RouterHelper.navigation("/phone/shop/empty");
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initInject() {
        DaggerPhoneComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    @Override
    public void initData() {
        // 1: no plan, 2: matched plan, 3: no shop
        switch (type) {
            case 1:
                this.loadRootFragment(R.id.fl_container, planEmptyFragment);
                break;
            case 2:
                // getStringExtra returns null when no data extra was sent; the value is forwarded
                // as is to the plan fragment through the route map.
                String data = intent.getStringExtra("data");
                Map<String, Object> map = new HashMap<>();
                map.put("data", data);
                questionPlanFragment = (PhoneQuestionPlanFragment) RouterHelper.navigation(this, "/phone/plan/question", map);
                this.loadRootFragment(R.id.fl_container, questionPlanFragment);
                break;
            case 3:
                this.loadRootFragment(R.id.fl_container, shopEmptyFragment);
                break;
            default:
        }
    }

    @Override
    public PhoneQuestionPresenter getPresenter() {
        return mPresenter;
    }
}
