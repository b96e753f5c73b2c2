/*
 * Runs a connection attempt to a cash server and routes the outcome back to the view. startConnect
 * shows loading, asks the master service for server info over https or http, and delivers the
 * result on the main thread. If the returned server is already initialised in the device, cash
 * messaging is started on the io thread first. Known init errors lead to a confirm prompt, a
 * password toast or a failure. Any other error is retried once over http before failure is
 * reported.
 */
package com.elnolin.kds.module.login.offlinelogin.master.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.ToastUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.LoginApi;
import com.elnolin.kds.lib.core.network.callback.OfflineRequestSubscriber;
import com.elnolin.kds.lib.core.offline.sdk.bean.CashServer;
import com.elnolin.kds.lib.core.offline.sdk.init.exception.KDSInitException;
import com.elnolin.kds.module.login.offlinelogin.master.MasterConnectIpLoginContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class MasterConnectIpLoginPresenter extends AbstractBasePresenter<MasterConnectIpLoginContract.View> implements MasterConnectIpLoginContract.Presenter {

    LoginApi   mLoginApi;

    @Inject
    public MasterConnectIpLoginPresenter(LoginApi loginApi) {
        this.mLoginApi = loginApi;
    }

    /**
     * Each call subscribes a new subscriber. The retry path calls this again with tryByHttps
     * false, so at most two requests run per user action, and a failed http attempt is never
     * retried.
     */
    @Override
    public void startConnect(final CashServer cashServer, final boolean tryByHttps) {
        getView().showLoading();
        OfflineRequestSubscriber<CashServer> subscriber = new OfflineRequestSubscriber<CashServer>() {
            @Override
            protected void onSuccess(CashServer cashServer) {
                // The view may have detached while the request ran, so a result that arrives for a
                // gone view is dropped.
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().loginSuc(cashServer);
            }

            @Override
            protected void onFailure(Throwable e) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                // Init errors are never retried over http. A changed or mismatched server entity
                // id asks the user to confirm instead of failing.
                if (e instanceof KDSInitException) {
                    switch (((KDSInitException) e).getError()) {
                        case SERVER_ENTITY_ID_CHANGEED:
                        case NEW_SERVER_ENTITY_ID_NOT_EQUAL:
                            // cashServer here is the argument that was sent, not a server returned
                            // by the call.
                            getView().confirmLogin(cashServer);
                            break;
                        case CASH_PWD_ERROR:
                            ToastUtils.showShortSafeError(com.elnolin.kds.lib.core.R.string.CASH_PWD_ERROR);
                            break;
                        default:
                            getView().connectFail(cashServer);
                            break;
                    }
                } else {
                    // 连接失败时，若本次使用 https，则改用 http 重试一次
                    if (tryByHttps) {
                        // The retry reuses the same CashServer and shows loading again. For
                        // example, any non-init error on an https attempt leads to exactly one
                        // http attempt.
                        startConnect(cashServer, false);
                    } else {
                        getView().connectFail(cashServer);
                    }
                }
            }
        };
        KdsServiceManager.getOfflineService().getKDSMasterService().getServerInfo(cashServer, tryByHttps)
                .map(new Function<CashServer, CashServer>() {
                    @Override
                    public CashServer apply(CashServer cashServer) throws Exception {
                        // This map sits before observeOn, so startCashMessage runs on the io
                        // thread, and only after server info has been returned.
                        if (cashServer.isInitialInDevice()) {
                            KdsServiceManager.getOfflineService().getKDSMasterService().startCashMessage();
                        }
                        return cashServer;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
