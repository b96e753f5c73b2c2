/*
 * Runs the setup a mode switch needs and reports the outcome to the attached view. For local mode
 * the view hears of success at once. Otherwise the network service from the service manager is
 * initialized against its own server. A loading indicator stays up until the callback's end or
 * error step hides it and passes the result on.
 */
package com.elnolin.kds.module.setting.network.networkmode.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.offline.sdk.AbstractAppService;
import com.elnolin.kds.lib.core.offline.sdk.callback.NetInitCallBack;
import com.elnolin.kds.lib.core.service.impl.NetService;
import com.elnolin.kds.module.setting.network.networkmode.NetWorkModeCotract;

import javax.inject.Inject;

public class NetWorkModePresenter extends AbstractBasePresenter<NetWorkModeCotract.View> implements NetWorkModeCotract.Presenter {
    private ConfigApi mConfigApi;

    @Inject
    public NetWorkModePresenter(ConfigApi configApi) {
        this.mConfigApi = configApi;
    }

    @Override
    public void init(boolean isLical) {
        if (isLical) {
            getView().initSuc();
        } else {
            initNet();
        }
    }

    private void initNet() {
        getView().showLoading();
        NetService service = KdsServiceManager.getOfflineService().getKDSNetService();
        // Only end and onError reach the view; the start, success, progress and size callbacks are
        // empty, so no progress is shown.
        service.init(service.getServer(), AbstractAppService.Process.INITIAL, new NetInitCallBack() {
            @Override
            public void start(int taskNum) {

            }

            @Override
            public void initialSuccess() {

            }

            @Override
            public void compeletSize(long current) {

            }

            @Override
            public void totalSize(long max) {

            }

            @Override
            public void end() {
                getView().hideLoading();
                getView().initSuc();

            }

            // Loading is hidden before the error is passed on, so the view's error handling runs
            // with the indicator already gone.
            @Override
            public void onError(Exception e) {
                getView().hideLoading();
                getView().onError(e);
            }
        });
    }
}
