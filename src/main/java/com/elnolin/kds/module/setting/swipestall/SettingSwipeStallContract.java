/*
 * Defines the screen's two halves: the presenter asks for swipe-type plans, a permission check and
 * one plan's detail. The view receives each result through its matching Suc callback and supplies
 * the entity and user ids that the permission check needs.
 */
package com.elnolin.kds.module.setting.swipestall;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;

import java.util.List;

public interface SettingSwipeStallContract {

    interface View extends BaseView {

        void getKdsPlanListSuc(List<KdsPlanEntity> kdsPlanEntities);

        void checkShopConfigSuc(Boolean hasPermission);

        String getEntityId();

        String getUserId();

        void getPortSuc(KdsPlanEntity data);
    }

    interface Presenter extends BasePresenter {

        void getKdsPlanList();

        void checkPermission();

        void getPortDetail(long kdsPlanId, int type);
    }
}
