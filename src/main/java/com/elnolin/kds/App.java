/*
 * Serves as the application delegate started through the Tinker hot-patch library:
 * onBaseContextAttached installs MultiDex, then Tinker and its update-server check. onCreate
 * continues only in the process whose name equals the application id; there it stores the static
 * instance, builds the Dagger component, runs init, sets up analytics and applies the saved
 * language. init wires routing, networking, utilities, fragment handling, lifecycle callbacks,
 * account ids and the TTS and upload services in a fixed order, and a background thread then
 * uploads pending rows and clears expired instances. A static block sets the default
 * pull-to-refresh header and footer for every SmartRefreshLayout.
 */
package com.elnolin.kds;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralsalor.embed.device.CashTerminal;
import com.ralsalor.mobile.config.security.SecurityConfig;
import com.ralsalor.mobile.network.Converter;
import com.ralsalor.mobile.network.Network;
import com.ralsalor.mobile.network.httpdns.HttpDnsConfig;

import com.ralsalor.mobile.network.service.NetworkConfig;
import com.ralsalor.mobile.network.service.NetworkService;
import com.ralsalor.mobile.util.JsonMapper;
import com.google.gson.Gson;
import com.solvavex.frame.lib.base.di.AppComponent;
import com.solvavex.frame.lib.base.di.DaggerAppComponent;
import com.solvavex.frame.lib.base.manager.ActivityLifecycleManager;
import com.solvavex.frame.lib.util.ConvertUtils;
import com.solvavex.frame.lib.util.DeviceUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.SPUtils;
import com.solvavex.frame.lib.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.server.manager.TinkerManager;
import com.tencent.tinker.server.manager.TinkerServerManager;
import com.elnolin.kds.lib.core.config.AppConstant;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.network.requestinterceptor.MonitorLogInterceptor;
import com.elnolin.kds.lib.core.network.requestinterceptor.RequestCashSoaInterceptor;
import com.elnolin.kds.lib.core.network.requestinterceptor.RequestGlobalApiInterceptor;
import com.elnolin.kds.lib.core.network.requestinterceptor.RequestUrlInterceptor;
import com.elnolin.kds.lib.core.network.requestinterceptor.RequestUserInfoInterceptor;
import com.elnolin.kds.lib.core.offline.base.http.RetrofitUrlManager;
import com.elnolin.kds.lib.core.service.IAccountService;
import com.elnolin.kds.lib.core.util.ChangeLanguageUtils;
import com.elnolin.kds.lib.core.util.MonitorHelper;
import com.elnolin.kds.lib.core.util.UMengUtils;
import com.elnolin.kds.lib.core.util.WarehouseUtils;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.common.KdsHandleResult;
import com.elnolin.kds.lib.entity.db.DBManager;
import com.elnolin.kds.lib.entity.db.dao.InstanceSplitUserTableDao;
import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;
import com.elnolin.kds.lib.entity.login.AccountEntity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.Fragmentation;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.greendao.query.WhereCondition;

public class App extends DefaultApplicationLike {

