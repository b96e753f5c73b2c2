/*
 * Drives start-up. On each resume it initialises the account service and, through
 * InitDataPresenter, asks the server for the shop and user settings of the current mode. An empty
 * answer makes it build and save a default set first; either way the settings are stored in the
 * config service and the server is asked which working plans to offer. A non-empty plan list opens
 * SelectWorkingPlanActivity; an empty one leads to a second check, which either opens
 * EmptyPlanActivity or loads services on a worker thread and then, via handler, routes to the make
 * or swipe root. Any failed request shows the retry button.
 */
package com.elnolin.kds.module.main.init;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.account.AccountInfo;
import com.elnolin.kds.library.sdk.account.IAccountService;
import com.elnolin.kds.library.sdk.android.TabletActivity;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.library.sdk.instanceprovider.WorkSetting;
import com.elnolin.kds.library.sdk.monitor.IMonitorService;
import com.elnolin.kds.library.sdk.setting.IConfigService;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.R2;
import com.elnolin.kds.module.main.emptyplan.EmptyPlanActivity;
import com.elnolin.kds.module.main.workplan.SelectWorkingPlanActivity;
import com.elnolin.library.comm.utils.EmptyUtils;
import com.elnolin.library.comm.utils.RouterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：初始化数据页面
 */
@Route(path = "/main/init")
public class InitDataActivity extends TabletActivity implements InitDataContract.View {

    @BindView(R2.id.tvStatusInitPhone)
    TextView  tvStatusInitPhone;
    @BindView(R2.id.btnTryAgainInitPhone)
    Button    btnTryAgainInitPhone;
    /**
     * Message codes the worker thread sends to handler: 1 means services loaded, 2 means loading
     * threw.
     */
    private final int LOAD_COMPLETE = 1;
    private final int LOAD_FAIL     = 2;

