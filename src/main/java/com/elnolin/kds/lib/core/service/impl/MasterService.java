/*
 * Runs this device as the local master for a cash server: it keeps the chosen server persisted,
 * logs in, downloads and stores master configuration and order data, then starts the message
 * servers and listens for events. The constructor restores the last persisted server and cash
 * version, and the init method or updateCashData then drives an RxJava chain of BaseInitFunction
 * steps on the io scheduler. Each step reads flags on a shared ProcessData and CashServer to
 * decide whether it has work, and fails with a KDSInitException. The persisted server JSON under
 * the MASTER key, the static CASH_VERSION and the global network setup are state shared by all
 * steps.
 */
package com.elnolin.kds.lib.core.service.impl;

import android.os.Build;

import com.ralsalor.kds.bo.KdsPlan;
import com.ralsalor.mobile.network.Converter;
import com.ralsalor.mobile.network.Network;
import com.ralsalor.mobile.network.ResponseModel;
import com.ralsalor.mobile.network.exception.NetworkException;
import com.ralsalor.mobile.network.https.Https;
import com.ralsalor.mobile.network.https.TrustAllHostnameVerifier;
import com.ralsalor.mobile.network.service.NetworkConfig;
import com.ralsalor.mobile.network.service.NetworkService;
import com.ralsalor.mobile.util.JsonMapper;
import com.google.gson.Gson;
import com.solvavex.frame.lib.util.AppUtils;
import com.solvavex.frame.lib.util.DeviceUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.FileUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.RegexUtils;
import com.solvavex.frame.lib.util.SharedPreferences;
import com.solvavex.frame.lib.util.TimeUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.Utils;
import com.solvavex.frame.lib.util.ZipUtils;
import com.elnolin.kds.lib.core.config.AppConstant;
import com.elnolin.kds.lib.core.exception.ApiException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.monitor.remotelogin.RemoteLoginService;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.network.LocalHttpDns;
import com.elnolin.kds.lib.core.network.api.LocalMasterServerApi;
import com.elnolin.kds.lib.core.network.api.cash.ICashLocalApi;
import com.elnolin.kds.lib.core.network.cash.CashNetworkPlatform;
import com.elnolin.kds.lib.core.network.di.component.DaggerOfflineServiceComponent;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.network.requestinterceptor.MonitorLogInterceptor;
import com.elnolin.kds.lib.core.network.requestinterceptor.RequestCashSoaInterceptor;
import com.elnolin.kds.lib.core.network.requestinterceptor.RequestGlobalApiInterceptor;
import com.elnolin.kds.lib.core.network.requestinterceptor.RequestUrlInterceptor;
import com.elnolin.kds.lib.core.network.requestinterceptor.RequestUserInfoInterceptor;
import com.elnolin.kds.lib.core.offline.base.http.KdsServerRunner;
import com.elnolin.kds.lib.core.offline.base.tcp.KdsMessageConstant;
import com.elnolin.kds.lib.core.offline.base.tcp.KdsMessageManager;
import com.elnolin.kds.lib.core.offline.cashline.bean.OrderInfoV3;
import com.elnolin.kds.lib.core.offline.cashline.bean.ResultMap;
import com.elnolin.kds.lib.core.offline.cashline.bean.ShopInfo;
import com.elnolin.kds.lib.core.offline.cashline.event.CashOrderEvent;
import com.elnolin.kds.lib.core.offline.cashline.event.UpdateHurryFlagEvent;
import com.elnolin.kds.lib.core.offline.cashline.message.CashMessageClient;
import com.elnolin.kds.lib.core.offline.cashline.sync.SyncClient;
import com.elnolin.kds.lib.core.offline.cashline.sync.SyncDataFile;
import com.elnolin.kds.lib.core.offline.cashline.sync.SyncException;
import com.elnolin.kds.lib.core.offline.cashline.sync.SyncUtils;
import com.elnolin.kds.lib.core.offline.cashline.utils.UUIDGenerator;
import com.elnolin.kds.lib.core.offline.client.udp.UdpClient;
import com.elnolin.kds.lib.core.offline.logic.ChefSoaService;
import com.elnolin.kds.lib.core.offline.logic.SyncInstanceTime;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsNotifyService;
import com.elnolin.kds.lib.core.offline.master.bean.KdsMasterExtraInfo;
import com.elnolin.kds.lib.core.offline.master.bean.KdsMasterInfoVo;
import com.elnolin.kds.lib.core.offline.master.bean.LoginUserVo;
import com.elnolin.kds.lib.core.offline.master.message.KdsMessageServer;
import com.elnolin.kds.lib.core.offline.sdk.AbstractAppService;
import com.elnolin.kds.lib.core.offline.sdk.bean.AppServiceInfo;
import com.elnolin.kds.lib.core.offline.sdk.bean.CashServer;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;
import com.elnolin.kds.lib.core.offline.sdk.bean.MasterAppInfo;
import com.elnolin.kds.lib.core.offline.sdk.bean.MasterKdsPlan;
import com.elnolin.kds.lib.core.offline.sdk.bean.OfflineSubscriber;
import com.elnolin.kds.lib.core.offline.sdk.bean.Server;
import com.elnolin.kds.lib.core.offline.sdk.callback.IProcessCallBack;
import com.elnolin.kds.lib.core.offline.sdk.callback.InitProcessCallBack;
import com.elnolin.kds.lib.core.offline.sdk.callback.MasterInitCallBack;
import com.elnolin.kds.lib.core.offline.sdk.event.LanModeExpiredEvent;
import com.elnolin.kds.lib.core.offline.sdk.event.MasterChangeToNetEvent;
import com.elnolin.kds.lib.core.offline.sdk.event.MasterExpiredEvent;
import com.elnolin.kds.lib.core.offline.sdk.init.BaseInitFunction;
import com.elnolin.kds.lib.core.offline.sdk.init.InitError;
import com.elnolin.kds.lib.core.offline.sdk.init.ProcessData;
import com.elnolin.kds.lib.core.offline.sdk.init.exception.CashNotSupportResult;
import com.elnolin.kds.lib.core.offline.sdk.init.exception.KDSInitException;
import com.elnolin.kds.lib.core.service.IOfflineService;
import com.elnolin.kds.lib.core.util.MD5Utils;
import com.elnolin.kds.lib.core.util.MonitorHelper;
import com.elnolin.kds.lib.entity.db.DBMasterManager;
import com.elnolin.kds.lib.entity.db.KdsFileUtils;
import com.elnolin.kds.lib.entity.db.cashline.MergeKindMenuTable;
import com.elnolin.kds.lib.entity.db.cashline.UserTable;
import com.elnolin.kds.lib.entity.db.dao.DaoSession;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanMenuTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanOrderKindTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanSeatTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanTable;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsPlanUserTable;
import com.elnolin.kds.lib.entity.event.KdsPushEvent;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.pb.NotityProto;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.net.ssl.X509TrustManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.database.Database;

public class MasterService extends AbstractAppService {
    /**
     * Lowest cash server version code accepted: getServerInfo rejects any reported version below
     * it with a CashNotSupportResult.
     */
    public static final int CASH_SUPPORT_VERSION = 5691;
    /**
     * Version code from which mGetCashInfo talks to the cash server over HTTPS instead of HTTP,
     * compared against CASH_VERSION.
     */
    public static final int CASH_SUPPORT_HTTPS_VERSION = 5850;

    /**
     * Static and mutable, so every instance sees the last version read or reported; it starts at
     * the minimum supported version, is loaded from preferences in the constructor and is
     * overwritten whenever a cash server reports an accepted version.
     */
    public static int CASH_VERSION = CASH_SUPPORT_VERSION;

    private static final String TAG = "master_service";

    /**
     * Preference key in SharedPreferences.Sync under which the current server is stored as JSON;
     * hasInit treats an empty value here as not initialised even when a server object is held in
     * memory.
     */
    private static final String MASTER = "MASTER";

    /**
     * Client for requests sent straight to the cash server's local endpoints (version, shop info,
     * merged kinds, sync data, orders); taken from KdsServiceManager at the end of the
     * constructor.
     */
    private ICashLocalApi mCashLocalApi;

    /**
     * Filled by the Dagger component in the constructor; used for login, master info, config and
     * instance file requests and downloads.
     */
    @Inject
    LocalMasterServerApi mLocalMasterServerApi;

    public MasterService(KDSDevice kdsDevice) {
        // Injection runs before anything else so mLocalMasterServerApi is ready; initServer then
        // restores the persisted server so hasInit and getServer work straight after construction.
        super(kdsDevice);
        //注入mLocalMasterServerApi
        DaggerOfflineServiceComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().
                inject(this);

        initServer();
        initCashVersion();
        mCashLocalApi = KdsServiceManager.getCashLocalApi();
    }

