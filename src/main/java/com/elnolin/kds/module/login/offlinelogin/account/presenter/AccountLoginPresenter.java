/*
 * Runs the offline account login and reports the outcome to the view. localLogin chooses a master
 * or client path by type; each shows a loading indicator, calls the offline service's login on an
 * IO thread and handles the result on the main thread. The client path reports success at once,
 * while the master path first updates the client service's stored account and address, then asks
 * the config API whether the shop is open before reporting success. Callbacks check getView()
 * again because the view may have detached while the request ran.
 */
package com.elnolin.kds.module.login.offlinelogin.account.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.solvavex.frame.lib.util.NetworkUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.api.LoginApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.callback.OfflineRequestSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.offline.base.http.KdsServerRunner;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;
import com.elnolin.kds.lib.core.offline.sdk.bean.Server;
import com.elnolin.kds.lib.core.service.impl.ClientService;
import com.elnolin.kds.lib.core.service.impl.MasterService;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.ShopOpenStatusEntity;
import com.elnolin.kds.module.login.offlinelogin.account.AccountLoginContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class AccountLoginPresenter extends AbstractBasePresenter<AccountLoginContract.View> implements AccountLoginContract.Presenter {

    /**
     * Injected and stored but not read by any method in this class.
     */
    LoginApi mLoginApi;

    @Inject
    public AccountLoginPresenter(LoginApi loginApi, ConfigApi configApi) {
        mLoginApi = loginApi;
        mConfigApi = configApi;
    }

    /**
     * Used only by checkShopStatus for the shop open-status request.
     */
    private ConfigApi mConfigApi;

    @Override
    public void localLogin(final String username, final String password, final Server server, final int type, final int startType) {
        // Only type 1 takes the master path; every other value, including 3, goes to clientLogin.
        if (type == 1) {
            masterLogin(username, password, server, startType);
        } else {
            clientLogin(username, password, server, startType, type);
        }
    }

    private void clientLogin(final String username, final String password, final Server server, final int startType, final int type) {
        if (type == 3) { //是单KDS设备，需要启动服务端
            // The start runs on a pool thread and is not awaited, so the login request below goes
            // out straight away.
            if (!KdsServerRunner.getInstance().isAlive()) {//判断服务是否是死亡状态
                MPThreadManager.defaultService().execute(new Runnable() {
                    @Override
                    public void run() {
                        KdsServerRunner.getInstance().start();
                    }
                });
            }
        }
        // Shown before the request; both callbacks hide it, though onSuccess does so only for a
        // non-null server.
        getView().showLoading();
        ClientService clientService = KdsServiceManager.getOfflineService().getKDSClientService();
        OfflineRequestSubscriber<Server> subscriber = new OfflineRequestSubscriber<Server>() {
            @Override
            protected void onSuccess(Server loginServer) {
                if (null != loginServer) {
                    int startUpType = startType;
                    if (startType != 3) {// 检测是否在【kds子设备】列表内
                        // startType 3 is kept as is; any other value becomes 1 if the server
                        // reports isInitialInDevice and 2 otherwise, for example startType 0 with
                        // isInitialInDevice true gives 1.
                        startUpType = server.isInitialInDevice() ? 1 : 2;
                    }
                    // The view can be gone by the time the async result arrives, so nothing is
                    // reported to it then.
                    if (getView() == null) {
                        return;
                    }
                    getView().doLoginSuccess(server, type, startUpType);
                    getView().hideLoading();
                }
            }

            @Override
            protected void onFailure(Throwable e) {
                // Errors are shown as a toast and reported to Monitor before the view check, so
                // they surface even when the view has detached.
                ToastUtils.showShortSafeError(e.getMessage());
                Monitor.postCatchException(e);
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
            }
        };
        // The login runs on an IO thread and its result is delivered on the Android main thread,
        // where view calls are allowed.
        clientService.login(server, username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Unlike the client path, the loading indicator stays up after a successful login;
     * checkShopStatus hides it later.
     */
    private void masterLogin(final String username, final String password, final Server server, final int startType) {
        final MasterService masterService = KdsServiceManager.getOfflineService().getKDSMasterService();
        final ClientService clientService = KdsServiceManager.getOfflineService().getKDSClientService();
        getView().showLoading();
        OfflineRequestSubscriber<Server> subscriber = new OfflineRequestSubscriber<Server>() {
            @Override
            protected void onSuccess(Server loginServer) {
                if (null != loginServer) {
                    int startUpType = startType;
                    if (startType != 3) {// 检测是否在【kds子设备】列表内
                        startUpType = server.isInitialInDevice() ? 1 : 2;
                    }
                    // After a master login, the client service's stored server gets the master's
                    // user id and entity id, so both services hold the same account.
                    Server clientServer = clientService.getServer();
                    if (clientServer != null) {
                        AccountEntity accountEntity = clientServer.getAccountInfo();
                        if (accountEntity != null && masterService.getServer() != null) {
                            accountEntity.setUserId(masterService.getServer().getUserId());
                            accountEntity.setEntityId(masterService.getEntityId());
                        }
                        // If the device's current address is known and differs from the stored
                        // one, it goes onto the device record when there is one, or onto the
                        // server itself otherwise, and the result is written back to the client
                        // service.
                        String localNetIp = NetworkUtils.getIPAddress(true);
                        if (EmptyUtils.isNotEmpty(localNetIp) && !localNetIp.equals(clientServer.getIp())) {
                            KDSDevice kdsDevice = clientServer.getDevice();
                            if (kdsDevice != null) {
                                kdsDevice.setIp(localNetIp);
                                clientServer.setDevice(kdsDevice);
                            } else {
                                clientServer.setIp(localNetIp);
                            }
                            KdsServiceManager.getOfflineService().getKDSClientService().setServer(clientServer);
                        }
                    }
                    // Success on this path is passed on with type fixed at 1 and only after the
                    // shop status check, using the entity id of the server the user chose.
                    checkShopStatus(server, 1, startUpType, server.getEntityId());
                }
            }

            @Override
            protected void onFailure(Throwable e) {
                ToastUtils.showShortSafeError(e.getMessage());
                Monitor.postCatchException(e);
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        };
        masterService.login(server, username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * Queries the config API with the fixed mode "SINGLE_KDS"; a shop that is open completes the
     * login, one that is not shows the expiry tip instead.
     */
    private void checkShopStatus(final Server server, final int type, final int startType, String entityId) {
        RalsalorSubscriber<ApiResponse<ShopOpenStatusEntity>> ralsalorSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<ShopOpenStatusEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ShopOpenStatusEntity> shopOpenStatusEntityApiResponse) {
                if (shopOpenStatusEntityApiResponse.getData().open) {
                    if (getView() == null) {
                        return;
                    }
                    getView().hideLoading();
                    getView().doLoginSuccess(server, type, startType);
                } else if (getView() != null) {
                    getView().showNotOpenTips();
                }
            }

            @Override
            public void onFail(BaseException exception) {
                // Failures go to the exception's own handler; the view is not told of the failure
                // here.
                exception.handleException(exception);
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
        // The framework transformer is applied before subscribing, which sets how the response is
        // delivered to the callback above.
        mConfigApi.checkShopOpenStatus(entityId, "SINGLE_KDS")
                .compose(ApiTransfomer.<ApiResponse<ShopOpenStatusEntity>>norTransformer())
                .subscribe(ralsalorSubscriber);
    }

}
