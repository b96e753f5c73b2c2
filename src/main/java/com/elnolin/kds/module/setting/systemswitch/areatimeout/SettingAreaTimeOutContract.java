/*
 * The MVP contract for area time-out settings. The presenter saves a config list for one kitchen
 * type, and the view hears the outcome through saveSuccess or saveError.
 */
package com.elnolin.kds.module.setting.systemswitch.areatimeout;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.entity.login.ConfigEntity;

import java.util.List;

public interface SettingAreaTimeOutContract {

    interface Presenter extends BasePresenter {
        void saveAreaTimeOutConfig(List<ConfigEntity> configList, int kitchenType);
    }

    interface View extends BaseView {
        void saveSuccess();

        void saveError(String msg);
    }
}
