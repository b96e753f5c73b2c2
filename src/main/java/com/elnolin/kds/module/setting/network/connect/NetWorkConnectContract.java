/*
 * Pairs the view and presenter of the client-connection screen: the presenter's getClients loads
 * MasterKdsPlan records and hands them to the view through getSuc.
 */
package com.elnolin.kds.module.setting.network.connect;

import com.solvavex.frame.lib.base.BasePresenter;
import com.solvavex.frame.lib.base.BaseView;
import com.elnolin.kds.lib.core.offline.sdk.bean.MasterKdsPlan;

import java.util.List;

public interface NetWorkConnectContract {

    interface View extends BaseView {
        void getSuc(List<MasterKdsPlan> masterKdsPlans);
    }

    interface Presenter extends BasePresenter {
        void getClients();
    }

}