    private InitDataPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_init);
        ButterKnife.bind(this);
        presenter = new InitDataPresenter(this);
        // The retry button stays hidden until initFail reveals it.
        btnTryAgainInitPhone.setVisibility(View.GONE);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on create, so coming back to this screen restarts the
        // whole chain from the settings fetch.
        ServiceManager.service(IAccountService.class).init();
        int        modelType = ServiceManager.service(IConfigService.class).getModeType();
        presenter.getSystemAndUser(modelType);
    }

    @Override
    public void getSystemAndUserSuc(int modelType, List<KdsConfig> kdsConfigs) {
        // An empty settings list means nothing is stored yet for this account, so defaults are
        // built and saved before moving on.
        if (EmptyUtils.isEmpty(kdsConfigs)) {
            initConfigs(modelType);
        } else {
            ServiceManager.service(IConfigService.class).upConfigs(kdsConfigs);
            presenter.checkWorkingPlanStatus(modelType);
        }
    }

    /**
     * Builds 27 defaults. First come 11 shop-wide system entries (8 of type 1 and 3 of type 2)
     * with user id 0. Then the same 8 per-user entries are added once for type 1 and once for type
     * 2, each tied to the current user. The list is only stored locally after the server save
     * succeeds.
     */
    private void initConfigs(int modelType) {
        List<KdsConfig> kdsConfigs = new ArrayList<>();
        //初始化系统参数
        kdsConfigs.add(createConfig("COMBINE_FLAG", "0", 1, false));
        kdsConfigs.add(createConfig("COMBINE_TYPE", "1", 1, false));
        kdsConfigs.add(createConfig("COMBINE_LIMIT", "3", 1, false));
        kdsConfigs.add(createConfig("COMBINE_TIME_RANGE", "3", 1, false));
        kdsConfigs.add(createConfig("SORT_SETTING", "0", 1, false));
        kdsConfigs.add(createConfig("TIMEOUT_MARK_FLAG", "0", 1, false));
        kdsConfigs.add(createConfig("TIMEOUT_CONDITION", "1", 1, false));
        kdsConfigs.add(createConfig("TIMEOUT_TIME", "30", 1, false));
        kdsConfigs.add(createConfig("MARK_NEED_COOKED_FLAG", "0", 2, false));
        kdsConfigs.add(createConfig("MARK_PART_MARK_FLAG", "0", 2, false));
        kdsConfigs.add(createConfig("SORT_SETTING_MARK", "1", 2, false));
        //初始化用户小票配置
        kdsConfigs.add(createConfig("LIST_MODE", "1", 1, true));
        kdsConfigs.add(createConfig("KDS_PLAN_LIST", "", 1, true));
        kdsConfigs.add(createConfig("COOK_ORDER_DISPLAY_TYPE", "1", 1, true));
        kdsConfigs.add(createConfig("PRINT_FLAG", "0", 1, true));
        kdsConfigs.add(createConfig("PRINTER_CONNECT", "1", 1, true));
        kdsConfigs.add(createConfig("PRINTER_IP", "", 1, true));
        kdsConfigs.add(createConfig("PRINT_CHARS_PER_LINE", "32", 1, true));
        kdsConfigs.add(createConfig("PRINT_COPIES", "1", 1, true));
        //标记配置用户
        kdsConfigs.add(createConfig("LIST_MODE", "1", 2, true));
        kdsConfigs.add(createConfig("KDS_PLAN_LIST", "", 2, true));
        kdsConfigs.add(createConfig("COOK_ORDER_DISPLAY_TYPE", "1", 2, true));
        kdsConfigs.add(createConfig("PRINT_FLAG", "0", 2, true));
        kdsConfigs.add(createConfig("PRINTER_CONNECT", "1", 2, true));
        kdsConfigs.add(createConfig("PRINTER_IP", "", 2, true));
        kdsConfigs.add(createConfig("PRINT_CHARS_PER_LINE", "32", 2, true));
        kdsConfigs.add(createConfig("PRINT_COPIES", "1", 2, true));
        //更新服务器
        presenter.saveSystemAndUser(modelType, kdsConfigs);
    }

    /**
     * flag picks the user id: true uses the logged-in user's id, and false uses 0 to mark a
     * shop-wide entry. The entity id always comes from the current account.
     */
    private KdsConfig createConfig(String configCode, String configValue, int codeType, boolean flag) {
        KdsConfig kdsConfig = new KdsConfig();
        AccountInfo accountInfo = ServiceManager.service(IAccountService.class).getAccountInfo();
        kdsConfig.setEntityId(accountInfo.getEntityId());
        if (flag) {
            kdsConfig.setUserId(accountInfo.getUserId());
        } else {
            kdsConfig.setUserId("0");
        }
        kdsConfig.setType(codeType);
        kdsConfig.setCode(configCode);
        kdsConfig.setVal(configValue);
        return kdsConfig;
    }

    @Override
    public void saveSystemAndUserSuc(int modelType, List<KdsConfig> kdsConfigs) {
        // The configs stored here are the local list that was sent, not anything returned by the
        // server.
        ServiceManager.service(IConfigService.class).upConfigs(kdsConfigs);
        presenter.checkWorkingPlanStatus(modelType);
    }

    @Override
    public void getPlans(List<KdsPlanVo> data, int modelType) {
        // The plan list travels as a JSON string in the data extra. This screen is not finished,
        // so it stays on the back stack.
        if (EmptyUtils.isNotEmpty(data)) {
            Intent intent = new Intent(this, SelectWorkingPlanActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            startActivity(intent);
        } else {
            checkHaveWorkingPlan(modelType);
        }
    }

    private void checkHaveWorkingPlan(int modelType) {
        presenter.checkHaveWorkingPlan(modelType);
    }

    @Override
    public void initFail() {
        // Also reached from LOAD_FAIL, which handler delivers on the main thread.
        tvStatusInitPhone.setText("初始化失败，请点击重试");
        btnTryAgainInitPhone.setVisibility(View.VISIBLE);
    }

    @Override
    public void checkHavePlanSuc(boolean have, int type) {
        // A true result loads services in the background; false opens EmptyPlanActivity, again
        // without finishing this screen.
        if (have) {
            initService();
        } else {
            Intent intent = new Intent(this, EmptyPlanActivity.class);
            startActivity(intent);
        }
    }

    private void initService() {
        // Service setup runs off the main thread, and its outcome is posted to handler so that UI
        // changes and routing happen back on the main thread. An exception from either call
        // becomes LOAD_FAIL.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ServiceManager.service(IMonitorService.class).intialUserInfo();
                    ServiceManager.service(IIntanceProvider.class).initial(WorkSetting.obtain());
                    handler.sendEmptyMessage(LOAD_COMPLETE);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(LOAD_FAIL);
                }
            }
        }).start();
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_COMPLETE:
                    //进入启动状态
                    if (ServiceManager.service(IConfigService.class).isMakeMode()) {
                        RouterUtils.toView("/make/makeroot");
                    } else {
                        RouterUtils.toView("/swipe/swiperoot");
                    }
                    break;
                case LOAD_FAIL:
                    initFail();
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick(R2.id.btnTryAgainInitPhone)
    public void onViewClicked() {
        // Retry resets the status text, hides the button until the next failure, re-reads the mode
        // type and restarts from the settings fetch.
        tvStatusInitPhone.setText("正在初始化...");
        btnTryAgainInitPhone.setVisibility(View.GONE);
        int type = ServiceManager.service(IConfigService.class).getModeType();
        presenter.getSystemAndUser(type);
    }
}