    public App(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    /**
     * Returns null before onCreate has run, and always in secondary processes, because onCreate
     * returns there before assigning sInstance.
     */
    public static synchronized App getInstance(){
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // If the process name can't be found, getCurrentProcessName returns null, equals fails,
        // and every step of setup is skipped just as in any non-main process.
        if (!BuildConfig.APPLICATION_ID.equals(getCurrentProcessName(getApplication()))) return;
        sInstance = this;
        // getAppComponent builds one lazily if this line has not run, for example in a secondary
        // process.
        sAppComponent = DaggerAppComponent.create();
        init();
        UMengUtils.initUMeng(getApplication());
        //国际化语言设置
        Integer languageType = (Integer) SPUtils.get(getApplication(), "LOCAL_LANG", ChangeLanguageUtils.CHANGE_LANGUAGE_DEFAULT);
        ChangeLanguageUtils.changeLanguage(languageType);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        //you must install multiDex whatever tinker is installed!
        try {
            MultiDex.install(base);

            // The application-like must be registered with TinkerManager before installTinker is
            // called on it.
            TinkerManager.setTinkerApplicationLike(this);
            TinkerManager.installTinker(this);

            // The update-check address is the cash server root with a fixed API path appended; the
            // version code is passed as a string.
            TinkerServerManager.installTinkerServer(getApplication(),Tinker.with(getApplication()),"1018",String.valueOf(BuildConfig.VERSION_CODE),"",AppConstant.getAppEnv().getCashServerRoot()+"cash-api/app_store/v1/check_app_update",0,false);

            TinkerServerManager.checkTinkerUpdate(true);
        } catch (Exception e) {
            LogUtils.INSTANCE.e("App",e.getMessage());
        }
    }

    /**
     * Finds this process's name by matching the current pid against the running app processes;
     * returns null if the ActivityManager or the process list is null, or if no entry matches.
     */
    private String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return processName;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : am.getRunningAppProcesses()) {
            if (procInfo != null && procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return processName;
    }

    /**
     * Runs synchronously on the thread calling onCreate; initService comes after initWareUtils,
     * and the app-type setting is applied after the services have started.
     */
    private void init(){
        initRouter();

        initNetwork();

        Utils.init(getApplication());

        Utils.initTinkerVersion("1");

        initFragmentation();

        LogUtils.INSTANCE.setDebug(BuildConfig.DEBUG);

        getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleManager());

        initWareUtils();

        initService();

        // Chooses APP_TYPE_TABLET when DeviceUtils.isPad reports a tablet, otherwise
        // APP_TYPE_PHONE.
        KdsServiceManager.getConfigService().setAppType(DeviceUtils.isPad(getApplication())? ConfigConstant.APP_TYPE_TABLET : ConfigConstant.APP_TYPE_PHONE);

        CashTerminal.init(getApplication());

        initMTA();

        MonitorHelper.init(getApplication());
    }

    private void initMTA() {
        StatConfig.setDebugEnable(BuildConfig.DEBUG);
        StatService.registerActivityLifecycleCallbacks(getApplication());
    }

