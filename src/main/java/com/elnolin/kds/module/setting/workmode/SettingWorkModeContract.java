/*
 * Declares the view and presenter roles for the work-mode settings screen: the view adds three
 * config hooks to BaseView, and the presenter adds nothing to BasePresenter.
 */
package com.elnolin.kds.module.setting.workmode;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

public interface SettingWorkModeContract {

    interface View extends BaseView {
        void checkShopConfigPermission();

        void getShopConfigList();

        void getUserConfigList();

    }

    interface Presenter extends BasePresenter{

    }
}
