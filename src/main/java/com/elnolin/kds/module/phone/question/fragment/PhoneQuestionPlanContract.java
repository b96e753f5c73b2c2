/*
 * MVP contract of the plan-conflict page. The fragment passes the full plan list to
 * confirmKdsPlanWorking. When the request succeeds the presenter calls confirmKdsPlanWorkingSuc
 * back.
 */
package com.elnolin.kds.module.phone.question.fragment;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;

import java.util.List;

/**
 * Contract of the plan-conflict page: the user picks which of the conflicting plans this device
 * works on.
 */
public interface PhoneQuestionPlanContract {

    interface View extends BaseView {

        /**
         * Called after the selected plan ids are accepted by the server.
         */
        void confirmKdsPlanWorkingSuc();
    }

    interface Presenter extends BasePresenter {

        /**
         * Takes every plan, checked or not; the presenter picks out those whose workStatus is
         * non-zero.
         */
        void confirmKdsPlanWorking(List<KdsPlanEntity> planVos);
    }
}
