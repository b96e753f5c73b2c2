/*
 * Pairs a Presenter with a View for the add-working-plan screen. The Presenter checks permission,
 * loads plans and plan details, confirms the chosen plan ids and saves config entries. The View
 * receives the outcome of that work through its callbacks, including separate success and failure
 * hooks for saving configs.
 */
package com.elnolin.kds.module.setting.recievegoods;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.common.PlanDetailEntity;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;

import java.util.ArrayList;
import java.util.List;

public interface AddWorkingPlanContract {

    interface Presenter extends BasePresenter {
        void checkPermission();

        void getPlans(int type);

        /**
         * Takes the full row list, the shown row list and a row position next to the plan id, so
         * the detail request is tied to a particular displayed row rather than the id alone.
         */
        void getPlanDetail(String planId, List<PlanDetailEntity> planAllVos, List<PlanDetailEntity> showVos , int position);

        void confirmWork(List<String> selectPlans);

        void initUserInfos();

        void saveConfig(List<ConfigEntity> saveWorkList);
    }

    interface View extends BaseView {
        void checkPermissionSuc();

        void getMakeSuc();

        void getPlanSuc(List<PlanDetailEntity> allVos, List<String> vos);

        void showPlanDetail(ArrayList<PlanDetailEntity> datas, List<PlanDetailEntity> allVos);

        void finishSearchPort(KdsPlanEntity entity);

        void saveConfigSuc(List<ConfigEntity> entityList);

        void saveConfigFail();

        void confirmWorkSuc();
    }
}
