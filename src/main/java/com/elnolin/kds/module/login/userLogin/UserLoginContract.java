/*
 * Defines the two login requests the screen can make, by password or by card, and the one success
 * callback the presenter makes back to the view.
 */
package com.elnolin.kds.module.login.userLogin;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;

public interface UserLoginContract {

    interface Presenter extends BasePresenter {
        void loginUserInfo(String shopCode, String name, String password);
        void loginUserCard(String shopCode, String cardNo);
    }

    interface View extends BaseView {
        void doLoginSuccess();
    }
}
