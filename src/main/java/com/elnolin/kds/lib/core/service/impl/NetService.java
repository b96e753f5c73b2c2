/*
 * Runs the device's online (cloud) mode as an app service, driven by two RxJava chains of
 * BaseInitFunction steps that share one ProcessData and record progress codes on it. An initial
 * switch (init with INITIAL) saves net-mode master info to the server, then shuts down the local
 * client and master services after pushing the mode change, and finally stores the cloud server
 * and announces itself online. A restart (start) fetches master info from the server and then runs
 * the same final step. The current server is written as JSON to shared preferences whenever it is
 * set. An EventBus subscription watches other devices' online notifications to spot a newer master
 * that supersedes this net mode.
 */
package com.elnolin.kds.lib.core.service.impl;

import android.os.Build;

import com.solvavex.frame.lib.util.DeviceUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.NetworkUtils;
import com.solvavex.frame.lib.util.SharedPreferencesUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.config.AppConstant;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.network.api.LocalMasterServerApi;
import com.elnolin.kds.lib.core.network.api.LoginApi;
import com.elnolin.kds.lib.core.network.di.component.DaggerOfflineServiceComponent;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.offline.base.http.RetrofitUrlManager;
import com.elnolin.kds.lib.core.offline.client.udp.UdpClient;
import com.elnolin.kds.lib.core.offline.master.bean.KdsMasterInfoVo;
import com.elnolin.kds.lib.core.offline.sdk.AbstractAppService;
import com.elnolin.kds.lib.core.offline.sdk.bean.AppServiceInfo;
import com.elnolin.kds.lib.core.offline.sdk.bean.CashServer;
import com.elnolin.kds.lib.core.offline.sdk.bean.CloudServer;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;
import com.elnolin.kds.lib.core.offline.sdk.bean.NetAppInfo;
import com.elnolin.kds.lib.core.offline.sdk.bean.OfflineSubscriber;
import com.elnolin.kds.lib.core.offline.sdk.bean.Server;
import com.elnolin.kds.lib.core.offline.sdk.callback.InitProcessCallBack;
import com.elnolin.kds.lib.core.offline.sdk.callback.NetInitCallBack;
import com.elnolin.kds.lib.core.offline.sdk.event.NetModeExpiredEvent;
import com.elnolin.kds.lib.core.offline.sdk.init.BaseInitFunction;
import com.elnolin.kds.lib.core.offline.sdk.init.InitError;
import com.elnolin.kds.lib.core.offline.sdk.init.ProcessData;
import com.elnolin.kds.lib.core.offline.sdk.init.exception.KDSInitException;
import com.elnolin.kds.lib.core.util.MD5Utils;
import com.elnolin.kds.lib.core.util.MonitorHelper;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.LoginInfo;
import com.elnolin.kds.lib.entity.login.LoginResultEntity;
import com.elnolin.kds.pb.NotityProto;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NetService extends AbstractAppService {

    /**
     * Preference group passed to SharedPreferencesUtils.put by setServer, with the server JSON
     * stored under the key "net".
     */
    private static final String MASTER = "NET";
    private static final String TAG = "net_service";

    /**
     * Both APIs are assigned by the Dagger component in the constructor, so they are null until
     * that call finishes.
     */
    @Inject
    LoginApi loginApi;
    @Inject
    LocalMasterServerApi mLocalMasterServerApi;

    /**
     * First step of the initial chain: it serialises the server's net info, wrapped in a net-mode
     * KdsMasterInfoVo, and sends it with the account's token and entity id. The account is looked
     * up only when the data is flagged as an init process: from the account service when online,
     * or from the running local master's CashServer when offline. Any other case, or an account
     * missing its entity id, user id or token, fails with SAVE_NET_INFO_TOKEN_ERROR.
     */
    BaseInitFunction<CloudServer> saveNetInfoInServer = new BaseInitFunction<CloudServer>() {

        @Override
        public Object call(final CloudServer server) {
            getData().setProcess(NetInitCallBack.INITIAL_SAVE_NET_INFO);


            KdsMasterInfoVo kdsMasterInfo = new KdsMasterInfoVo();
            kdsMasterInfo.setNetMode();
            kdsMasterInfo.setKdsMasterInfo(server.getNetInfo());
            String masterInfo = GsonUtils.gson().toJson(kdsMasterInfo);

            AccountEntity account = null;

            if (getData().isInitProcess()) {
                if (!KdsServiceManager.getOfflineService().isOffline()) {
                    account = KdsServiceManager.getAccountService().getAccountInfo();
                } else {
                    if (KdsServiceManager.getOfflineService().hasKDSMaster()) {
                        account = ((CashServer) KdsServiceManager.getOfflineService().getKDSMasterService().getServer()).getAccountInfo();
                    }
                }
            }

            if (EmptyUtils.isNotEmpty(account) && EmptyUtils.isNotEmpty(account.getEntityId())
                    && EmptyUtils.isNotEmpty(account.getUserId()) && EmptyUtils.isNotEmpty(account.getToken())) {
                // The result is read through getInitResult directly after subscribe returns, so
                // this step reports the outcome the subscriber holds at that moment rather than
                // chaining the request's observable.
                OfflineSubscriber<ProcessData> subscriber = new OfflineSubscriber<ProcessData>(getData());

                mLocalMasterServerApi.saveKdsMasterInfo(account.getToken(), account.getEntityId(), masterInfo)
                        .flatMap(new Function<ApiResponse<Long>, Observable<ProcessData<CloudServer>>>() {
                            @Override
                            public Observable<ProcessData<CloudServer>> apply(ApiResponse<Long> response) throws Exception {
                                if (!response.isSuccess()) {
                                    return Observable.error(new KDSInitException(InitError.SAVE_NET_INFO_ERROR, response));
                                }
                                // The Long returned by the server becomes the initial time.
                                // initialNet passes it to pushModeChanged, and notify compares it
                                // against other devices' master times.
                                server.setInitialTime(response.getData());
                                getData().setProcess(NetInitCallBack.INITIAL_SUCCESS);

                                return Observable.just(getData());
                            }
                        }).subscribe(subscriber);


                return getInitResult(subscriber);
            } else {
                return Observable.error(new KDSInitException(InitError.SAVE_NET_INFO_TOKEN_ERROR));
            }
        }
    };
    /**
     * Final step of both chains: it stores and marks the server initialised and points Retrofit's
     * global domain at the environment's server root. It then registers for events, copies the app
     * infos onto this device, and announces this device online over UDP before returning its
     * progress code.
     */
    BaseInitFunction<CloudServer> initialNetInfo = new BaseInitFunction<CloudServer>() {

        @Override
        public Object call(CloudServer server) throws Exception {
            getData().setProcess(NetInitCallBack.INITIAL_NET_INFO);


            setServer(server);
            server.setInitialSuccess();
            RetrofitUrlManager.getInstance().setGlobalDomain(AppConstant.getAppEnv().getServerRoot());
            // EventBus rejects registering the same subscriber twice, and the constructor may
            // already have registered it, so the check comes first.
            if (!EventBus.getDefault().isRegistered(NetService.this)) {
                EventBus.getDefault().register(NetService.this);
            }

            // When neither master nor client is initialised, getAppInfos yields just this
            // service's NetAppInfo.
            KdsServiceManager.getOfflineService().getSelf().setAppInfos(KdsServiceManager.getOfflineService().getAppInfos());

            UdpClient.online();

            return NetInitCallBack.INITIAL_NET_INFO;
        }
    };
    /**
     * First step of the restart chain, which fetches the server's stored master info for the
     * account. A restart takes the account from the account service. An init process uses the
     * server's own account, falling back to the local master's CashServer when offline and a
     * master exists. A missing or incomplete account fails with GET_NET_INFO_TOKEN_ERROR.
     */
    private BaseInitFunction<CloudServer> mGetMasterInfoInServer = new BaseInitFunction<CloudServer>() {

        @Override
        public Object call(final CloudServer server) throws Exception {
            getData().setProcess(NetInitCallBack.GET_MASTER_INFO_IN_SERVER);

            AccountEntity account = null;
            if (getData().isRestartProcess()) {
                account = KdsServiceManager.getAccountService().getAccountInfo();
            }
            if (getData().isInitProcess()) {
                account = server.getAccountInfo();
                if (account == null) {
                    if (KdsServiceManager.getOfflineService().isOffline()) {
                        if (KdsServiceManager.getOfflineService().hasKDSMaster()) {
                            account = ((CashServer) KdsServiceManager.getOfflineService().getKDSMasterService().getServer()).getAccountInfo();
                        }


                    }
                }
            }
            if (EmptyUtils.isNotEmpty(account) && EmptyUtils.isNotEmpty(account.getEntityId())
                    && EmptyUtils.isNotEmpty(account.getUserId()) && EmptyUtils.isNotEmpty(account.getToken())) {
                OfflineSubscriber<ProcessData> subscriber = new OfflineSubscriber<ProcessData>(getData());

                mLocalMasterServerApi.getKdsMasterInfo(account.getToken(), account.getEntityId())
                        .flatMap(new Function<ApiResponse<KdsMasterInfoVo>, Observable<ProcessData<CloudServer>>>() {
                            @Override
                            public Observable<ProcessData<CloudServer>> apply(ApiResponse<KdsMasterInfoVo> response) throws Exception {
                                if (!response.isSuccess()) {
                                    // Failed lookups are reported to monitoring with the server's
                                    // message before the chain errors out.
                                    MonitorHelper.uploadCustomData("?method=com.ralsalor.kds.getKdsMasterInfo", response.getMessage());
                                    return Observable.error(new KDSInitException(InitError.GET_MASTER_INFO_IN_SERVER_ERROR, response));
                                }

                                // On restart, a server that now reports master mode means this net
                                // mode is out of date, so the chain stops with
                                // CURRENT_NET_EXPIRED_MASTER. Otherwise the server's mode-change
                                // time is taken as the initial time.
                                if (getData().isRestartProcess()) {
                                    if (response.getData().isMasterMode()) {
                                        return Observable.error(new KDSInitException(InitError.CURRENT_NET_EXPIRED_MASTER));
                                    }
                                    server.setInitialTime(response.getData().getKdsModeChangeTime());
                                }
                                return Observable.just(getData());
                            }
                        }).subscribe(subscriber);


                return getInitResult(subscriber);
            } else {
                return Observable.error(new KDSInitException(InitError.GET_NET_INFO_TOKEN_ERROR));
            }

        }
    };
    /**
     * Middle step of the initial chain. It shuts the client down, and has the master push the mode
     * change carrying the initial time saved in the previous step. Only after the push does it
     * shut the master down.
     */
    private BaseInitFunction<CloudServer> initialNet = new BaseInitFunction<CloudServer>() {

        @Override
        public Object call(CloudServer server) throws Exception {
            startProcess(NetInitCallBack.INITIAL_SHTUDOWN_MASTER);

            KdsServiceManager.getOfflineService().getKDSClientService().shutDown();
            KdsServiceManager.getOfflineService().getKDSMasterService().pushModeChanged(server.getInitialTime());
            KdsServiceManager.getOfflineService().getKDSMasterService().shutDown();

            return NetInitCallBack.INITIAL_SHTUDOWN_MASTER;
        }
    };

    /**
     * Injection runs before registering, so the APIs are set before any event or init call can use
     * them.
     */
    public NetService(KDSDevice device) {
        super(device);
        DaggerOfflineServiceComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public boolean isLogin() {
        // Needs both online mode (hasInit) and a logged-in account.
        return hasInit() && KdsServiceManager.getAccountService().isLogin();
    }

    @Override
    public Observable<Server> login(Server server, String name, final String pwd) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setLoginType(1);
        loginInfo.setMobile(name);
        loginInfo.setPassword(MD5Utils.encode(pwd));
        loginInfo.setCountryCode("+86");
        HashMap<String, String> phoneInfo = new HashMap<>();
        phoneInfo.put("deviceId", DeviceUtils.getDeviceId(Utils.getContext()));
        phoneInfo.put("sOS", "android");
        phoneInfo.put("appKey", "YOUR_APP_KEY");
        phoneInfo.put("sBR", Build.MODEL);
        return loginApi.login(GsonUtils.gson().toJson(loginInfo), GsonUtils.gson().toJson(phoneInfo)).map(new Function<ApiResponse<LoginResultEntity>, Server>() {
            @Override
            public Server apply(ApiResponse<LoginResultEntity> response) throws Exception {
                return null;
            }
        });
    }

    @Override
    public boolean isConnectToServer() {
        // True only when the network is available and the push service reports a server
        // connection.
        return NetworkUtils.isNetWorkAvailable(Utils.getContext()) && KdsServiceManager.getPushService().isConnectedToServer();
    }

    @Override
    public void init(Server cloudServer, Process process, final InitProcessCallBack callBack) {
        ProcessData data = new ProcessData(cloudServer, callBack);
        switch (process) {
            case START:
                start(callBack);
                break;
            case INITIAL:
                data.setIsInitProcess(true);
                cloudServer.setForceInital(true);
                initProcess(data).subscribeOn(Schedulers.io())
                        .subscribe(new DisposableObserver<ProcessData>() {
                            @Override
                            public void onNext(ProcessData value) {
                                if (callBack != null) {
                                    callBack.end();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Monitor.postCatchException(new Throwable("net_service initProcess error", e));
                                if (callBack != null) {
                                    callBack.onError((Exception) e);
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public Server getServer() {
        if (super.getServer() == null) {
            CloudServer server = new CloudServer("cloudServer");
            if (!KdsServiceManager.getOfflineService().isOffline() && KdsServiceManager.getAccountService().isLogin()) {
                server.setAccountInfo(KdsServiceManager.getAccountService().getAccountInfo());
            }
            setServer(server);
        }
        return super.getServer();
    }

    @Override
    public void setServer(Server server) {
        super.setServer(server);
        // A null server, as set by logout, updates only the in-memory value and leaves the
        // previously stored JSON in place.
        if (EmptyUtils.isNotEmpty(server)) {
            SharedPreferencesUtils.put(MASTER, "net", GsonUtils.gson().toJson(server));
        }
    }

    /**
     * The order matters: the net info is saved first to get the initial time, then the master is
     * shut down with that time, and only then does the cloud server take over.
     */
    private Observable<ProcessData<CloudServer>> initProcess(ProcessData<CloudServer> data) {
        return Observable.just(data)
                .flatMap(saveNetInfoInServer)
                .flatMap(initialNet)
                .flatMap(initialNetInfo);
    }

    /**
     * Restart path: it wraps the current server, fetches master info from the server, and then
     * finishes with initialNetInfo on the io scheduler.
     */
    public void start(final InitProcessCallBack callBack) {

        ProcessData<CloudServer> data = new ProcessData<>((CloudServer) getServer());
        data.setRestartProcess(true);
        Observable.just(data)
                .flatMap(mGetMasterInfoInServer)
                .flatMap(initialNetInfo)
                .subscribeOn(Schedulers.io())
                .subscribe(new DisposableObserver<ProcessData<CloudServer>>() {
                    @Override
                    public void onNext(ProcessData<CloudServer> cloudServerProcessData) {
                        if (callBack != null) {
                            callBack.end();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null) {
                            callBack.onError((Exception) e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public boolean hasInit() {
        // True exactly when neither the master nor the client service is initialised.
        return KdsServiceManager.getOfflineService().isOffline() ? false : true;
    }

    @Override
    public void logout() {
        setServer(null);
    }

    @Override
    public AppServiceInfo getInfo() {
        NetAppInfo info = new NetAppInfo();
        if (KdsServiceManager.getAccountService().isLogin()) {
            info.setEntityId(KdsServiceManager.getAccountService().getAccountInfo().getEntityId());
            info.setUserId(KdsServiceManager.getAccountService().getAccountInfo().getUserId());
            info.setUserName(KdsServiceManager.getAccountService().getAccountInfo().getUserName());
            info.setShopName(KdsServiceManager.getAccountService().getAccountInfo().getShopName());
        }
        if (EmptyUtils.isNotEmpty(getServer())) {
            info.setInitialTime(((CloudServer) getServer()).getInitialTime());
        }
        info.setMode(KdsServiceManager.getConfigService().getModeType());
        return info;
    }

    @Override
    public void shutDown() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        logout();
        KdsServiceManager.getConfigService().clear();
        KdsServiceManager.getPushService().destroy();
        KdsServiceManager.getAccountService().setAccountInfo(null);
        KdsServiceManager.getDataSyncService().destroy();
    }

    /**
     * Same teardown as shutDown except the config service is left intact.
     */
    public void shutDownByOffline() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        logout();
        KdsServiceManager.getPushService().destroy();
        KdsServiceManager.getAccountService().setAccountInfo(null);
        KdsServiceManager.getDataSyncService().destroy();
    }

    /**
     * Turns the subscriber's recorded outcome into a single-item or error observable for flatMap.
     */
    private Observable<?> getInitResult(OfflineSubscriber<ProcessData> subscriber) {
        if (subscriber.isSuccess()) {
            return Observable.just(subscriber.getData());
        } else {
            return Observable.error(getInitException(subscriber.getData(), subscriber.getException()));
        }
    }

    /**
     * A KDSInitException is passed through unchanged. The switch on the progress code has only a
     * default branch, so any other throwable, including null, is wrapped as UNKWON.
     */
    private KDSInitException getInitException(ProcessData data, Throwable ex) {
        if (ex != null && ex instanceof KDSInitException) {
            return (KDSInitException) ex;
        }
        int where = data.getProcess();
        InitError initError;
        switch (where) {

            default:
                initError = InitError.UNKWON;
                break;
        }
        return new KDSInitException(initError, ex);
    }

    @Subscribe(sticky = false)
    public void notify(final NotityProto.Notify notify) {
        if (EmptyUtils.isEmpty(notify) || KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_HEADCHEF) {
            return;
        }
        if (notify.getType() != NotityProto.NotifyType.ONLINE && notify.getType() != NotityProto.NotifyType.ONLINE_REPONSE) {
            return;
        }

        KDSDevice device = new KDSDevice(notify.getDevice());
        if (device.same(KdsServiceManager.getOfflineService().getSelf())) {
            return;
        }

        if (KdsServiceManager.getOfflineService().isOffline()) {
            return;
        }

        String entityId = "";
        if (KdsServiceManager.getAccountService().isLogin()) {
            entityId = KdsServiceManager.getAccountService().getAccountInfo().getEntityId();
        }

        // The event is raised only for a logged-in account whose entity matches a device's master
        // with a later initial time. For example, our time 1000 against another master's 2000
        // posts NetModeExpiredEvent, while equal times do not.
        if (EmptyUtils.isNotEmpty(entityId) && device.hasMaster() && entityId.equals(device.getKdsMasterInfo().getEntityId())
                && device.getKdsMasterInfo().getInitialTime() > ((CloudServer) getServer()).getInitialTime()) {
            EventBus.getDefault().post(new NetModeExpiredEvent(device));
        }
    }
}
