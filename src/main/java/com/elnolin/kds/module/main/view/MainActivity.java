/*
 * Hosts the main screen: it loads one fragment chosen by the configured work mode, reports device
 * settings to the server and restarts through the init route when certain events arrive. onCreate
 * starts the push service, starts data sync except in take and head-chef modes, clears stale
 * upload files when memory is low and may force portrait. When online, initEvents schedules a
 * heartbeat upload, sends the version and asks the presenter for shop status. The presenter
 * answers through showNotOpenTips, showLastDays or showNotOpenHeadChefTips. onDestroy stops the
 * scheduler and both services.
 */
package com.elnolin.kds.module.main.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.solvavex.frame.lib.base.manager.ActivityManager;
import com.solvavex.frame.lib.util.ConvertUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.FileUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.solvavex.frame.lib.util.MemoryUtils;
import com.solvavex.frame.lib.util.TimeUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.Utils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.DisPatchKetEventListener;
import com.elnolin.kds.lib.core.activity.KdsBaseMvpActivity;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.service.IAccountService;
import com.elnolin.kds.lib.core.service.IConfigService;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.core.util.WarehouseUtils;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.event.ChangeOrientationEvent;
import com.elnolin.kds.lib.entity.event.NeedInitDataEvent;
import com.elnolin.kds.lib.entity.event.ShopConfigChangeEvent;
import com.elnolin.kds.lib.entity.event.WorkingPlanKickEvent;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.module.main.MainContract;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.di.component.DaggerMainComponent;
import com.elnolin.kds.module.main.presenter.MainPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends KdsBaseMvpActivity implements IBaseMvpActivity<MainPresenter>, MainContract.View {


    @Inject
    MainPresenter mPresenter;
    /**
     * Time of the last back press in ms. It starts at 0, so the first press is always more than
     * 2000 ms after it and only shows the hint.
     */
    private long exitTime = 0;


    /**
     * One fragment per work mode, each created on its first jump through the router and reused on
     * later jumps. dispatchKeyEvent looks at these fields to forward keys.
     */
    private ISupportFragment mSwipeDishFragment;
    private ISupportFragment mTakeGoodsFragment;
    private ISupportFragment mHeadChefFragment;
    private ISupportFragment mMatchDishFragment;

    private IConfigService mConfigService;
    private IAccountService mAccountService;
    /**
     * Created only when the device is not offline, so onDestroy has to allow for it being null.
     */
    private ScheduledExecutorService mScheduledExecutorService;

    /**
     * The expiry notice is shown by showLastDays and hidden again by the close button.
     */
    private View mRootView;
    private View mOutDurationView;
    private TextView mContentView;
    private TextView mCloseView;

    @Override
    public int getContentLayoutID() {

        return R.layout.main_activity;
    }

    @Override
    public void initVariables() {
        // initViews and initEvents read the mode and the account through these two fields.
        mConfigService = KdsServiceManager.getConfigService();
        mAccountService = KdsServiceManager.getAccountService();
    }

    @Override
    public void initViews() {
        mRootView = findViewById(R.id.fl_container);
        mOutDurationView = findViewById(R.id.ll_out_duration_notice);
        mContentView = findViewById(R.id.tv_content);
        mCloseView = findViewById(R.id.tv_close);

        // Only one fragment is loaded. Make and manufacture modes share the match-dish screen, and
        // a mode not listed here loads nothing.
        int modeType = mConfigService.getModeType();
        // 按工作模式进入对应主界面
        switch (modeType) {
            case ConfigConstant.WORK_TYPE_SWIPE:
                jump2SwipeMain();
                break;
            case ConfigConstant.WORK_TYPE_MAKE:
            case ConfigConstant.WORK_TYPE_MANUF:
                jump2MatchMain();
                break;
            case ConfigConstant.WORK_TYPE_TAKE:
                jump2TakeMain();
                break;
            case ConfigConstant.WORK_TYPE_HEADCHEF:
                // Head-chef mode is the only one that paints the container white before loading
                // its fragment.
                mRootView.setBackgroundColor(getResources().getColor(R.color.white));
                jump2HeadChefMain();
            default:
                break;
        }

    }

    @Override
    public void initEvents() {
        // Heartbeat and version uploads are set up only while the device is online.
        if (!KdsServiceManager.getOfflineService().isOffline()) {
            mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            //10s 后执行 120s 一次
            mScheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    // While logged out the heartbeat is skipped, but the schedule keeps running
                    // until onDestroy. With a fixed delay, each run starts 120 s after the
                    // previous one ends. An exception thrown from this task would stop all of its
                    // later runs.
                    if (KdsServiceManager.getAccountService().isLogin()) {
                        updateKDSConfig();
                    }
                }
            }, 10, 120, TimeUnit.SECONDS);

            updateVersion();
        }

        mCloseView.setOnClickListener(v -> mOutDurationView.setVisibility(View.GONE));
        // Shop status is checked when online, or when offline but a master KDS is present. The
        // boolean tells the presenter whether head-chef mode is active.
        if (!KdsServiceManager.getOfflineService().isOffline() || KdsServiceManager.getOfflineService().hasKDSMaster()) {
            getPresenter().checkShopStatus(mAccountService.getAccountInfo().getEntityId(),
                    mConfigService.getModeType() == ConfigConstant.WORK_TYPE_HEADCHEF);
        }

    }

    /**
     * Builds a one-item list coded HEART_DATA_UPDATE, with the current mode as its type and the
     * current time as text, and hands it to the presenter to save. It runs on the scheduler's
     * thread, not the main thread.
     */
    private void updateKDSConfig() {
        List<ConfigEntity> list = new ArrayList<>();

        ConfigEntity cEntity = new ConfigEntity();

        AccountEntity entity = KdsServiceManager.getAccountService().getAccountInfo();
        cEntity.setEntityId(entity.getEntityId());
        cEntity.setUserId(entity.getUserId());
        cEntity.setType(mConfigService.getModeType());
        cEntity.setCode("HEART_DATA_UPDATE");
        cEntity.setVal(TimeUtils.millis2String(System.currentTimeMillis()));

        list.add(cEntity);

        mPresenter.saveUserConfigList(list);

    }

    @Override
    public void initInject() {
        // Fills mPresenter; until this has run, getPresenter returns null.
        DaggerMainComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
        // User info is set on the monitor before the presenter is asked for the monitor status.
        Monitor.initUserInfo();
        mPresenter.getMonitorStatus();
    }

    /**
     * 更新版本号
     */
    private void updateVersion() {
        // Same shape as the heartbeat upload, but under KDS_VERSION with the common chef type and
        // a fixed version string. It is sent once, from initEvents, and only when online.
        List<ConfigEntity> list = new ArrayList<>();

        ConfigEntity cEntity = new ConfigEntity();

        AccountEntity entity = KdsServiceManager.getAccountService().getAccountInfo();
        cEntity.setEntityId(entity.getEntityId());
        cEntity.setUserId(entity.getUserId());
        cEntity.setType(ConfigConstant.CHEF_TYPE_COMMON);
        cEntity.setCode("KDS_VERSION");
        cEntity.setVal("3.5.13");

        list.add(cEntity);

        mPresenter.saveUserConfigList(list);
    }


    @Override
    public MainPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onBackPressedSupport() {
        // Example: a press at 5000 ms after one at 4000 ms is 1000 ms apart, under 2000, so the
        // whole app exits. Otherwise the time is stored and a toast asks for another press.
        if (System.currentTimeMillis() - exitTime < 2000) {
            ActivityManager.getInstance().appExit(Utils.getContext());
        } else {
            exitTime = System.currentTimeMillis();
            ToastUtils.showShortSafeInfo(R.string.press_exit_again);
        }
    }

    @Override
    public void jump2SwipeMain() {
        // The first call routes to the fragment and loads it as the container's root; later calls
        // swap the cached instance back in. The other three jump methods follow the same pattern.
        if (mSwipeDishFragment == null) {
            mSwipeDishFragment = (ISupportFragment) RouterHelper.navigation("/swipedish/main");

            loadRootFragment(R.id.fl_container, mSwipeDishFragment, false, true);
        } else {
            replaceFragment(mSwipeDishFragment, false);
        }
    }

    @Override
    public void jump2MatchMain() {
        if (mMatchDishFragment == null) {
            mMatchDishFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/main");

            loadRootFragment(R.id.fl_container, mMatchDishFragment, false, true);
        } else {
            replaceFragment(mMatchDishFragment, false);
        }
    }

    /**
     * 跳转等档口主界面
     */
    private void jump2TakeMain() {
        if (mTakeGoodsFragment == null) {
            mTakeGoodsFragment = (ISupportFragment) RouterHelper.navigation("/takegoods/main");
            loadRootFragment(R.id.fl_container, mTakeGoodsFragment, false, true);
        } else {
            replaceFragment(mTakeGoodsFragment, false);
        }
    }

    /**
     * 跳转到总厨主界面
     */
    private void jump2HeadChefMain() {
        if (mHeadChefFragment == null) {
            mHeadChefFragment = (ISupportFragment) RouterHelper.navigation("/headchef/main");
            loadRootFragment(R.id.fl_container, mHeadChefFragment, false, true);
        } else {
            replaceFragment(mHeadChefFragment, false);
        }
    }


    /**
     * 初始化账户缓存信息
     */
    private void initAccountCacheInfo() {
        AccountEntity entity = KdsServiceManager.getAccountService().getAccountInfo();

        // Each id is stored as a string, with an empty string as the ConvertUtils default. This
        // runs on every onResume, so the cache follows the current account.
        WarehouseUtils.put(WarehouseUtils.ENTITY_ID, ConvertUtils.toString(entity.getEntityId(), ""));
        WarehouseUtils.put(WarehouseUtils.USER_ID, ConvertUtils.toString(entity.getUserId(), ""));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //开启推送服务
        KdsServiceManager.getPushService().start();
        //开启同步服务
        if (KdsServiceManager.getConfigService().getModeType() != ConfigConstant.WORK_TYPE_TAKE
                && KdsServiceManager.getConfigService().getModeType() != ConfigConstant.WORK_TYPE_HEADCHEF) {
            KdsServiceManager.getDataSyncService().start();
        }
        AccountEntity entity = KdsServiceManager.getAccountService().getAccountInfo();
        if (EmptyUtils.isNotEmpty(entity)) {
            if (EmptyUtils.isNotEmpty(entity.getEntityId())) {
            }
        }
        //删除文件夹中文件不再使用的垃圾文件
        dealLocalFiles();
        //初始化总厨默认显示方案
        if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_HEADCHEF) {
            // The head-chef display model defaults to model_one, and only model_four forces
            // portrait. The request is skipped when portrait is already set, because changing
            // orientation can restart the activity.
            String value = (String) KdsServiceManager.getConfigService().getUserConfig("KDS_HEAD_CHEF_ORDER_SHOW_MODEL", "model_one");
            if (TextUtils.equals(value, "model_four")) {
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    }

    //删除文件夹中文件不再使用的垃圾文件
    private void dealLocalFiles() {
        double persent = MemoryUtils.getLocalMemory(this);
        LogUtils.INSTANCE.e("可用占比：", "" + persent);
        if (persent <= 0.6) {//可用占比不超过60%才开始清理
            // Files are scanned and deleted on the shared thread pool, so onCreate does not wait
            // on disk work.
            MPThreadManager.defaultService().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        File rootFile;
                        // Uses kds/upload on external storage when it is mounted, otherwise an
                        // upload folder under the app cache directory.
                        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                            rootFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/kds/upload");
                        } else {
                            rootFile = new File(Utils.getContext().getCacheDir().getAbsolutePath() + "/upload");
                        }
                        // A missing, non-directory or empty folder skips the loop entirely.
                        if (rootFile.exists() && rootFile.isDirectory() && EmptyUtils.isNotEmpty(rootFile.listFiles())) {
                            for (File file : rootFile.listFiles()) {
                                // 清理超过12小时未修改的文件
                                if (file.isDirectory()) {
                                    // 43200000 ms is 12 h. An entry last modified 13 h ago
                                    // (46800000 ms) is cleaned, while one modified 11 h ago stays.
                                    // Directories are handed to FileUtils.deleteFilesInDir; plain
                                    // files are deleted directly.
                                    if (System.currentTimeMillis() - file.lastModified() > 43200000L) {
                                        LogUtils.INSTANCE.e("文件夹路径：", file.getAbsolutePath());
                                        boolean result = FileUtils.deleteFilesInDir(file);
                                        LogUtils.INSTANCE.e("删除文件夹结果：", "" + result);
                                    }
                                } else {
                                    if (System.currentTimeMillis() - file.lastModified() > 43200000L) {
                                        LogUtils.INSTANCE.e("文件路径：", file.getAbsolutePath());
                                        boolean result = file.delete();
                                        LogUtils.INSTANCE.e("删除文件结果：", "" + result);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure is reported to the monitor instead of escaping the
                        // background task.
                        Monitor.postCatchException(e);
                    }
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cached ids each time the screen returns to the foreground.
        initAccountCacheInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mScheduledExecutorService != null) {
            // shutdownNow cancels later heartbeat runs and interrupts one that is running.
            mScheduledExecutorService.shutdownNow();
        }
        KdsServiceManager.getDataSyncService().destroy();
        KdsServiceManager.getPushService().destroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keys go only to the first cached fragment that implements DisPatchKetEventListener,
        // checked in the order swipe, head chef, match. If it returns false, normal activity
        // dispatch handles the key. A fragment that was never created fails instanceof and is
        // skipped, and the take-goods fragment is never checked.
        if (mSwipeDishFragment instanceof DisPatchKetEventListener) {
            return ((DisPatchKetEventListener) mSwipeDishFragment).dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
        } else if (mHeadChefFragment instanceof DisPatchKetEventListener) {
            return ((DisPatchKetEventListener) mHeadChefFragment).dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
        } else if (mMatchDishFragment instanceof DisPatchKetEventListener) {
            return ((DisPatchKetEventListener) mMatchDishFragment).dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitEvent(NeedInitDataEvent event) {
        // Any NeedInitDataEvent restarts the flow from the init route on the main thread.
        toInitView();
    }

    /**
     * 门店配置修改事件
     *
     * @param event 门店配置事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopConfigChangeEvent(ShopConfigChangeEvent event) {
        // While a dialog is showing, a new change event is dropped, so repeated events give only
        // one prompt.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        mDialog = new MPAlertDialog(this, getString(R.string.tip),
                getString(R.string.main_setting_change),
                getString(R.string.i_know), null,
                null,
                MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                toInitView();
            }
        });
        // Not cancelable, so the only way out is the button, which restarts from the init screen.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * 方案被其他设备使用时提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkPlanKickEvent(WorkingPlanKickEvent event) {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        // An event without a plan name shows nothing.
        if (EmptyUtils.isNotEmpty(event.getPlanName())) {
            // String.replace matches its target literally, so only the exact sequence "(|)"
            // becomes the separator. For example, "A(|)B" turns into "A、B".
            String finalPlan = event.getPlanName().replace("(|)", "、");
            finalPlan += getString(R.string.main_plan_other_use);
            mDialog = new MPAlertDialog(this, getString(R.string.tip),
                    finalPlan,
                    getString(R.string.i_know), null,
                    null,
                    MPAlertDialog.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object data, int position) {
                }
            });
            mDialog.setCancelable(false);
            mDialog.show();
        }
    }

    /**
     * 跳转到初始化界面
     */
    private void toInitView() {
        // This screen is finished before /main/init is opened, so it is not left underneath the
        // init screen.
        finish();
        RouterHelper.navigation("/main/init");
    }

    @Override
    public void showNotOpenTips() {
        // A local dialog not kept in mDialog, so it ignores the one-dialog check the event
        // handlers use. Its button forces a logout, while a cancel through back closes it without
        // logging out.
        MPAlertDialog dialog = new MPAlertDialog(this, getString(com.elnolin.kds.lib.core.R.string.tip),
                "您的店铺软件已到期，请续费后使用。",
                null,
                new String[]{getString(com.elnolin.kds.lib.core.R.string.i_know)},
                null,
                MPAlertDialog.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object data, int position) {
                        dealForceLoginOut();
                    }
                });
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void showLastDays(int remainDays) {
        // The banner appears only when fewer than 30 days remain, and 0 is shown as 1. For
        // example, 0 shows "1" and 12 shows "12". At 30 or more, nothing is changed, so a banner
        // already shown stays visible.
        if (remainDays < 30) {
            int days = remainDays == 0 ? 1 : remainDays;
            mOutDurationView.setVisibility(View.VISIBLE);
            mContentView.setText(String.format(getString(R.string.main_last_days), days + ""));
        }

    }

    @Override
    public void showNotOpenHeadChefTips() {
        // Same flow as showNotOpenTips, with the head-chef expiry message.
        MPAlertDialog dialog = new MPAlertDialog(this, getString(com.elnolin.kds.lib.core.R.string.tip),
                "您的店铺总厨模式已到期，请续费后使用。",
                null,
                new String[]{getString(com.elnolin.kds.lib.core.R.string.i_know)},
                null,
                MPAlertDialog.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object data, int position) {
                        dealForceLoginOut();
                    }
                });
        dialog.setCancelable(true);
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeOrientationEvent(ChangeOrientationEvent event) {
        if (event.isLandscape) {

        } else {
            // When portrait is requested and the screen is not already portrait, it reloads
            // through the init screen after 1000 ms. The Handler is bound to the main looper,
            // since this subscriber runs on the main thread.
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 延时一秒重新加载界面
                        toInitView();
                    }
                }, 1000);

            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down outside the focused EditText, the keyboard is hidden and focus
        // cleared. The event is passed on either way, so the tap still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                v.clearFocus();// 清除焦点
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否需要隐藏键盘
     *
     * @param v     目标view
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Compares the field's location in the window with the event's X/Y. Example: a field at
        // (100,200) sized 300x80 has right 400 and bottom 280. A tap at (150,250) keeps the
        // keyboard; one at (150,290) hides it. Bounds are strict, so a tap exactly on an edge
        // counts as outside. With no focused EditText the result is false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的坐标在EditText内，不隐藏软键盘
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
