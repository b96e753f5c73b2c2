/*
 * Pairs the presenter's plan-list request with the view callback that receives it: results of
 * getKdsPlanList arrive through getSuccess.
 */
package com.elnolin.kds.module.setting.screen;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;

import java.util.List;

public interface SettingScreenRecieveContract {
    interface View extends BaseView {
        void getSuccess(List<KdsPlanEntity> list);
    }

    interface Presenter extends BasePresenter {
        void getKdsPlanList();
    }
}
