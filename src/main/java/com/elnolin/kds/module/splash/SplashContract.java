/*
 * Defines how the splash screen and its presenter talk: the presenter checks for an app upgrade,
 * and the view launches, handles the upgrade info and reports its version and entity id.
 */
package com.elnolin.kds.module.splash;

import com.ralsalor.mobile.cashupdate.bean.CashUpdateInfoDO;
import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

public interface SplashContract {

    interface View extends BaseView {

        void launch();

        void handlerUpgrade(CashUpdateInfoDO infoDO);

        String getVersion();

        String getEntityId();
    }

    interface Presenter extends BasePresenter {

        void checkAppUpgrade();
    }
}
