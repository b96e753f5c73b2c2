/*
 * Declares the contract for the data-initialisation screen. Most of the presenter's requests take
 * an int type, and the view callbacks for them hand back that same type together with the result.
 * Other callbacks report a cloud-login failure with a message, or a general initialisation
 * failure.
 */
package com.elnolin.kds.module.main.initdata;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;

import java.util.List;

public interface InitDataContract {
    interface Presenter extends BasePresenter {
        void getSystemAndUser(int type);
        void saveSystemAndUser(int type, List<ConfigEntity> list);
        void checkHaveWorkPlan(int type);
        void checkWorkingPlanStatus(int type);
        void initUserInfo(int type);
        void getTakeShopConfigs();
        void login2cloud();
        void getPrintConfig();
        void initOrderFromConfig();
    }

    interface View extends BaseView {
        /**
         * The type here is reported back alongside the fetched configuration list, so the view can
         * tell which request the list answers.
         */
        void getSystemAndUserSuc(int type, List<ConfigEntity> configEntityList);
        void saveSystemAndUserSuc(int type, List<ConfigEntity> configEntityList);
        void checkWorkingPlansSuc(List<KdsPlanEntity> list, int type);
        void checkHavePlanSuc(boolean isHavePlan, int type);
        void getFileSuc();
        void getMakeSuc();
        void login2cloudSuc();
        /**
         * Failure counterpart of login2cloudSuc, carrying a message string instead of signalling
         * success.
         */
        void login2cloudFail(String msg);
        void goHeadCHefMainPage();
        /**
         * 无法进入KDS的情况
         */
        void initFail();
    }
}
