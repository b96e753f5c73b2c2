/*
 * Lists the start-up steps shared by InitDataActivity and InitDataPresenter. Each presenter method
 * issues one server request, and each view method receives one result. modelType is passed along
 * so the next step can reuse it without asking the config service again. initFail is the common
 * failure exit.
 */
package com.elnolin.kds.module.main.init;

import com.elnolin.kds.library.sdk.android.BasePresenter;
import com.elnolin.kds.library.sdk.android.BaseView;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;

import java.util.List;

public interface InitDataContract {
    interface View extends  BaseView {
        void checkHavePlanSuc(boolean have,int type);

        void saveSystemAndUserSuc(int modelType, List<KdsConfig> kdsConfigs);

        void getSystemAndUserSuc(int modelType, List<KdsConfig> data);

        void getPlans(List<KdsPlanVo> data, int modelType);

        void initFail();
    }

    interface Presenter extends  BasePresenter {

        void saveSystemAndUser(int modelType, List<KdsConfig> kdsConfigs);

        void checkWorkingPlanStatus(int modelType);

        void getSystemAndUser(int type);

        void checkHaveWorkingPlan(int modelType);

    }
}
