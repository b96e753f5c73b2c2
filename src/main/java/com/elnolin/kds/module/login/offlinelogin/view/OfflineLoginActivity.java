/*
 * Hosts the offline login steps as five fragments in one container and switches between them. The
 * fields view, type, startType, currentServer and name hold shared state: child fragments read
 * them through getters and change them through the public step methods. Route extras fill these
 * fields first. initViews then picks the starting fragment from view, or leaves loading to
 * onActivityResult when a work-mode selection screen must come first. In head-chef mode the sync
 * step is skipped and the activity goes straight to the main init page.
 */
package com.elnolin.kds.module.login.offlinelogin.view;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.NetworkUtils;
import com.elnolin.kds.lib.core.activity.KdsBaseMvpActivity;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.offline.sdk.bean.CashServer;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;
import com.elnolin.kds.lib.core.offline.sdk.bean.MasterServer;
import com.elnolin.kds.lib.core.offline.sdk.bean.Server;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.module.login.R;
import com.elnolin.kds.module.login.di.component.DaggerLoginComponent;
import com.elnolin.kds.module.login.offlinelogin.OfflineLoginContract;

import me.yokeyword.fragmentation.ISupportFragment;

public class OfflineLoginActivity extends KdsBaseMvpActivity implements OfflineLoginContract.View {

    /**
     * The order these are passed to loadMultipleRootFragment fixes showPosition: 0 master, 1
     * client search, 2 client IP entry, 3 account login, 4 sync data.
     */
    private ISupportFragment masterFragment;
    private ISupportFragment clientSearchFragment;
    private ISupportFragment syncDataFragment;
    private ISupportFragment accountLoginFragment;
    private ISupportFragment clientConnectIpFragment;
    /**
     * 现在的界面
     */

    public static final int MASTER_CONNECT_IP_VIEW = 1;
    /**
     * 主机类型
     */
    public static final int MASTER_TYPE = 1;
    /**
     * 客户端类型
     */
    public static final int CLIENT_TYPE = 2;
    /**
     * A+-Pos连接页面
     */
    public static final int CLIENT_SEARCH_VIEW = 2;
    /**
     * 本地账号登录
     */
    public static final int LOCAL_ACCOUNT_LOGIN_VIEW = 3;
    /**
     * 同步数据页面
     */
    public static final int SYNC_DATA_VIEW = 4;
    /**
     * 网络登录
     */
    public static final int NET_LOGIN_VIEW = 5;
    /**
     * 手输ip
     */
    public static final int CLIENT_CONNECT_IP_VIEW = 6;
    /**
     * Set when the device runs with a local master alongside the client service (see backToUp and
     * masterConnectSuc); view codes and type codes share numbers, so 1 means both master IP page
     * and master type.
     */
    public static final int MASTER_CLIENT_TYPE = 3;

