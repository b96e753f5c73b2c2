/*
 * Defines how the account login view and its presenter talk: the presenter runs the local login,
 * and the view is told of success or of a shop that is not open.
 */
package com.elnolin.kds.module.login.offlinelogin.account;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.core.offline.sdk.bean.Server;

public interface AccountLoginContract {
    interface View extends BaseView {
        /**
         * The view receives the same type and startType it passed in, with startType possibly
         * replaced by a start-up type the presenter derives.
         */
        void doLoginSuccess(Server server, int type, int startType);

        void showNotOpenTips();
    }

    interface Presenter extends BasePresenter {
        void localLogin(String username, String password, Server server, int type, int startType);

    }

}
