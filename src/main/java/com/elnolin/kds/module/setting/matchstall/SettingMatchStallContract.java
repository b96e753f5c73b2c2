/*
 * Pairs the view and presenter roles for the stall list screen. The presenter loads the plan list,
 * checks the shop config permission using the view's entity and user ids, and fetches one plan's
 * detail, reporting each result through the matching view callback.
 */
package com.elnolin.kds.module.setting.matchstall;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;

import java.util.List;

public interface SettingMatchStallContract {
    interface View extends BaseView {

        void getKdsPlanListSuc(List<KdsPlanEntity> kdsPlanEntities);

        void checkShopConfigSuc(Boolean data);

        String getEntityId();

        String getUserId();

        void getPortSuc(KdsPlanEntity advance);
    }

    interface Presenter extends BasePresenter {

        void getKdsPlanList(int type);


        void checkPermission();


        void getPortDetail(long kdsPlanId, int type);
    }
}
