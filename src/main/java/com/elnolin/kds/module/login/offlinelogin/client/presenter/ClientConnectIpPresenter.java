/*
 * Connects this device as a client to a master at a typed IP address. connectMaster shows loading,
 * then asks the KDS client service for the server's info on an IO thread. The result is delivered
 * on the main thread to a subscriber that hides loading on every path before reporting. Success
 * passes the returned server to LoginSuc, and failures become either a shop-check prompt or a
 * toast.
 */
package com.elnolin.kds.module.login.offlinelogin.client.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.ToastUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.LoginApi;
import com.elnolin.kds.lib.core.network.callback.OfflineRequestSubscriber;
import com.elnolin.kds.lib.core.offline.sdk.bean.MasterServer;
import com.elnolin.kds.lib.core.offline.sdk.init.exception.KDSInitException;
import com.elnolin.kds.module.login.R;
import com.elnolin.kds.module.login.offlinelogin.client.ClientConnectIpContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ClientConnectIpPresenter extends AbstractBasePresenter<ClientConnectIpContract.View> implements ClientConnectIpContract.Presenter {
    LoginApi mLoginApi;

    @Inject
    public ClientConnectIpPresenter(LoginApi api) {
        this.mLoginApi = api;
    }

    @Override
    public void connectMaster(String ip) {
        getView().showLoading();
        // Kept final so onFailure can hand this locally built server, not one from the stream, to
        // showCheckShopTip.
        final MasterServer masterServer = new MasterServer(ip);
        OfflineRequestSubscriber requestSubscriber = new OfflineRequestSubscriber<MasterServer>() {
            @Override
            protected void onSuccess(MasterServer server) {
                getView().hideLoading();
                getView().LoginSuc(server);
            }

            @Override
            protected void onFailure(Throwable e) {
                if(e instanceof KDSInitException) {
                    // Both entity-id errors ask the user to confirm the shop. Any other init error
                    // shows its own message. Errors that are not KDSInitException show a fixed
                    // hint about the IP.
                    switch (((KDSInitException) e).getError()) {
                        case NEW_SERVER_ENTITY_ID_NOT_EQUAL:
                        case SERVER_ENTITY_ID_CHANGEED:
                            getView().hideLoading();
                            getView().showCheckShopTip(masterServer);
                            break;
                        default:
                            getView().hideLoading();
                            ToastUtils.showShortSafeError(e.getMessage());
                            break;
                    }
                }else {
                    getView().hideLoading();
                    ToastUtils.showShortSafeError(R.string.login_ip_is_right);
                }
            }
        };
        KdsServiceManager.getOfflineService().getKDSClientService().getServerInfo(masterServer).map(new Function<MasterServer, MasterServer>() {
            @Override
            public MasterServer apply(MasterServer masterServer) throws Exception {
                // Runs on the IO thread because map sits before observeOn. The messager is started
                // only for servers flagged as initialised on this device, and the same server
                // object is passed on.
                if(masterServer.isInitialInDevice()){
                    KdsServiceManager.getOfflineService().getKDSClientService().startMessager();
                }
                return masterServer;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(requestSubscriber);

    }
}