    /**
     * Mirrors initService: the TTS service is released and the upload service is destroyed.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        KdsServiceManager.getTtsService().release();
        KdsServiceManager.getUploadService().destroy();
    }

    private void initService(){
        KdsServiceManager.getTtsService().init();
        KdsServiceManager.getUploadService().start();

        // Called after the upload service has started, so the upload made by handOldData goes to a
        // running service.
        handOldData();
    }

    /**
     * 上传 needUpload 小于 operateVer 的有效数据，然后清理过期实例
     */
    public void handOldData(){
        Thread handOldDataThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The raw condition compares two columns of the same row: a row with NeedUpload 3,
                // OperateVer 5 and IsValid 1 is selected, while NeedUpload 5 with OperateVer 5 is
                // not.
                List<InstanceSplitUserTable> needUploadTables = DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().queryBuilder().where(new WhereCondition.StringCondition(InstanceSplitUserTableDao.Properties.NeedUpload.columnName + " < " + InstanceSplitUserTableDao.Properties.OperateVer.columnName + " AND " + InstanceSplitUserTableDao.Properties.IsValid.columnName + " = 1")).build().list();
                // All matching rows go in a single KdsHandleResult, even when the list is empty.
                KdsServiceManager.getUploadService().upload(new KdsHandleResult().setSplitUsers(needUploadTables));
                // Expired instances are cleared only after the upload call has returned, so rows
                // selected above are read before clearing.
                DBManager.getInstance().clearTimeoutInstance();
            }
        },"APP#handOldData");
        // Any throwable from this thread is reported to Monitor and then closes the whole app
        // through appExit.
        handOldDataThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Monitor.postCatchException(e);
                com.solvavex.frame.lib.base.manager.ActivityManager.getInstance().appExit(Utils.getContext());
            }
        });
        handOldDataThread.start();
    }

    private void initWareUtils(){
        // A null account service skips this; getAccountInfo's result is dereferenced without a
        // check, and StringUtils.EMPTY is passed to ConvertUtils.toString as the fallback for each
        // id.
        IAccountService accountService = KdsServiceManager.getAccountService();
        if(accountService != null) {
            AccountEntity account = accountService.getAccountInfo();
            WarehouseUtils.put(WarehouseUtils.ENTITY_ID, ConvertUtils.toString(account.getEntityId(), StringUtils.EMPTY));
            WarehouseUtils.put(WarehouseUtils.USER_ID, ConvertUtils.toString(account.getUserId(), StringUtils.EMPTY));
        }
    }

    private void initRouter(){
        ARouter.init(getApplication());
    }

    /**
     * Registers two domain names with RetrofitUrlManager, then builds the shared network stack
     * with host matching, HTTP DNS, request interceptors and a JSON converter.
     */
    private void initNetwork(){
        //添加域名
        RetrofitUrlManager.getInstance().putDomain("cloudServer",AppConstant.getAppEnv().getServerRoot());

        //添加域名
        RetrofitUrlManager.getInstance().putDomain("picUpServer",AppConstant.getAppEnv().getCashServerRoot());

        // Connect, read and write timeouts are all 30_000L; MonitorLogInterceptor is added as a
        // network interceptor.
        Network.Builder networkBuilder = new Network.Builder()
                .debugMode(BuildConfig.DEBUG)
                .connectTimeout(30_000L)
                .readTimeout(30_000L)
                .addNetworkInterceptor(new MonitorLogInterceptor())
                .writeTimeout(30_000L);

        // Maps host keys to server roots; GatewayApi uses the same root as the "cloudServer"
        // domain.
        Map<String, String> hostsMap = new HashMap<>();
        hostsMap.put("CashApi", AppConstant.getAppEnv().getCashServerRoot());//收银
        hostsMap.put("DpushApi", AppConstant.getAppEnv().getBossServerRoot());//boss
        hostsMap.put("GatewayApi", AppConstant.getAppEnv().getServerRoot());//网关
        // Collects the distinct host names of the three server roots for DNS preloading; if two
        // roots share a host, it appears once.
        List<String> hosts = new ArrayList<>();
        addHost(AppConstant.getAppEnv().getCashServerRoot(), hosts);
        addHost(AppConstant.getAppEnv().getBossServerRoot(), hosts);
        addHost(AppConstant.getAppEnv().getServerRoot(), hosts);
        // The DNS decrypt key comes from SecurityConfig, and the collected hosts are preloaded.
        HttpDnsConfig dnsConfig = new HttpDnsConfig.Builder().
                setRalsaLorDnsDecryptKey(SecurityConfig.getDnsDesKey())
                .preloadHosts(hosts.toArray(new String[0])).setRalsalorDnsLookupHost("httpdns.2dfire.com").setDebugMode(BuildConfig.DEBUG).build();
        NetworkService.init(new NetworkConfig.Builder().setDebugMode(BuildConfig.DEBUG)
                .setUrlHostsMatcher(hostsMap).setDnsConfig(dnsConfig).
                setRequestInterceptors(new RequestUserInfoInterceptor(), new RequestGlobalApiInterceptor(), new RequestCashSoaInterceptor(), new RequestUrlInterceptor())
                .setJsonConverter(new Converter() {
                    @Override
                    public <T> T fromBody(byte[] body, Type type) throws IOException {
                        return new Gson().fromJson(new String(body), type);
                    }

                    @Override
                    public byte[] toBody(Object value) throws IOException {
                        return JsonMapper.toJsonBytes(value);
                    }
                }).setNetwork(networkBuilder.build()).build());
    }

    /**
     * 添加域名
     */
    private void addHost(String url, List<String> hosts) {
        if (StringUtils.isNotBlank(url) && url.startsWith("http")) {
            try {
                URL cashUrl = new URL(url);
                String cashHost = cashUrl.getHost();
                if (!hosts.contains(cashHost)) {
                    hosts.add(cashHost);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    private void initFragmentation() {
        Fragmentation.builder()
                .stackViewMode(2)
                .debug(BuildConfig.DEBUG)
                .install();
    }

    /**
     * Not synchronized: two threads that find the field null at once can each build a separate
     * component.
     */
    public AppComponent getAppComponent(){
        if(sAppComponent == null){
            sAppComponent = DaggerAppComponent.builder().build();
        }
       return sAppComponent;
    }

    /**
     * Assigned only in onCreate of the main process.
     */
    private static App sInstance;
    private static AppComponent sAppComponent;

    static {
        //global config
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                // Runs each time a header is created, setting that layout's primary colors before
                // returning a ClassicsHeader.
                return new ClassicsHeader(context);
            }
        });
        //设置全局的Footer构造器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // A new footer is created for each layout, with its drawable size set to 20.
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setDrawableSize(20);
                return footer;
            }
        });
    }
}
