/*
 * Drives the client login screen, which discovers masters on the network and connects to a chosen
 * one. searchDevice runs a master search through the offline service and hands the finished list
 * to the view. startConnect fetches the chosen master's server info on an IO thread, starts the
 * messager when needed, and reports on the main thread. Connect failures other than a shop-entity
 * mismatch end in LoginFail.
 */
package com.elnolin.kds.module.login.offlinelogin.client.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.LoginApi;
import com.elnolin.kds.lib.core.network.callback.OfflineRequestSubscriber;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;
import com.elnolin.kds.lib.core.offline.sdk.bean.MasterServer;
import com.elnolin.kds.lib.core.offline.sdk.callback.ISearchCallBack;
import com.elnolin.kds.lib.core.offline.sdk.init.exception.KDSInitException;
import com.elnolin.kds.module.login.offlinelogin.client.ClientSearchLoginContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class ClientSearchLoginPresenter extends AbstractBasePresenter<ClientSearchLoginContract.View> implements ClientSearchLoginContract.Presenter {
    LoginApi mLoginApi;

    @Inject
    public ClientSearchLoginPresenter(LoginApi api) {
        this.mLoginApi = api;
    }

    @Override
    public void startConnect(KDSDevice device) {
        getView().showLoading();
        // Built from the chosen device and kept final, so the mismatch branch can hand this exact
        // object to showCheckShopTip.
        final MasterServer masterServer = new MasterServer(device);
        OfflineRequestSubscriber requestSubscriber = new OfflineRequestSubscriber<MasterServer>() {
            @Override
            protected void onSuccess(MasterServer server) {
                getView().hideLoading();
                getView().LoginSuc(server);
            }

            @Override
            protected void onFailure(Throwable e) {
                if(e instanceof KDSInitException) {
                    // Unlike the IP path, no toast is shown here. Every non-mismatch failure, init
                    // error or not, hides loading and then calls LoginFail.
                    switch(((KDSInitException) e).getError()){
                        case NEW_SERVER_ENTITY_ID_NOT_EQUAL:
                        case SERVER_ENTITY_ID_CHANGEED:
                            getView().hideLoading();
                            getView().showCheckShopTip(masterServer);
                            break;
                        default:
                            getView().hideLoading();
                            getView().LoginFail();
                            break;
                    }
                } else {
                    getView().hideLoading();
                    getView().LoginFail();
                }
            }
        };

        KdsServiceManager.getOfflineService().getKDSClientService().getServerInfo(masterServer).map(new Function<MasterServer, MasterServer>() {
            @Override
            public MasterServer apply(MasterServer masterServer) throws Exception {
                // Same step as the IP path: on the IO thread, start the messager for servers
                // initialised on this device, then pass the same server object on.
                if(masterServer.isInitialInDevice()){
                    KdsServiceManager.getOfflineService().getKDSClientService().startMessager();
                }
                return masterServer;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(requestSubscriber);
    }

    @Override
    public void searchDevice() {
        getView().showLoading();
        // Only the final list is used, because the start and per-device callbacks do nothing. The
        // view therefore gets the results all at once when the search ends.
        KdsServiceManager.getOfflineService().searchKDSMaster(new ISearchCallBack() {
            @Override
            public void start() {

            }

            @Override
            public void device(KDSDevice device) {

            }

            @Override
            public void end(List<KDSDevice> devices) {
                // The null check skips the view if getView() returns null by the time the search
                // ends. Otherwise loading is hidden and the full list is passed to searchSuc.
                if (getView() != null) {
                    getView().hideLoading();
                    getView().searchSuc(devices);
                }
            }

            @Override
            public void error(Throwable e) {
                if (getView() != null) {
                    getView().searchFail();
                }
            }
        });

    }
}
