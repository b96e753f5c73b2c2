/*
 * Runs the network setup requests behind the settings screen and reports the results to its view.
 * Each connect method wraps a server object and asks the offline service for that server's info.
 * When the server reports it was initialised on this device, the method starts the matching
 * message channel, then delivers the outcome on the main thread. Two identity-change errors become
 * a LoginSuc prompt that carries the same server object, so the view can offer a forced
 * re-initialisation; any other failure becomes connectFail. Device search uses callbacks and
 * reports only the final list or an error.
 */
package com.elnolin.kds.module.setting.network.pos.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.callback.OfflineRequestSubscriber;
import com.elnolin.kds.lib.core.offline.sdk.bean.CashServer;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;
import com.elnolin.kds.lib.core.offline.sdk.bean.MasterServer;
import com.elnolin.kds.lib.core.offline.sdk.bean.Server;
import com.elnolin.kds.lib.core.offline.sdk.callback.ISearchCallBack;
import com.elnolin.kds.lib.core.offline.sdk.init.exception.KDSInitException;
import com.elnolin.kds.module.setting.network.pos.NetWorkPosContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class NetWorkPosPresenter extends AbstractBasePresenter<NetWorkPosContract.View> implements NetWorkPosContract.Presenter {


    private ConfigApi mConfigApi;

    @Inject
    public NetWorkPosPresenter(ConfigApi configApi) {
        mConfigApi = configApi;
    }


    /**
     * Connects to a POS host as the master. cashServer is built from the typed IP and password,
     * and this same object is later handed to LoginSuc with type 1, so the dialog shows its shop
     * name.
     */
    @Override
    public void startConnect(final String ip, final String password) {
        final CashServer cashServer = new CashServer(ip, password);
        OfflineRequestSubscriber<Server> subscriber = new OfflineRequestSubscriber<Server>() {

            @Override
            protected void onSuccess(Server server) {
                // Results arrive asynchronously, so the view may already be detached; in that case
                // the result is dropped.
                if (getView() == null) {
                    return;
                }
                getView().connectSuc();
            }


            @Override
            protected void onFailure(Throwable t) {
                if (getView() == null) {
                    return;
                }
                // Only the two entity-id errors lead to the re-login prompt, and loading is hidden
                // before the prompt is shown. Every other exception, including any
                // non-KDSInitException, falls through to connectFail.
                if (t instanceof KDSInitException) {
                    switch (((KDSInitException) t).getError()) {
                        case NEW_SERVER_ENTITY_ID_NOT_EQUAL:
                        case SERVER_ENTITY_ID_CHANGEED:
                            getView().hideLoading();
                            getView().LoginSuc(cashServer, 1);
                            break;
                        default:
                            getView().connectFail();
                            break;
                    }
                } else {
                    getView().connectFail();
                }
            }
        };
        // The map step passes the emitted server on unchanged and starts cash messaging only when
        // isInitialInDevice is true. It sits before observeOn, so only the subscriber callbacks
        // are moved to the main thread; the subscription itself is made on the IO scheduler.
        KdsServiceManager.getOfflineService().getKDSMasterService().getServerInfo(cashServer, true).map(new Function<CashServer, Server>() {
            @Override
            public Server apply(CashServer cashServer) throws Exception {
                if (cashServer.isInitialInDevice()) {
                    KdsServiceManager.getOfflineService().getKDSMasterService().startCashMessage();
                }
                return cashServer;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    /**
     * Connects this device as a client to a master picked from the search list, handling success
     * and failure the same way as connectMaster. Identity-change failures go to LoginSuc with type
     * 2 and, unlike startConnect, loading is not hidden here.
     */
    @Override
    public void deviceConnect(final KDSDevice device) {
        final MasterServer masterServer = new MasterServer(device);
        OfflineRequestSubscriber<Server> subscriber = new OfflineRequestSubscriber<Server>() {

            @Override
            protected void onSuccess(Server server) {
                if (getView() == null) {
                    return;
                }
                getView().connectSuc();
            }


            @Override
            protected void onFailure(Throwable t) {
                if (getView() == null) {
                    return;
                }
                if (t instanceof KDSInitException) {
                    switch (((KDSInitException) t).getError()) {
                        case NEW_SERVER_ENTITY_ID_NOT_EQUAL:
                        case SERVER_ENTITY_ID_CHANGEED:
                            getView().LoginSuc(masterServer, 2);
                            break;
                        default:
                            getView().connectFail();
                            break;
                    }
                } else {
                    getView().connectFail();
                }
            }
        };
        KdsServiceManager.getOfflineService().getKDSClientService().
                getServerInfo(masterServer).map(new Function<MasterServer, Server>() {
            @Override
            public Server apply(MasterServer masterServer) throws Exception {
                // startMessager runs only when the master server reports it was initialised on
                // this device. The same MasterServer is then passed on as the Server result.
                if (masterServer.isInitialInDevice()) {
                    KdsServiceManager.getOfflineService().getKDSClientService().startMessager();
                }
                return masterServer;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    /**
     * Shows loading first, so the view must be attached when this is called, since getView is not
     * checked on this line. The start and per-device events are ignored; only end, with the full
     * list, or error hides the loading.
     */
    @Override
    public void searchDevice() {
        getView().showLoading();
        KdsServiceManager.getOfflineService().searchKDSMaster(new ISearchCallBack() {
            @Override
            public void start() {

            }

            @Override
            public void device(KDSDevice device) {
            }

            @Override
            public void error(Throwable t) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().searchFail();
            }

            @Override
            public void end(List<KDSDevice> list) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().searchSuc(list);
            }
        });
    }

    /**
     * Same flow as deviceConnect, but the master server is built from a typed IP instead of a
     * search result.
     */
    @Override
    public void connectMaster(String ip) {
        final MasterServer masterServer = new MasterServer(ip);
        OfflineRequestSubscriber<Server> subscriber = new OfflineRequestSubscriber<Server>() {

            @Override
            protected void onSuccess(Server server) {
                if (getView() == null) {
                    return;
                }
                getView().connectSuc();
            }


            @Override
            protected void onFailure(Throwable t) {
                if (getView() == null) {
                    return;
                }
                if (t instanceof KDSInitException) {
                    switch (((KDSInitException) t).getError()) {
                        case NEW_SERVER_ENTITY_ID_NOT_EQUAL:
                        case SERVER_ENTITY_ID_CHANGEED:
                            getView().LoginSuc(masterServer, 2);
                            break;
                        default:
                            getView().connectFail();
                            break;
                    }
                } else {
                    getView().connectFail();
                }
            }
        };

        KdsServiceManager.getOfflineService().getKDSClientService().
                getServerInfo(masterServer).map(new Function<MasterServer, Server>() {
            @Override
            public Server apply(MasterServer masterServer) throws Exception {
                if (masterServer.isInitialInDevice()) {
                    KdsServiceManager.getOfflineService().getKDSClientService().startMessager();
                }
                return masterServer;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
