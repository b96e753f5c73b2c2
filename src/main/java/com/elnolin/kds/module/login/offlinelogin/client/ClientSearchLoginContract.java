/*
 * Contract for finding masters on the network and connecting to one. searchDevice answers through
 * searchSuc or searchFail. startConnect answers through LoginSuc or LoginFail, or through
 * showCheckShopTip with the MasterServer built for the chosen device when its shop entity id
 * differs.
 */
package com.elnolin.kds.module.login.offlinelogin.client;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;
import com.elnolin.kds.lib.core.offline.sdk.bean.MasterServer;
import com.elnolin.kds.lib.core.offline.sdk.bean.Server;

import java.util.List;

public interface ClientSearchLoginContract {
    interface View extends BaseView {
        void LoginSuc(Server mOfflineLoginData);
        void LoginFail();
        void showCheckShopTip(MasterServer server);
        void searchSuc(List<KDSDevice> devices);
        void searchFail();
    }

    interface Presenter extends BasePresenter {
        void startConnect(KDSDevice device);
        void searchDevice();
    }

}
