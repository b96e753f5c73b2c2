/*
 * Runs the startup loading screen. It first clears the config status flag and caches the account
 * ids, then asks the presenter for configuration according to the work mode. It then reacts to
 * each presenter callback by saving config, loading dish data for the mode, or routing to plan
 * selection, plan creation or the main page. Control moves as a chain of callbacks:
 * getSystemAndUserSuc leads through saveSystemAndUserSuc or straight to the plan check, whose
 * results arrive in checkWorkingPlansSuc and checkHavePlanSuc. Dish data loads on a pool thread,
 * and navigation and error display return to the UI thread. initFail swaps the status text for a
 * retry button that runs initData again from the start.
 */
package com.elnolin.kds.module.main.initdata.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.solvavex.frame.lib.util.ConvertUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.solvavex.frame.lib.util.Utils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.activity.KdsBaseMvpActivity;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.monitor.remotelogin.RemoteLoginService;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.core.util.WarehouseUtils;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.di.component.DaggerMainComponent;
import com.elnolin.kds.module.main.initdata.InitDataContract;
import com.elnolin.kds.module.main.initdata.presenter.InitDataPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class InitDataActivity extends KdsBaseMvpActivity implements IBaseMvpActivity<InitDataPresenter>, InitDataContract.View {


    /**
     * Package-visible so the members injector in the same package can assign it. It stays unset
     * until initInject runs, and every flow step reaches the presenter through getPresenter.
     */
    @Inject
    InitDataPresenter mPresenter;
    private TextView tvStatusInitPhone;
    private Button btnTryAgainInitPhone;


    @Override
    public int getContentLayoutID() {
        return R.layout.main_init_data_activity;
    }

    @Override
    public void initVariables() {
        // Marks the config status as false before any loading starts.
        KdsServiceManager.getConfigService().upConfigStatus(false);
    }

    @Override
    public void initViews() {
        tvStatusInitPhone = (TextView) findViewById(R.id.tvStatusInitPhone);
        btnTryAgainInitPhone = (Button) findViewById(R.id.btnTryAgainInitPhone);
    }

    @Override
    public void initEvents() {
        // Retry re-enters the whole loading sequence rather than resuming the step that failed.
        btnTryAgainInitPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    public void initInject() {
        DaggerMainComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build().inject(this);
    }

    /**
     * Also serves as the retry handler, so it first restores the status text and hides the retry
     * button. Take mode fetches only shop configs, and head-chef mode fetches only system and user
     * config. Every other mode fetches print config as well. Every mode passes 0 as the mode, and
     * that mode is carried through the later callbacks.
     */
    @Override
    public void initData() {
        tvStatusInitPhone.setVisibility(View.VISIBLE);
        btnTryAgainInitPhone.setVisibility(View.GONE);
        Monitor.initUserInfo();
        initAccountCacheInfo();
        int modeType = KdsServiceManager.getConfigService().getModeType();
        switch (modeType) {
            case ConfigConstant.WORK_TYPE_TAKE: {
                getPresenter().getTakeShopConfigs();
                break;
            }
            case ConfigConstant.WORK_TYPE_HEADCHEF: {
                getPresenter().getSystemAndUser(0);
                break;
            }
            default: {
                getPresenter().getPrintConfig();
                getPresenter().getSystemAndUser(0);
                break;
            }
        }
        // Runs after the switch in every mode, whichever branch was taken.
        getPresenter().initOrderFromConfig();
    }

    /**
     * Stores the entity and user ids of the current account as strings for later lookups by key.
     */
    private void initAccountCacheInfo() {
        AccountEntity accountInfo = KdsServiceManager.getAccountService().getAccountInfo();
        WarehouseUtils.put(WarehouseUtils.ENTITY_ID, ConvertUtils.toString(accountInfo.getEntityId(), ""));
        WarehouseUtils.put(WarehouseUtils.USER_ID, ConvertUtils.toString(accountInfo.getUserId(), ""));
    }


    @Override
    public InitDataPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void getSystemAndUserSuc(int mode, List<ConfigEntity> list) {
        if (KdsServiceManager.getConfigService().getConfig()) {
            List<ConfigEntity> configList = ConfigEntity.initConfigs(KdsServiceManager.getAccountService().getAccountInfo());
            getPresenter().saveSystemAndUser(mode, configList);
        } else {
            if (KdsServiceManager.getConfigService().isMultiPlan()) {
                getPresenter().checkWorkingPlanStatus(mode);
            } else {
                saveConfig("KDS_MULTI_PLAN_VERSION_CODE", "1", mode);
            }
        }
    }

    /**
     * Wraps a single config entry in a one-element list so it can use the same save call as the
     * full list.
     */
    private void saveConfig(String code, String value, int mode) {
        List<ConfigEntity> configList = new ArrayList<>();
        ConfigEntity entity = ConfigEntity.createConfig(code, value, 0, false, KdsServiceManager.getAccountService().getAccountInfo());
        configList.add(entity);
        getPresenter().saveSystemAndUser(mode, configList);
    }

    @Override
    public void saveSystemAndUserSuc(int mode, List<ConfigEntity> configList) {
        // Pushes the saved list into the local config service before the plan check begins.
        KdsServiceManager.getConfigService().upConfigs(configList);
        getPresenter().checkWorkingPlanStatus(mode);
    }

    @Override
    public void goHeadCHefMainPage() {
        initRemote();
        jumpMain();
    }

    @Override
    public void checkWorkingPlansSuc(final List<KdsPlanEntity> data, final int mode) {
        MPThreadManager.defaultService().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (KdsServiceManager.getConfigService().getModeType()) {
                        case ConfigConstant.WORK_TYPE_MAKE:
                            KdsServiceManager.getMatchDishService().initData();
                            break;
                        case ConfigConstant.WORK_TYPE_SWIPE:
                            KdsServiceManager.getSwipeDishService().initData();
                            break;
                        case ConfigConstant.WORK_TYPE_MANUF:
                            KdsServiceManager.getManuFDishService().initData();
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // View changes must run on the main thread, so failure display is posted back
                    // to it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initFail();
                        }
                    });
                    return;
                }
                if (EmptyUtils.isNotEmpty(data)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Map<String, Object> params = new HashMap<>();
                            params.put("data", GsonUtils.gson().toJson(data));
                            RouterHelper.navigation(InitDataActivity.this, "/main/selectplan", params);
                            finish();
                        }
                    });
                } else {
                    getPresenter().checkHaveWorkPlan(mode);
                }
            }
        });

    }

    @Override
    public void checkHavePlanSuc(boolean havePlan, int mode) {
        if (havePlan) {
            initRemote();
            if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {
                getPresenter().initUserInfo(ConfigConstant.WORK_TYPE_MANUF);
            } else {
                jumpMain();
            }
        } else {
            RouterHelper.navigation("/setting/addplan");
            finish();
        }
    }

    /**
     * Opens the main route, then a pool task waits 500 ms and finishes this activity on the UI
     * thread. If the sleep is interrupted, only the stack trace is printed and this task does not
     * finish the activity.
     */
    private void jumpMain() {
        RouterHelper.navigation(this, "/app/main", true);
        MPThreadManager.defaultService().execute(new Runnable() {
            @Override
            public void run() {
                // finish this page shortly after opening the main page
                try {
                    Thread.sleep(500);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The identity is the account entity id joined to the mobile when online; for example, "100"
     * and "200" give "100200". When offline without a master, it is the server's entity id joined
     * to its upper-cased user name. When offline with a master, identity stays null and remote
     * login is skipped. Any exception is swallowed so startup continues.
     */
    private void initRemote() {
        try {
            String identity = null;
            AccountEntity accountInfo = KdsServiceManager.getAccountService().getAccountInfo();
            if (!KdsServiceManager.getOfflineService().isOffline()) {
                identity = accountInfo.getEntityId() + accountInfo.getMobile();
            } else if (!KdsServiceManager.getOfflineService().hasKDSMaster()) {
                identity = KdsServiceManager.getOfflineService().getKDSClientService().getServer().getEntityId()
                        + KdsServiceManager.getOfflineService().getKDSClientService().getServer().getUserName().toUpperCase();
            }
            if (identity != null) {
                RemoteLoginService.init(Utils.getContext(), identity);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public void initFail() {
        tvStatusInitPhone.setVisibility(View.GONE);
        btnTryAgainInitPhone.setVisibility(View.VISIBLE);
    }

    @Override
    public void getFileSuc() {
        initRemote();
        jumpMain();
    }

    @Override
    public void getMakeSuc() {
        jumpMain();
    }

    @Override
    public void login2cloudSuc() {
        jumpMain();
    }

    @Override
    public void login2cloudFail(String str) {
        if (isFinishing()) {
            return;
        }

        if (mDialog != null && mDialog.isShowing()) {
            return;
        } else {
            mDialog = new MPAlertDialog(this, getString(com.elnolin.kds.lib.core.R.string.tip),
                    String.format("%s：%s", getString(R.string.login_fail_retry), str), getString(com.elnolin.kds.lib.core.R.string.i_know), null,
                    null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object item, int position) {
                    dealForceLoginOut();
                }
            });
            mDialog.setCancelable(false);
            mDialog.show();
        }
    }
}
