/*
 * Page shown when the device has no plan. initViews finds the single button, and initEvents gives
 * it a click handler. The handler routes to the match-plan settings page, passing the make work
 * type as "currentType".
 */
package com.elnolin.kds.module.phone.question.fragment;

import android.view.View;
import android.widget.Button;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.di.component.DaggerPhoneComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * Shown when there is no plan; its only action opens the match plan list (currentType 1, the
 * menu plan).
 */
public class PhonePlanEmptyFragment extends BaseMvpFragment<PhonePlanEmptyPresenter> implements PhonePlanEmptyContract.View {

    /**
     * Found in initViews. initEvents dereferences it, so it relies on initViews having run first.
     */
    Button btnSetPlan;

    @Override
    public int getContentLayoutID() {
        return R.layout.phone_plan_empty_fragment;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        btnSetPlan = getRootView().findViewById(R.id.btn_set_plan);
    }

    @Override
    public void initEvents() {
        btnSetPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                // The settings page reads "currentType" from this map to decide which plan type to
                // open.
                map.put("currentType", ConfigConstant.WORK_TYPE_MAKE);
                RouterHelper.navigation(getActivity(), "/phone/set/match/plan", map);
            }
        });
    }

    @Override
    public void initInject() {
        // The phone component is built on the shared API component, the same way as the other
        // pages of this module.
        DaggerPhoneComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    @Override
    public void initData() {

    }
}
