/*
 * Runs the splash screen. It obtains the runtime permissions, starts logging, crash capture and
 * monitoring, asks SplashPresenter for an upgrade check, then routes to a login screen and closes.
 * Control goes from initViews to init, either directly or through onRequestPermissionsResult, and
 * then to checkAppUpgrade, which calls back either launch() or handlerUpgrade(). handlerUpgrade
 * hands the offer to CashUpdateManager with this activity as the dialog listener, and its dialog
 * callbacks either start a download or continue to launch(). mOnUpdateDialogListener drives the
 * download progress display through updateProgress.
 */
package com.elnolin.kds.module.splash.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.ralsalor.mobile.cashupdate.CashUpdateManager;
import com.ralsalor.mobile.cashupdate.bean.CashUpdateInfoDO;
import com.ralsalor.mobile.cashupdate.service.CashUpdateDialogService;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.solvavex.frame.lib.base.manager.ActivityManager;
import com.solvavex.frame.lib.util.AppUtils;
import com.solvavex.frame.lib.util.ConvertUtils;
import com.solvavex.frame.lib.util.Utils;
import com.solvavex.utils.log.MPLog;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.activity.KdsBaseMvpActivity;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.service.IAccountService;
import com.elnolin.kds.lib.core.service.impl.ClientService;
import com.elnolin.kds.lib.core.service.impl.MasterService;
import com.elnolin.kds.lib.core.util.CrashUtils;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.core.util.WarehouseUtils;
import com.elnolin.kds.lib.entity.common.KdsHandleResult;
import com.elnolin.kds.lib.entity.db.DBManager;
import com.elnolin.kds.lib.entity.db.dao.InstanceSplitUserTableDao;
import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.module.splash.R;
import com.elnolin.kds.module.splash.SplashContract;
import com.elnolin.kds.module.splash.di.component.DaggerSplashComponent;
import com.elnolin.kds.module.splash.presenter.SplashPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class SplashActivity extends KdsBaseMvpActivity implements IBaseMvpActivity<SplashPresenter>, SplashContract.View, CashUpdateManager.CashUpdateDialogListener {
    /**
     * Filled by initInject; init() dereferences it, so injection has to run before init is
     * reached.
     */
    @Inject
    SplashPresenter mPresenter;
    /**
     * Cached in initVariables and read only by getEntityId; launch and initUserService fetch the
     * account service from KdsServiceManager again.
     */
    private IAccountService mAccountService;

    @Override
    public int getContentLayoutID() {
        return R.layout.splash_activity;
    }

    @Override
    public void initVariables() {
        mAccountService = KdsServiceManager.getAccountService();
    }

    @Override
    public void initViews() {
        // Runtime permissions apply only from API 23, so older devices go straight to init. If
        // even one listed permission is missing, the whole set is requested with code 1001, which
        // onRequestPermissionsResult matches before acting.
        if (Build.VERSION.SDK_INT >= 23) {//6.0动态权限申请和请求示例
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.CHANGE_WIFI_STATE) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.CHANGE_WIFI_MULTICAST_STATE) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.CHANGE_WIFI_STATE,
                                Manifest.permission.ACCESS_NETWORK_STATE,
                                Manifest.permission.ACCESS_WIFI_STATE,
                                Manifest.permission.BLUETOOTH,
                                Manifest.permission.CHANGE_WIFI_MULTICAST_STATE,
                                Manifest.permission.INTERNET,
                        },
                        1001);
            } else {
                init();
            }
        } else {
            init();
        }
    }

    @Override
    public void initInject() {
        // The shared ApiComponent from ApiDI is set as this component's dependency before build(),
        // and inject then fills mPresenter.
        DaggerSplashComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void launch() {
        // Offline mode routes by role: a device with a KDS master goes through masterCheck,
        // otherwise clientCheck.
        if (KdsServiceManager.getOfflineService().isOffline()) {
            if (KdsServiceManager.getOfflineService().hasKDSMaster()) {
                masterCheck();
            } else {
                clientCheck();
            }
        } else {
            // A logged-in online user gets the phone number stored and push started before the
            // offline login route opens with fixed parameters; without a login, the main login
            // screen opens instead.
            if (KdsServiceManager.getAccountService().isLogin()) {
                checkEnv();
                initUserService();
                KdsServiceManager.getPushService().init(this);
                Map<String, Object> offlineParams = new HashMap<>();
                offlineParams.put("view", 4);
                offlineParams.put("type", 4);
                offlineParams.put("intent", 3);
                offlineParams.put("startType", 1);
                RouterHelper.navigation(this, "/login/offline", offlineParams);
            } else {
                RouterHelper.navigation("/login/main");
            }
        }
        // Reached after every branch, so the splash activity closes once the next screen has been
        // requested.
        finish();
    }

    private void initUserService() {
        AccountEntity accountInfo = KdsServiceManager.getAccountService().getAccountInfo();
        // The phone is written only when an account exists and its mobile is non-empty; otherwise
        // USER_PHONE is not touched.
        if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getMobile())) {
            WarehouseUtils.put(WarehouseUtils.USER_PHONE, accountInfo.getMobile());
        }
    }

    private void clientCheck() {
        ClientService clientService = KdsServiceManager.getOfflineService().getKDSClientService();
        Map<String, Object> offlineParams = new HashMap<>();
        // view follows the client's login state (4 logged in, 2 not), while type is fixed at 2 on
        // this path.
        offlineParams.put("view", clientService.isLogin() ? 4 : 2);
        offlineParams.put("type", 2);
        offlineParams.put("intent", 3);
        offlineParams.put("startType", 1);
        RouterHelper.navigation(this, "/login/offline", offlineParams);
    }


    private void masterCheck() {
        MasterService masterService = KdsServiceManager.getOfflineService().getKDSMasterService();
        // Local network setup runs before navigation, and only for a logged-in master; view
        // follows the same login check (4 or 1).
        if (masterService.isLogin()) {
            masterService.initCashLocalNetWork();
        }
        Map<String, Object> offlineParams = new HashMap<>();
        offlineParams.put("view", masterService.isLogin() ? 4 : 1);
        offlineParams.put("type", 1);
        offlineParams.put("intent", 3);
        offlineParams.put("startType", 1);
        RouterHelper.navigation(this, "/login/offline", offlineParams);
    }

    @Override
    public SplashPresenter getPresenter() {
        return mPresenter;
    }


    @Override
    public void showForceUpdateDialog(final CashUpdateInfoDO cashUpdateInfo) {
        // A forced upgrade has a single button and the dialog is made non-cancelable, so the
        // download is the only way forward, and nothing here calls launch(). Title example:
        // version "3.2" fills the title format with "v3.2". An empty content string falls back to
        // the default message.
        MPAlertDialog dialog = new MPAlertDialog(this,
                String.format(getString(R.string.splash_upgrade_dialog_title), "v" + cashUpdateInfo.getVersion()),
                TextUtils.isEmpty(cashUpdateInfo.getContent()) ? getString(R.string.splash_upgrade_dialog_message) : cashUpdateInfo.getContent(), null, new String[]{getString(R.string.splash_upgrade_dialog_now)}, null,
                MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int i) {
                if (i == 0) {
                    CashUpdateManager.getInstance().startDialogUpdate(SplashActivity.this, cashUpdateInfo.getUrl(), mOnUpdateDialogListener);
                }
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    @Override
    public void showUpdateDialog(final CashUpdateInfoDO cashUpdateInfo) {
        //建议升级
        MPAlertDialog dialog = new MPAlertDialog(this,
                String.format(getString(R.string.splash_upgrade_dialog_title), "v" + cashUpdateInfo.getVersion()),
                TextUtils.isEmpty(cashUpdateInfo.getContent()) ? getString(R.string.splash_upgrade_dialog_message) : cashUpdateInfo.getContent(),
                null,
                new String[]{getString(R.string.splash_upgrade_dialog_now)},
                new String[]{getString(R.string.splash_upgrade_dialog_later)},
                MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int i) {
                // Index 0 is the "now" button and starts the download with
                // mOnUpdateDialogListener; any other index, the "later" button, skips the upgrade
                // and continues with launch().
                if (i == 0) {
                    CashUpdateManager.getInstance().startDialogUpdate(SplashActivity.this, cashUpdateInfo.getUrl(), mOnUpdateDialogListener);
                } else {
                    launch();
                }
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    @Override
    public void showNoAdviceUpdateDialog(final CashUpdateInfoDO cuido) {
        // An offer that needs no prompt is treated like no update, so startup continues at once.
        launch();
    }

    @Override
    public void noUpdate() {
        launch();
    }

    /**
     * Receives download events: show and update feed updateProgress, success starts the Intent it
     * is given, and hide calls hideLoading.
     */
    public CashUpdateDialogService.OnUpdateDialogListener mOnUpdateDialogListener = new CashUpdateDialogService.OnUpdateDialogListener() {
        @Override
        public void show() {
            updateProgress(getString(R.string.splash_upgrade_dialog_downloading), 0);
        }

        @Override
        public void update(int status) {
            updateProgress(getString(R.string.splash_upgrade_dialog_downloading), status);
        }

        @Override
        public void success(Intent intent) {
            startActivity(intent);
        }

        @Override
        public void hide() {
            hideLoading();
        }
    };

    void updateProgress(String title, int progress) {
        // The display is built on the first call as a determinate bar with a maximum of 100. That
        // first call only shows it, and later calls set the label and the bar. Example: show()
        // calls updateProgress(title, 0), which creates and shows the bar. A later update(37)
        // finds it showing, sets the bar to 37 of 100 and uses title formatted with 37 as the
        // label.
        if (mProgressHUD == null) {
            mProgressHUD = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.BAR_DETERMINATE)
                    .setLabel(String.format(title, progress));
            mProgressHUD.setMaxProgress(100);
            mProgressHUD.setProgress(0);
        }

        if (mProgressHUD.isShowing()) {
            mProgressHUD.setLabel(String.format(title, progress));
            mProgressHUD.setProgress(progress);
        } else {
            mProgressHUD.show();
        }
    }

    @Override
    public String getEntityId() {
        AccountEntity accountInfo = mAccountService.getAccountInfo();
        // Null when no account is stored; the presenter then leaves entity_id out of the request.
        return accountInfo == null ? null : accountInfo.getEntityId();
    }

    @Override
    public String getVersion() {
        // The numeric version code is sent as a string, with "0" given as the fallback.
        return ConvertUtils.toString(AppUtils.getAppVersionCode(), "0");
    }

    @Override
    public void handlerUpgrade(CashUpdateInfoDO cuido) {
        // Registers this activity as the CashUpdateDialogListener, whose dialog and noUpdate
        // callbacks are implemented in this class.
        CashUpdateManager.getInstance().handlerUpdate(this, cuido, this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the 1001 request from initViews is handled. A single refusal shows a non-cancelable
        // dialog whose button ends the process, so startup never continues without the full set.
        if (requestCode == 1001) {
            boolean permissionSet = permissionRequested(grantResults);

            if (permissionSet) {
                init();
            } else {
                MPAlertDialog dialog = new MPAlertDialog(this,
                        getString(R.string.tip),
                        "存在被拒绝的权限，请允许所有权限后方可使用",
                        getString(R.string.i_know),
                        null, null,
                        MPAlertDialog.Style.Alert,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int pos) {
                                System.exit(0);
                            }
                        });
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    private boolean permissionRequested(int[] grantResults) {
        // True only when the array is non-empty and every entry is granted; an empty array counts
        // as a refusal.
        if (grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    private void init() {
        // Logging, crash capture and monitoring are started before the upgrade check, and console
        // logging is switched off right after MPLog is initialised.
        MPLog.init(getApplication());
        MPLog.getConfig().setConsoleSwitch(false);
        CrashUtils.init();
        Monitor.init();
        // Hands control to the presenter, which ends in either launch() or handlerUpgrade().
        mPresenter.checkAppUpgrade();
    }

    /**
     * TTS and the upload service are started before handOldData, so the upload service is already
     * running when the old rows are passed to it.
     */
    private void initService() {
        KdsServiceManager.getTtsService().init();
        KdsServiceManager.getUploadService().start();
        handOldData();
    }

    public void handOldData() {
        // upload old data
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                QueryBuilder<InstanceSplitUserTable> queryBuilder = DBManager.getInstance().getDaoSession().getInstanceSplitUserTableDao().queryBuilder();
                // This raw SQL condition compares two columns of the same row. It selects rows
                // with IsValid equal to 1 whose NeedUpload value is lower than their OperateVer
                // value.
                List<InstanceSplitUserTable> tables = queryBuilder.where(new WhereCondition.StringCondition(InstanceSplitUserTableDao.Properties.NeedUpload.columnName + " < " + InstanceSplitUserTableDao.Properties.OperateVer.columnName + " AND " + InstanceSplitUserTableDao.Properties.IsValid.columnName + " = 1")).build().list();
                KdsServiceManager.getUploadService().upload(new KdsHandleResult().setSplitUsers(tables));
                // Runs on the same thread after upload() returns, so the selected rows are handed
                // over first.
                DBManager.getInstance().clearTimeoutInstance();
            }
        }, "APP#handOldData");
        // Any exception escaping run() is reported to Monitor, and then the whole app exits
        // through ActivityManager.
        thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Monitor.postCatchException(e);
                ActivityManager.getInstance().appExit(Utils.getContext());
            }
        });
        thread.start();
    }

    private void checkEnv() {
    }

}
