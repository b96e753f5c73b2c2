/*
 * Runs two offline jobs on the master service: upLoad sends order instance data and upData
 * refreshes cash data. Progress callbacks are ignored, and only end and onError reach the view, as
 * suc(type) or onError(type, message). The type is 1 for the refresh and 2 for the upload.
 * upLoad(false) starts upData once the upload ends, so one call runs both jobs and reports only
 * the refresh, while upLoad(true) reports the upload itself.
 */
package com.elnolin.kds.module.setting.updata.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.offline.sdk.callback.IProcessCallBack;
import com.elnolin.kds.lib.core.offline.sdk.callback.MasterInitCallBack;
import com.elnolin.kds.module.setting.updata.UpdataContract;

import javax.inject.Inject;

public class UpdataPresenter extends AbstractBasePresenter<UpdataContract.View> implements UpdataContract.Presenter {

    private ConfigApi mConfigApi;

    @Inject
    public UpdataPresenter(ConfigApi configApi) {
        this.mConfigApi = configApi;
    }

    @Override
    public void upData() {
        KdsServiceManager.getOfflineService().getKDSMasterService().updateCashData(new MasterInitCallBack() {
            @Override
            public void initialSuccess() {

            }

            @Override
            public void totalSize(long totalSize) {

            }

            @Override
            public void compeletSize(long compeletSize) {

            }

            @Override
            public void start(int subTaskSize) {

            }

            @Override
            public void end() {
                // The view may already be gone when this callback arrives, hence the null check.
                if (getView() != null) {
                    getView().suc(1);
                }
            }

            @Override
            public void onError(Exception e) {
                dealError(1, e);
            }
        });
    }

    @Override
    public void upLoad(final boolean isLoadSuc) {
        // The presenter shows the loading view here but never hides it. The fragment hides it when
        // it gets suc or onError, which in the chained case comes only after the refresh.
        getView().showLoading();

        KdsServiceManager.getOfflineService().getKDSMasterService().uploadOrderInstanceData(new IProcessCallBack() {
            @Override
            public void totalSize(long arg0) {

            }

            @Override
            public void compeletSize(long arg0) {

            }

            @Override
            public void start(int arg0) {

            }

            @Override
            public void onError(Exception e) {
                dealError(2, e);
            }

            @Override
            public void end() {
                // Example: when true, type 2 is reported and the job stops. When false, the
                // refresh starts and its end reports type 1 instead.
                if (isLoadSuc) {
                    if (getView() != null) {
                        getView().suc(2);
                    }
                } else {
                    // after uploading, pull the data again; updateCashData works on io threads, so this
                    // callback thread needs no looper and is let go
                    upData();
                }

            }
        });
    }

    /**
     * Only the exception message is passed on. The fragment appends it to its own failure text.
     */
    private void dealError(int type, Exception e) {
        if (getView() != null) {
            getView().onError(type, e.getMessage());
        }
    }
}
