/*
 * Pairs the splash view and presenter: the presenter runs the update check and reports back by
 * calling either updata or launch on the view.
 */
package com.elnolin.kds.module.main.launch;

import com.ralsalor.mobile.cashupdate.bean.CashUpdateInfoDO;
import com.elnolin.kds.library.sdk.android.BasePresenter;
import com.elnolin.kds.library.sdk.android.BaseView;

public class SplashContract {
    interface View extends BaseView{
        void updata(CashUpdateInfoDO data);
        void launch();
    }

    interface Presenter extends BasePresenter {
        void checkUpdate();
        boolean checkLogin();
    }
}
