/*
 * Pairs the screen that connects to a cash server by IP with its presenter: the presenter starts a
 * connection, and the view receives success, failure, or a request to confirm login.
 */
package com.elnolin.kds.module.login.offlinelogin.master;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.core.offline.sdk.bean.CashServer;
import com.elnolin.kds.lib.core.offline.sdk.bean.Server;

public interface MasterConnectIpLoginContract {

    interface View extends BaseView {

        void loginSuc(Server cashServer);

        void connectFail(Server cashServer);

        void confirmLogin(CashServer cashServer);

    }

    interface Presenter extends BasePresenter {

        void startConnect(CashServer cashServer, boolean tryByHttps);
    }
}
