/*
 * Hosts the match-dish screen: a left navigation bar whose item positions index an array of child
 * fragments, all loaded into one container and chosen at setup from the offline/master state, the
 * work mode and the order mode. initVariables builds the fragment array, initViews adds bar items
 * in the same order and loads the array with position 1 shown, and initEvents wires the clicks, so
 * initViews relies on initVariables having run first. Bar clicks pass a config-change check and,
 * for one labelled item, a presenter permission check whose callbacks either show the page or roll
 * the selection back. While the fragment is resumed, a scheduler refreshes the network and
 * upload-failure labels every two seconds, and key presses are forwarded to the visible input
 * page.
 */
package com.elnolin.kds.module.matchdish.main.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.elnolin.kds.lib.core.service.IOfflineService;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.common.GoodsCountEvent;
import com.elnolin.kds.lib.widget.NetWorkStatusView;
import com.elnolin.kds.lib.widget.leftbar.KdsLandLeftBarItemView;
import com.elnolin.kds.lib.widget.leftbar.KdsLandLeftBarView;
import com.elnolin.kds.module.matchdish.R;
import com.elnolin.kds.module.matchdish.di.component.DaggerMatchDishComponent;
import com.elnolin.kds.module.matchdish.main.MatchDishContract;
import com.elnolin.kds.module.matchdish.main.presenter.MatchDishPresenter;
import com.elnolin.kds.module.matchdish.order.handup.view.HandUpOrderFragment;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as a key-event listener so the host can hand it hardware key presses, such as scanner
 * input, which dispatchKeyEvent forwards to a child page or declines.
 */
public class MatchDishFragment extends BaseMvpFragment<MatchDishPresenter> implements MatchDishContract.View, DisPatchKetEventListener {
    /**
     * Child pages in left-bar order: index i is shown when bar item i is tapped, and the extra
     * last entry is always the network page, reached only through the network status area. For
     * example, online with the manufacturing mode type, 8 fragments back 7 bar items.
     */
    private ISupportFragment[] mFragments;

    private ISupportFragment mProfileFragment;
    private ISupportFragment mSettingFragment;
    private ISupportFragment mWaitStartDishFragment;
    private ISupportFragment mUpDataFragment;
    private ISupportFragment mWaitMatchDishFragment;
    private ISupportFragment mWaitMatchOrderFragment;
    private ISupportFragment mHandUpOrderFragment;
    private ISupportFragment mNetWorkFragment;

    private ISupportFragment mReturnedDishFragment;
    private ISupportFragment mReturnedOrderFragment;
    private ISupportFragment mMatchedDishFragment;
    private ISupportFragment mMatchedOrderFragment;
    @SuppressWarnings("FieldCanBeLocal")
    private KdsLandLeftBarView leftBarView;
    private KdsLandLeftBarItemView userItem;
    private KdsLandLeftBarItemView notMatchItem;
    private KdsLandLeftBarItemView handDishItem;
    private KdsLandLeftBarItemView settingItem;
    private KdsLandLeftBarItemView upDataItem;
    private KdsLandLeftBarItemView cleanGoodsItem;
    private KdsLandLeftBarItemView returnedItem;
    private View llNetWorkCon;
    private NetWorkStatusView netWorkStatusView;
    private KdsLandLeftBarItemView alReadyMatchItem;
    private KdsLandLeftBarItemView waitStartItem;
    /**
     * Chooses which child page may receive key events. It starts as the wait-goods value,
     * initVariables switches it to the wait-order value in order mode, and showHideModule resets
     * it on every page change.
     */
    private int inputTag = WAIT_GOODS_TAG;
    private ISupportFragment mCleanFragment;
    private IOfflineService offlineService;
    private View mUploadingLabelView;
    private TextView mTvUploadingCount;
    private TextView mTvRetryUpload;
    // 读取各个Fragment上传差异数据失败记录数量间隔
    private ScheduledExecutorService mGetUploadCountService;

    /**
     * Values for inputTag, each paired with one child page in dispatchKeyEvent.
     */
    private static final int WAIT_GOODS_TAG = 1;
    private static final int WAIT_ORDER_TAG = 2;
    private static final int CLEAN_GOODS_TAG = 3;
    /**
     * The previous and the current bar positions, kept so a refused or failed permission check can
     * restore the earlier selection.
     */
    private int mLastPosition;
    private int mCurPosition;

    /**
     * Latest goods count from a GoodsCountEvent, shown as the badge on the wait item.
     */
    private double goodsCount = 0;

