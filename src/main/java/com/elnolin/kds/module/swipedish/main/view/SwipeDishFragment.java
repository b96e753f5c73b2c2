/*
 * Runs the swipe-dish screen: a left menu bar whose items switch between child fragments that are
 * all loaded into one container at startup and then shown or hidden. initVariables gets the
 * services and the child fragments from the router, choosing per-dish or per-order routes by the
 * configured list style. initViews then builds the bar in one of three layouts (offline master,
 * offline client, online), each with its own fragment list and click switch. Settings and cleaning
 * first go through the presenter, and only its success callbacks show those fragments. While the
 * fragment lives, a scheduled task refreshes the network status, restarts data sync and shows the
 * failed-upload count every two seconds. Key events and the pending-dish count badge are routed to
 * the wait and clean screens.
 */
package com.elnolin.kds.module.swipedish.main.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.base.OnSingleClickListener;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.base.manager.ActivityManager;
import com.solvavex.frame.lib.util.NetworkUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.Utils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.DisPatchKetEventListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.service.IAccountService;
import com.elnolin.kds.lib.core.service.IConfigService;
import com.elnolin.kds.lib.core.service.IOfflineService;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.common.GoodsCountEvent;
import com.elnolin.kds.lib.entity.event.PrintWaitDishEvent;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.widget.NetWorkStatusView;
import com.elnolin.kds.lib.widget.leftbar.KdsLandLeftBarItemView;
import com.elnolin.kds.lib.widget.leftbar.KdsLandLeftBarView;
import com.elnolin.kds.module.swipedish.R;
import com.elnolin.kds.module.swipedish.di.component.DaggerSwipeDishComponent;
import com.elnolin.kds.module.swipedish.main.SwipeDishContract;
import com.elnolin.kds.module.swipedish.main.presenter.SwipeDishPresenter;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 滑菜
 */

public class SwipeDishFragment extends BaseMvpFragment<SwipeDishPresenter> implements SwipeDishContract.View, DisPatchKetEventListener {
    /**
     * Item positions on this bar drive the switches in the click listener, and the item order
     * depends on the mode, so the same position can mean different screens in different modes.
     */
    private KdsLandLeftBarView leftBarView;//左侧菜单栏
    private KdsLandLeftBarItemView userItem;//我的
    private KdsLandLeftBarItemView notSwipeItem;//待滑菜
    private KdsLandLeftBarItemView waitStartItem;//等叫
    private KdsLandLeftBarItemView alReadySwipeItem;//已滑菜
    private KdsLandLeftBarItemView tuicaiItem;//退菜
    private KdsLandLeftBarItemView cleanItem;//清理菜品
    private KdsLandLeftBarItemView settingItem;//设置
    private KdsLandLeftBarItemView upDataItem;//更新
    /**
     * Child screens resolved by route path in initVariables; the wait, returned and wait-start
     * ones come from different routes depending on mCurListStyle.
     */
    private ISupportFragment mProfileFragment, mSwipeWaitFragment, mSwipeReturnedFragment, mWaitStartDishFragment;
    private ISupportFragment mSettingFragment, upDataFragment, mNetWorkFragment, mCleanFragment, mSwipedFragment;
    /**
     * Value from getOrderModeUser; "2" selects the per-dish routes, and anything else, including
     * null, selects the order routes because the literal is the receiver of equals.
     */
    private String mCurListStyle;//清单样式
    private IAccountService mAccountService;//账户信息
    private IConfigService mConfigService;//配置信息
    private IOfflineService offlineService;//离线服务
    private FrameLayout mPrintLayout;//等叫菜品打印Layout
    /**
     * Bar position selected now; it starts at 1 because the wait list is the root fragment shown
     * at startup.
     */
    private int mCurPosition;
    /**
     * Position before the latest click, restored by resetCurPosition when the clean screen is
     * refused or its check fails.
     */
    private int mLastPosition;

