/*
 * Contract between the plan-matching screen and its presenter. The presenter runs permission
 * checks, plan list loads and plan detail loads, and passes the caller's currentType back with
 * each result.
 */
package com.elnolin.kds.module.phone.system.setplan;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;

import java.util.List;

public interface PhoneSetMatchPlanContract {
    interface View extends BaseView {
        void getKdsPlanListSuc(List<KdsPlanEntity> kdsPlanEntities);

        /**
         * code is the server's permission answer. currentType here is the request mode the
         * activity used (1 or 2), not the work type.
         */
        void checkShopConfigSuc(Boolean code, int currentType);

        void CheckShopConfigFail(int currentType);

        String getEntityId();

        String getUserId_2();

        /**
         * The activity sends the work type here as currentType.
         */
        void getPortSuc(KdsPlanEntity data, int currentType);
    }

    interface Presenter extends BasePresenter {

        void checkShopConfigPermission(int currentType);

        void getKdsPlanList(int currentType);

        void getPortDetail(long planId, int currentType);
    }
}