    /**
     * Runs every two seconds on the scheduler thread, but touches views only inside runOnUiThread.
     * When the activity is gone or finishing, it stops its own scheduler instead, so no further
     * ticks are queued.
     */
    private Runnable mGetUploadCountTask = new Runnable() {
        @Override
        public void run() {
            // The activity is looked up again on each call because the fragment may have been
            // detached since the last tick.
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Fragment.getString throws IllegalStateException once the fragment is no
                        // longer attached to a context. That case is reported through Monitor, and
                        // the whole app is exited rather than left half torn down.
                        try {
                            //检测网络
                            checkNetStatus();
                            //判断同步服务是否存活
                            checkDataSyncStatus();

                            // The upload label is found in initViews, so a tick that runs before
                            // the views exist skips this part.
                            if (null != mUploadingLabelView) {
                                // Example: a failed count of 3 shows the label with the
                                // upload_fail_tip text formatted with 3, while 0 hides it
                                // completely with GONE so it takes no space.
                                int uploadFailedCount = KdsServiceManager.getUploadService().getUploadFailedCount();
                                if (uploadFailedCount > 0) {
                                    // 有失败任务才显示上传进度条
                                    if (null != mTvUploadingCount) {
                                        mUploadingLabelView.setVisibility(View.VISIBLE);
                                        mTvUploadingCount.setText(String.format(getString(R.string.upload_fail_tip), uploadFailedCount));
                                    }
                                } else {
                                    mUploadingLabelView.setVisibility(View.GONE);
                                }
                            }
                        } catch (IllegalStateException e) {
                            // Reports the exception first, then exits through the app-wide
                            // activity manager.
                            Monitor.postCatchException(e);
                            ActivityManager.getInstance().appExit(Utils.getContext());
                        }
                    }
                });
            } else {
                // Shutting down and clearing the field lets onResume create a fresh scheduler the
                // next time the fragment comes back.
                if (null != mGetUploadCountService) {
                    mGetUploadCountService.shutdownNow();
                    mGetUploadCountService = null;
                }
            }
        }
    };


    /**
     * Called on every tick, so a data-sync service that has stopped is restarted within about two
     * seconds.
     */
    private void checkDataSyncStatus() {
        if (!KdsServiceManager.getDataSyncService().isAlive()) {
            KdsServiceManager.getDataSyncService().start();
        }
    }


    /**
     * Registers for EventBus here and unregisters in onDestroy. The isRegistered guard prevents a
     * second registration when the view is created again, which EventBus would reject.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {//判断是否注册
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Layout that supplies the left bar, the fl_container used for the child pages, and the
     * network and upload labels.
     */
    @Override
    public int getContentLayoutID() {
        return R.layout.match_dish_fragment;
    }

    /**
     * Resolves the pages through router paths. The pages shared by every mode are created first,
     * then one of two builders fills the mode-specific pages and mFragments.
     */
    @Override
    public void initVariables() {
        // Cached here because initViews, showHideModule and the bar builders read the offline
        // state from this instance.
        offlineService = KdsServiceManager.getOfflineService();
        mProfileFragment = (ISupportFragment) RouterHelper.navigation("/profile/main");
        mSettingFragment = (ISupportFragment) RouterHelper.navigation("/setting/main");
        mUpDataFragment = (ISupportFragment) RouterHelper.navigation("/setting/data/up");
        mNetWorkFragment = (ISupportFragment) RouterHelper.navigation("/setting/network");
        mCleanFragment = (ISupportFragment) RouterHelper.navigation("/cleangoods/main");
        // The same offline-and-master test is repeated in initViews and showHideModule, so the
        // fragment array and the bar items are always built by matching branches.
        if (offlineService.isOffline() && offlineService.hasKDSMaster()) {
            //做出品副屏使用
            initOfflineAndPrincipalKdsView();
        } else {
            //正常使用
            initView();
        }

    }

    /**
     * Builds mFragments for the offline case with a master present. This case gets no wait-start
     * page, and it keeps the clean and upload pages even though the device is offline.
     */
    public void initOfflineAndPrincipalKdsView() {
        // Manufacturing mode uses the dish pages without the hang-up page: 8 fragments in all,
        // with the network page last.
        if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {
            mWaitMatchDishFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/wait");
            mMatchedDishFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/matched");
            mReturnedDishFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/returned");
            // Order matches initOfflineAndPrincipalKdsLeftBar: profile, wait, matched, returned,
            // clean, setting, upload, then network.
            mFragments = new ISupportFragment[]{mProfileFragment, mWaitMatchDishFragment, mMatchedDishFragment, mReturnedDishFragment, mCleanFragment, mSettingFragment, mUpDataFragment, mNetWorkFragment};
        } else {
            // An order mode value of "1" switches to order-based pages and adds the hang-up page,
            // giving 9 fragments.
            if ("1".equals(KdsServiceManager.getConfigService().getOrderModeUser())) {
                inputTag = WAIT_ORDER_TAG;
                if (KdsServiceManager.getConfigService().isMultiScreen()) {
                    mWaitMatchOrderFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/orderwaitscreen");
                } else {
                    mWaitMatchOrderFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/orderwait");
                }
                // The result is cast to HandUpOrderFragment, so the route must yield that type or
                // a ClassCastException is thrown here.
                mHandUpOrderFragment = (HandUpOrderFragment) RouterHelper.navigation("/matchdish/handup");
                mMatchedOrderFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/matched");
                mReturnedOrderFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/orderreturned");
                mFragments = new ISupportFragment[]{
                        mProfileFragment,
                        mWaitMatchOrderFragment,
                        mHandUpOrderFragment,
                        mMatchedOrderFragment,
                        mReturnedOrderFragment,
                        mCleanFragment,
                        mSettingFragment,
                        mUpDataFragment,
                        mNetWorkFragment
                };
            } else {
                // In dish mode, the merge-system setting takes precedence over multi-screen: the
                // plain wait page is used even when multi-screen is on.
                if (KdsServiceManager.getConfigService().isMergeSystem()) {
                    mWaitMatchDishFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/wait");
                } else {
                    if (KdsServiceManager.getConfigService().isMultiScreen()) { //本版有货单多屏
                        mWaitMatchDishFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/wait/multiscreen");
                    } else {
                        mWaitMatchDishFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/wait");
                    }
                }
                mMatchedDishFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/matched");
                mReturnedDishFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/returned");

                mFragments = new ISupportFragment[]{mProfileFragment, mWaitMatchDishFragment, mMatchedDishFragment, mReturnedDishFragment, mCleanFragment, mSettingFragment, mUpDataFragment, mNetWorkFragment};
            }
        }
    }

    /**
     * Builds mFragments for normal use. When offline, it leaves out the wait-start and clean
     * pages, and initLeftBar skips their bar items under the same condition, so the positions stay
     * aligned.
     */
    public void initView() {
        // Manufacturing mode gives 6 fragments offline and 8 online, each time ending with
        // settings and then network.
        if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {
            mWaitMatchDishFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/wait");
            mMatchedDishFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/matched");
            mReturnedDishFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/returned");
            mWaitStartDishFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/waitstartdish");
            // In every branch of this method, the upload page is not part of the array, and
            // initLeftBar adds no upload item to match.
            if (offlineService.isOffline()) {
                //离线时不允许下桌
                mFragments = new ISupportFragment[]{mProfileFragment, mWaitMatchDishFragment,
                        mMatchedDishFragment, mReturnedDishFragment, mSettingFragment, mNetWorkFragment};
            } else {
                mFragments = new ISupportFragment[]{
                        mProfileFragment,
                        mWaitMatchDishFragment,
                        mMatchedDishFragment,
                        mWaitStartDishFragment,
                        mReturnedDishFragment,
                        mCleanFragment,
                        mSettingFragment,
                        mNetWorkFragment};
            }
        } else {
            // Order mode here builds the same pages as the master branch plus a separate order
            // wait-start route. The result is 7 fragments offline or 9 online.
            if ("1".equals(KdsServiceManager.getConfigService().getOrderModeUser())) {
                inputTag = WAIT_ORDER_TAG;
                if (KdsServiceManager.getConfigService().isMultiScreen()) {
                    mWaitMatchOrderFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/orderwaitscreen");
                } else {
                    mWaitMatchOrderFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/orderwait");
                }
                mHandUpOrderFragment = (HandUpOrderFragment) RouterHelper.navigation("/matchdish/handup");
                mMatchedOrderFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/matched");
                mReturnedOrderFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/orderreturned");
                mWaitStartDishFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/orderwaitstart");

                if (offlineService.isOffline()) {
                    //离线时不允许下桌
                    mFragments = new ISupportFragment[]{mProfileFragment, mWaitMatchOrderFragment,
                            mHandUpOrderFragment, mMatchedOrderFragment, mReturnedOrderFragment, mSettingFragment, mNetWorkFragment};
                } else {
                    mFragments = new ISupportFragment[]{
                            mProfileFragment,
                            mWaitMatchOrderFragment,
                            mHandUpOrderFragment,
                            mMatchedOrderFragment,
                            mWaitStartDishFragment,
                            mReturnedOrderFragment,
                            mCleanFragment,
                            mSettingFragment,
                            mNetWorkFragment
                    };
                }

            } else {
                // Merge-system and multi-screen choose the wait page the same way as in
                // initOfflineAndPrincipalKdsView.
                if (KdsServiceManager.getConfigService().isMergeSystem()) {
                    mWaitMatchDishFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/wait");
                } else {
                    if (KdsServiceManager.getConfigService().isMultiScreen()) { //本版有货单多屏
                        mWaitMatchDishFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/wait/multiscreen");
                    } else {
                        mWaitMatchDishFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/wait");
                    }
                }
                mMatchedDishFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/matched");
                mReturnedDishFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/returned");
                mWaitStartDishFragment = (ISupportFragment) RouterHelper.navigation("/matchdish/waitstartdish");
                if (offlineService.isOffline()) {
                    //离线时不允许下桌
                    mFragments = new ISupportFragment[]{mProfileFragment, mWaitMatchDishFragment,
                            mMatchedDishFragment, mReturnedDishFragment, mSettingFragment, mNetWorkFragment};
                } else {
                    mFragments = new ISupportFragment[]{mProfileFragment, mWaitMatchDishFragment,
                            mMatchedDishFragment, mWaitStartDishFragment, mReturnedDishFragment, mCleanFragment, mSettingFragment, mNetWorkFragment};
                }
            }
        }
    }

    /**
     * Creates every possible bar item, then adds only the ones the current mode needs, binds the
     * status views, and selects position 1.
     */
    @Override
    public void initViews() {
        leftBarView = (KdsLandLeftBarView) getRootView().findViewById(R.id.left_bar);
        userItem = new KdsLandLeftBarItemView(mContext);
        userItem.setIconAndText(R.drawable.common_menu_me_selector, getString(R.string.mine));

        notMatchItem = new KdsLandLeftBarItemView(mContext);
        alReadyMatchItem = new KdsLandLeftBarItemView(mContext);
        // Manufacturing mode only changes the icons and labels of the wait and done items; their
        // positions stay the same.
        if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {
            notMatchItem.setIconAndText(R.drawable.common_wait_make_selector, getString(R.string.match_wait_make));
            alReadyMatchItem.setIconAndText(R.drawable.common_maked_selector, getString(R.string.match_maked));
        } else {
            notMatchItem.setIconAndText(R.drawable.common_menu_wait_match_selector, getString(R.string.match_not_ready_match_dish));
            alReadyMatchItem.setIconAndText(R.drawable.common_menu_maked_selector, getString(R.string.match_already_match_dish));
        }
        waitStartItem = new KdsLandLeftBarItemView(mContext);
        waitStartItem.setIconAndText(R.drawable.common_menu_hung_selector, getString(R.string.wait_start));

        handDishItem = new KdsLandLeftBarItemView(mContext);
        handDishItem.setIconAndText(R.drawable.common_menu_hung_selector, getString(R.string.match_hang_match_dish));

        returnedItem = new KdsLandLeftBarItemView(mContext);
        returnedItem.setIconAndText(R.drawable.common_menu_return_selector, getString(R.string.match_returned_dish));

        settingItem = new KdsLandLeftBarItemView(mContext);
        settingItem.setIconAndText(R.drawable.common_menu_setting_selector, getString(R.string.setting));

        upDataItem = new KdsLandLeftBarItemView(mContext);
        upDataItem.setIconAndText(R.drawable.common_menu_updata_selector, getString(R.string.updata));

        cleanGoodsItem = new KdsLandLeftBarItemView(mContext);
        cleanGoodsItem.setIconAndText(R.drawable.common_menu_clean_selector, getString(R.string.setting_clean));


        // Sets the starting states: notMatchItem, which sits at position 1, gets false because it
        // is the item selected at start. This matches the rule in showHideModule that the chosen
        // item is the one switched off.
        setEnableds7(userItem, notMatchItem, handDishItem, alReadyMatchItem, returnedItem, settingItem, upDataItem, true, false, true, true, true, true, true);
        cleanGoodsItem.setEnableds(true);
        waitStartItem.setEnableds(true);

        // Must use the same test as initVariables so the items added here line up with the indices
        // of mFragments.
        if (offlineService.isOffline() && offlineService.hasKDSMaster()) {
            initOfflineAndPrincipalKdsLeftBar();
        } else {
            //正常使用
            initLeftBar();
        }
        // Status views are bound after the bar is built. checkNetStatus needs netWorkStatusView
        // before it is first called below.
        llNetWorkCon = getRootView().findViewById(R.id.ll_network_con);
        netWorkStatusView = (NetWorkStatusView) getRootView().findViewById(R.id.netWorkStatusView);
        mUploadingLabelView = getRootView().findViewById(R.id.viewUpLoadDataLabel);
        mTvUploadingCount = (TextView) getRootView().findViewById(R.id.tvMsgUpLoadDataLabel);
        mTvRetryUpload = (TextView) getRootView().findViewById(R.id.tvTryUpUpLoadDataLabel);
        checkNetStatus();
        // Position 1 is the wait page in every layout, which matches the page index 1 passed to
        // loadMultipleRootFragment.
        leftBarView.setCurrent(1);
        mCurPosition = 1;
    }

    /**
     * Chooses the label text, icon and mode caption for one of three states. Offline with a master
     * uses the master service's server link, offline without one uses the client service's link,
     * and online uses plain network availability.
     */
    private void checkNetStatus() {
        IOfflineService offlineService = KdsServiceManager.getOfflineService();
        if (offlineService.isOffline()) {
            // The ternaries query isConnectToServer once for the text and once for the icon, so
            // both come from the same service.
            if (offlineService.hasKDSMaster()) {
                //第一个要显示某某副屏，第二个参数判断主机是否掉线
                netWorkStatusView.setNetWorkStatusView(offlineService.getKDSMasterService().isConnectToServer() ? Utils.getContext().getString(R.string.match_connect_pos) : Utils.getContext().getString(R.string.match_disconnect_pos), offlineService.getKDSMasterService().isConnectToServer() ? R.drawable.ic_net_normal : R.drawable.ic_net_error, Utils.getContext().getString(R.string.login_principal_kds));
            } else {
                netWorkStatusView.setNetWorkStatusView(offlineService.getKDSClientService().isConnectToServer() ? Utils.getContext().getString(R.string.match_connected_master) : getString(R.string.match_disconnect_master), offlineService.getKDSClientService().isConnectToServer() ? R.drawable.ic_net_normal : R.drawable.ic_net_error, Utils.getContext().getString(R.string.login_assistant_kds));
            }
        } else {
            // Only the online branch sets a text colour, white when connected and red when not.
            // The offline branches keep whatever colour was set before.
            if (NetworkUtils.isNetWorkAvailable(Utils.getContext())) {
                netWorkStatusView.setNetWorkStatusView(Utils.getContext().getString(R.string.match_connect_net), R.drawable.ic_net_normal, Utils.getContext().getString(R.string.match_net_mode));
                // The colour is applied only while the fragment is added to its activity.
                if(isAdded()){
                    netWorkStatusView.setStatusTextColor(Utils.getContext().getResources().getColor(R.color.white));
                }
            } else {
                netWorkStatusView.setNetWorkStatusView(Utils.getContext().getString(R.string.match_disconnect_net), R.drawable.ic_net_error, Utils.getContext().getString(R.string.match_net_mode));
                if(isAdded()){
                    netWorkStatusView.setStatusTextColor(Utils.getContext().getResources().getColor(R.color.red));
                }
            }
        }
    }

    /**
     * Adds bar items in the same order as initOfflineAndPrincipalKdsView's array. The network
     * page, last in the array, gets no item.
     */
    public void initOfflineAndPrincipalKdsLeftBar() {
        if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {
            leftBarView.addItem(userItem);
            leftBarView.addItem(notMatchItem);
            leftBarView.addItem(alReadyMatchItem);
            leftBarView.addItem(returnedItem);
            leftBarView.addItem(cleanGoodsItem);
            leftBarView.addItem(settingItem);
            leftBarView.addItem(upDataItem);
            // Loads every page into fl_container and shows index 1, the wait page, which matches
            // setCurrent(1) in initViews.
            loadMultipleRootFragment(R.id.fl_container, 1, mFragments);
        } else {
            if ("1".equals(KdsServiceManager.getConfigService().getOrderModeUser())) {
                //动态的
                leftBarView.addItem(userItem);
                leftBarView.addItem(notMatchItem);
                leftBarView.addItem(handDishItem);
                leftBarView.addItem(alReadyMatchItem);
                leftBarView.addItem(returnedItem);
                leftBarView.addItem(cleanGoodsItem);
                leftBarView.addItem(settingItem);
                leftBarView.addItem(upDataItem);
                loadMultipleRootFragment(R.id.fl_container, 1, mFragments);
            } else {
                leftBarView.addItem(userItem);
                leftBarView.addItem(notMatchItem);
                leftBarView.addItem(alReadyMatchItem);
                leftBarView.addItem(returnedItem);
                leftBarView.addItem(cleanGoodsItem);
                leftBarView.addItem(settingItem);
                leftBarView.addItem(upDataItem);
                loadMultipleRootFragment(R.id.fl_container, 1, mFragments);
            }
        }
    }

    /**
     * Adds bar items in the same order as initView's array. The wait-start and clean items are
     * added only when online, just as their pages are.
     */
    public void initLeftBar() {
        if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {
            leftBarView.addItem(userItem);
            leftBarView.addItem(notMatchItem);
            leftBarView.addItem(alReadyMatchItem);
            // Offline, this skips the item, so returnedItem becomes position 3, matching the
            // offline array where returned is index 3.
            if (!offlineService.isOffline()) {
                leftBarView.addItem(waitStartItem);
            }
            leftBarView.addItem(returnedItem);
            if (!offlineService.isOffline()) {
                leftBarView.addItem(cleanGoodsItem);
            }
            leftBarView.addItem(settingItem);
            // Shows page 1 first, the same index the bar is set to in initViews.
            loadMultipleRootFragment(R.id.fl_container, 1, mFragments);
        } else {
            if ("1".equals(KdsServiceManager.getConfigService().getOrderModeUser())) {
                //动态的
                leftBarView.addItem(userItem);
                leftBarView.addItem(notMatchItem);
                leftBarView.addItem(handDishItem);
                leftBarView.addItem(alReadyMatchItem);
                if (!offlineService.isOffline()) {
                    leftBarView.addItem(waitStartItem);
                }
                leftBarView.addItem(returnedItem);
                if (!offlineService.isOffline()) {
                    leftBarView.addItem(cleanGoodsItem);
                }
                leftBarView.addItem(settingItem);
                loadMultipleRootFragment(R.id.fl_container, 1, mFragments);
            } else {
                leftBarView.addItem(userItem);
                leftBarView.addItem(notMatchItem);
                leftBarView.addItem(alReadyMatchItem);
                if (!offlineService.isOffline()) {
                    leftBarView.addItem(waitStartItem);
                }
                leftBarView.addItem(returnedItem);
                if (!offlineService.isOffline()) {
                    leftBarView.addItem(cleanGoodsItem);
                }
                leftBarView.addItem(settingItem);
                loadMultipleRootFragment(R.id.fl_container, 1, mFragments);
            }
        }
    }

    /**
     * Applies each boolean to the item at the same argument position. For example, the fourth flag
     * goes to the fourth item.
     */
    private void setEnableds6(KdsLandLeftBarItemView enableds1, KdsLandLeftBarItemView enableds2, KdsLandLeftBarItemView enableds3,
                              KdsLandLeftBarItemView enableds4, KdsLandLeftBarItemView enableds5, KdsLandLeftBarItemView enableds6
            , boolean bool1, boolean bool2, boolean bool3, boolean bool4, boolean bool5, boolean bool6) {
        enableds1.setEnableds(bool1);
        enableds2.setEnableds(bool2);
        enableds3.setEnableds(bool3);
        enableds4.setEnableds(bool4);
        enableds5.setEnableds(bool5);
        enableds6.setEnableds(bool6);
    }

    /**
     * Same pairing as setEnableds6, but for seven items.
     */
    private void setEnableds7(KdsLandLeftBarItemView enableds1, KdsLandLeftBarItemView enableds2, KdsLandLeftBarItemView enableds3, KdsLandLeftBarItemView enableds4, KdsLandLeftBarItemView enableds5, KdsLandLeftBarItemView enableds6, KdsLandLeftBarItemView enableds7, boolean bool1, boolean bool2, boolean bool3, boolean bool4, boolean bool5, boolean bool6, boolean bool7) {
        enableds1.setEnableds(bool1);
        enableds2.setEnableds(bool2);
        enableds3.setEnableds(bool3);
        enableds4.setEnableds(bool4);
        enableds5.setEnableds(bool5);
        enableds6.setEnableds(bool6);
        enableds7.setEnableds(bool7);
    }


    /**
     * Same pairing as setEnableds6, but for five items.
     */
    private void setEnableds5(KdsLandLeftBarItemView enableds1, KdsLandLeftBarItemView enableds2,
                              KdsLandLeftBarItemView enableds3, KdsLandLeftBarItemView enableds4, KdsLandLeftBarItemView enableds5, boolean bool1, boolean bool2, boolean bool3, boolean bool4, boolean bool5) {
        enableds1.setEnableds(bool1);
        enableds2.setEnableds(bool2);
        enableds3.setEnableds(bool3);
        enableds4.setEnableds(bool4);
        enableds5.setEnableds(bool5);
    }

    /**
     * True when the configuration service reports a changed configuration, which makes the next
     * bar click restart setup instead of switching pages.
     */
    private boolean needInit() {
        return KdsServiceManager.getConfigService().isChangeConfig();
    }

    /**
     * Wires the bar clicks, the network status area and the upload retry button. It uses views
     * bound in initViews, so it must run after initViews.
     */
    @Override
    public void initEvents() {
        leftBarView.setOnItemClickListener(new KdsLandLeftBarView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // When the configuration has changed, the current activity is finished and the
                // init route is opened, and the selection fields are left unchanged.
                if (needInit()) {
                    getActivity().finish();
                    RouterHelper.navigation(getActivity(), "/main/init", true);
                    return;
                }

                // The positions are saved before any check, so resetCurPosition can restore the
                // previous item if the permission check fails or is refused.
                mLastPosition = mCurPosition;
                mCurPosition = position;
                // An item whose text equals this fixed literal is shown only after the presenter's
                // permission check. The answer arrives in getCleanCodePermissionSuc or
                // getCleanCodePermissionFail, which both use mCurPosition.
                if ("\u6cbd\u6e05".equals(leftBarView.getItem(position).getText())) {
                    mPresenter.checkCleanCodePermission();
                } else {
                    showHideModule(position);
                }
            }
        });

        // Opens the network page, which has no bar item of its own. inputTag is not changed here.
        llNetWorkCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A current position of -1 is passed so no bar item appears selected while the
                // network page is shown.
                leftBarView.setCurrent(-1);
                setEnableds7(userItem, notMatchItem, handDishItem, alReadyMatchItem, returnedItem, settingItem, upDataItem, true, true, true, true, true, true, true);
                cleanGoodsItem.setEnableds(true);
                // The last array entry is the network page in every layout that initVariables
                // builds.
                showHideFragment(mFragments[mFragments.length - 1]);
            }
        });

        // Retries failed uploads only when a network is available; otherwise it shows an error
        // toast. The single-click listener filters out repeated taps.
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

    /**
     * Switches to the page at position, resets the bar item states for the current mode, and sets
     * inputTag. For example, position 1 in order mode gives the wait-order tag, and every other
     * position gives the clean-goods tag.
     */
    private void showHideModule(int position) {
        if (position == 1) {
            if ("1".equals(KdsServiceManager.getConfigService().getOrderModeUser())) {
                inputTag = WAIT_ORDER_TAG;
            } else {
                inputTag = WAIT_GOODS_TAG;
            }
        } else {
            // Any position other than 1 gets the clean-goods tag, but dispatchKeyEvent forwards
            // keys to the clean page only while that page is visible. On a settings page, for
            // example, keys are not forwarded.
            inputTag = CLEAN_GOODS_TAG;
        }

        // Position indexes mFragments directly, which depends on the bar and the array having been
        // built in the same order.
        showHideFragment(mFragments[position]);
        // First switches on all items that exist in this layout, using the same mode split as the
        // bar builders.
        if (offlineService.isOffline() && offlineService.hasKDSMaster()) {
            //做出品副屏使用
            if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {
                setEnableds6(userItem, notMatchItem, alReadyMatchItem, returnedItem, settingItem, upDataItem, true, true, true, true, true, true);
            } else {
                if ("1".equals(KdsServiceManager.getConfigService().getOrderModeUser())) {
                    //动态的
                    setEnableds7(userItem, notMatchItem, handDishItem, alReadyMatchItem, returnedItem, settingItem, upDataItem, true, true, true, true, true, true, true);
                } else {
                    setEnableds6(userItem, notMatchItem, alReadyMatchItem, returnedItem, settingItem, upDataItem, true, true, true, true, true, true);
                }
            }
            cleanGoodsItem.setEnableds(true);
        } else {
            // When offline without a master, the clean item is not switched on again here;
            // initLeftBar does not add it in that case.
            if (!offlineService.isOffline()) {
                cleanGoodsItem.setEnableds(true);
            }
            //正常使用
            if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {
                setEnableds5(userItem, notMatchItem, alReadyMatchItem, returnedItem, settingItem, true, true, true, true, true);
                waitStartItem.setEnableds(true);
            } else {
                if ("1".equals(KdsServiceManager.getConfigService().getOrderModeUser())) {
                    //动态的
                    setEnableds6(userItem, notMatchItem, handDishItem, alReadyMatchItem, returnedItem, settingItem, true, true, true, true, true, true);
                    waitStartItem.setEnableds(true);
                } else {
                    setEnableds5(userItem, notMatchItem, alReadyMatchItem, returnedItem, settingItem, true, true, true, true, true);
                    waitStartItem.setEnableds(true);
                }
            }
        }

        // Then only the chosen item is switched off, so it stays the one marked as current.
        leftBarView.getItem(position).setEnableds(false);
    }

    /**
     * Builds the module's Dagger component on top of the shared API component from ApiDI and
     * injects this fragment's dependencies.
     */
    @Override
    public void initInject() {
        DaggerMatchDishComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initData() {

    }

    /**
     * The null check keeps repeated resumes from starting a second scheduler. The task first runs
     * immediately, then runs again 2 seconds after each previous run ends.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mGetUploadCountService == null) {
            mGetUploadCountService = Executors.newScheduledThreadPool(1);
            mGetUploadCountService.scheduleWithFixedDelay(mGetUploadCountTask, 0, 2, TimeUnit.SECONDS);
        }
    }

    /**
     * Stops the scheduler and drops the reference, then removes the EventBus registration made in
     * onViewCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mGetUploadCountService) {
            mGetUploadCountService.shutdownNow();
            mGetUploadCountService = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {//判断是否注册
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Passes the key event to the first visible page whose tag matches inputTag and which
     * implements the listener. It returns false when no page takes it, so the caller handles the
     * key itself.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Checked in a fixed order (wait goods, wait order, clean). Because inputTag holds one
        // value at a time, at most one of these checks can match.
        if (mWaitMatchDishFragment != null) {
            if (mWaitMatchDishFragment.isSupportVisible() && mWaitMatchDishFragment instanceof DisPatchKetEventListener && inputTag == WAIT_GOODS_TAG) {
                return ((DisPatchKetEventListener) mWaitMatchDishFragment).dispatchKeyEvent(event);
            }
        }

        if (mWaitMatchOrderFragment != null) {
            if (mWaitMatchOrderFragment.isSupportVisible() && mWaitMatchOrderFragment instanceof DisPatchKetEventListener && inputTag == WAIT_ORDER_TAG) {
                return ((DisPatchKetEventListener) mWaitMatchOrderFragment).dispatchKeyEvent(event);
            }
        }

        if (mCleanFragment != null) {
            if (mCleanFragment.isSupportVisible() && mCleanFragment instanceof DisPatchKetEventListener && inputTag == CLEAN_GOODS_TAG) {
                return ((DisPatchKetEventListener) mCleanFragment).dispatchKeyEvent(event);
            }
        }


        return false;
    }

    /**
     * Presenter callback for the permission check started by the bar click. With permission, the
     * page at mCurPosition, saved before the check, is shown; without it, a dialog is shown.
     */
    @Override
    public void getCleanCodePermissionSuc(Boolean hasPermission) {
        if (hasPermission) {
            showHideModule(mCurPosition);
        } else {
            showNoCleanCodePermissionDialog();
        }
    }

    /**
     * When the check itself fails, the bar goes straight back to the previous item and no dialog
     * is shown.
     */
    @Override
    public void getCleanCodePermissionFail() {
        resetCurPosition();
    }

    /**
     * Moves the bar highlight and mCurPosition back to the item that was selected before the last
     * click.
     */
    private void resetCurPosition() {
        leftBarView.setCurrent(mLastPosition);
        mCurPosition = mLastPosition;
    }

    /**
     * Tip dialog with a single acknowledge button. Its click resets the bar to the previous
     * position, because the clicked item had already become current.
     */
    private void showNoCleanCodePermissionDialog() {
        MPAlertDialog dialog = new MPAlertDialog(getActivity(), getString(R.string.tip), getString(R.string.not_sold_permiss),
                getString(R.string.i_know), null, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int id) {
                resetCurPosition();
            }
        });
        dialog.show();
    }

    /**
     * Runs on the main thread, so the bar badge can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGoodsCountEvent(GoodsCountEvent event) {
        this.updateGoodsCount(event.count);
    }

    /**
     * Counts with an absolute value below 0.001 are treated as zero and clear the badge; any other
     * count is shown with two decimals. For example, 0.0004 clears it, 3.5 shows "3.50" and -2
     * shows "-2.00".
     */
    private void updateGoodsCount(Double count) {
        this.goodsCount = count;
        if (Math.abs(goodsCount) < 0.001) {
            notMatchItem.setNumText("");
        } else {
            notMatchItem.setNumText(String.format("%.2f", goodsCount));
        }
    }
}
