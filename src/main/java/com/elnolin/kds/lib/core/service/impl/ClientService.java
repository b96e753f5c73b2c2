/*
 * Connects this device as a client to a master on the local network: it checks a master address,
 * fetches the master's info, logs in when required, then records the server and starts messaging.
 * The init stages are BaseInitFunction fields chained by flatMap in initProcess. Each stage writes
 * its step onto the shared ProcessData, so a failure can be turned into an error for that step.
 * setServer saves the chosen server as JSON under the CLIENT preference key and the constructor
 * reloads it. Once initialised, the service listens on EventBus so that master and network
 * announcements from other devices can mark its setup as expired.
 */
package com.elnolin.kds.lib.core.service.impl;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.RegexUtils;
import com.solvavex.frame.lib.util.SharedPreferences;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.R;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.network.api.LocalMasterApi;
import com.elnolin.kds.lib.core.network.di.component.DaggerOfflineServiceComponent;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.offline.base.http.RetrofitUrlManager;
import com.elnolin.kds.lib.core.offline.client.message.KdsMessageClient;
import com.elnolin.kds.lib.core.offline.client.udp.UdpClient;
import com.elnolin.kds.lib.core.offline.sdk.AbstractAppService;
import com.elnolin.kds.lib.core.offline.sdk.bean.AppServiceInfo;
import com.elnolin.kds.lib.core.offline.sdk.bean.CashServer;
import com.elnolin.kds.lib.core.offline.sdk.bean.ClientAppInfo;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;
import com.elnolin.kds.lib.core.offline.sdk.bean.MasterAppInfo;
import com.elnolin.kds.lib.core.offline.sdk.bean.MasterServer;
import com.elnolin.kds.lib.core.offline.sdk.bean.OfflineSubscriber;
import com.elnolin.kds.lib.core.offline.sdk.bean.Server;
import com.elnolin.kds.lib.core.offline.sdk.callback.ClientInitCallBack;
import com.elnolin.kds.lib.core.offline.sdk.callback.InitProcessCallBack;
import com.elnolin.kds.lib.core.offline.sdk.event.LanModeExpiredEvent;
import com.elnolin.kds.lib.core.offline.sdk.event.MasterChangeToNetEvent;
import com.elnolin.kds.lib.core.offline.sdk.event.MasterEntityDifferentEvent;
import com.elnolin.kds.lib.core.offline.sdk.event.MasterExpiredEvent;
import com.elnolin.kds.lib.core.offline.sdk.init.BaseInitFunction;
import com.elnolin.kds.lib.core.offline.sdk.init.InitError;
import com.elnolin.kds.lib.core.offline.sdk.init.ProcessData;
import com.elnolin.kds.lib.core.offline.sdk.init.exception.KDSInitException;
import com.elnolin.kds.lib.core.util.MonitorHelper;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.pb.NotityProto;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClientService extends AbstractAppService {

    /**
     * Preference key that holds the current server as JSON; hasInit needs this entry to exist, so
     * removing it makes the device count as not initialised.
     */
    private final static String CLIENT = "CLIENT";
    private final static String TAG = "ClientService";
    /**
     * Filled by the Dagger component in the constructor; getServerInfo and login both call through
     * it.
     */
    @Inject
    LocalMasterApi mLocalMasterApi;

    /*********************以下为init流程*******************************/

    private BaseInitFunction mCheckServerInfo = new BaseInitFunction<MasterServer>() {

        @Override
        public Object call(MasterServer server) throws Exception {
            // The step is recorded before the check, because getInitException maps a failure using
            // the step stored on the data.
            getData().setProcess(ClientInitCallBack.START);
            if (EmptyUtils.isEmpty(server)) {
                throw new KDSInitException(InitError.MASTER_SERVER_INFO_NULL);
            }
            return ClientInitCallBack.START;
        }
    };
    private BaseInitFunction mGetServerInfo = new BaseInitFunction<MasterServer>() {

        @Override
        public Object call(MasterServer server) throws Exception {
            getData().setProcess(ClientInitCallBack.GET_MASTER_INFO);
            if (!RegexUtils.isIP(server.getIp())) {
                throw new KDSInitException(InitError.SERVER_IP_INVALID);
            }
            // The map discards the fetched server and passes the shared ProcessData on;
            // getInitResult then turns the subscriber's outcome into either the next stage's input
            // or a KDSInitException.
            OfflineSubscriber subscriber = new OfflineSubscriber<>(getData());
            getServerInfo(server).map(new Function<MasterServer, ProcessData<MasterServer>>() {
                @Override
                public ProcessData<MasterServer> apply(MasterServer server) throws Exception {
                    return getData();
                }
            }).subscribe(subscriber);
            return getInitResult(subscriber);
        }
    };
    private BaseInitFunction mLogin = new BaseInitFunction<MasterServer>() {

        @Override
        public Object call(MasterServer server) throws Exception {
            getData().setProcess(ClientInitCallBack.LOGIN_MASTER_BY_EMPLOYEE);
            // When needLogin says no login is needed, the stage only returns its step constant and
            // the chain goes on to mInitSuccess.
            if (server.needLogin(getData())) {
                if (!RegexUtils.isIP(server.getIp())) {
                    throw new KDSInitException(InitError.SERVER_IP_INVALID);
                }
                OfflineSubscriber subscriber = new OfflineSubscriber<>(getData());
                login(server, server.getLoginName(), server.getUserPWd()).map(new Function<Server, ProcessData>() {
                    @Override
                    public ProcessData apply(Server server) throws Exception {
                        return getData();
                    }
                }).subscribe(subscriber);
                return getInitResult(subscriber);
            }
            return ClientInitCallBack.LOGIN_MASTER_BY_EMPLOYEE;
        }
    };
    private BaseInitFunction mInitSuccess = new BaseInitFunction<MasterServer>() {

        @Override
        public Object call(MasterServer server) throws Exception {
            //切换肯定不是离线+主模式
            if (!KdsServiceManager.getOfflineService().isOffline()) {
                KdsServiceManager.getOfflineService().getKDSNetService().shutDownByOffline();
            }
            // A forced switch on a device that is already initialised clears the config service,
            // so settings from the previous entity are not carried over.
            if (server.isForceInital() && hasInit()) {
                KdsServiceManager.getConfigService().clear();
            }
            // The flags are set before setServer so that the saved JSON already marks the server
            // as initialised, and hasInit returns true from then on.
            server.resetControl();
            server.setInitialInDevice(true);
            server.setInitial(true);
            setServer(server);
            // Account info is always cleared, and is rebuilt from the context only when the server
            // holds a login.
            KdsServiceManager.getAccountService().setAccountInfo(null);
            if (server.isLogin()) {
                KdsServiceManager.getAccountService().init(Utils.getContext());
            }
            RetrofitUrlManager.getInstance().setGlobalDomain(server.getHttpUrl());
            // The guard is needed because EventBus refuses to register the same subscriber twice,
            // and this stage also runs again on restart and from initByMaster.
            if (!EventBus.getDefault().isRegistered(ClientService.this)) {
                EventBus.getDefault().register(ClientService.this);
            }
            return ClientInitCallBack.INITIAL_SUCCESS;
        }
    };

    private BaseInitFunction mStartMessage = new BaseInitFunction<MasterServer>() {

        @Override
        public Object call(MasterServer server) throws Exception {
            // A failure to start the message client is swallowed, so init still reports success
            // and UdpClient.online still runs.
            try {
                KdsMessageClient.getInstance().start(server.getIp());
                KdsMessageClient.getInstance().onLogin();
                LogUtils.INSTANCE.d("ClientService", "msg start success ");
            } catch (Exception e) {
                //ignore
            }
            UdpClient.online();
            return ClientInitCallBack.INITIAL_SUCCESS;
        }
    };

    public ClientService(KDSDevice device) {
        super(device);
        // Injection must come before anything else so that mLocalMasterApi is set for later
        // requests.
        DaggerOfflineServiceComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
        String server = (String) SharedPreferences.Sync.get(CLIENT);
        if (EmptyUtils.isNotEmpty(server)) {
            try {
                // super.setServer is used so that loading does not write the preference back; a
                // stored value that cannot be parsed is deleted, so the next start does not hit
                // the same failure.
                super.setServer(GsonUtils.gson().fromJson(server, MasterServer.class));
            } catch (Exception e) {
                SharedPreferences.Sync.remove(CLIENT);
            }
        }
    }

    @Override
    public void setServer(Server server) {
        // A null server is passed to super but leaves the stored JSON in place; shutDown removes
        // that entry separately.
        super.setServer(server);
        if (EmptyUtils.isNotEmpty(server)) {
            SharedPreferences.Sync.put(CLIENT, GsonUtils.gson().toJson(server));
            if (EmptyUtils.isNotEmpty(server.getIp())) {
                // Any server with a non-empty IP is cast to MasterServer so its HTTP URL can
                // become the global Retrofit domain.
                RetrofitUrlManager.getInstance().setGlobalDomain(((MasterServer) server).getHttpUrl());
            }
        }
    }

    public void startMessager() {
        // Unlike mStartMessage, this only starts the connection: it does not call onLogin or
        // UdpClient.online, and any exception is ignored.
        if (EmptyUtils.isNotEmpty(getServer()) && EmptyUtils.isNotEmpty(getServer().getIp())) {
            try {
                //一个ip就够了
                KdsMessageClient.getInstance().start(getServer().getIp());
            } catch (Exception e) {

            }

        }
    }

    /**
     * 根据ip地址获得serverInfo
     */
    public Observable<MasterServer> getServerInfo(final MasterServer masterServer) {
        // Bad input is returned as an error Observable rather than thrown, so the caller's
        // subscriber handles it.
        if (EmptyUtils.isEmpty(masterServer)) {
            return Observable.error(new IllegalArgumentException(Utils.getContext().getString(R.string.MASTER_SERVER_INFO_NULL)));
        }
        if (!RegexUtils.isIP(masterServer.getIp())) {
            return Observable.error(new KDSInitException(InitError.SERVER_IP_INVALID));
        }
        return mLocalMasterApi.getMasterInfo(masterServer.getHttpUrl(), "a")
                .flatMap(new Function<ApiResponse<MasterAppInfo>, Observable<MasterServer>>() {
                    @Override
                    public Observable<MasterServer> apply(ApiResponse<MasterAppInfo> response) throws Exception {
                        if (!response.isSuccess()) {
                            return Observable.error(new KDSInitException(InitError.GET_KDS_MASTER_SERVER_ERROR));
                        }
                        MasterAppInfo data = response.getData();
                        // A forced switch takes the master's info as it is and skips every entity
                        // check.
                        if (masterServer.isForceInital()) {//强制切换
                            masterServer.setMasterInfo(data);
                            return Observable.just(masterServer);
                        }
                        // When already initialised, a master with a different entity fails with
                        // NEW_SERVER_ENTITY_ID_NOT_EQUAL. For example, with stored entity A and
                        // reported entity B, masterServer still receives B's info for the caller,
                        // unless it equals the stored server. If the master reports A again, the
                        // stored server takes the new addresses and is saved again.
                        if (hasInit()) {//已经连接上新master
                            if (!data.getEntityId().equals(getServer().getEntityId())) {//后面的entity没有初始化过
                                if (!masterServer.equals(getServer())) {
                                    masterServer.setMasterInfo(data);
                                }
                                //连接新的master
                                return Observable.error(new KDSInitException(InitError.NEW_SERVER_ENTITY_ID_NOT_EQUAL));
                            } else {//后面的entity初始化过
                                MasterServer info = (MasterServer) getServer();
                                info.updateMaster(masterServer, data);
                                setServer(info);//更新下cmd和http的地址等
                                masterServer.setMasterInfo(data);
                                masterServer.setInitialInDevice(true);//这里没有这个属性,所以要多设置
                            }
                        } else {
                            // On a device that is not yet initialised, a candidate that already
                            // carries a login must match the entity the master reports; otherwise
                            // it just takes the master's info.
                            if (masterServer.isLogin() && !data.getEntityId().equals(masterServer.getEntityId())) {//跟手动输入的不一致
                                return Observable.error(new KDSInitException(InitError.MASTER_SERVER_ENTITY_ID_CHANGEED));
                            } else {
                                masterServer.setMasterInfo(data);
                            }
                        }
                        return Observable.just(masterServer);
                    }
                });
    }

    @Override
    public boolean isLogin() {
        return getServer() != null && getServer().isLogin();
    }

    @Override
    public Observable<Server> login(final Server server, final String userName, final String pwd) {
        // Only a non-empty MasterServer is accepted, because its HTTP URL is needed for the
        // request.
        if (EmptyUtils.isEmpty(server)) {
            return Observable.error(new IllegalArgumentException(Utils.getContext().getString(R.string.master_info_not_null)));
        }
        if (!(server instanceof MasterServer)) {
            return Observable.error(new IllegalArgumentException(Utils.getContext().getString(R.string.parameter_type_error)));
        }
        return mLocalMasterApi.loginMaster(((MasterServer) server).getHttpUrl(), server.getEntityId(), userName, pwd)
                .flatMap(new Function<ApiResponse<AccountEntity>, Observable<Server>>() {
                    @Override
                    public Observable<Server> apply(ApiResponse<AccountEntity> response) throws Exception {
                        if (!response.isSuccess()) {
                            return Observable.error(new KDSInitException(InitError.LOGIN_SERVER_ERROR, response));
                        }
                        // A forced switch saves the login result with no entity checks.
                        if (server.isForceInital()) {//强制切换
                            server.saveLoginInfo(response.getData(), userName, pwd);
                            return Observable.just(server);
                        }
                        AccountEntity accountEntity = response.getData();
                        if (hasInit()) {//已经连接上新master
                            if (!accountEntity.getEntityId().equals(getServer().getEntityId())) {//后面的entity没有初始化过
                                // A server that was initialised before keeps its saved login; only
                                // a fresh entry is updated, so the caller can show it before the
                                // entity-mismatch error.
                                if (!server.isInitialed()) {//不是历史记录,更新账户信息
                                    server.saveLoginInfo(accountEntity, userName, pwd);
                                }
                                //连接新的master
                                return Observable.error(new KDSInitException(InitError.NEW_SERVER_ENTITY_ID_NOT_EQUAL));
                            } else {//后面的entity初始化过
                                // On a matching entity, the stored server gets the new credentials
                                // and is saved, and the candidate gets them as well.
                                MasterServer info = (MasterServer) getServer();
                                info.saveLoginInfo(accountEntity, userName, pwd);
                                setServer(info);
                                server.saveLoginInfo(accountEntity, userName, pwd);
                            }
                        } else {
                            // On a device that is not initialised, a server that is already logged
                            // in must match the account's entity; otherwise the login is saved.
                            if (server.isLogin() && !accountEntity.getEntityId().equals(server.getEntityId())) {//跟手动输入的不一致
                                return Observable.error(new KDSInitException(InitError.SERVER_ENTITY_ID_CHANGEED));
                            } else {
                                server.saveLoginInfo(accountEntity, userName, pwd);
                            }
                        }
                        return Observable.just(server);
                    }
                });
    }

    /**
     * 是否已经连接上master
     */
    @Override
    public boolean isConnectToServer() {
        // Reflects only the message client's connection state, not the init state.
        return KdsMessageClient.getInstance().isConnected();
    }

    @Override
    public void init(Server server, AbstractAppService.Process process, final InitProcessCallBack callBack) {
        // The Process value sets the flags on the shared data. START replaces the argument with
        // the stored server and marks a restart. INITIAL marks a fresh init. FORCE_INITIAL also
        // sets the force flag that bypasses the entity checks.
        ProcessData<MasterServer> data = new ProcessData<>((MasterServer) server, callBack);
        switch (process) {
            case START://开机或者重启的时候修改连接行为
                data.setData((MasterServer) getServer());
                data.setIsInitProcess(false);
                data.setRestartProcess(true);
                if (getServer() != null) {
                    getServer().setIgnoreDifferentEntity(false);
                }
                break;
            case INITIAL:
                data.setIsInitProcess(true);
                break;
            case FORCE_INITIAL:
                data.setIsInitProcess(true);
                server.setForceInital(true);
                break;
            default:
                break;
        }
        // The chain runs on the io scheduler. onNext reports end to the callback, and onError
        // reports the failure to the callback and uploads its message to monitoring.
        initProcess(data).subscribeOn(Schedulers.io()).subscribe(new DisposableObserver<ProcessData<MasterServer>>() {
            @Override
            public void onNext(ProcessData<MasterServer> value) {
                if (callBack != null) {
                    callBack.end();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callBack != null) {
                    callBack.onError((Exception) e);
                }
                // For an init failure, the mapped error message is uploaded instead of the raw
                // exception message.
                if (e instanceof KDSInitException) {
                    MonitorHelper.uploadCustomData("initClient", ((KDSInitException) e).getErrorMessage());
                } else {
                    MonitorHelper.uploadCustomData("initClient", e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private Observable<ProcessData<MasterServer>> initProcess(ProcessData<MasterServer> initData) {
        // The order matters: the address is checked, the master info is fetched, the login is
        // done, the state is recorded, and then messaging starts. An error at any stage skips all
        // later stages.
        return Observable.just(initData)
                .flatMap(mCheckServerInfo)
                .flatMap(mGetServerInfo)
                .flatMap(mLogin)
                .flatMap(mInitSuccess)
                .flatMap(mStartMessage);
    }

    private Observable<?> getInitResult(OfflineSubscriber<ProcessData> subscriber) {
        // A successful subscriber emits its ProcessData to the next stage; any other outcome
        // becomes an error from getInitException.
        if (subscriber.isSuccess()) {
            return Observable.just(subscriber.getData());
        } else {
            return Observable.error(getInitException(subscriber.getData(), subscriber.getException()));
        }
    }

    private KDSInitException getInitException(ProcessData data, Throwable e) {
        // An existing KDSInitException is kept as it is. Anything else is mapped from the recorded
        // step: GET_MASTER_INFO gives GET_MASTER_INFO_ERROR, LOGIN_MASTER_BY_EMPLOYEE gives
        // MASTER_LOGIN_ERROR, and other steps give UNKWON, with the cause wrapped.
        if (null != e && e instanceof KDSInitException) {
            return (KDSInitException) e;
        }
        InitError error;
        switch (data.getProcess()) {
            case ClientInitCallBack.GET_MASTER_INFO:
                error = InitError.GET_MASTER_INFO_ERROR;
                break;
            case ClientInitCallBack.LOGIN_MASTER_BY_EMPLOYEE:
                error = InitError.MASTER_LOGIN_ERROR;
                break;
            default:
                error = InitError.UNKWON;
        }
        return new KDSInitException(error, e);
    }

    @Override
    public boolean hasInit() {
        // Both the saved entry and an initialised in-memory server are required, so removing the
        // preference alone is enough to make this return false.
        if (EmptyUtils.isEmpty(SharedPreferences.Sync.get(CLIENT))) {
            return false;
        }
        if (EmptyUtils.isEmpty(getServer())) {
            return false;
        }
        return getServer().isInitialed();
    }

    @Override
    public void logout() {
        if (getServer() != null) {
            // Saving the server again stores its logged-out state; after that the account, the
            // config and the message client are reset.
            getServer().logout();
            setServer(getServer());
        }
        KdsServiceManager.getAccountService().setIsLogin(false);
        KdsServiceManager.getAccountService().setAccountInfo(null);
        KdsServiceManager.getConfigService().clear();
        KdsMessageClient.getInstance().onLogout();
    }

    @Override
    public AppServiceInfo getInfo() {
        ClientAppInfo info = new ClientAppInfo();
        // When the device is not initialised, an empty ClientAppInfo is returned.
        if (hasInit()) {
            info.setEntityId(getServer().getEntityId());
            info.setUserId(getServer().getUserId());
            info.setUserName(getServer().getUserName());
            info.setEntityName(getServer().getShopName());
            info.setMode(KdsServiceManager.getConfigService().getModeType());
        }
        return info;
    }

    @Override
    public void shutDown() {
        if (hasInit()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            KdsMessageClient.getInstance().shutDown();
            KdsServiceManager.getPushService().destroy();
            KdsServiceManager.getAccountService().setAccountInfo(null);
            KdsServiceManager.getDataSyncService().destroy();
            // The preference is removed here because setServer(null) does not touch it.
            SharedPreferences.Sync.remove(CLIENT);
            getServer().clear();
            setServer(null);
        }
    }

    public void initByMaster(ProcessData<CashServer> data, MasterService self, CashServer cashServer) {
        //为client建立主以及自己为一个realmaster的server
        MasterServer selfServer = new MasterServer("127.0.0.1");
        selfServer.setDevice(KdsServiceManager.getOfflineService().getSelf());
        selfServer.setMasterInfo((MasterAppInfo) self.getInfo());
        // On a restart for the same entity, the stored credentials and initial flag are kept.
        // Otherwise the cash server's login is used and the server is marked initial.
        if (data.isRestartProcess() && hasInit()
                && EmptyUtils.isNotEmpty(getServer())
                && cashServer.getEntityId().equals(getServer().getEntityId())) {
            selfServer.setAccountInfo(getServer().getAccountInfo());
            selfServer.setInitial(getServer().isInitialed());
            selfServer.setLoginName(getServer().getLoginName());
            selfServer.setUserPWd(getServer().getUserPWd());
        } else {
            selfServer.setAccountInfo(cashServer.getAccountInfo());
            selfServer.setLoginName(cashServer.getLoginName());
            selfServer.setUserPWd(cashServer.getUserPWd());
            selfServer.setInitial(true);
        }

        ProcessData<MasterServer> initServer = new ProcessData<>(selfServer);
        initServer.setIsInitProcess(data.isInitProcess());
        initServer.setRestartProcess(data.isRestartProcess());
        //没有登录kds什么的所以没有前三个步骤
        Observable.just(initServer)
                .flatMap(mInitSuccess)
                .flatMap(mStartMessage).subscribe(new OfflineSubscriber());
    }

    public void chooseMode() {
        if (hasInit()) {
            KdsMessageClient.getInstance().onChooseMode();
        }
    }

    @Subscribe
    public void notify(MasterChangeToNetEvent event) {
        // When a master of the same entity has moved to the network with a later initial time, LAN
        // mode here is marked expired.
        if (getServer().getEntityId().equals(event.getEntityId())) {
            if (((MasterServer) getServer()).getInitialTime() < event.getInitialTime()) {
                EventBus.getDefault().post(new LanModeExpiredEvent(null));
            }
        }
    }

    @Subscribe
    public void notify(NotityProto.Notify notify) {
        if (EmptyUtils.isEmpty(notify)) {
            return;
        }
        // Other devices are checked only while offline and without a KDS master. A newer network
        // init for our entity posts LanModeExpiredEvent. For example, with a stored time of 100
        // and a master of the same entity reporting 150, MasterExpiredEvent is posted. If our own
        // master device now reports another entity, MasterEntityDifferentEvent is posted.
        if (notify.getType() == NotityProto.NotifyType.ONLINE
                || notify.getType() == NotityProto.NotifyType.ONLINE_REPONSE) {//只处理上线包,主离线和client时有用
            KDSDevice device = new KDSDevice(notify.getDevice());
            if (device.same(KdsServiceManager.getOfflineService().getSelf())) {
                return;
            }
            if (KdsServiceManager.getOfflineService().isOffline()) {
                if (!KdsServiceManager.getOfflineService().hasKDSMaster()) {//主离线模式
                    String entityId = getServer().getEntityId();
                    if (device.hasNet() && entityId.equals(device.getKdsNetInfo().getEntityId()) && device.getKdsNetInfo().getInitialTime() > ((MasterServer) getServer()).getInitialTime()) {
                        EventBus.getDefault().post(new LanModeExpiredEvent(device));
                        LogUtils.INSTANCE.i("client", " lan expired new " + device.getKdsNetInfo().getInitialTime() + " now " + ((MasterServer) getServer()).getInitialTime());
                    }
                    if (device.hasMaster()) {
                        if (device.getKdsMasterInfo().getEntityId().equals(entityId)) {//同一个master
                            if (device.getKdsMasterInfo().getInitialTime() > ((MasterServer) getServer()).getInitialTime()) {//同一个master换了时间,也就是重建过
                                EventBus.getDefault().post(new MasterExpiredEvent(device));
                                LogUtils.INSTANCE.i("client", " master expired new " + device.getKdsMasterInfo().getInitialTime() + " now " + ((MasterServer) getServer()).getInitialTime());
                            }
                        } else {
                            if (device.same(getServer().getDevice())) {
                                EventBus.getDefault().post(new MasterEntityDifferentEvent(device.getKdsMasterInfo().getEntityId()));
                                LogUtils.INSTANCE.i("client", " master entity changed " + device.getKdsMasterInfo().getEntityId() + " now " + getServer().getEntityId());
                            }
                        }
                    }
                }
            }
        }
    }


}
