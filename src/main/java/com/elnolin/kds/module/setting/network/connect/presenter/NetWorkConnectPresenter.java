/*
 * Reads the plan list synchronously from the offline service's master service and pushes it to the
 * attached view, framing the lookup with the view's loading indicator.
 */
package com.elnolin.kds.module.setting.network.connect.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.offline.sdk.bean.MasterKdsPlan;
import com.elnolin.kds.module.setting.network.connect.NetWorkConnectContract;

import java.util.List;

import javax.inject.Inject;

public class NetWorkConnectPresenter extends AbstractBasePresenter<NetWorkConnectContract.View>
        implements NetWorkConnectContract.Presenter {

    private ConfigApi mConfigApi;

    @Inject
    public NetWorkConnectPresenter(ConfigApi configApi) {
        mConfigApi = configApi;
    }


    @Override
    public void getClients() {
        // Any exception from the lookup is printed and swallowed, so the view gets no getSuc call
        // and keeps the rows it already had.
        try {
            getView().showLoading();
            List<MasterKdsPlan> masterKdsPlans = KdsServiceManager.getOfflineService().getKDSMasterService().getKdsPlan();
            getView().getSuc(masterKdsPlans);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try block so the loading indicator shown above is hidden after both the
        // success and the failure path.
        getView().hideLoading();
    }
}
