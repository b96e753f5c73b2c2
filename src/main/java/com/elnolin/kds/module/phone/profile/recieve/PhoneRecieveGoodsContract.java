/*
 * Declares the view and presenter sides of the receive-goods profile screen. Besides result
 * callbacks, the view exposes values a presenter can read back: getUserId_2, the entity id, the
 * work type and an isContain check on an entity id. Plan details pass as lists. getPlanDetail
 * takes a plan id, two plan detail lists and a work type.
 */
package com.elnolin.kds.module.phone.profile.recieve;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.common.PlanDetailEntity;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;

import java.util.ArrayList;
import java.util.List;

public interface PhoneRecieveGoodsContract {
    interface View extends BaseView {

        void checkShopConfigSuc(boolean b);

        void getPortSuc(KdsPlanEntity data);

        void saveConfigSuccess(List<ConfigEntity> list);

        void saveFail();

        void confirmWorkSuc();

        String getUserId_2();

        String getEntityId();

        boolean isContain(String entityId);

        void setPlanDetail(ArrayList<PlanDetailEntity> planDetails, List<PlanDetailEntity> data);

        int getWorkType();

        void selectPlan(List<PlanDetailEntity> planDetails, List<String> selectedPlanDetailId);
    }

    interface Presenter extends BasePresenter {

        void checkPermission();

        void getAddPlan();

        void saveConfigs(List<ConfigEntity> configEntities);

        void getKdsPlanlist();

        void confirmWork(List<String> data);

        void getPlanDetail(String planId, List<PlanDetailEntity> planDetails, List<PlanDetailEntity> detailEntities, int workType);
    }
}
