/*
 * Pairs a view and presenter for plan details: the presenter's RequestPlan takes a plan id, and
 * the view's SucPlan receives the loaded plan.
 */
package com.elnolin.kds.module.main.personsetting.contract;

import com.elnolin.kds.library.sdk.android.BasePresenter;
import com.elnolin.kds.library.sdk.android.BaseView;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;

public interface PlanDetailContract {
    interface View extends BaseView {
        void SucPlan(KdsPlanVo planVo);
    }

    interface Presenter extends BasePresenter {
        void RequestPlan(long planId);
    }
}
