/*
 * Pairs a Presenter and a View for the receive-goods settings screen. The Presenter loads plans,
 * plan details and the plan list, checks permission and saves configs. The View receives results
 * through its callbacks and also answers queries back to the Presenter: the entity id, user id,
 * work type and whether a plan id is already chosen.
 */
package com.elnolin.kds.module.setting.recievegoods;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.common.PlanDetailEntity;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;

import java.util.ArrayList;
import java.util.List;

public interface SettingRecieveGoodsContract {

    interface Presenter extends BasePresenter{
        void getAddPlan();

        void checkPermission();

        void getPlanDetail(String planId, List<PlanDetailEntity> planAllVos, List<PlanDetailEntity> showAllVos, int position);

        void getKdsPlanlist();

        void saveConfigs(List<ConfigEntity> configList);
    }

    interface View extends BaseView {

        void getPortSuc(KdsPlanEntity entity);

        String getEntityId();

        String getUserId();

        int getWorkType();

        /**
         * Has the same signature as the adapters' isContain callback, which those adapters use to
         * decide whether a parent row's checkbox is drawn selected.
         */
        boolean isContain(String id);

        void selectPlan(List<PlanDetailEntity> planDetailEntityList, List<String> selectPlan);

        void setPlanDetail(ArrayList<PlanDetailEntity> showVos, List<PlanDetailEntity> allVos);

        void checkShopConfigSuc();

        void saveConfigSuccess(List<ConfigEntity> configs);

        void saveFail();
    }
}
