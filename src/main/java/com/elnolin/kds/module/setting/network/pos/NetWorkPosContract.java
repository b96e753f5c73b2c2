/*
 * Declares the presenter and view pair for the network connection settings screen. The presenter
 * connects to a POS host by IP and password, connects to a master KDS chosen from a search or
 * typed in, and searches for masters, while the view receives each outcome.
 */
package com.elnolin.kds.module.setting.network.pos;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;
import com.elnolin.kds.lib.core.offline.sdk.bean.Server;

import java.util.List;

public interface NetWorkPosContract {
    interface Presenter extends BasePresenter {

        void startConnect(String ip, String password);

        void deviceConnect(KDSDevice kdsDevice);

        void searchDevice();

        void connectMaster(String ip);
    }

    interface View extends BaseView {
        void connectSuc();

        void connectFail();

        /**
         * @param server
         * @param type   1 : POS主机   2: KDS主机
         */
        void LoginSuc(Server server, int type);

        void searchFail();

        void searchSuc(List<KDSDevice> list);
    }
}
