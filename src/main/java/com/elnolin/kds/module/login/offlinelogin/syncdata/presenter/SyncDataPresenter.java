/*
 * Starts the offline KDS network, master or client service and turns its callbacks into calls on
 * the sync-data View. init picks the service from the role and the process (start, initial or
 * forced initial) from the device type, and each helper gives the service from KdsServiceManager
 * an anonymous callback. end() reports success, with masterStart first checking client login;
 * onError mostly reports success when the inherited isInitalSucess() returns true and otherwise
 * passes the error to dealError, which turns KDSInitException codes into shop-change, password or
 * forced-login prompts, while the network path calls the View's onError directly. Every end and
 * onError handler returns at once if no view is attached.
 */
package com.elnolin.kds.module.login.offlinelogin.syncdata.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.NetworkUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.LoginApi;
import com.elnolin.kds.lib.core.offline.sdk.AbstractAppService;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;
import com.elnolin.kds.lib.core.offline.sdk.bean.Server;
import com.elnolin.kds.lib.core.offline.sdk.callback.ClientInitCallBack;
import com.elnolin.kds.lib.core.offline.sdk.callback.MasterInitCallBack;
import com.elnolin.kds.lib.core.offline.sdk.callback.NetInitCallBack;
import com.elnolin.kds.lib.core.offline.sdk.init.exception.KDSInitException;
import com.elnolin.kds.module.login.offlinelogin.syncdata.SyncDataContract;

import javax.inject.Inject;

public class SyncDataPresenter extends AbstractBasePresenter<SyncDataContract.View> implements SyncDataContract.Presenter {

    /**
     * Set by the injecting constructor; init and its helpers reach the offline services through
     * KdsServiceManager, not through this field.
     */
    LoginApi mLoginApi;

    @Inject
    public SyncDataPresenter(LoginApi mLoginApi) {
        this.mLoginApi = mLoginApi;
    }

    /**
     * Role picks the service first, then deviceType picks the process; for example role 1 with
     * deviceType 3 runs masterForceInit(server), while role 3 runs masterStart and ignores both
     * server and deviceType, as role 4 does.
     */
    @Override
    public void init(Server server, int role, int deviceType) {
        // 4: network service, 1: master, 3: restart master, otherwise client
        if (role == 4) {
            initNet();
        } else if (role == 1) {
            initMaster(server, deviceType);
        } else if (role == 3) {
            masterStart();
        } else {
            initClient(server, deviceType);
        }

    }

    /**
     * Starts the network service without a server; only end and onError act, while the progress
     * and initialSuccess callbacks are left empty.
     */
    private void initNet() {
        KdsServiceManager.getOfflineService().getKDSNetService().start(new NetInitCallBack() {

            @Override
            public void start(int type) {
            }

            @Override
            public void end() {
                // The callback can arrive after the view has detached, so a null view ends
                // handling here instead of throwing.
                if (getView() == null) {
                    return;
                }
                getView().success();
            }

            @Override
            public void onError(Exception e) {

                if (getView() == null) {
                    return;
                }
                // When the base presenter's isInitalSucess() says initialization already went
                // through, the error is shown as success; otherwise network errors reach the View
                // unchanged, without dealError's mapping.
                if (isInitalSucess()) {
                    getView().success();
                } else {
                    getView().onError(e);
                }
            }

            @Override
            public void totalSize(long m) {

            }

            @Override
            public void compeletSize(long m) {

            }

            @Override
            public void initialSuccess() {

            }

        });
    }

    // 1: start, 3: force initial, otherwise initial
    private void initMaster(Server server, int deviceType) {
        // For example deviceType 1 calls masterStart, which passes null instead of the server, so
        // the given server is not used on that path.
        if (deviceType == 1) {
            masterStart();
        } else if (deviceType == 3) {
            masterForceInit(server);
        } else {
            masterInit(server);
        }
    }

    private void masterStart() {
        // START with a null server; on end, success is reported only if the client service is
        // already logged in.
        KdsServiceManager.getOfflineService().getKDSMasterService().init(null, AbstractAppService.Process.START, new MasterInitCallBack() {

            @Override
            public void start(int type) {
            }

            @Override
            public void end() {
                if (getView() == null) {
                    return;
                }
                // A logged-in client means nothing more is needed; otherwise the stored server's
                // IP is refreshed before noLogin sends the user to the login screens.
                if (KdsServiceManager.getOfflineService().getKDSClientService().isLogin()) {
                    getView().success();
                } else {
                    String localIp = NetworkUtils.getIPAddress(true);
                    Server server = KdsServiceManager.getOfflineService().getKDSClientService().getServer();
                    // Rewrites only when a stored server exists, a local IP was found and it
                    // differs from the server's IP; an empty or equal IP leaves the server as it
                    // is.
                    if (server != null && EmptyUtils.isNotEmpty(localIp) && !localIp.equals(server.getIp())) {
                        // The new IP is written to the device when the server carries one, and to
                        // the server itself only when it has no device.
                        KDSDevice kdsDevice = server.getDevice();
                        if (kdsDevice != null) {
                            kdsDevice.setIp(localIp);
                            server.setDevice(kdsDevice);
                        } else {
                            server.setIp(localIp);
                        }
                        // Sits inside the IP check, so an unchanged server is never handed back to
                        // the client service.
                        KdsServiceManager.getOfflineService().getKDSClientService().setServer(server);
                    }
                    getView().noLogin();
                }
            }

            @Override
            public void onError(Exception e) {
                if (getView() == null) {
                    return;
                }
                if (isInitalSucess()) {
                    getView().success();
                } else {
                    // Master paths pass role 1 so the shop-change and password tips know which
                    // side failed.
                    dealError(e, 1);
                }

            }

            @Override
            public void totalSize(long m) {

            }

            @Override
            public void compeletSize(long m) {

            }

            @Override
            public void initialSuccess() {

            }
        });
    }