    /**
     * Written from the route extra. Its default of 0 matches no branch in initViews, so
     * showPosition stays 0 and the master fragment shows first.
     */
    int view = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.login_offline_activity;
    }

    /**
     * Stays false when initViews returns early for mode selection or head-chef mode, so
     * onActivityResult knows it must load the fragments itself.
     */
    private boolean mLoadedView = false;

    /**
     * 当前服务类型
     */
    int type = 0;

    /**
     * 是否为启动post的前来
     */
    int back = 1;

    @Override
    public void initVariables() {
        // Fills view, type, back, intent, startType and server from the route extras; initViews
        // depends on these values.
        ARouter.getInstance().inject(this);
        LogUtils.INSTANCE.i("OfflineLoginActivity", "initVariables: type:" + type + "\nview：" + view + "\nintent：" + intent + "\nstsrtType：" + startType + "\nback：" + back + "\nserver：" + server);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the select-mode screen. OK goes to main init in head-chef mode and otherwise
        // shows the sync step; any other result closes this activity.
        if (resultCode == RESULT_OK) {
            if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_HEADCHEF) {
                RouterHelper.navigation("/main/init");
                finish();
            } else {
                if (!mLoadedView) {
                    // Here showPosition is 4, left by the SYNC_DATA_VIEW branch of initViews, so
                    // sync data shows first.
                    loadMultipleRootFragment(R.id.fl_offline_container, showPosition, masterFragment, clientSearchFragment, clientConnectIpFragment, accountLoginFragment, syncDataFragment);
                } else {
                    showHideFragment(syncDataFragment);
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void initViews() {
        masterFragment = (ISupportFragment) RouterHelper.navigation("/login/offline/master/pos");
        clientSearchFragment = (ISupportFragment) RouterHelper.navigation("/login/offline/client/search");
        clientConnectIpFragment = (ISupportFragment) RouterHelper.navigation("/login/offline/client/connect/ip");
        accountLoginFragment = (ISupportFragment) RouterHelper.navigation("/login/offline/account");
        syncDataFragment = (ISupportFragment) RouterHelper.navigation("/login/offline/syncdata");
        if (view == MASTER_CONNECT_IP_VIEW) {
            showPosition = 0;
        } else if (view == CLIENT_SEARCH_VIEW) {
            showPosition = 1;
        } else if (view == LOCAL_ACCOUNT_LOGIN_VIEW) {
            // An existing server is kept; otherwise the master service's server is used for
            // MASTER_TYPE and the client service's for any other type.
            if (currentServer == null) {
                if (type == MASTER_TYPE) {
                    //本地账号登录
                    currentServer = KdsServiceManager.getOfflineService().getKDSMasterService().getServer();
                } else {
                    currentServer = KdsServiceManager.getOfflineService().getKDSClientService().getServer();
                }
                if (currentServer != null) {
                    name = currentServer.getShopName();
                }
            }
            showPosition = 3;
        } else if (view == SYNC_DATA_VIEW) {
            showPosition = 4;
            // Returns before the fragments load, leaving the load to onActivityResult once a mode
            // is picked.
            if (needSelectWorkMode()) {
                return;
            }
            if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_HEADCHEF) {
                RouterHelper.navigation("/main/init");
                finish();
                return;
            }
        } else if (view == CLIENT_CONNECT_IP_VIEW) {
            showPosition = 2;
        } else if (view == NET_LOGIN_VIEW) {
            if (type == MASTER_TYPE) {
                // The server extra is JSON. Under MASTER_TYPE it is parsed as a CashServer,
                // otherwise as a MasterServer.
                currentServer = GsonUtils.gson().fromJson(server, CashServer.class);
            } else {
                currentServer = GsonUtils.gson().fromJson(server, MasterServer.class);
            }
            name = currentServer.getShopName();
            showPosition = 3;
        }
        loadMultipleRootFragment(R.id.fl_offline_container, showPosition, masterFragment, clientSearchFragment, clientConnectIpFragment, accountLoginFragment, syncDataFragment);
        mLoadedView = true;
    }

    private boolean needSelectWorkMode() {
        if (KdsServiceManager.getConfigService().isNeedSelectMode()) {
            toSelectModeView();
            return true;
        }
        return false;
    }

    /**
     * Request code 1; the select-mode screen's answer arrives in onActivityResult.
     */
    private void toSelectModeView() {
        ARouter.getInstance()
                .build("/main/selectmode")
                .withBoolean("needResult", true)
                .navigation(this, 1);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initInject() {
        DaggerLoginComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    @Override
    public void initData() {
    }


    private int showPosition = 0;

    public int getType() {
        return type;
    }

    private String name;

    public String getName() {
        return name;
    }

    /**
     * Default login type when the route gives no startType extra; confirmCheck sets 3.
     */
    int startType = 2;

    public int getStartType() {
        return startType;
    }

    private Server currentServer;

    /**
     * Route extra that steers backToUp: 5, or 3 while online, leaves for /login/main; other values
     * stay on account login.
     */
    int intent = 0;

    /**
     * 连接客户端前往登录页
     */
    public void clientConnect(Server server, int connectType, int startType) {
        // Kept for backConnect: 2 returns to the manual IP page, any other value to the search
        // page.
        this.connectType = connectType;
        this.type = CLIENT_TYPE;
        this.name = server.getShopName();
        this.view = LOCAL_ACCOUNT_LOGIN_VIEW;
        this.currentServer = server;
        this.startType = startType;
        showHideFragment(accountLoginFragment);
    }

    /**
     * 启动成功
     */
    public void startSucLogin() {
        this.type = MASTER_CLIENT_TYPE;
        view = LOCAL_ACCOUNT_LOGIN_VIEW;
        // The client service's server can be null, in which case name keeps its old value.
        currentServer = KdsServiceManager.getOfflineService().getKDSClientService().getServer();
        if (currentServer != null) {
            this.name = currentServer.getShopName();
        }
        showHideFragment(accountLoginFragment);

    }

    public Server getCurrentServer() {
        return currentServer;
    }


    /**
     * 前往修改数据
     *
     * @param server  当前链接的服务
     * @param type    当前链接服务的类型
     * @param logType 登录类型
     */
    public void upData(Server server, int type, int logType) {
        // State is stored before the mode check. If selection is needed, the sync fragment appears
        // only after the select-mode screen returns OK, via the mLoadedView branch of
        // onActivityResult.
        view = SYNC_DATA_VIEW;
        this.type = type;
        this.startType = logType;
        this.currentServer = server;
        if (!needSelectWorkMode()) {
            if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_HEADCHEF) {
                RouterHelper.navigation("/main/init");
                finish();
            } else {
                showHideFragment(syncDataFragment);
            }
        }
    }

    String server;

    /**
     * 前往主页面
     */
    public void backToUp() {
        view = LOCAL_ACCOUNT_LOGIN_VIEW;
        if (intent == 5) {
            RouterHelper.navigation("/login/main");
            finish();
        } else if (intent == 3) {
            // While offline, a local master makes the master's server and MASTER_TYPE current;
            // otherwise the client's server and CLIENT_TYPE are used.
            if (KdsServiceManager.getOfflineService().isOffline()) {
                if (KdsServiceManager.getOfflineService().hasKDSMaster()) {
                    if (currentServer == null) {
                        currentServer = KdsServiceManager.getOfflineService().getKDSMasterService().getServer();
                        if (currentServer != null) {
                            this.name = currentServer.getShopName();
                        }
                    }
                    this.type = MASTER_TYPE;
                    showHideFragment(accountLoginFragment);
                } else {
                    if (currentServer == null) {
                        currentServer = KdsServiceManager.getOfflineService().getKDSClientService().getServer();
                        if (currentServer != null) {
                            this.name = currentServer.getShopName();
                        }
                    }
                    this.type = CLIENT_TYPE;
                    showHideFragment(accountLoginFragment);
                }
            } else {
                RouterHelper.navigation("/login/main");
                finish();
            }
        } else {
            // Fallback path: the client service's server is used only when none is set yet.
            if (currentServer == null) {
                currentServer = KdsServiceManager.getOfflineService().getKDSClientService().getServer();
                if (currentServer != null) {
                    this.name = currentServer.getShopName();
                }
            }
            // intent 1 picks the type from whether a local master exists. Other values pick it
            // from the server's class: a CashServer means MASTER_TYPE.
            if (intent == 1) {
                if (!KdsServiceManager.getOfflineService().hasKDSMaster()) {
                    this.type = CLIENT_TYPE;
                } else {
                    this.type = MASTER_CLIENT_TYPE;
                }
            } else {
                if (currentServer instanceof CashServer) {
                    this.type = MASTER_TYPE;
                } else {
                    this.type = CLIENT_TYPE;
                }
            }
            showHideFragment(accountLoginFragment);
        }
    }

    /**
     * 退回ip连接界面
     */
    public void backConnect() {
        // Only CLIENT_TYPE returns to a client page; every other type, MASTER_CLIENT_TYPE
        // included, goes back to the master IP page.
        if (type == CLIENT_TYPE) {
            if (connectType == 2) {
                showHideFragment(clientConnectIpFragment);
                view = CLIENT_CONNECT_IP_VIEW;
            } else {
                showHideFragment(clientSearchFragment);
                view = CLIENT_SEARCH_VIEW;
            }
        } else {
            view = MASTER_CONNECT_IP_VIEW;
            showHideFragment(masterFragment);
        }
    }

    public int getView() {
        return this.view;
    }

    public void showClientConnectIpView() {
        showHideFragment(clientConnectIpFragment);
    }

    public void showClientSearchView() {
        showHideFragment(clientSearchFragment);
    }

    public int getBack() {
        return back;
    }

    /**
     * 手机版云端连接成功
     */
    public void masterConnectSuc(Server server) {
        view = LOCAL_ACCOUNT_LOGIN_VIEW;
        // startType 3, set by confirmCheck, takes the given server as is.
        if (startType == 3) {
            type = MASTER_TYPE;
            currentServer = server;
        } else {
            // With a logged-in local master, the client service's stored server wins over the
            // argument and the type becomes MASTER_CLIENT_TYPE.
            if (KdsServiceManager.getOfflineService().hasKDSMaster() && KdsServiceManager.getOfflineService().getKDSMasterService().isLogin()) {
                currentServer = KdsServiceManager.getOfflineService().getKDSClientService().getServer();
                if (currentServer == null) {
                    currentServer = server;
                } else {
                    // If the device's current IP differs from the stored one, it is written into
                    // the server's device (or the server itself when it has none) and saved back
                    // to the client service.
                    String ipAddress = NetworkUtils.getIPAddress(true);
                    if (EmptyUtils.isNotEmpty(ipAddress)) {
                        if (!ipAddress.equals(currentServer.getIp())) {
                            KDSDevice kdsDevice = currentServer.getDevice();
                            if (kdsDevice != null) {
                                kdsDevice.setIp(ipAddress);
                                currentServer.setDevice(kdsDevice);
                            } else {
                                currentServer.setIp(ipAddress);
                            }
                            KdsServiceManager.getOfflineService().getKDSClientService().setServer(currentServer);
                        }
                    }
                }
                type = MASTER_CLIENT_TYPE;
            } else {
                type = MASTER_TYPE;
                currentServer = server;

            }

        }

        this.name = currentServer.getShopName();
        showHideFragment(accountLoginFragment);
    }

    /**
     * 信息变更，需要更换视图
     *
     * @param view
     * @param type
     * @param startType
     */
    public void infoChange(int view, int type, int startType) {
        // Stores the new state for the fragments to read. Only view 1 shows the master page; any
        // other value shows client search.
        this.view = view;
        this.type = type;
        this.startType = startType;
        if (view == 1) {
            showHideFragment(masterFragment);
        } else {
            showHideFragment(clientSearchFragment);
        }
    }

    private int connectType = 1;

    /**
     * 本地登录验证，确认是否是手机版
     *
     * @param server
     */
    public void confirmCheck(CashServer server) {

        currentServer = server;
        name = currentServer.getShopName();
        // startType 3 makes a later masterConnectSuc keep the given server instead of checking the
        // local master.
        startType = 3;
        view = LOCAL_ACCOUNT_LOGIN_VIEW;
        type = MASTER_TYPE;

        showHideFragment(accountLoginFragment);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
