/*
 * Contract for connecting to a master by a typed IP. connectMaster reports back through LoginSuc
 * with the returned server on success. It calls showCheckShopTip when the master's shop entity id
 * does not match.
 */
package com.elnolin.kds.module.login.offlinelogin.client;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.core.offline.sdk.bean.MasterServer;
import com.elnolin.kds.lib.core.offline.sdk.bean.Server;

public interface ClientConnectIpContract {
    interface View extends BaseView {
        void LoginSuc(Server mOfflineLoginData);
        void showCheckShopTip(MasterServer server);
    }

    interface Presenter extends BasePresenter {
        void connectMaster(String ip);
    }

}
