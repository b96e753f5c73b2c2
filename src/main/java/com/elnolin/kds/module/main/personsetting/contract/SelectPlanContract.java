/*
 * Declares the plan selection view and presenter: requestPlans answers through sucPlans,
 * checkPermission through pass with a Boolean, and savePlans, given configs and an entity id,
 * answers through saveSuc or saveFail.
 */
package com.elnolin.kds.module.main.personsetting.contract;

import com.elnolin.kds.library.sdk.android.BasePresenter;
import com.elnolin.kds.library.sdk.android.BaseView;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;

import java.util.List;

public interface SelectPlanContract {
    interface View extends BaseView {
        /**
         * Along with the plans, the view receives a separate list of id strings.
         */
        void sucPlans(List<KdsPlanVo> planVos, List<String> kdPlanKdsIds);

        void pass(Boolean aBoolean);

        void saveSuc(List<KdsConfig> kdKdsConfigs);

        void saveFail(String message);
    }

    interface Presenter extends BasePresenter {
        void requestPlans(int type, List<String> stringList);

        void checkPermission();

        void savePlans(List<KdsConfig> kdKdsConfigs, String entityId);
    }
}