    /**
     * Maps an init failure to a View call; it does not check getView() itself, so every caller
     * checks for null first. role is forwarded unchanged, 1 from master paths and 2 from client
     * paths.
     */
    private void dealError(Exception e, int role) {
        if (e instanceof KDSInitException) {
            // A KDSInitException that is also a RuntimeException always ends in forceLogin,
            // whatever its error code.
            if (e instanceof RuntimeException) {
                getView().forceLogin();
            } else {
                // Other KDSInitExceptions are told apart by error code: both entity-ID codes share
                // the shop-change tip, the cash password code shows the password tip, and any
                // other code falls back to onError.
                switch (((KDSInitException) e).getError()) {
                    case NEW_SERVER_ENTITY_ID_NOT_EQUAL:
                    case SERVER_ENTITY_ID_CHANGEED: {
                        getView().showShopChange(role);
                    }
                    break;
                    case CASH_PWD_ERROR: {
                        getView().showPasswordErrorTip(role);
                    }
                    break;
                    default:
                        getView().onError(e);
                        break;
                }
            }
        } else {
            // Exceptions of any other type reach the View unchanged.
            getView().onError(e);
        }
    }

    private void masterForceInit(Server server) {
        // FORCE_INITIAL with the given server; errors are handled as in masterStart, but end
        // reports success without the login check.
        KdsServiceManager.getOfflineService().getKDSMasterService().init(server, AbstractAppService.Process.FORCE_INITIAL, new MasterInitCallBack() {

            @Override
            public void start(int type) {
            }

            @Override
            public void end() {
                if (getView() == null) {
                    return;
                }
                getView().success();
            }

            @Override
            public void onError(Exception e) {
                if (getView() == null) {
                    return;
                }
                if (isInitalSucess()) {
                    getView().success();
                } else {
                    dealError(e, 1);
                }

            }

            @Override
            public void totalSize(long m) {

            }

            @Override
            public void compeletSize(long m) {

            }

            @Override
            public void initialSuccess() {

            }
        });
    }

    private void masterInit(Server server) {
        KdsServiceManager.getOfflineService().getKDSMasterService().init(server, AbstractAppService.Process.INITIAL, new MasterInitCallBack() {

            @Override
            public void start(int type) {
            }

            @Override
            public void end() {
                if (getView() == null) {
                    return;
                }
                getView().success();
            }

            @Override
            public void onError(Exception e) {
                if (getView() == null) {
                    return;
                }
                // Unlike the other paths, initial master setup skips the isInitalSucess() check,
                // so every error goes through dealError.
                dealError(e, 1);
            }

            @Override
            public void totalSize(long m) {

            }

            @Override
            public void compeletSize(long m) {

            }

            @Override
            public void initialSuccess() {

            }

        });
    }


    // 1: start, 3: force initial, otherwise initial
    private void initClient(Server server, int deviceType) {

        // Mirrors initMaster: deviceType 1 goes to clientStart with no server, 3 to
        // clientForceInit(server), and anything else, such as 0 or 2, to clientInit(server).
        if (deviceType == 1) {
            clientStart();
        } else if (deviceType == 3) {
            clientForceInit(server);
        } else {
            clientInit(server);
        }

    }

    private void clientStart() {
        // Client start passes null instead of a server; unlike masterStart, end reports success
        // without checking login state.
        KdsServiceManager.getOfflineService().getKDSClientService().init(null, AbstractAppService.Process.START, new ClientInitCallBack() {

            @Override
            public void start(int type) {
            }

            @Override
            public void end() {
                if (getView() == null) {
                    return;
                }
                getView().success();
            }

            @Override
            public void onError(Exception e) {
                if (getView() == null) {
                    return;
                }
                if (isInitalSucess()) {
                    getView().success();
                } else {
                    // Client paths pass role 2 to dealError.
                    dealError(e, 2);
                }
            }

            @Override
            public void totalSize(long m) {

            }

            @Override
            public void compeletSize(long m) {

            }

            @Override
            public void initialSuccess() {

            }

        });
    }

    private void clientInit(Server server) {
        // INITIAL process for the client with the given server; errors still check
        // isInitalSucess() first, unlike masterInit.
        KdsServiceManager.getOfflineService().getKDSClientService().init(server, AbstractAppService.Process.INITIAL, new ClientInitCallBack() {

            @Override
            public void start(int type) {
            }

            @Override
            public void end() {
                if (getView() == null) {
                    return;
                }
                getView().success();
            }

            @Override
            public void onError(Exception e) {

                if (getView() == null) {
                    return;
                }
                if (isInitalSucess()) {
                    getView().success();
                } else {
                    dealError(e, 2);
                }

            }

            @Override
            public void totalSize(long m) {

            }

            @Override
            public void compeletSize(long m) {

            }

            @Override
            public void initialSuccess() {

            }

        });
    }


    private void clientForceInit(Server server) {
        // FORCE_INITIAL for the client; handling matches clientInit and only the process differs.
        KdsServiceManager.getOfflineService().getKDSClientService().init(server, AbstractAppService.Process.FORCE_INITIAL, new ClientInitCallBack() {

            @Override
            public void start(int type) {
            }

            @Override
            public void end() {
                if (getView() == null) {
                    return;
                }
                getView().success();
            }

            @Override
            public void onError(Exception e) {
                if (getView() == null) {
                    return;
                }
                if (isInitalSucess()) {
                    getView().success();
                } else {
                    dealError(e, 2);
                }
            }

            @Override
            public void totalSize(long m) {

            }

            @Override
            public void compeletSize(long m) {

            }

            @Override
            public void initialSuccess() {

            }

        });
    }
}