    private void initServer() {
        // Restores the server saved by setServer; a stored value that fails to parse is deleted,
        // so the next start behaves as if no master was ever set up.
        String master = SharedPreferences.Sync.get(MASTER);
        if (EmptyUtils.isNotEmpty(master)) {
            try {
                CashServer server = GsonUtils.gson().fromJson(master, CashServer.class);
                super.setServer(server);
            } catch (Exception e) {
                SharedPreferences.Sync.remove(MASTER);
            }
        }
    }

    private void initCashVersion() {
        // Falls back to CASH_SUPPORT_VERSION when nothing has been stored yet, which keeps the
        // first connection on plain HTTP because that value is below CASH_SUPPORT_HTTPS_VERSION.
        CASH_VERSION = SharedPreferences.Default.get("CASH_VERSION", CASH_SUPPORT_VERSION);
    }

    private void setCashVersion(int cashVersion) {
        // Persisted before the static field is updated so the version survives a restart and
        // initCashVersion reads it back.
        SharedPreferences.Default.put("CASH_VERSION", cashVersion);
        CASH_VERSION = cashVersion;
    }

    public void initCashLocalNetWork() {
        // Picks the transport from the current server's own useHttps flag; with no server it takes
        // the HTTP path.
        CashServer server = (CashServer) getServer();
        if (server != null && server.useHttps()) {
            initHttpsCashLocalNetwork(server);
        } else {
            initHttpCashLocalNetwork();
        }
    }

    private void initHttpCashLocalNetwork() {
    }