    /**
     * 待滑菜：允许连续输入；
     * 清理：允许连续输入；
     */
    private int inputTag = WAIT_GOODS_TAG;
    /**
     * Values for inputTag, which dispatchKeyEvent uses to pick the child that gets key input; WAIT
     * is set on position 1 of the offline-master and online bars, and CLEAN when the clean item is
     * chosen.
     */
    private static final int WAIT_GOODS_TAG = 1;
    private static final int CLEAN_GOODS_TAG = 2;
    /**
     * Last pending count received through GoodsCountEvent, shown as the badge on the wait item.
     */
    private double goodsCount = 0;

    private View llNetWorkCon;
    private NetWorkStatusView netWorkStatusView;

    //上传失败提示
    private View mUploadingLabelView;
    private TextView mTvUploadingCount;
    private TextView mTvRetryUpload;
    /**
     * Single-thread scheduler created in onResume and shut down in onDestroy; null means no
     * polling is running and lets the next onResume start a new one.
     */
    private ScheduledExecutorService mGetUploadCountService;
    /**
     * Polling step: it runs on the scheduler thread, so all view and service checks are posted to
     * the UI thread.
     */
    private Runnable mGetUploadCountTask = new Runnable() {
        @Override
        public void run() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // getString and the view calls need the fragment attached; an
                    // IllegalStateException is reported to Monitor and then
                    // ActivityManager.appExit is called.
                    try {
                        checkNetStatus();
                        checkDataSyncStatus();//数据同步未运行时重新启动
                        if (null != mUploadingLabelView) {
                            // Example: 3 failed uploads make the label visible with
                            // upload_fail_tip formatted with 3; a count of 0 hides the label
                            // again.
                            int uploadFailedCount = KdsServiceManager.getUploadService().getUploadFailedCount();
                            if (uploadFailedCount > 0) {
                                if (null != mTvUploadingCount) {
                                    mUploadingLabelView.setVisibility(View.VISIBLE);
                                    mTvUploadingCount.setText(String.format(getString(R.string.upload_fail_tip), uploadFailedCount));
                                }
                            } else {
                                mUploadingLabelView.setVisibility(View.GONE);
                            }
                        }
                    } catch (IllegalStateException e) {
                        // The exception is posted before exit so the report is made while the app
                        // is still running.
                        Monitor.postCatchException(e);
                        ActivityManager.getInstance().appExit(Utils.getContext());
                    }
                }
            });
        }
    };

    /**
     * Starts the data sync service whenever isAlive reports false; because the poll calls this
     * every two seconds, a stopped sync is started again on the next poll.
     */
    private void checkDataSyncStatus() {
        if (!KdsServiceManager.getDataSyncService().isAlive()) {
            KdsServiceManager.getDataSyncService().start();
        }
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.swipe_dish_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The isRegistered guard matters because EventBus throws when the same subscriber
        // registers twice, and onViewCreated can run again for the same fragment instance while
        // its registration still holds until onDestroy.
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initVariables() {
        //获取滑菜模式
        mCurListStyle = KdsServiceManager.getConfigService().getOrderModeUser();
        // Services are cached here because initViews reads offlineService and the presenter
        // callbacks read the account and config services.
        mAccountService = KdsServiceManager.getAccountService();
        mConfigService = KdsServiceManager.getConfigService();
        offlineService = KdsServiceManager.getOfflineService();
        //设置界面Fragment
        this.mSettingFragment = (ISupportFragment) RouterHelper.navigation("/setting/main");
        this.mProfileFragment = (ISupportFragment) RouterHelper.navigation("/profile/main");
        this.upDataFragment = (ISupportFragment) RouterHelper.navigation("/setting/data/up");
        this.mNetWorkFragment = (ISupportFragment) RouterHelper.navigation("/setting/network");
        this.mCleanFragment = (ISupportFragment) RouterHelper.navigation("/cleangoods/main");
        //根据不同的滑菜模式初始化Fragment
        initViewsByListStyle();
    }

    /**
     * 初始化滑菜清单样式
     */
    private void initViewsByListStyle() {
        // Per-dish style: the wait, returned and wait-start screens use the dish-level routes.
        if ("2".equals(mCurListStyle)) {
            //待滑菜
            this.mSwipeWaitFragment = (ISupportFragment) RouterHelper.navigation("/swipedish/wait");
            //已滑菜
            this.mSwipedFragment = (ISupportFragment) RouterHelper.navigation("/swipedish/swiped");
            //退菜
            this.mSwipeReturnedFragment = (ISupportFragment) RouterHelper.navigation("/swipedish/returned");
            //等叫
            this.mWaitStartDishFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/waitstartdish");
        } else {
            // Order style; only the swiped route is the same in both branches.
            this.mSwipeWaitFragment = (ISupportFragment) RouterHelper.navigation("/swipedish/waitorder");
            //已滑菜
            this.mSwipedFragment = (ISupportFragment) RouterHelper.navigation("/swipedish/swiped");
            //退菜
            this.mSwipeReturnedFragment = (ISupportFragment) RouterHelper.navigation("/swipedish/returnedorder");
            //等叫
            this.mWaitStartDishFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/orderwaitstart");
        }
    }

    @Override
    public void initViews() {
        leftBarView = (KdsLandLeftBarView) getRootView().findViewById(R.id.left_bar);
        mPrintLayout = (FrameLayout) getRootView().findViewById(R.id.print_layout);
        // Tapping the print area only posts a PrintWaitDishEvent on the default bus for
        // subscribers to handle.
        mPrintLayout.setOnClickListener((v) -> EventBus.getDefault().post(new PrintWaitDishEvent()));
        //设置左边栏Item样式图标
        this.userItem = new KdsLandLeftBarItemView(mContext);
        // Every item is built in all modes, but only some are added to the bar below; the item of
        // the screen being shown is the one set disabled, so the disabled item marks the current
        // tab.
        this.userItem.setIconAndText(R.drawable.common_menu_me_selector, getString(R.string.swipe_mine));
        this.userItem.setEnableds(true);

        this.waitStartItem = new KdsLandLeftBarItemView(mContext);
        this.waitStartItem.setIconAndText(R.drawable.common_menu_hung_selector, getString(R.string.wait_start));
        this.waitStartItem.setEnableds(true);

        this.notSwipeItem = new KdsLandLeftBarItemView(mContext);
        this.notSwipeItem.setIconAndText(R.drawable.common_menu_wait_swipe_selector, getString(R.string.swipe_not_ready_swipe_dish));
        this.notSwipeItem.setEnableds(true);

        this.alReadySwipeItem = new KdsLandLeftBarItemView(mContext);
        this.alReadySwipeItem.setIconAndText(R.drawable.common_menu_swiped_selector, getString(R.string.swipe_already_swipe_dish));
        this.alReadySwipeItem.setEnableds(true);

        this.tuicaiItem = new KdsLandLeftBarItemView(mContext);
        this.tuicaiItem.setIconAndText(R.drawable.common_menu_return_selector, getString(R.string.swipe_tuicai_dish));
        this.tuicaiItem.setEnableds(true);

        this.settingItem = new KdsLandLeftBarItemView(mContext);
        this.settingItem.setIconAndText(R.drawable.common_menu_setting_selector, getString(R.string.setting));
        this.settingItem.setEnableds(true);

        this.upDataItem = new KdsLandLeftBarItemView(mContext);
        this.upDataItem.setIconAndText(R.drawable.common_menu_updata_selector, getString(R.string.updata));
        this.upDataItem.setEnableds(true);

        this.cleanItem = new KdsLandLeftBarItemView(mContext);
        this.cleanItem.setIconAndText(R.drawable.common_menu_clean_selector, getString(R.string.setting_clean));


        // Three bar layouts follow: offline master with seven items including clean and update,
        // offline client with five items, and online with seven items including wait-start and
        // clean. Each fragment list also carries mNetWorkFragment, which has no bar item and is
        // reached through llNetWorkCon.
        if (offlineService.isOffline()) {
            //离线模式下初始化界面
            if (offlineService.hasKDSMaster()) {
                //主机情况下，离线模式
                leftBarView.addItem(userItem);
                leftBarView.addItem(notSwipeItem);
                leftBarView.addItem(alReadySwipeItem);
                leftBarView.addItem(tuicaiItem);
                leftBarView.addItem(cleanItem);
                leftBarView.addItem(settingItem);
                //更新刷新Item
                leftBarView.addItem(upDataItem);
                // Show position 1 makes the second fragment, mSwipeWaitFragment, visible and loads
                // the others hidden; later switches call showHideFragment on these same instances.
                loadMultipleRootFragment(R.id.fl_container, 1, mProfileFragment, mSwipeWaitFragment, mSwipedFragment,
                        mSwipeReturnedFragment, mCleanFragment, mSettingFragment, upDataFragment, mNetWorkFragment);
            } else {
                //副机，离线模式
                leftBarView.addItem(userItem);
                leftBarView.addItem(notSwipeItem);
                leftBarView.addItem(alReadySwipeItem);
                leftBarView.addItem(tuicaiItem);
                leftBarView.addItem(settingItem);
                loadMultipleRootFragment(R.id.fl_container, 1, mProfileFragment, mSwipeWaitFragment, mSwipedFragment,
                        mSwipeReturnedFragment, mSettingFragment, mNetWorkFragment);
            }
        } else {
            //在线模式下初始化页面
            leftBarView.addItem(userItem);
            leftBarView.addItem(notSwipeItem);
            leftBarView.addItem(alReadySwipeItem);
            leftBarView.addItem(waitStartItem);
            leftBarView.addItem(tuicaiItem);
            leftBarView.addItem(cleanItem);
            leftBarView.addItem(settingItem);
            loadMultipleRootFragment(R.id.fl_container, 1, mProfileFragment, mSwipeWaitFragment, mSwipedFragment,
                    mWaitStartDishFragment, mSwipeReturnedFragment, mCleanFragment, mSettingFragment, mNetWorkFragment);
            // The print area exists only in the online layout and appears only when the config
            // asks to print all waiting dishes.
            if (KdsServiceManager.getConfigService().isPrintAllWaitDish()) {
                mPrintLayout.setVisibility(View.VISIBLE);
            }
        }
        // Starts on the wait list so the bar agrees with the root fragment shown; its item is
        // disabled as the current one.
        leftBarView.setCurrent(1);
        mCurPosition = 1;
        notSwipeItem.setEnableds(false);


        leftBarView.setOnItemClickListener(new KdsLandLeftBarView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A changed config closes this activity and navigates to the init route before any
                // position is recorded, so no tab switch happens.
                if (needInit()) {
                    getActivity().finish();
                    RouterHelper.navigation(getActivity(), "/main/init", true);
                    return;
                }
                // Recorded before the switch so a refused clean check can step back; online
                // example: from position 2, tapping clean gives mLastPosition 2 and mCurPosition
                // 5.
                mLastPosition = mCurPosition;
                mCurPosition = position;
                if (offlineService.isOffline()) {
                    //离线模式
                    if (offlineService.hasKDSMaster()) {
                        //主机情况下，离线模式
                        switch (position) {
                            // Cases follow the offline-master add order: 0 profile, 1 wait, 2
                            // swiped, 3 returned, 4 clean, 5 settings, 6 update.
                            case 0:
                                showHideFragment(mProfileFragment);
                                userItem.setEnableds(false);
                                notSwipeItem.setEnableds(true);
                                alReadySwipeItem.setEnableds(true);
                                tuicaiItem.setEnableds(true);
                                settingItem.setEnableds(true);
                                upDataItem.setEnableds(true);
                                cleanItem.setEnableds(true);
                                break;
                            case 1:
                                inputTag = WAIT_GOODS_TAG;
                                showHideFragment(mSwipeWaitFragment);
                                userItem.setEnableds(true);
                                notSwipeItem.setEnableds(false);
                                alReadySwipeItem.setEnableds(true);
                                tuicaiItem.setEnableds(true);
                                settingItem.setEnableds(true);
                                cleanItem.setEnableds(true);
                                break;
                            case 2:
                                showHideFragment(mSwipedFragment);
                                userItem.setEnableds(true);
                                notSwipeItem.setEnableds(true);
                                alReadySwipeItem.setEnableds(false);
                                tuicaiItem.setEnableds(true);
                                settingItem.setEnableds(true);
                                upDataItem.setEnableds(true);
                                cleanItem.setEnableds(true);
                                break;
                            case 3:
                                showHideFragment(mSwipeReturnedFragment);
                                userItem.setEnableds(true);
                                notSwipeItem.setEnableds(true);
                                alReadySwipeItem.setEnableds(true);
                                tuicaiItem.setEnableds(false);
                                settingItem.setEnableds(true);
                                upDataItem.setEnableds(true);
                                cleanItem.setEnableds(true);
                                break;
                            case 4:
                                // Clean is not shown here; the presenter checks permission, and
                                // getCleanCodePermissionSuc or getCleanCodePermissionFail finishes
                                // or undoes the switch.
                                inputTag = CLEAN_GOODS_TAG;
                                //检查是否满足清理条件
                                mPresenter.checkCleanCodePermission();
                                break;
                            case 5:
                                if (null != mPresenter) {
                                    // Bar states are set at once, but the settings fragment is
                                    // shown only in getUserConfigListSuccess, after the configs
                                    // are reloaded.
                                    mPresenter.getUserConfigList();
                                }
                                userItem.setEnableds(true);
                                notSwipeItem.setEnableds(true);
                                alReadySwipeItem.setEnableds(true);
                                tuicaiItem.setEnableds(true);
                                settingItem.setEnableds(false);
                                upDataItem.setEnableds(true);
                                cleanItem.setEnableds(true);
                                break;
                            case 6:
                                showHideFragment(upDataFragment);
                                userItem.setEnableds(true);
                                notSwipeItem.setEnableds(true);
                                alReadySwipeItem.setEnableds(true);
                                tuicaiItem.setEnableds(true);
                                settingItem.setEnableds(true);
                                upDataItem.setEnableds(false);
                                cleanItem.setEnableds(true);
                                break;
                        }
                    } else {
                        //离线模式下，副机
                        switch (position) {
                            // The client bar has no clean or update item, so its order is 0
                            // profile, 1 wait, 2 swiped, 3 returned, 4 settings.
                            case 0:
                                showHideFragment(mProfileFragment);
                                userItem.setEnableds(false);
                                notSwipeItem.setEnableds(true);
                                alReadySwipeItem.setEnableds(true);
                                tuicaiItem.setEnableds(true);
                                settingItem.setEnableds(true);
                                upDataItem.setEnableds(true);
                                cleanItem.setEnableds(true);
                                break;
                            case 1:
                                showHideFragment(mSwipeWaitFragment);
                                userItem.setEnableds(true);
                                notSwipeItem.setEnableds(false);
                                alReadySwipeItem.setEnableds(true);
                                tuicaiItem.setEnableds(true);
                                settingItem.setEnableds(true);
                                cleanItem.setEnableds(true);
                                break;
                            case 2:
                                showHideFragment(mSwipedFragment);
                                userItem.setEnableds(true);
                                notSwipeItem.setEnableds(true);
                                alReadySwipeItem.setEnableds(false);
                                tuicaiItem.setEnableds(true);
                                settingItem.setEnableds(true);
                                upDataItem.setEnableds(true);
                                cleanItem.setEnableds(true);
                                break;
                            case 3:
                                showHideFragment(mSwipeReturnedFragment);
                                userItem.setEnableds(true);
                                notSwipeItem.setEnableds(true);
                                alReadySwipeItem.setEnableds(true);
                                tuicaiItem.setEnableds(false);
                                settingItem.setEnableds(true);
                                upDataItem.setEnableds(true);
                                cleanItem.setEnableds(true);
                                break;
                            case 4:
                                if (null != mPresenter) {
                                    mPresenter.getUserConfigList();
                                }
                                userItem.setEnableds(true);
                                notSwipeItem.setEnableds(true);
                                alReadySwipeItem.setEnableds(true);
                                tuicaiItem.setEnableds(true);
                                settingItem.setEnableds(false);
                                upDataItem.setEnableds(true);
                                cleanItem.setEnableds(true);
                                break;
                        }
                    }
                } else {
                    //在线模式
                    mPrintLayout.setVisibility(View.GONE);
                    // Every online click first hides the print area, and only position 1 shows it
                    // again when the config allows. Online order is 0 profile, 1 wait, 2 swiped, 3
                    // wait-start, 4 returned, 5 clean, 6 settings.
                    switch (position) {
                        case 0:
                            showHideFragment(mProfileFragment);
                            userItem.setEnableds(false);
                            notSwipeItem.setEnableds(true);
                            alReadySwipeItem.setEnableds(true);
                            waitStartItem.setEnableds(true);
                            tuicaiItem.setEnableds(true);
                            settingItem.setEnableds(true);
                            upDataItem.setEnableds(true);
                            cleanItem.setEnableds(true);
                            break;
                        case 1:
                            inputTag = WAIT_GOODS_TAG;
                            showHideFragment(mSwipeWaitFragment);
                            userItem.setEnableds(true);
                            notSwipeItem.setEnableds(false);
                            alReadySwipeItem.setEnableds(true);
                            waitStartItem.setEnableds(true);
                            tuicaiItem.setEnableds(true);
                            settingItem.setEnableds(true);
                            cleanItem.setEnableds(true);
                            if (KdsServiceManager.getConfigService().isPrintAllWaitDish()) {
                                mPrintLayout.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 2:
                            showHideFragment(mSwipedFragment);
                            userItem.setEnableds(true);
                            notSwipeItem.setEnableds(true);
                            alReadySwipeItem.setEnableds(false);
                            waitStartItem.setEnableds(true);
                            tuicaiItem.setEnableds(true);
                            settingItem.setEnableds(true);
                            upDataItem.setEnableds(true);
                            cleanItem.setEnableds(true);
                            break;
                        case 3:
                            showHideFragment(mWaitStartDishFragment);
                            userItem.setEnableds(true);
                            notSwipeItem.setEnableds(true);
                            waitStartItem.setEnableds(false);
                            alReadySwipeItem.setEnableds(true);
                            tuicaiItem.setEnableds(true);
                            settingItem.setEnableds(true);
                            upDataItem.setEnableds(true);
                            cleanItem.setEnableds(true);
                            break;
                        case 4:
                            showHideFragment(mSwipeReturnedFragment);
                            userItem.setEnableds(true);
                            notSwipeItem.setEnableds(true);
                            alReadySwipeItem.setEnableds(true);
                            waitStartItem.setEnableds(true);
                            tuicaiItem.setEnableds(false);
                            settingItem.setEnableds(true);
                            upDataItem.setEnableds(true);
                            cleanItem.setEnableds(true);
                            break;
                        case 5:
                            inputTag = CLEAN_GOODS_TAG;
                            //检查是否满足清理条件
                            mPresenter.checkCleanCodePermission();
                            break;
                        case 6:
                            if (null != mPresenter) {
                                mPresenter.getUserConfigList();
                            }
                            userItem.setEnableds(true);
                            notSwipeItem.setEnableds(true);
                            alReadySwipeItem.setEnableds(true);
                            waitStartItem.setEnableds(true);
                            tuicaiItem.setEnableds(true);
                            settingItem.setEnableds(false);
                            upDataItem.setEnableds(true);
                            cleanItem.setEnableds(true);
                            break;
                    }
                }

            }
        });
        // These views are looked up after the bar is built; initEvents and the polling task use
        // them.
        llNetWorkCon = getRootView().findViewById(R.id.ll_network_con);
        netWorkStatusView = (NetWorkStatusView) getRootView().findViewById(R.id.netWorkStatusView);
        mUploadingLabelView = getRootView().findViewById(R.id.viewUpLoadDataLabel);
        mTvUploadingCount = getRootView().findViewById(R.id.tvMsgUpLoadDataLabel);
        mTvRetryUpload = getRootView().findViewById(R.id.tvTryUpUpLoadDataLabel);
        // The status is set once here, and the polling task refreshes it every two seconds after
        // that.
        checkNetStatus();
    }

    /**
     * Both text and icon come from one connection check per case: offline master reports the
     * master service's link to the server, offline client its link to the master, and online the
     * device network. The third argument is the role or mode label.
     */
    private void checkNetStatus() {
        IOfflineService offlineService = KdsServiceManager.getOfflineService();
        if (offlineService.isOffline()) {
            //离线情况下
            if (offlineService.hasKDSMaster()) {
                // isConnectToServer is read twice, once for the text and once for the icon, so
                // both reflect the link state at that moment.
                netWorkStatusView.setNetWorkStatusView(offlineService.getKDSMasterService().isConnectToServer() ?
                                Utils.getContext().getString(R.string.match_connect_pos) : Utils.getContext().getString(R.string.match_disconnect_pos),
                        offlineService.getKDSMasterService().isConnectToServer() ?
                                R.drawable.ic_net_normal : R.drawable.ic_net_error,
                        Utils.getContext().getString(R.string.login_principal_kds));
            } else {
                netWorkStatusView.setNetWorkStatusView(offlineService.getKDSClientService().isConnectToServer() ?
                                Utils.getContext().getString(R.string.match_connected_master) : Utils.getContext().getString(R.string.match_disconnect_master),
                        offlineService.getKDSClientService().isConnectToServer() ?
                                R.drawable.ic_net_normal : R.drawable.ic_net_error,
                        Utils.getContext().getString(R.string.login_assistant_kds));
            }
        } else {
            //在线情况下
            if (NetworkUtils.isNetWorkAvailable(getActivity())) {
                netWorkStatusView.setNetWorkStatusView(Utils.getContext().getString(R.string.match_connect_net), R.drawable.ic_net_normal,
                        Utils.getContext().getString(R.string.match_net_mode));
                // The text colour is set only while the fragment is attached, white for a working
                // network and red otherwise; in the offline branches the colour is left as it is.
                if (isAdded()) {
                    netWorkStatusView.setStatusTextColor(Utils.getContext().getResources().getColor(R.color.white));
                }
            } else {
                netWorkStatusView.setNetWorkStatusView(Utils.getContext().getString(R.string.match_disconnect_net), R.drawable.ic_net_error,
                        Utils.getContext().getString(R.string.match_net_mode));
                if (isAdded()) {
                    netWorkStatusView.setStatusTextColor(Utils.getContext().getResources().getColor(R.color.red));
                }
            }
        }
    }

    /**
     * True when the config service reports a changed config; it is checked at the start of every
     * bar click.
     */
    private boolean needInit() {
        return KdsServiceManager.getConfigService().isChangeConfig();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvents() {
        // Opens the network screen outside the bar: -1 is passed to clear the current position,
        // every item is enabled, the print area is hidden, and mCurPosition is left as it was.
        llNetWorkCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftBarView.setCurrent(-1);
                userItem.setEnableds(true);
                notSwipeItem.setEnableds(true);
                alReadySwipeItem.setEnableds(true);
                tuicaiItem.setEnableds(true);
                settingItem.setEnableds(true);
                upDataItem.setEnableds(true);
                cleanItem.setEnableds(true);
                mPrintLayout.setVisibility(View.GONE);
                showHideFragment(mNetWorkFragment);
            }
        });
        // A retry is requested from the upload service only when a network is available; otherwise
        // an error toast is shown and nothing is queued.
        mTvRetryUpload.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (NetworkUtils.isNetWorkAvailable(getActivity())) {
                    KdsServiceManager.getUploadService().retryFailedTask();
                } else {
                    ToastUtils.showShortSafeError(R.string.toast_error_not_have_network);
                }
            }
        });
    }

    @Override
    public void initInject() {
        // Builds the swipe-dish Dagger component on the shared API component and injects this
        // fragment.
        DaggerSwipeDishComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    /**
     * The presenter reads entity and user ids from the cached account info, which needs
     * initVariables to have run.
     */
    @Override
    public String getEntityId() {
        return mAccountService.getAccountInfo().getEntityId();
    }

    @Override
    public String getUserId() {
        return mAccountService.getAccountInfo().getUserId();
    }

    @Override
    public void getUserConfigListSuccess(List<ConfigEntity> data) {
        // Configs are stored first and the settings fragment is shown after, completing the
        // settings click.
        KdsServiceManager.getConfigService().upConfigs(data);
        //跳转到设置
        showHideFragment(mSettingFragment);
    }

    @Override
    public int getWorkMode() {
        return mConfigService.getModeType();
    }

    /**
     * 检查是否满足清理条件接口数据返回
     *
     * @param data 是否有清理权限
     */
    @Override
    public void getCleanCodePermissionSuc(Boolean data) {
        // The clean screen is shown only when permission is granted and inputTag still says clean;
        // otherwise the no-permission dialog appears, and its button restores the previous
        // position.
        if (data && inputTag == CLEAN_GOODS_TAG) {
            showHideFragment(mCleanFragment);
            userItem.setEnableds(true);
            notSwipeItem.setEnableds(true);
            alReadySwipeItem.setEnableds(true);
            waitStartItem.setEnableds(true);
            tuicaiItem.setEnableds(true);
            settingItem.setEnableds(true);
            upDataItem.setEnableds(true);
            cleanItem.setEnableds(false);
        } else {
            showNoCleanCodePermissionDialog();
        }
    }

    @Override
    public void getCleanCodePermissionFail() {
        // On a failed check the bar returns to the previous position without a dialog; the shown
        // fragment never changed, because the clean case shows nothing itself.
        resetCurPosition();
    }

    /**
     * 无清理权限，给予提示
     */
    private void showNoCleanCodePermissionDialog() {
        // The dialog has one button; its click is the only path that calls resetCurPosition after
        // a denial.
        new MPAlertDialog(getActivity(),
                getString(R.string.tip),
                getString(R.string.not_sold_permiss),
                getString(R.string.i_know),
                null,
                null,
                MPAlertDialog.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item, int position) {
                        resetCurPosition();
                    }
                }).show();
    }

    /**
     * Example: with mLastPosition 2 and mCurPosition 5, the bar is set back to 2 and mCurPosition
     * becomes 2.
     */
    private void resetCurPosition() {
        leftBarView.setCurrent(mLastPosition);
        mCurPosition = mLastPosition;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scheduler is created only once, so pausing does not stop polling; it runs until
        // onDestroy. The first run is immediate, and each later run starts two seconds after the
        // previous one ends.
        if (null == mGetUploadCountService) {
            mGetUploadCountService = Executors.newScheduledThreadPool(1);
            //每隔2秒检查一次
            mGetUploadCountService.scheduleWithFixedDelay(mGetUploadCountTask, 0, 2, TimeUnit.SECONDS);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mGetUploadCountService) {
            // shutdownNow interrupts any running poll and drops queued ones; clearing the field
            // lets a later onResume create a new scheduler.
            mGetUploadCountService.shutdownNow();
            mGetUploadCountService = null;
        }
        // Unregisters the subscriber registered in onViewCreated, so no more count events reach
        // this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events go to the wait list only while it is visible and inputTag is wait, and to the
        // clean screen under the same rules for clean; returning false leaves the key to the
        // caller.
        if (null != mSwipeWaitFragment && mSwipeWaitFragment.isSupportVisible()
                && mSwipeWaitFragment instanceof DisPatchKetEventListener && inputTag == WAIT_GOODS_TAG) {
            return ((DisPatchKetEventListener) mSwipeWaitFragment).dispatchKeyEvent(event);
        }
        if (null != mCleanFragment && mCleanFragment.isSupportVisible()
                && mCleanFragment instanceof DisPatchKetEventListener && inputTag == CLEAN_GOODS_TAG) {
            return ((DisPatchKetEventListener) mCleanFragment).dispatchKeyEvent(event);
        }
        return false;
    }

    /**
     * Delivered on the main thread because updateGoodsCount changes the badge view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGoodsCountEvent(GoodsCountEvent event) {
        updateGoodsCount(event.count);
    }

    private void updateGoodsCount(Double count) {
        goodsCount = count;
        // Counts within 0.001 of zero clear the badge, and others show two decimals: 3.0 gives
        // "3.00", while 0.0004 gives an empty badge.
        if (Math.abs(goodsCount) < 0.001) {
            notSwipeItem.setNumText("");
        } else {
            notSwipeItem.setNumText(String.format("%.2f", goodsCount));
        }
    }
}
