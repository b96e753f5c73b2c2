/*
 * Declares the two halves of the start-up data screen's MVP pair. The View receives the results of
 * config loading and saving, the plan-conflict and working-plan checks, start-up success, and
 * failures. The Presenter exposes the requests that produce them.
 */
package com.elnolin.kds.module.phone.init;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;

import java.util.List;

public interface PhoneInitDataContract {
    /**
     * Each callback here is the end point of one presenter request, apart from initFail and
     * onError, which several requests share.
     */
    interface View extends BaseView{
        void getSystemAndUserSuc(List<ConfigEntity> datas);
        void saveSystemAndUserSuc(List<ConfigEntity> datas);
        void checkHasWorking(Boolean datas);
        void checkClashSuc(List<KdsPlanEntity> datas);
        void initFail();
        void success();
        void onError(Exception e);
    }

    interface Presenter extends BasePresenter{
        void getSystemAndUser();
        void saveSystemAndUser(List<ConfigEntity> configEntities);
        void checkWorkingPlan();
        void checkHasWorkingPlan();
        void checkMode();
    }
}