    /**
     * Rebuilds the global NetworkService configuration around the given server, so each call
     * replaces what earlier calls set up; getServerInfo calls it before every HTTPS version check.
     */
    private void initHttpsCashLocalNetwork(final CashServer server) {
        // Supplies the values LocalHttpDns needs for resolving the cash server: its IP, the
        // operating user id (empty string when the server or id is null) and this device's id as
        // the key.
        CashNetworkPlatform networkPlatform = new CashNetworkPlatform() {
            @Override
            public String getServerIp() {
                if (server == null) {
                    return "";
                }
                return server.getIp();
            }

            @Override
            public String getOpUserId() {
                if (server == null || server.getUserId() == null) {
                    return "";
                }
                return server.getUserId();
            }

            @Override
            public String getKey() {
                return DeviceUtils.getDeviceId(Utils.getContext());
            }

            @Override
            public String getServerPort() {
                return "7075";
            }
        };
        LocalHttpDns dns = new LocalHttpDns(networkPlatform);

        //1.ssl config
        Https.SSLConfig sslConfig = Https.getSslConfig(new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        });
        //2.Network.builder
        Network.Builder builder = new Network.Builder()
                .debugMode(false)
                .connectTimeout(30000L)
                .readTimeout(20000L)
                .dns(dns)
                .sslSocketFactory(sslConfig.sslSocketFactory, sslConfig.trustManager)
                .addNetworkInterceptor(new MonitorLogInterceptor())
                .hostnameVerifier(new TrustAllHostnameVerifier())
                .writeTimeout(20000L);
        //3.NetworkConfig.Builder
        Map<String, String> map = new HashMap<>();
        // Maps host keys used by the API definitions to the current environment's root URLs, so
        // requests naming these keys are sent to the matching server.
        map.put("CashApi", AppConstant.getAppEnv().getCashServerRoot());
        map.put("DpushApi", AppConstant.getAppEnv().getBossServerRoot());
        map.put("GatewayApi", AppConstant.getAppEnv().getServerRoot());
        NetworkService.init(new NetworkConfig.Builder()
                .setDebugMode(false)
                .setUrlHostsMatcher(map)
                .setRequestInterceptors(
                        new RequestUserInfoInterceptor(),
                        new RequestGlobalApiInterceptor(),
                        new RequestCashSoaInterceptor(),
                        new RequestUrlInterceptor())
                .setJsonConverter(new Converter() {
                    @Override
                    public <T> T fromBody(byte[] body, Type result) throws IOException {
                        // Decodes the response bytes with the platform default charset before Gson
                        // parses them into the requested type.
                        return new Gson().fromJson(new String(body), result);
                    }

                    @Override
                    public byte[] toBody(Object body) throws IOException {
                        return JsonMapper.toJsonBytes(body);
                    }
                })
                .setNetwork(builder.build())
                .build());
    }

    public Observable<CashServer> getServerInfo(final CashServer server, boolean isHttps) {
        // An empty server fails immediately with a localized message rather than making any
        // request.
        if (EmptyUtils.isEmpty(server)) {
            return Observable.error(new IllegalArgumentException(Utils.getContext()
                    .getString(com.elnolin.kds.lib.core.R.string.CASH_SEVER_NULL)));
        }
        String url;
        if (isHttps) {
            initHttpsCashLocalNetwork(server);
            // HTTPS and HTTP roots differ only in scheme handling inside CashServer; both hit the
            // same path and query for the version check.
            url = server.getCashLocalServerHttpsRoot(".sync?m=2005");
        } else {
            initHttpCashLocalNetwork();
            url = server.getCashLocalServerHttpRoot(".sync?m=2005");
        }
        // Asks the cash server for its version code using only its sync password, then chains
        // straight into getCashInfo when the version is accepted.
        return mCashLocalApi.getVersionCode(url, "",
                null, server.getSyncPwd(), "")
                .flatMap(new Function<Integer, Observable<CashServer>>() {
                    @Override
                    public Observable<CashServer> apply(Integer versionCode) throws Exception {
                        // Example: a reported 5850 is at least 5691, so it is saved to preferences
                        // and CASH_VERSION, which also makes the next mGetCashInfo use HTTPS; a
                        // reported 5600 ends here with GET_CASH_INFO_ERROR.
                        if (versionCode >= CASH_SUPPORT_VERSION) {
                            setCashVersion(versionCode);
                            return getCashInfo(server);
                        }
                        return Observable.error(new KDSInitException(InitError.GET_CASH_INFO_ERROR,
                                new CashNotSupportResult(versionCode)));
                    }
                });
    }

    /**
     * Fetches the shop behind the cash server and decides whether the candidate server may replace
     * or update the stored one, emitting the candidate on success.
     */
    private Observable<CashServer> getCashInfo(final CashServer server) {
        String url = server.getCashLocalServerRoot(".cash_register?m=100003");
        return mCashLocalApi.getCashInfo(url, "", null,
                server.getSyncPwd(), server.getSyncPwd())
                .flatMap(new Function<ResultMap<ShopInfo>, Observable<CashServer>>() {
                    @Override
                    public Observable<CashServer> apply(ResultMap<ShopInfo> shopInfo) throws Exception {
                        if (shopInfo.isSuccess()) {
                            ShopInfo shop = shopInfo.getData();
                            // A shop with no name is rejected before any entity comparison so
                            // nothing is attached to the server.
                            if (EmptyUtils.isEmpty(shop.getName())) {
                                return Observable.error(new ApiException(null, "",
                                        Utils.getContext().getString(com.elnolin.kds.lib.core.R.string.shop_name_null)));
                            }
                            // Forced initialisation ignores the stored server and only refuses
                            // when the candidate was already logged in to a different entity than
                            // the shop now reports.
                            if (server.isForceInital()) {
                                if (server.isLogin() && !shop.getShopEntityId().equals(server.getEntityId())) {
                                    return Observable.error(new KDSInitException(InitError.SERVER_ENTITY_ID_CHANGEED));
                                }
                                server.setShopInfo(shop);
                            } else {
                                // When a master is already set up, the shop must belong to the
                                // same entity; the stored server is then updated and re-persisted,
                                // and the candidate is marked as already initialised on this
                                // device.
                                if (hasInit()) {
                                    if (shop.getShopEntityId().equals(getServer().getEntityId())) {
                                        CashServer old = (CashServer) getServer();
                                        old.updateCashInfo(server, shop);
                                        setServer(old);
                                        server.setShopInfo(shop);
                                        server.setInitialInDevice(true);
                                    } else {
                                        // On an entity mismatch the shop is still attached to the
                                        // candidate when it differs from the stored server, so the
                                        // caller can show which shop was found before the error
                                        // ends the flow.
                                        if (!server.equals(getServer())) {
                                            server.setShopInfo(shop);
                                        }
                                        return Observable.error(new KDSInitException(InitError.NEW_SERVER_ENTITY_ID_NOT_EQUAL));
                                    }
                                } else {
                                    // Not yet initialised: same check as the forced path, a
                                    // logged-in candidate must still match the shop's entity.
                                    if (server.isLogin() && !shop.getShopEntityId().equals(server.getEntityId())) {
                                        return Observable.error(new KDSInitException(InitError.SERVER_ENTITY_ID_CHANGEED));
                                    }
                                    server.setShopInfo(shop);
                                }
                            }
                            return Observable.just(server);
                        } else {
                            // The cash server signals a wrong sync password with error code "0";
                            // every other failure keeps the cash server's code and message in a
                            // SyncException.
                            if ("0".equals(shopInfo.getErrorCode())) {
                                return Observable.error(new KDSInitException(InitError.CASH_PWD_ERROR));
                            }
                            return Observable.error(new KDSInitException(InitError.GET_CASH_INFO_ERROR,
                                    new SyncException(shopInfo.getCode(), shopInfo.getMessage())));
                        }
                    }
                });
    }

    @Override
    public boolean hasInit() {
        if (EmptyUtils.isEmpty(SharedPreferences.Sync.get(MASTER))) {
            return false;
        }
        if (EmptyUtils.isEmpty(getServer())) {
            return false;
        }
        return getServer().isInitialed();
    }

    @Override
    public void setServer(Server server) {
        super.setServer(server);
        SharedPreferences.Sync.put(MASTER, GsonUtils.gson().toJson(server));
    }

    @Override
    public boolean isLogin() {
        return EmptyUtils.isNotEmpty(getServer()) && getServer().isLogin();
    }

    /**
     * Logs in to the master backend, stores the account globally and on the server, then applies
     * the same entity rules as getCashInfo before emitting the server.
     */
    @Override
    public Observable<Server> login(final Server server, final String name, final String pwd) {
        if (EmptyUtils.isEmpty(server)) {
            return Observable.error(new IllegalArgumentException(Utils.getContext()
                    .getString(com.elnolin.kds.lib.core.R.string.master_info_not_null)));
        }
        if (!(server instanceof CashServer)) {
            return Observable.error(new IllegalArgumentException(Utils.getContext()
                    .getString(com.elnolin.kds.lib.core.R.string.parameter_type_error)));
        }
        return mLocalMasterServerApi
                .loginWithEncryptedPassword("android", MD5Utils.encode(DeviceUtils.getDeviceId(Utils.getContext())), Build.MODEL,
                        name, pwd, server.getEntityId())
                .flatMap(new Function<ApiResponse<LoginUserVo>, Observable<Server>>() {
                    @Override
                    public Observable<Server> apply(ApiResponse<LoginUserVo> response) throws Exception {
                        if (response.isSuccess()) {
                            LoginUserVo data = response.getData();
                            AccountEntity account = new AccountEntity();
                            account.setShopName(data.getShopName());
                            account.setUserId(data.getUserId());
                            account.setEntityId(data.getEntityId());
                            account.setToken(data.getToken());
                            account.setUserName(data.getUserName());
                            account.setCountryCode(data.getCountryCode());
                            // The account becomes the app-wide account before any entity check
                            // below, so it stays set even when the login later fails with an
                            // entity error.
                            KdsServiceManager.getAccountService().setAccountInfo(account);

                            server.saveLoginInfo(account, name, pwd);
                            // Forced initialisation skips all comparison with the stored server.
                            if (server.isForceInital()) {
                                return Observable.just(server);
                            }
                            if (hasInit()) {
                                // Same entity as the stored master: login details are saved on the
                                // stored server, which is persisted, and on the candidate.
                                if (account.getEntityId().equals(getServer().getEntityId())) {
                                    CashServer old = (CashServer) getServer();
                                    old.saveLoginInfo(account, name, pwd);
                                    setServer(old);
                                    server.saveLoginInfo(account, name, pwd);
                                } else {
                                    // Different entity: the login details are kept on the
                                    // candidate only when it is the stored server, and the flow
                                    // fails with NEW_SERVER_ENTITY_ID_NOT_EQUAL.
                                    if (server.equals(getServer())) {
                                        server.saveLoginInfo(account, name, pwd);
                                    }
                                    return Observable.error(new KDSInitException(InitError.NEW_SERVER_ENTITY_ID_NOT_EQUAL));
                                }
                            } else {
                                // First set-up: a candidate already logged in under another entity
                                // is refused; otherwise the new login is saved on it.
                                if (server.isLogin() && !account.getEntityId().equals(server.getEntityId())) {
                                    return Observable.error(new KDSInitException(InitError.SERVER_ENTITY_ID_CHANGEED));
                                }
                                server.saveLoginInfo(account, name, pwd);
                            }
                            return Observable.just(server);
                        } else {
                            // A failed response is both shown to the user as a toast and carried
                            // inside the KDSInitException.
                            ToastUtils.showShortSafeError(response.getMessage());
                            return Observable.error(new KDSInitException(InitError.LOGIN_SERVER_ERROR, response));
                        }
                    }
                });
    }

    @Override
    public boolean isConnectToServer() {
        return CashMessageClient.getInstance().isConnected();
    }

    @Override
    public void init(Server server, AbstractAppService.Process process, final InitProcessCallBack callBack) {
        // The cast means callers must pass a CashServer; ProcessData carries the server, the
        // callback and the process flags every step reads.
        final ProcessData<CashServer> data = new ProcessData<>(((CashServer) server), callBack);
        switch (process) {
            // A restart ignores the passed server and reloads the persisted one, then resets its
            // per-run flags: no cash sync or merged-kind save is pending and orders are fetched
            // again.
            case START:
                initServer();
                data.setData((CashServer) getServer());
                data.setIsInitProcess(false);
                data.setRestartProcess(true);
                // With nothing persisted the data holds a null server, which mCheckServerInfo
                // turns into CAHS_SERVER_INFO_NULL.
                if (getServer() != null) {
                    getServer().setIgnoreDifferentEntity(false);
                    ((CashServer) getServer()).setSaveCashSync(false);
                    ((CashServer) getServer()).setSaveMerged(false);
                    ((CashServer) getServer()).setGetOrderInstance(true);
                }
                break;
            case INITIAL:
                data.setIsInitProcess(true);
                break;
            case FORCE_INITIAL:
                data.setIsInitProcess(true);
                data.setForceInitProcess(true);
                // The forced flag is also set on the server itself, because getCashInfo and login
                // read it from there.
                server.setForceInital(true);
                break;
        }
        // The whole chain, including the network calls each step subscribes to, runs on an io
        // thread; callBack.end is called once the last step emits.
        initProcess(data).subscribeOn(Schedulers.io()).subscribe(new DisposableObserver<ProcessData<CashServer>>() {
            @Override
            public void onNext(ProcessData<CashServer> cashServerProcessData) {
                if (callBack != null) {
                    callBack.end();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are reported with the process name and its force, restart and update
                // flags so the failing flow can be told apart in monitoring.
                Monitor.postCatchException(new Throwable(TAG + " initProcess " + data.getProcess()
                        + data.isForceInitProcess() + " " + data.isRestartProcess() + " " + data.isUpdateProcess(), e));
                if (callBack != null) {
                    callBack.onError((Exception) e);
                }
                if (e instanceof KDSInitException) {
                    // KDSInitException supplies its own error message for the custom monitor
                    // record; other errors use their plain message.
                    MonitorHelper.uploadCustomData("initMaster", ((KDSInitException) e).getErrorMessage());
                } else {
                    MonitorHelper.uploadCustomData("initMaster", e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private Observable<ProcessData<CashServer>> initProcess(final ProcessData<CashServer> data) {
        // Steps run strictly in this order and each one sees what earlier steps stored on the
        // server: URLs are fetched before downloads, the temp directory is emptied before files
        // land in it, data is saved before the work database is swapped, and message servers start
        // only after success has been handed to the client service. mStartRemoteLogin runs both
        // first and last so it is started with whatever master exists before and after the run.
        return Observable.just(data)
                .flatMap(mStartRemoteLogin)
                .flatMap(mCheckServerInfo)//判断Server是否存在
                .flatMap(mGetCashInfo)//根据Server获取餐道信息
                .flatMap(mLogin)//登陆
                .flatMap(mGetMasterInfoInServer)//获取主控信息（在服务端）
                .flatMap(mGetKDSMasterConfigList)//调用接口获取配置文件地址
                .flatMap(mGetKDSMasterInstanceList)//调用接口获取实例文件地址
                .flatMap(mClearTmpDir)//清空缓存目录
                .flatMap(mDownloadConfigListFile)//下载configListFile
                .flatMap(mDownloadInstanceListFile)//下载InstanceFile
                .flatMap(mSyncMergeKindMindFromCash)//同步菜品合并信息
                .flatMap(mSyncDataFromCash)//同步餐道数据
                .flatMap(mSaveMasterData)//保存主控配置及实例数据
                .flatMap(mSaveSynDataFromCash)//保存餐道数据
                .flatMap(mSaveMergeKindMindFromCash)//保存菜品合并信息
                .flatMap(mSaveMasterInfoInServer)//主控信息保存到服务端
                .flatMap(mRestartWorkContext)//重启工作主控环境
                .flatMap(mInitialOrStartSuccess)//初始化或启动成功
                .flatMap(mSyncOrderDataFromCash)//同步未完结的订单信息
                .flatMap(mStartMessage)
                .flatMap(mRegisterEventBus)
                .flatMap(mHandleOldData)
                .flatMap(mStartRemoteLogin);
    }

    /**
     * Starts the remote login service for this device only when the offline service already holds
     * a KDS master; otherwise it just passes the current process along.
     */
    private BaseInitFunction mStartRemoteLogin = new BaseInitFunction<CashServer>() {
        @Override
        public Object call(CashServer cashServer) throws Exception {
            IOfflineService offlineService = KdsServiceManager.getOfflineService();
            if (offlineService.hasKDSMaster()) {
                KDSDevice master = offlineService.getSelf();
                RemoteLoginService.init(Utils.getContext(), master.getAndroidId());
            }
            return getData().getProcess();
        }
    };

    private BaseInitFunction mCheckServerInfo = new BaseInitFunction<CashServer>() {
        @Override
        public Object call(CashServer server) throws Exception {
            // Every step first reports its progress stage through startProcess so the callback can
            // show which stage is running.
            startProcess(MasterInitCallBack.START);
            if (EmptyUtils.isEmpty(server)) {
                throw new KDSInitException(InitError.CAHS_SERVER_INFO_NULL);
            }
            return MasterInitCallBack.START;
        }
    };

    private BaseInitFunction mGetCashInfo = new BaseInitFunction<CashServer>() {
        @Override
        public Object call(CashServer server) throws Exception {
            startProcess(MasterInitCallBack.GET_CASH_INFO);
            // Validates the IP format and that a sync password is set before any request, so a bad
            // address never reaches the network layer.
            if (!RegexUtils.isIP(server.getIp())) {
                throw new KDSInitException(InitError.SERVER_IP_INVALID);
            }
            if (!EmptyUtils.isNotEmpty(server.getSyncPwd())) {
                throw new KDSInitException(InitError.SYN_PWD_INVALID);
            }

            // getInitResult reads the subscriber right after subscribe returns, so this step
            // relies on the request finishing during subscribe on the current io thread.
            final OfflineSubscriber<ProcessData> subscriber = new OfflineSubscriber<>(getData());
            // The transport depends on the last known cash version: below
            // CASH_SUPPORT_HTTPS_VERSION the HTTP root is used.
            getServerInfo(server, CASH_VERSION >= CASH_SUPPORT_HTTPS_VERSION)
                    .map(new Function<CashServer, ProcessData>() {
                        @Override
                        public ProcessData apply(CashServer shopInfoMap) throws Exception {
                            //不需要做什么，只是转成OfflineSubscriber
                            return getData();
                        }
                    }).subscribe(subscriber);
            return getInitResult(subscriber);
        }
    };

    private BaseInitFunction mLogin = new BaseInitFunction<CashServer>() {
        @Override
        public Object call(CashServer server) throws Exception {
            startProcess(MasterInitCallBack.LOGIN_SERVER_BY_EMPLOYEE);
            // needLogin decides from the server and the process flags; only then are a stored
            // login name and password required.
            if (server.needLogin(getData())) {
                if (EmptyUtils.isEmpty(server.getLoginName())) {
                    throw new KDSInitException(InitError.MASTER_LOGIN_USER_NULL);
                }
                if (EmptyUtils.isEmpty(server.getUserPWd())) {
                    throw new KDSInitException(InitError.MASTER_LOGIN_PWD_NULL);
                }
                OfflineSubscriber<ProcessData> subscriber = new OfflineSubscriber<>(getData());
                // Uses the same login as the public method, so entity checks and persistence of
                // the stored server apply here too.
                login(server, server.getLoginName(), server.getUserPWd())
                        .map(new Function<Server, ProcessData>() {
                            @Override
                            public ProcessData apply(Server server) throws Exception {
                                //不需要做什么，只是转成OfflineSubscriber
                                return getData();
                            }
                        }).subscribe(subscriber);
                return getInitResult(subscriber);
            }
            return MasterInitCallBack.LOGIN_SERVER_BY_EMPLOYEE;
        }
    };

    private BaseInitFunction mGetMasterInfoInServer = new BaseInitFunction<CashServer>() {
        @Override
        public Object call(CashServer server) throws Exception {
            // The result defaults to carrying on with the data; it is replaced only by the
            // subscriber's result or, depending on the process, by its error.
            startProcess(MasterInitCallBack.GET_MASTER_INFO_IN_SERVER);
            Observable<ProcessData<CashServer>> result = Observable.just(getData());
            if (server.needGetMasterInfoInServer(getData())) {
                MasterInoInServerSubscriber subscriber = new MasterInoInServerSubscriber(getData());
                mLocalMasterServerApi.getKdsMasterInfo(server.getAccountInfo().getToken(), server.getEntityId())
                        .subscribe(subscriber);
                if (EmptyUtils.isEmpty(subscriber.getException())) {
                    result = subscriber.getResult();
                } else {
                    // During initialisation any error from the master info request stops the
                    // chain.
                    if (getData().isInitProcess()) {
                        result = Observable.error(subscriber.getException());
                    }
                    // During a restart only the two expired cases stop the chain; other lookup
                    // errors are ignored so the device can still start from its stored data.
                    if (getData().isRestartProcess()) {
                        //如果不一样，需要点出框
                        if (subscriber.getException().getError().equals(InitError.CURRENT_MASTER_EXPIRED)
                                || subscriber.getException().getError().equals(InitError.CURRENT_MASTER_EXPIRED_NET)) {
                            result = Observable.error(subscriber.getException());
                        }
                    }
                }
            }
            return result;
        }
    };


    private BaseInitFunction mGetKDSMasterConfigList = new BaseInitFunction<CashServer>() {
        @Override
        public Object call(final CashServer server) throws Exception {
            startProcess(MasterInitCallBack.GET_KDS_CONFIG_LIST_PATH);
            // Runs only when needSyncConfig says so; the URL is stored on the server for
            // mDownloadConfigListFile.
            if (server.needSyncConfig(getData())) {
                OfflineSubscriber<ProcessData> subscriber = new OfflineSubscriber<>(getData());
                mLocalMasterServerApi.getConfigListFileForMaster(server.getAccountInfo().getToken(),
                        server.getEntityId())
                        .flatMap(new Function<ApiResponse<String>, Observable<ProcessData<CashServer>>>() {
                            @Override
                            public Observable<ProcessData<CashServer>> apply(ApiResponse<String> response) throws Exception {
                                // An empty URL counts as failure just like an unsuccessful
                                // response.
                                if (response.isSuccess() && !EmptyUtils.isEmpty(response.getData())) {
                                    server.setLastMasterConfigUrl(response.getData());
                                    return Observable.just(getData());
                                }
                                return Observable.error(new KDSInitException(InitError.GET_CONFIG_ERROR, response));
                            }
                        }).subscribe(subscriber);
                return getInitResult(subscriber);
            }
            return MasterInitCallBack.GET_KDS_CONFIG_LIST_PATH;
        }
    };

    private BaseInitFunction mGetKDSMasterInstanceList = new BaseInitFunction<CashServer>() {
        @Override
        public Object call(final CashServer server) throws Exception {
            startProcess(MasterInitCallBack.GET_KDS_INSTANCE_LIST_PATH);
            if (server.needSyncConfig(getData())) {
                // The instance time is read once and stored together with the returned URL, so the
                // URL is always paired with the time it was requested for.
                final long instanceTime = server.getGetInstanceTime();
                OfflineSubscriber<ProcessData> subscriber = new OfflineSubscriber<>(getData());
                mLocalMasterServerApi.getDataFileForMaster(server.getAccountInfo().getToken(),
                        server.getEntityId(), instanceTime)
                        .flatMap(new Function<ApiResponse<String>, Observable<ProcessData<CashServer>>>() {
                            @Override
                            public Observable<ProcessData<CashServer>> apply(ApiResponse<String> response) throws Exception {
                                if (response.isSuccess() && !EmptyUtils.isEmpty(response.getData())) {
                                    server.setMasterInstanceUrl(response.getData(), instanceTime);
                                    return Observable.just(getData());
                                }
                                return Observable.error(new KDSInitException(InitError.GET_INSTANCE_ERROR, response));
                            }
                        }).subscribe(subscriber);
                return getInitResult(subscriber);
            }

            return MasterInitCallBack.GET_KDS_INSTANCE_LIST_PATH;
        }
    };

    private BaseInitFunction mClearTmpDir = new BaseInitFunction<CashServer>() {
        @Override
        public Object call(CashServer server) throws Exception {
            startProcess(MasterInitCallBack.CLEAR_KDS_TMP_DIR);
            // The temporary database is closed first so its files can be removed along with the
            // rest of the directory, which is then recreated empty.
            DBMasterManager.closeTmpDB();
            File tmpConfigFile = KdsFileUtils.getMasterTmpDir(server.getEntityId());
            if (tmpConfigFile.exists()) {
                FileUtils.deleteDir(tmpConfigFile);
            }
            tmpConfigFile.mkdirs();
            return MasterInitCallBack.CLEAR_KDS_TMP_DIR;
        }
    };

    private BaseInitFunction mDownloadConfigListFile = new BaseInitFunction<CashServer>() {
        @Override
        public Object call(final CashServer server) throws Exception {
            startProcess(MasterInitCallBack.DOWNLOAD_KDS_CONFIG_LIST_DOWNLOAD);
            // Uses the URL stored by mGetKDSMasterConfigList; a missing URL means that step was
            // skipped or failed, so the download refuses to continue.
            if (server.needDownloadConfig(getData())) {
                if (EmptyUtils.isEmpty(server.getLastMasterConfigUrl())) {
                    throw new KDSInitException(InitError.GET_CONFIG_NULL_ERROR);
                }
                File tmpConfigFile = KdsFileUtils.getMasterTmpDir(server.getEntityId());
                tmpConfigFile.mkdirs();

                // The timestamp in the file name keeps repeated downloads within the emptied temp
                // directory from colliding.
                String fileName = "master_config_" + TimeUtils.curTimeFilePath() + ".zip";
                File downloadFile = new File(tmpConfigFile, fileName);
                downloadFile.createNewFile();

                OfflineSubscriber<ProcessData> subscriber = new OfflineSubscriber<>(getData());
                downloadFile(server.getLastMasterConfigUrl(), downloadFile.getAbsolutePath())
                        .flatMap(new Function<File, Observable<ProcessData<CashServer>>>() {
                            @Override
                            public Observable<ProcessData<CashServer>> apply(File file) throws Exception {
                                // The saved path is what mSaveMasterData later unzips.
                                server.setMasterConfigPath(file.getAbsolutePath());
                                return Observable.just(getData());
                            }
                        }).subscribe(subscriber);
                return getInitResult(subscriber);
            }
            return MasterInitCallBack.DOWNLOAD_KDS_CONFIG_LIST_DOWNLOAD;
        }
    };

    private BaseInitFunction mDownloadInstanceListFile = new BaseInitFunction<CashServer>() {
        @Override
        public Object call(final CashServer server) throws Exception {
            startProcess(MasterInitCallBack.DOWNLOAD_KDS_INSTANCE_LIST_DOWNLOAD);
            // Shares needDownloadConfig with the config download, so both files are fetched
            // together or neither is.
            if (server.needDownloadConfig(getData())) {
                if (EmptyUtils.isEmpty(server.getMasterInstanceUrl())) {
                    throw new KDSInitException(InitError.GET_INSTANCE_NULL_ERROR);
                }
                File tmpConfigFile = KdsFileUtils.getMasterTmpDir(server.getEntityId());
                tmpConfigFile.mkdirs();
                String fileName = "master_intance_" + TimeUtils.curTimeFilePath() + ".zip";
                File downloadFile = new File(tmpConfigFile, fileName);
                downloadFile.createNewFile();
                OfflineSubscriber<ProcessData> subscriber = new OfflineSubscriber<>(getData());
                downloadFile(server.getMasterInstanceUrl(), downloadFile.getAbsolutePath())
                        .flatMap(new Function<File, Observable<ProcessData<CashServer>>>() {
                            @Override
                            public Observable<ProcessData<CashServer>> apply(File file) throws Exception {
                                // mSaveMasterData unzips this path only when the run is not an
                                // update.
                                server.setMasterInstancePath(file.getAbsolutePath());
                                return Observable.just(getData());
                            }
                        }).subscribe(subscriber);
                return getInitResult(subscriber);
            }
            return MasterInitCallBack.DOWNLOAD_KDS_INSTANCE_LIST_DOWNLOAD;
        }
    };

    private BaseInitFunction mSyncMergeKindMindFromCash = new BaseInitFunction<CashServer>() {
        @Override
        public Object call(final CashServer server) throws Exception {
            startProcess(MasterInitCallBack.SYNC_MERGED_KINDMIND_FROM_CASH);
            if (server.needSyncMerged(getData())) {
                OfflineSubscriber<ProcessData> subscriber = new OfflineSubscriber<>(getData());
                // Fetches the merged kind ids from the cash server and keeps them on the server;
                // they are written to the database later by mSaveMergeKindMindFromCash.
                String baseUrl = server.getCashLocalServerRoot(".cash_register?m=100004");
                mCashLocalApi.getMergeKindMenuIds(baseUrl, "", null,
                        server.getSyncPwd(), "")
                        .flatMap(new Function<ResponseModel<List<String>>, Observable<ProcessData<CashServer>>>() {
                            @Override
                            public Observable<ProcessData<CashServer>> apply(ResponseModel<List<String>> data) throws Exception {
                                server.setMergedKindId(data.data());
                                return Observable.just(getData());
                            }
                        }).subscribe(subscriber);
                return getInitResult(subscriber);
            }
            return MasterInitCallBack.SYNC_MERGED_KINDMIND_FROM_CASH;
        }
    };

    private BaseInitFunction mSyncDataFromCash = new BaseInitFunction<CashServer>() {
        @Override
        public Object call(final CashServer server) throws Exception {
            startProcess(MasterInitCallBack.SYNC_DATA_FROM_CASH);
            if (server.needSyncCashData(getData())) {
                OfflineSubscriber<ProcessData> subscriber = new OfflineSubscriber<>(getData());
                // syncData defers the blocking sync into the subscription so its exceptions become
                // errors for the subscriber.
                syncData(server)
                        .flatMap(new Function<SyncDataFile, Observable<ProcessData<CashServer>>>() {
                            @Override
                            public Observable<ProcessData<CashServer>> apply(SyncDataFile file) throws Exception {
                                // Besides keeping the sync file on the server for
                                // mSaveSynDataFromCash, its raw data is written to a timestamped
                                // text file in the entity's temp cash directory.
                                server.setSyncDataFile(file);
                                FileUtils.writeFile(file.getData(), new File(KdsFileUtils.getMasterTmpCashDir(server.getEntityId()),
                                        "setting_" + TimeUtils.curTimeFilePath() + ".txt"));
                                return Observable.just(getData());
                            }
                        }).subscribe(subscriber);
                return getInitResult(subscriber);
            }
            return MasterInitCallBack.SYNC_DATA_FROM_CASH;
        }
    };

    private BaseInitFunction mSaveMasterData = new BaseInitFunction<CashServer>() {
        @Override
        public Object call(CashServer server) throws Exception {
            startProcess(MasterInitCallBack.SAVE_KDS_CONFIG_FILE);

            // The config unzip directory is always cleared; instance data and the temp database
            // are cleared only in a full run, because an update keeps the existing instance data.
            if (server.needSaveMasterData(getData())) {
                //1.解压config
                //2.解压instance
                FileUtils.deleteDir(KdsFileUtils.getMasterTmpConfigUnzipDir(server.getEntityId()));
                if (!getData().isUpdateProcess()) {
                    FileUtils.deleteDir(KdsFileUtils.getMasterTmpInstanceUnzipDir(server.getEntityId()));
                    FileUtils.deleteDir(KdsFileUtils.getMasterTmpDBDir());
                }
                File unZipFileConfig = KdsFileUtils.getMasterTmpConfigUnzipDir(server.getEntityId());
                ZipUtils.unZip(new File(server.getMasterConfigPath()), unZipFileConfig);
                File unZipFileInstance = null;
                if (!getData().isUpdateProcess()) {
                    unZipFileInstance = KdsFileUtils.getMasterTmpInstanceUnzipDir(server.getEntityId());
                    ZipUtils.unZip(new File(server.getMasterInstancePath()), unZipFileInstance);
                }
                // Only .txt files from the unzipped archives are loaded into the database.
                FilenameFilter fileNameFilterTxt = new FilenameFilter() {
                    @Override
                    public boolean accept(File file, String s) {
                        return s.endsWith(".txt");
                    }
                };

                DaoSession daoSession = getData().getDaoSession();
                Database db = getData().getDaoSession().getDatabase();
                // All loading happens in one transaction: if any file fails, endTransaction in the
                // finally block runs without setTransactionSuccessful and the writes are rolled
                // back.
                try {
                    db.beginTransaction();
                    SyncInstanceTime syncInstanceTime = null;
                    if (unZipFileInstance != null) {
                        File[] instances = unZipFileInstance.listFiles(fileNameFilterTxt);
                        // Instance files are saved first and yield the instance sync times used
                        // below; in an update run this is skipped and no times are merged.
                        syncInstanceTime = SyncUtils.saveSyncData(instances, daoSession);
                    }

                    // Plan tables are emptied right before the config files load so the new config
                    // fully replaces the old plans rather than adding to them.
                    deleteKdsPlanTable(daoSession);

                    File[] configs = unZipFileConfig.listFiles(fileNameFilterTxt);
                    SyncUtils.saveSyncData(configs, daoSession);
                    db.setTransactionSuccessful();
                    if (syncInstanceTime != null) {
                        //更新当控同步状态
                        server.setOrderOptime(SyncInstanceTime.mergeGetInstanceFromServerTime(syncInstanceTime, server.getGetInstanceFromServerTime()));
                        server.setSaveMasterConfigAndInstanceDataInDB(true);
                    }
                } catch (Exception e) {
                    return Observable.error(new KDSInitException(InitError.SAVE_MATER_DATA_ERROR, e));
                } finally {
                    db.endTransaction();
                }

            }
            return 10;
        }
    };

    private BaseInitFunction mSaveSynDataFromCash = new BaseInitFunction<CashServer>() {
        @Override
        public Object call(CashServer server) throws Exception {
            startProcess(MasterInitCallBack.SAVE_SYNC_DATA_FROM_CASH);
            // Writes the synced cash data inside a transaction and records the new row count and
            // version on the server.
            if (server.needSaveSyncCashData(getData())) {
                DaoSession daoSession = getData().getDaoSession();
                Database db = getData().getDaoSession().getDatabase();
                try {
                    db.beginTransaction();
                    int lineCount = 0;
                    int dataCount = server.getDataCount();
                    SyncDataFile syncDataFile = server.getSyncDataFile();
                    // Appends when the sync file continues from the stored count. Example: stored
                    // count 120, file index 120, 30 lines gives 150. Otherwise the file is a full
                    // set: stored 120, index 0, 200 lines gives 200. With zero lines the stored
                    // count is kept.
                    if (dataCount == syncDataFile.getIndex() && syncDataFile.getIndex() > 0) {
                        lineCount = syncDataFile.getLineCount();
                        if (lineCount > 0) {
                            dataCount = dataCount + lineCount;
                            SyncClient.saveSyncDataFile(server, syncDataFile, lineCount, daoSession);
                        }
                    } else {
                        lineCount = syncDataFile.getLineCount();
                        if (lineCount > 0) {
                            dataCount = lineCount;
                            SyncClient.saveSyncDataFile(server, syncDataFile, lineCount, daoSession);
                        }
                    }
                    server.saveCashSync(dataCount, syncDataFile.getVersion());
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    // During initialisation or update a failure aborts the flow; on a restart it
                    // is rolled back and the chain continues with the existing data.
                    if (getData().isInitProcess() || getData().isUpdateProcess()) {
                        return Observable.error(new KDSInitException(InitError.SAVE_CASH_DATA_ERROR, e));
                    } else {
                        return Observable.just(getData());
                    }
                } finally {
                    db.endTransaction();
                }
            }
            return MasterInitCallBack.SAVE_SYNC_DATA_FROM_CASH;
        }
    };

    private BaseInitFunction mSaveMergeKindMindFromCash = new BaseInitFunction<CashServer>() {
        @Override
        public Object call(CashServer server) throws Exception {
            startProcess(MasterInitCallBack.SAVE_SYNC_MERGED_KINDMIND_FROM_CASH);

            if (server.needSaveMergeKind(getData())) {
                DaoSession daoSession = getData().getDaoSession();
                // Saves one valid row for the entity whose merged kind ids are stored as a JSON
                // array; with no ids the array is empty, as "[]".
                MergeKindMenuTable mergeKindMenuTable = new MergeKindMenuTable();
                mergeKindMenuTable.setIsValid((short) 1);
                mergeKindMenuTable.setEntityId(server.getEntityId());
                List<String> mergedKindIds = new ArrayList<>();
                if (EmptyUtils.isNotEmpty(server.getMergedKindIds())) {
                    mergedKindIds = server.getMergedKindIds();
                }
                mergeKindMenuTable.setMergedKindIds(GsonUtils.gson().toJson(mergedKindIds));
                mergeKindMenuTable.save(daoSession);
                server.saveMergeMenuKindIds();
            }
            return MasterInitCallBack.SAVE_SYNC_MERGED_KINDMIND_FROM_CASH;
        }
    };

    private BaseInitFunction mSaveMasterInfoInServer = new BaseInitFunction<CashServer>() {
        @Override
        public Object call(CashServer server) throws Exception {
            startProcess(MasterInitCallBack.INITIAL_SAVE_MASTER_INFO);
            // Sends this device's master info to the backend in master mode so other devices and
            // later restarts can check which device is the master.
            if (server.needSaveMasterInfoInServer(getData())) {
                KdsMasterInfoVo masterInfoVo = new KdsMasterInfoVo();
                masterInfoVo.setMasterMode();
                masterInfoVo.setKdsMasterInfo(server.getMasterInfo());
                String kdsMasterInfo = GsonUtils.gson().toJson(masterInfoVo);

                OfflineSubscriber<ProcessData> subscriber = new OfflineSubscriber<>(getData());
                mLocalMasterServerApi.saveKdsMasterInfo(server.getAccountInfo().getToken(), server.getEntityId(),
                        kdsMasterInfo)
                        .flatMap(new Function<ApiResponse<Long>, Observable<ProcessData<CashServer>>>() {
                            @Override
                            public Observable<ProcessData<CashServer>> apply(ApiResponse<Long> response) throws Exception {
                                if (response.isSuccess()) {
                                    // The id returned by the backend is kept with the saved flag,
                                    // and success is reported to the callback here, before the
                                    // work context is restarted.
                                    server.setSaveMasterInfoInServer(true, response.getData());
                                    startProcess(MasterInitCallBack.INITIAL_SUCCESS);
                                    return Observable.just(getData());
                                }
                                return Observable.error(new KDSInitException(InitError.SAVE_MASTER_INFO_ERROR, response));
                            }
                        }).subscribe(subscriber);
                return getInitResult(subscriber);
            }
            return MasterInitCallBack.INITIAL_SAVE_MASTER_INFO;
        }
    };

    private BaseInitFunction mRestartWorkContext = new BaseInitFunction<CashServer>() {
        @Override
        public Object call(CashServer server) throws Exception {
            try {
                // Only an initialisation swaps databases; restarts and updates keep the current
                // work database.
                if (getData().isInitProcess()) {
                    IOfflineService offlineService = KdsServiceManager.getOfflineService();
                    // When already running offline as master, the old master service and database
                    // are shut down and the current work database is copied to the old directory,
                    // replacing the previous copy.
                    if (offlineService.isOffline()) {
                        if (offlineService.hasKDSMaster()) {
                            offlineService.getKDSMasterService().shutDown();
                            DBMasterManager.shutDown();
                            FileUtils.deleteDir(KdsFileUtils.getMasterDBDirOld());
                            FileUtils.copyDir(KdsFileUtils.getMasterWorkDBDir().getAbsolutePath(),
                                    KdsFileUtils.getMasterDBDirOld().getAbsolutePath());
                        }
                    } else {
                        // When running online, the network service is shut down for the switch to
                        // offline mode.
                        offlineService.getKDSNetService().shutDownByOffline();
                    }
                    // The work database is closed, replaced by a copy of the temp database that
                    // the save steps filled, and reopened, then the server is persisted as the new
                    // master.
                    DBMasterManager.shutDown();
                    FileUtils.deleteDir(KdsFileUtils.getMasterWorkDBDir());
                    FileUtils.copyDir(KdsFileUtils.getMasterTmpDBDir().getAbsolutePath(),
                            KdsFileUtils.getMasterWorkDBDir().getAbsolutePath());
                    DBMasterManager.restartWorkDB();
                    setServer(server);
                }
            } catch (Exception e) {
                return Observable.error(new KDSInitException(InitError.REATER_WORK_CONTEXT_ERROR, e));
            }
            return getData().getProcess();
        }
    };

    private BaseInitFunction mInitialOrStartSuccess = new BaseInitFunction<CashServer>() {
        @Override
        public Object call(CashServer server) throws Exception {
            // Clears the server's per-run control flags, marks it initialised on this device and
            // persists it before the client service is started from this master.
            server.resetControl();
            server.setInitialInDevice(true);
            setServer(server);//保存一次
            KdsServiceManager.getOfflineService().getKDSClientService().initByMaster(getData(), MasterService.this, server);
            return getData().getProcess();
        }
    };

    private BaseInitFunction mHandleOldData = new BaseInitFunction<CashServer>() {
        @Override
        public Object call(CashServer server) throws Exception {
            // Old data handling runs only when the master restarts, not after an initialisation or
            // update.
            if (getData().isRestartProcess()) {
                ChefSoaService.getInstance().handleOldData();
            }
            return Observable.just(getData());
        }
    };

    private BaseInitFunction mSyncOrderDataFromCash = new BaseInitFunction<CashServer>() {
        @Override
        public Object call(CashServer server) throws Exception {
            startProcess(MasterInitCallBack.SYNC_ORDER_DATA_FROM_CASH);
            // The fetch flag is set to true on every restart and cleared by
            // MasterInoInServerSubscriber when the backend reports a new master, so the first
            // initialisation skips the fetch and re-arms it through the else branch.
            if (server.isNeedGetOrderInstance()) {
                if (getData().isRestartProcess()) {
                    //主要是重启后置空服务器上拉取订单信息时间戳
                    server.initialOrderOpTime();
                }
                getData().isInitProcess();
                OfflineSubscriber<ProcessData> subscriber = new OfflineSubscriber<>(getData());
                String baseUrl = server.getCashLocalServerRoot(".cash_register?m=100001");
                String opTime = GsonUtils.gson().toJson(server.getOrderOptime().getGetInstanceOpTime());
                long modifyFastOpTime = server.getOrderOptime().getGetInstanceModifyTime();
                // A zero modify time is sent as 1 instead, so the request always carries a
                // positive value.
                if (modifyFastOpTime == 0) {
                    modifyFastOpTime = 1L;
                }
                String fastOpTime = GsonUtils.gson().toJson(modifyFastOpTime);
                // The step continues with the same data whatever the subscriber receives from this
                // request.
                mCashLocalApi.getOrderDataByOpTime(baseUrl, "",
                        null, server.getSyncPwd(), opTime, fastOpTime).flatMap(new Function<OrderInfoV3, Observable<ProcessData<CashServer>>>() {
                    @Override
                    public Observable<ProcessData<CashServer>> apply(OrderInfoV3 orderInfoV3) throws Exception {
                        return Observable.just(getData());
                    }
                }).subscribe(subscriber);
                return Observable.just(getData());
            } else {
                server.setGetOrderInstance(true);
                return MasterInitCallBack.SYNC_ORDER_DATA_FROM_CASH;
            }
        }
    };

    private BaseInitFunction mStartMessage = new BaseInitFunction<CashServer>() {
        @Override
        public Object call(CashServer server) throws Exception {
            startProcess(MasterInitCallBack.MASTER_SERVER_INITIAL);
            // Each server is started in its own try block so one that fails to start does not stop
            // the others; the UDP online announcement is sent in every case.
            if (server.needStarMasterServer(getData())) {
                try {
                    KdsServerRunner.getInstance().start();
                } catch (Exception e) {

                }
                try {
                    KdsMessageServer.getInstance().start();
                } catch (Exception e) {

                }
                try {
                    CashMessageClient.getInstance().start(server.getIp());
                } catch (Exception e) {

                }
            }
            UdpClient.online();
            return MasterInitCallBack.MASTER_SERVER_INITIAL;
        }
    };

    private BaseInitFunction mRegisterEventBus = new BaseInitFunction<CashServer>() {
        @Override
        public Object call(CashServer server) throws Exception {
            // Registration is guarded because EventBus refuses to register the same subscriber
            // twice, and this step runs on every start.
            if (!EventBus.getDefault().isRegistered(MasterService.this)) {
                EventBus.getDefault().register(MasterService.this);
            }
            return getData().getProcess();
        }
    };


    @Override
    public AppServiceInfo getInfo() {
        MasterAppInfo appServiceInfo = new MasterAppInfo();
        // Without an initialised master the info is returned empty, with no entity, ports or shop
        // fields set.
        if (hasInit()) {
            appServiceInfo.setEntityId(getServer().getEntityId());
            appServiceInfo.setHttpPort(KdsMessageConstant.KDS_HTTP_PORT);
            appServiceInfo.setMessagePort(KdsMessageConstant.KDS_MESSAGE_PORT);
            appServiceInfo.setVerCode(AppUtils.getAppVersionCode());
            appServiceInfo.setShopName(getServer().getShopName());
            appServiceInfo.setUserName(getServer().getUserName());
            appServiceInfo.setUserId(getServer().getUserId());
            appServiceInfo.setEntityCode(getServer().getEntityCode());
            appServiceInfo.setInitialTime(((CashServer) getServer()).getInitialTime());
        }
        return appServiceInfo;
    }


    /**
     * Refreshes config and cash data for the current server without login, instance download or
     * database swap; the update flag makes shared steps skip instance handling and treat save
     * errors as fatal.
     */
    public void updateCashData(final MasterInitCallBack callBack) {
        // getServer must already hold a CashServer; the call dereferences it directly, so it is
        // meant for an initialised master.
        final ProcessData<CashServer> data = new ProcessData<>((CashServer) getServer(), callBack);
        getServer().setIgnoreDifferentEntity(false);
        data.setUpdateProcess(true);
        Observable.just(data)
                .flatMap(mGetCashInfo)//根据Server获取餐道信息
                .flatMap(mGetKDSMasterConfigList)//调用接口获取配置文件地址
                .flatMap(mDownloadConfigListFile)//下载configListFile
                .flatMap(mSyncDataFromCash)//同步餐道数据
                .flatMap(mSaveMasterData)//保存主控配置数据
                .flatMap(mSyncMergeKindMindFromCash)//同步菜品合并信息
                .flatMap(mSaveSynDataFromCash)//保存餐道数据
                .flatMap(mSaveMergeKindMindFromCash)//保存菜品合并信息
                .flatMap(mInitialOrStartSuccess)
                .subscribeOn(Schedulers.io())
                .subscribe(new DisposableObserver() {
                    @Override
                    public void onError(Throwable e) {
                        Monitor.postCatchException(new Throwable(TAG + " initProcess " + data.getProcess()
                                + data.isForceInitProcess() + " " + data.isRestartProcess() + " " + data.isUpdateProcess(), e));
                        if (e instanceof KDSInitException) {
                            KDSInitException kdsInitException = (KDSInitException) e;
                            // replacePrefix produces the exception handed to the callback in place
                            // of the original KDSInitException.
                            e = kdsInitException.replacePrefix();
                        }
                        if (callBack != null) {
                            callBack.onError((Exception) e);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        if (callBack != null) {
                            callBack.end();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void uploadOrderInstanceData(IProcessCallBack callBack) {
        ChefSoaService.getInstance().upload(callBack);
    }

    /**
     * Wraps each plan and fills in its user name, caching names by user id so each found user is
     * looked up once. Example: plans for users A, A and B need two lookups; a user that is not
     * found is not cached and is looked up again.
     */
    public List<MasterKdsPlan> getKdsPlan() throws Exception {
        List<MasterKdsPlan> plan = new ArrayList<>();
        List<KdsPlan> kdsPlans = ChefSoaService.getInstance().getKDSPlan();
        for (KdsPlan kdsPlan : kdsPlans) {
            MasterKdsPlan masterKdsPlan = new MasterKdsPlan(kdsPlan);
            plan.add(masterKdsPlan);
        }

        Iterator<MasterKdsPlan> iterator = plan.iterator();
        Map<String, String> userIdMap = new HashMap<>();
        while (iterator.hasNext()) {
            MasterKdsPlan mp = iterator.next();
            if (userIdMap.containsKey(mp.getUserId())) {
                mp.setUserName(userIdMap.get(mp.getUserId()));
                continue;
            }
            UserTable userTable = ChefSoaService.getInstance().getUserById(mp.getUserId());
            if (EmptyUtils.isNotEmpty(userTable)) {
                mp.setUserName(userTable.getUsername());
                userIdMap.put(mp.getUserId(), userTable.getUsername());
            }
        }
        return plan;
    }

    @Override
    public void shutDown() {
        // Does nothing when no master is set up; otherwise it stops services in dependency order,
        // then clears and forgets the server and closes the database.
        if (hasInit()) {
            KdsServiceManager.getOfflineService().getKDSClientService().shutDown();
            KdsServerRunner.getInstance().stop();
            KdsMessageServer.getInstance().shutDown();
            CashMessageClient.getInstance().shutDown();
            ChefSoaService.getInstance().shutDown();
            getServer().clear();
            // setServer(null) still writes a value under MASTER, so the key is removed explicitly
            // at the end to make hasInit false.
            setServer(null);
            DBMasterManager.shutDown();
            if (EventBus.getDefault().isRegistered(MasterService.this)) {
                EventBus.getDefault().unregister(MasterService.this);
            }
            SharedPreferences.Sync.remove(MASTER);
        }
    }

    @Override
    public void logout() {

    }

    /**
     * Returns an empty string rather than null when no server is held.
     */
    public String getEntityId() {
        if (EmptyUtils.isNotEmpty(getServer())) {
            return getServer().getEntityId();
        }
        return "";
    }

    private Observable<?> getInitResult(OfflineSubscriber<ProcessData> subscriber) {
        // Turns a finished OfflineSubscriber into the step's result: its data on success,
        // otherwise its exception as a KDSInitException.
        if (subscriber.isSuccess()) {
            return Observable.just(subscriber.getData());
        }
        return Observable.error(getInitException(subscriber.getData(), subscriber.getException()));
    }

    private KDSInitException getInitException(ProcessData data, Throwable throwable) {
        // A KDSInitException is passed on unchanged; any other or null throwable is wrapped with
        // the UNKWON error.
        if (throwable != null && throwable instanceof KDSInitException) {
            return (KDSInitException) throwable;
        }
        data.getProcess();
        InitError error = InitError.UNKWON;
        return new KDSInitException(error, throwable);
    }

    /**
     * Clears the plan table and its menu, seat, order kind and user tables in one go.
     */
    private void deleteKdsPlanTable(DaoSession daoSession) {
        daoSession.deleteAll(KdsPlanTable.class);
        daoSession.deleteAll(KdsPlanMenuTable.class);
        daoSession.deleteAll(KdsPlanSeatTable.class);
        daoSession.deleteAll(KdsPlanOrderKindTable.class);
        daoSession.deleteAll(KdsPlanUserTable.class);
    }


    /**
     * Collects the master info response in fields instead of passing it on: a null exception means
     * success, and the result stays the given data unless set.
     */
    class MasterInoInServerSubscriber extends DisposableObserver<ApiResponse<KdsMasterInfoVo>> {

        KDSInitException e;
        ProcessData<CashServer> data;
        Observable result;

        public MasterInoInServerSubscriber(ProcessData<CashServer> data) {
            this.data = data;
            this.result = Observable.just(data);
        }

        public ProcessData<CashServer> getData() {
            return data;
        }

        public void setData(ProcessData<CashServer> data) {
            this.data = data;
        }

        public Observable getResult() {
            return result;
        }

        public void setResult(Observable result) {
            this.result = result;
        }

        @Override
        public void onNext(ApiResponse<KdsMasterInfoVo> kdsMasterInfoVoApiResponse) {
            if (kdsMasterInfoVoApiResponse.isSuccess()) {
                data.getData().setMasterInfoInServer(kdsMasterInfoVoApiResponse.getData());
                // A new master on the backend turns off the order fetch for this run, since there
                // is no prior order state to pull.
                if (kdsMasterInfoVoApiResponse.getData().isNew()) {
                    data.getData().setGetOrderInstance(false);
                } else if (data.isRestartProcess()) {
                    if (kdsMasterInfoVoApiResponse.getData().isMasterMode()) {
                        try {
                            // On restart in master mode the recorded master device is compared
                            // with this device; a different device fails with
                            // CURRENT_MASTER_EXPIRED carrying that device, a match updates the
                            // stored initial time from the backend's mode change time.
                            KdsMasterExtraInfo kdsMasterExtraInfo = GsonUtils.gson().fromJson(kdsMasterInfoVoApiResponse.getData().getKdsMasterInfo(), KdsMasterExtraInfo.class);
                            KDSDevice paramKdsDevice = kdsMasterExtraInfo.getDevice();
                            KDSDevice currentKdsDevice = getKdsDevice();
                            if (!currentKdsDevice.same(paramKdsDevice)) {
                                e = new KDSInitException(InitError.CURRENT_MASTER_EXPIRED);
                                e.setData(paramKdsDevice);
                                //重启失败，点出弹窗
                            } else {
                                ((CashServer) getServer()).setInitialTime(kdsMasterInfoVoApiResponse.getData().getKdsModeChangeTime());
                            }
                        } catch (Exception error) {
                            e = new KDSInitException(InitError.GET_MASTER_INFO_IN_SERVER_ERROR, error);
                        }
                    } else {
                        // A restart where the backend is no longer in master mode fails with
                        // CURRENT_MASTER_EXPIRED_NET.
                        e = new KDSInitException(InitError.CURRENT_MASTER_EXPIRED_NET, e);
                    }
                    //设置设备丢失，点出弹窗
                }
            } else {
                //设置异常
                e = new KDSInitException(InitError.GET_MASTER_INFO_IN_SERVER_ERROR, kdsMasterInfoVoApiResponse);
            }
        }

        @Override
        public void onError(Throwable e) {
            //设置异常
            this.e = new KDSInitException(InitError.GET_MASTER_INFO_IN_SERVER_ERROR, e);
        }

        @Override
        public void onComplete() {

        }

        public KDSInitException getException() {
            return e;
        }
    }


    private Observable<SyncDataFile> syncData(final CashServer server) {
        // Starting from a dummy value lets the blocking sync run at subscription time inside
        // flatMap, with any exception passed on as an error.
        return Observable.just(1).flatMap(new Function<Integer, Observable<SyncDataFile>>() {
            @Override
            public Observable<SyncDataFile> apply(Integer integer) throws Exception {
                try {
                    return Observable.just(SyncClient.syncData(mCashLocalApi, server, true));
                } catch (Exception e) {
                    return Observable.error(e);
                }
            }
        });
    }

    private Observable<File> downloadFile(String urlStr, String filePath) {
        File file = new File(filePath);
        try {
            // The request runs synchronously when this method is called, not at subscription; a
            // NetworkException becomes an error observable, and the emitted file is whatever the
            // request returns.
            return Observable.just(mLocalMasterServerApi.downloadFile(urlStr, urlStr, file).request().data());
        } catch (NetworkException e) {
            return Observable.error(e);
        }
    }

    /**
     * Tells every other device, except this one, that the master changed to network mode at the
     * given time; the event id is generated per entity.
     */
    public void pushModeChanged(long modeTime) {
        if (getServer() != null) {
            KdsPushEvent event = new KdsPushEvent();
            MasterChangeToNetEvent param = new MasterChangeToNetEvent(modeTime, getServer().getEntityId());
            event.data = GsonUtils.gson().toJson(param);
            event.type = KdsNotifyService.KdsNotifyType.MASTER_TO_NET.getType();
            event.uuid = new UUIDGenerator().setEntityId(getServer().getEntityId()).generate();
            KdsMessageManager.getInstance().pushAllDevicesExcept(event, KdsServiceManager.getOfflineService().getSelf());
        }
    }

    /**
     * Same broadcast as pushModeChanged but typed as a plan user update carrying the user change
     * time.
     */
    public void pushUserChanged(long userTime) {
        if (getServer() != null) {
            KdsPushEvent event = new KdsPushEvent();
            MasterChangeToNetEvent param = new MasterChangeToNetEvent(userTime, getServer().getEntityId());
            event.data = GsonUtils.gson().toJson(param);
            event.type = KdsNotifyService.KdsNotifyType.PLAN_USER_UPDATE.getType();
            event.uuid = new UUIDGenerator().setEntityId(getServer().getEntityId()).generate();
            KdsMessageManager.getInstance().pushAllDevicesExcept(event, KdsServiceManager.getOfflineService().getSelf());
        }
    }

    public void startCashMessage() {
        // Needs both a server and its IP; start failures are swallowed so callers are never
        // interrupted.
        if (EmptyUtils.isNotEmpty(getServer()) && EmptyUtils.isNotEmpty(getServer().getIp())) {
            try {
                CashMessageClient.getInstance().start(getServer().getIp());
            } catch (Exception e) {

            }
        }
    }

    @Subscribe
    public void hasNewInstances(CashOrderEvent event) {
        CashServer server = (CashServer) getServer();
        // New cash orders are handed on only while a master is initialised.
        if (EmptyUtils.isNotEmpty(server) && hasInit()) {
            ChefSoaService.getInstance().hasNewInstance(server);
        }
    }

    @Subscribe
    public void updateHurryFlag(UpdateHurryFlagEvent event) {
        CashServer server = (CashServer) getServer();
        if (EmptyUtils.isNotEmpty(server)) {
            // Marks the given order ids with hurry flag value 1 for the current entity.
            ChefSoaService.getInstance().updateHurryFlag(server.getEntityId(), event.getIds(), 1);
        }
    }

    @Subscribe
    public void notify(NotityProto.Notify notify) {
        if (EmptyUtils.isEmpty(notify)) {
            return;
        }
        // Only online announcements and their replies are checked, and this device's own
        // announcement is ignored.
        if (notify.getType() == NotityProto.NotifyType.ONLINE || notify.getType() == NotityProto.NotifyType.ONLINE_REPONSE) {
            //检查多主控
            KDSDevice device = new KDSDevice(notify.getDevice());
            KDSDevice self = KdsServiceManager.getOfflineService().getSelf();
            if (device.same(self)) {
                return;
            }

            IOfflineService offlineService = KdsServiceManager.getOfflineService();
            // The comparison matters only while this device runs offline as master; the expiry
            // events are then posted for listeners to act on.
            if (offlineService.isOffline() && offlineService.hasKDSMaster()) {
                String currentEntityId = getServer().getEntityId();
                // Another device for the same entity with a later initial time makes this master
                // stale. Example: ours 1000, theirs 2000 posts the event; with ours 2000 and
                // theirs 1000 nothing is posted. Both net and master checks can post for one
                // device.
                if (device.hasNet() && currentEntityId.equals(device.getKdsNetInfo().getEntityId())
                        && device.getKdsNetInfo().getInitialTime() > ((CashServer) getServer()).getInitialTime()) {
                    EventBus.getDefault().post(new LanModeExpiredEvent(device));
                }
                if (device.hasMaster() && currentEntityId.equals(device.getKdsMasterInfo().getEntityId())
                        && device.getKdsMasterInfo().getInitialTime() > ((CashServer) getServer()).getInitialTime()) {
                    EventBus.getDefault().post(new MasterExpiredEvent(device));
                }
            }
        }
    }

}
