/*
 * Pairs the plan-selection screen's view callbacks with its presenter actions: the presenter
 * confirms the chosen plans and fetches users, then reports back through the view.
 */
package com.elnolin.kds.module.main.selectplan;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;

import java.util.List;

public interface SelectWorkingPlanContract {
    interface View extends BaseView {

        void confirmKdsPlanWorkingSuc();

        void getMakeSuc();
    }

    interface Presenter extends BasePresenter {

        void confirmKdsPlanWorking(List<KdsPlanEntity> planVos);

        void getUserInfos();
    }
}
