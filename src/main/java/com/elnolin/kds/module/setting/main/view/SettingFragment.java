/*
 * Builds the settings screen: a fixed menu list on the left and a right-hand panel that hosts
 * every settings fragment, which are loaded once into fl_right and swapped with showHideFragment.
 * Some menu clicks show a fragment directly; others call the presenter first and show a fragment
 * from the matching success callback. The stall items and the system switch item store mPosition,
 * run a permission check, and checkShopConfigSuc dispatches on that value. currentPositionList
 * records the selection history, so the no-permission and failure dialogs can restore the previous
 * highlight. EventBus events from the child fragments switch the panel between list screens and
 * edit screens.
 */
package com.elnolin.kds.module.setting.main.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.NetworkUtils;
import com.solvavex.frame.lib.util.Utils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.offline.sdk.event.EditStallEvent;
import com.elnolin.kds.lib.core.offline.sdk.event.GoodsModeEvent;
import com.elnolin.kds.lib.core.offline.sdk.event.SetAreaTimeEvent;
import com.elnolin.kds.lib.core.offline.sdk.event.ShowRecieveEvent;
import com.elnolin.kds.lib.core.service.IAccountService;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.common.MenuItemEntity;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.widget.board.BoardLayout;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.di.component.DaggerSettingComponent;
import com.elnolin.kds.module.setting.editstall.view.SettingEditStallFragment;
import com.elnolin.kds.module.setting.goodsshowstyle.view.SettingGoodsModeFragment;
import com.elnolin.kds.module.setting.main.SettingContract;
import com.elnolin.kds.module.setting.main.adapter.SettingMenuAdapter;
import com.elnolin.kds.module.setting.main.presenter.SettingPresenter;
import com.elnolin.kds.module.setting.matchstall.view.SettingMatchStallFragment;
import com.elnolin.kds.module.setting.systemswitch.areatimeout.view.SettingAreaTimeOutFragment;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends BaseMvpFragment<SettingPresenter> implements SettingContract.View {
    private BoardLayout blSetting;
    private SettingMenuAdapter mSetingAdapter;
    private List<MenuItemEntity> mSettingMenuList;
    private IAccountService mAccountService;
    /**
     * Selection history of menu indices, seeded with 0 in initData and appended on every click.
     * The last entry is the current row; each dialog dismissal reselects the second-to-last entry
     * and pops the last.
     */
    private List<Integer> currentPositionList;

    /**
     * The child panels below are all passed to loadMultipleRootFragment in initData and are
     * switched only through showHideFragment.
     */
    private ISupportFragment mWorkModeFragment;
    private ISupportFragment mGoodsStyleFragment;
    private ISupportFragment mVoiceFragment;
    private ISupportFragment mRecieveGoodsFragment;
    private ISupportFragment mPrinterSettingFragment;
    private SettingMatchStallFragment mMatchStallFragment;
    private ISupportFragment mSwipeStallFragment;
    private ISupportFragment mSystemSwitchFragment;
    private SettingEditStallFragment mEditStallFragment;
    private SettingGoodsModeFragment settingGoodsModeFragment;
    private SettingAreaTimeOutFragment mSettingAreaTimeOutFragment;
    private ISupportFragment mScreenFragment;

    /**
     * Logical slot waiting on the permission result: 5 and 6 are stall matching (make and manuf
     * types), 7 is swipe stall and 8 is system switch. Clicks on items 0-4 leave it unchanged, so
     * it can hold an older value.
     */
    private int mPosition;

    @Override
    public int getContentLayoutID() {
        return R.layout.setting_main_fragment;
    }

    @Override
    public void initVariables() {
        mAccountService = KdsServiceManager.getAccountService();
        mSettingMenuList = new ArrayList<>();
        currentPositionList = new ArrayList<>();

        // These panels are resolved by router path and used only through the ISupportFragment
        // interface; mMatchStallFragment is cast to its concrete class because checkShopConfigSuc
        // calls setType on it.
        mWorkModeFragment = (ISupportFragment) RouterHelper.navigation("/setting/workmode");
        mGoodsStyleFragment = (ISupportFragment) RouterHelper.navigation("/setting/liststyle");
        mVoiceFragment = (ISupportFragment) RouterHelper.navigation("/setting/voice");
        mRecieveGoodsFragment = (ISupportFragment) RouterHelper.navigation("/setting/mystall");
        mPrinterSettingFragment = (ISupportFragment) RouterHelper.navigation("/setting/printer");
        mMatchStallFragment = (SettingMatchStallFragment) RouterHelper.navigation("/setting/matchstall");
        mSwipeStallFragment = (ISupportFragment) RouterHelper.navigation("/setting/swipestall");
        mSystemSwitchFragment = (ISupportFragment) RouterHelper.navigation("/setting/system");
        mScreenFragment = (ISupportFragment) RouterHelper.navigation("/setting/screen");
        // These three are created directly because the event handlers call methods only their
        // concrete classes have: setViewType, setView, setCurrentMode, setShowStyle and
        // setAreaInfo.
        mEditStallFragment = new SettingEditStallFragment();
        mSettingAreaTimeOutFragment = new SettingAreaTimeOutFragment();
        settingGoodsModeFragment = new SettingGoodsModeFragment();
    }

    @Override
    public void initViews() {
        blSetting = (BoardLayout) getRootView().findViewById(R.id.bl_setting);
        blSetting.setTitle(getString(R.string.system_setting));
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard stops a second registration when the view is created again. Unregistering
        // happens only in onDestroy, so the subscription lasts across view recreation.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initInject() {
        // Builds the module component on the shared API component. Inject sets mPresenter through
        // SettingFragment_MembersInjector, so presenter calls depend on this having run.
        DaggerSettingComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initData() {

        // The work mode type picks the subtitle of item 0: make, swipe, or the production label
        // for any other value.
        int type = KdsServiceManager.getConfigService().getModeType();

        String workModeName = null;
        if (type == ConfigConstant.WORK_TYPE_MAKE) {
            workModeName = getString(R.string.make_dish);
        } else if (type == ConfigConstant.WORK_TYPE_SWIPE) {
            workModeName = getString(R.string.swipe_dish);
        } else {
            workModeName = getString(R.string.setting_production_dish);
        }
        mSettingMenuList.add(new MenuItemEntity(R.drawable.setting_icon_work_mode, getString(R.string.setting_work_mode), workModeName));


        String goodsStyleName = null;
        // "1".equals tolerates a null order mode. "1" shows the order style label, "2" the goods
        // style label, and anything else, including null, shows the merge label.
        if ("1".equals(KdsServiceManager.getConfigService().getOrderModeUser())) {
            goodsStyleName = getString(R.string.setting_order_style);
        } else if ("2".equals(KdsServiceManager.getConfigService().getOrderModeUser())) {
            goodsStyleName = getString(R.string.setting_goods_style);
        } else {
            goodsStyleName = getString(R.string.merge_inst);
        }
        mSettingMenuList.add(new MenuItemEntity(R.drawable.setting_icon_goods_style, getString(R.string.setting_goods_show_syle), goodsStyleName));


        mSettingMenuList.add(new MenuItemEntity(R.drawable.ic_voice, getString(R.string.setting_voice)));
        mSettingMenuList.add(new MenuItemEntity(R.drawable.setting_icon_goods_received, getString(R.string.setting_receive_goods)));
        mSettingMenuList.add(new MenuItemEntity(R.drawable.setting_icon_printer, getString(R.string.setting_printer)));

        // The three stall items exist only when online or when an offline KDS master is present.
        // The click handler re-checks the same condition, because without them the list has six
        // items and index 5 is the system switch.
        if (!KdsServiceManager.getOfflineService().isOffline() || KdsServiceManager.getOfflineService().hasKDSMaster()) {
            mSettingMenuList.add(new MenuItemEntity(R.drawable.setting_icon_make_stall, getString(R.string.setting_match_stall)));
            mSettingMenuList.add(new MenuItemEntity(R.drawable.ic_make_stall, getString(R.string.setting_make_stall)));
            mSettingMenuList.add(new MenuItemEntity(R.drawable.setting_icon_swipe_stall, getString(R.string.setting_swipe_stall)));
        }

        // The system switch is always the last item; onHiddenChanged relies on this by comparing
        // against size() - 1.
        mSettingMenuList.add(new MenuItemEntity(R.drawable.setting_icon_system_swich, getString(R.string.setting_system_switch)));

        // Index 0, the work mode panel, is shown first, which matches the default highlight set on
        // item 0 below.
        loadMultipleRootFragment(R.id.fl_right, 0, mWorkModeFragment, mGoodsStyleFragment, mVoiceFragment,
                mRecieveGoodsFragment, mPrinterSettingFragment, mMatchStallFragment, mSwipeStallFragment, mSystemSwitchFragment,
                mEditStallFragment, settingGoodsModeFragment, mScreenFragment, mSettingAreaTimeOutFragment);
        // The adapter and its click listener are created only when none exists yet.
        if (mSetingAdapter == null) {
            mSetingAdapter = new SettingMenuAdapter(mContext, R.layout.setting_menu_item_type_two, mSettingMenuList);
            mSetingAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Every row is cleared and rebound before the clicked row is marked. Item
                    // animation is turned off below, so these rebinds do not animate.
                    for (int i = 0; i < mSettingMenuList.size(); i++) {
                        mSettingMenuList.get(i).setSelected(false);
                        mSetingAdapter.notifyItemChanged(i);
                    }
                    mSettingMenuList.get(position).setSelected(true);
                    mSetingAdapter.notifyItemChanged(position);
                    // The position is recorded before the switch, including for clicks that later
                    // wait on the presenter or return early; the rollback dialogs remove that
                    // entry again.
                    currentPositionList.add(position);
                    switch (position) {
                        case 0:
                            showHideFragment(mWorkModeFragment);
                            break;
                        case 1:
                            // Goods style is not shown directly. The presenter loads the user
                            // config for the current mode, and getUserConfigListSuc stores it and
                            // then shows the panel.
                            mPresenter.getUserConfigList(KdsServiceManager.getConfigService().getModeType());
                            break;
                        case 2:
                            showHideFragment(mVoiceFragment);
                            break;
                        case 3:
                            showHideFragment(mRecieveGoodsFragment);
                            break;
                        case 4:
                            showHideFragment(mPrinterSettingFragment);
                            break;
                        case 5:
                            // Without the stall entries, position 5 is the system switch item
                            if (!KdsServiceManager.getOfflineService().isOffline() || KdsServiceManager.getOfflineService().hasKDSMaster()) {
                                mPosition = 5;
                            } else {
                                mPosition = 8;
                            }
                            // The permission check runs through the presenter; its result arrives
                            // in checkShopConfigSuc or CheckShopConfigFail, which read mPosition
                            // as set just above.
                            mPresenter.checkShopConfigPermission();
                            break;
                        case 6:
                            // In the reduced six-item list no row has index 6, 7 or 8, so these
                            // branches return without a check.
                            if (!KdsServiceManager.getOfflineService().isOffline() || KdsServiceManager.getOfflineService().hasKDSMaster()) {
                                mPosition = 6;
                            } else {
                                return;
                            }
                            mPresenter.checkShopConfigPermission();
                            break;
                        case 7:
                            if (!KdsServiceManager.getOfflineService().isOffline() || KdsServiceManager.getOfflineService().hasKDSMaster()) {
                                mPosition = 7;
                            } else {
                                return;
                            }
                            mPresenter.checkShopConfigPermission();
                            break;
                        case 8:
                            if (!KdsServiceManager.getOfflineService().isOffline() || KdsServiceManager.getOfflineService().hasKDSMaster()) {
                                mPosition = 8;
                            } else {
                                return;
                            }
                            mPresenter.checkShopConfigPermission();
                            break;
                        default:
                            break;
                    }

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
        // Default highlight on item 0, and 0 seeds the history so a later rollback has an entry to
        // return to.
        mSettingMenuList.get(0).setSelected(true);
        mSetingAdapter.notifyItemChanged(0);
        currentPositionList.add(0);
        // The menu is fixed, so pull-to-refresh and load-more are turned off.
        blSetting.getRefreshLayout().setEnableLoadMore(false);
        blSetting.getRefreshLayout().setEnableRefresh(false);
        blSetting.getRecyclerView().setItemAnimator(null);
        blSetting.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        blSetting.getRecyclerView().setAdapter(mSetingAdapter);

    }

    @Override
    public void checkShopConfigSuc(Boolean isHasPermission) {
        // Example: online, a click on index 6 sets mPosition to 6, so a granted check sets the
        // MANUF type and shows the match stall panel. A value of 0-4 matches no case and does
        // nothing.
        switch (mPosition) {
            case 5:
            case 6:
                if (isHasPermission) {
                    mMatchStallFragment.setType(mPosition == 5 ? ConfigConstant.WORK_TYPE_MAKE : ConfigConstant.WORK_TYPE_MANUF);
                    showHideFragment(mMatchStallFragment);
                } else {
                    showNoPermissionDialog();
                }
                break;
            case 7:
                if (isHasPermission) {
                    showHideFragment(mSwipeStallFragment);
                } else {
                    showNoPermissionDialog();
                }
                break;
            case 8:
                if (isHasPermission) {
                    // The system switch panel is not shown yet: shop config type 1 is loaded
                    // first, and getShopConfigListSuc shows the panel after storing it.
                    mPresenter.getShopConfigList(1);
                } else {
                    showNoPermissionDialog();
                }
                break;
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Returning to this screen while the system switch is the selected item reloads shop
        // config, which shows that fragment again.
        if (!hidden && mPosition == 8 && !currentPositionList.isEmpty()
                && currentPositionList.get(currentPositionList.size() - 1) == mSettingMenuList.size() - 1) {
            // mPosition alone can still be 8 after the user picks items 0-4, so the history tail
            // check is what confirms the system switch row is still the selected one.
            mPresenter.getShopConfigList(1);
        }
    }

    @Override
    public void CheckShopConfigFail() {
        // A failed permission call shows a dialog that rolls back the highlight, not the
        // no-permission dialog.
        showFailPermissionDialog();
    }

    /**
     * Shown only when the network is available. If it is not shown, the rejected click stays as
     * the last history entry.
     */
    private void showFailPermissionDialog() {
        MPAlertDialog dialog = new MPAlertDialog(getActivity(), getString(R.string.tip), getString(R.string.setting_fail_permission)
                , getString(R.string.i_know), null, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int resId) {
                // With only the initial 0 in the history there is no earlier row, so nothing
                // changes. Example: history [0, 5] becomes [0] with row 0 highlighted. Only the
                // highlight is restored; the right panel is left as it is.
                if (currentPositionList.size() >= 2) {
                    for (int i = 0; i < mSettingMenuList.size(); i++) {
                        mSettingMenuList.get(i).setSelected(false);
                        mSetingAdapter.notifyItemChanged(i);
                    }
                    //设置上一个位置为选中状态
                    mSettingMenuList.get(currentPositionList.get(currentPositionList.size() - 2)).setSelected(true);
                    mSetingAdapter.notifyItemChanged(currentPositionList.get(currentPositionList.size() - 2));
                    currentPositionList.remove(currentPositionList.size() - 1);
                }
            }
        });
        if (NetworkUtils.isNetWorkAvailable(Utils.getContext())) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void getShopConfigListSuc(List<ConfigEntity> configEntityList) {
        //添加数据
        KdsServiceManager.getConfigService().upConfigs(configEntityList);
        // Shown only after the fetched shop configs have been handed to the config service.
        showHideFragment(mSystemSwitchFragment);
    }

    @Override
    public void getShopConfigListFail() {
        // Same rollback as the permission failure dialog, also shown only when the network is
        // available, but used when loading the shop config list fails.
        MPAlertDialog dialog = new MPAlertDialog(getActivity(), getString(R.string.tip), getString(R.string.setting_fail_datas)
                , getString(R.string.i_know), null, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int resId) {
                if (currentPositionList.size() >= 2) {
                    for (int i = 0; i < mSettingMenuList.size(); i++) {
                        mSettingMenuList.get(i).setSelected(false);
                        mSetingAdapter.notifyItemChanged(i);
                    }
                    //设置上一个位置为选中状态
                    mSettingMenuList.get(currentPositionList.get(currentPositionList.size() - 2)).setSelected(true);
                    mSetingAdapter.notifyItemChanged(currentPositionList.get(currentPositionList.size() - 2));
                    currentPositionList.remove(currentPositionList.size() - 1);
                }
            }
        });
        if (NetworkUtils.isNetWorkAvailable(Utils.getContext())) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void getUserConfigListSuc(List<ConfigEntity> list) {
        // In manuf mode, these five user config codes are removed from the config service before
        // the fetched list is applied.
        if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {
            KdsServiceManager.getConfigService().removeUserConfigByCode("LIST_MODE");
            KdsServiceManager.getConfigService().removeUserConfigByCode("GOODS_NUM");
            KdsServiceManager.getConfigService().removeUserConfigByCode("COMBINE_TYPE");
            KdsServiceManager.getConfigService().removeUserConfigByCode("COMBINE_LIMIT");
            KdsServiceManager.getConfigService().removeUserConfigByCode("COMBINE_TIME_RANGE");
        }
        KdsServiceManager.getConfigService().upConfigs(list);
        showHideFragment(mGoodsStyleFragment);
    }


    @Override
    public String getEntityId() {
        // Both ids are read from the current account info on every call.
        return mAccountService.getAccountInfo().getEntityId();
    }

    @Override
    public String getUserId() {
        return mAccountService.getAccountInfo().getUserId();
    }

    /**
     * Unlike the failure dialogs, this one is shown without a network check.
     */
    private void showNoPermissionDialog() {
        MPAlertDialog dialog = new MPAlertDialog(getActivity(), getString(R.string.tip), getString(R.string.setting_no_permission)
                , getString(R.string.i_know), null, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int resId) {
                if (currentPositionList.size() >= 2) {
                    for (int i = 0; i < mSettingMenuList.size(); i++) {
                        mSettingMenuList.get(i).setSelected(false);
                        mSetingAdapter.notifyItemChanged(i);
                    }
                    //设置上一个位置为选中状态
                    mSettingMenuList.get(currentPositionList.get(currentPositionList.size() - 2)).setSelected(true);
                    mSetingAdapter.notifyItemChanged(currentPositionList.get(currentPositionList.size() - 2));
                    currentPositionList.remove(currentPositionList.size() - 1);
                }
            }
        });
        dialog.show();
    }

    /**
     * viewType 1 returns to the receive goods panel. Otherwise status 1 opens the stall editor,
     * and status 2 returns to match stall for make or manuf types and to swipe stall for any other
     * type. Any other status shows the editor unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEditStall(EditStallEvent event) {
        if (event.viewType == 1) {
            mEditStallFragment.setViewType(1);
            showHideFragment(mRecieveGoodsFragment);
        } else {
            if (event.status == 1) {
                showHideFragment(mEditStallFragment);
                // The panel is shown before setView fills it with the plan and the current type.
                mEditStallFragment.setView(event.kdsPlanVo, event.currentype);
            } else if (event.status == 2) {
                mEditStallFragment.setViewType(2);
                if (event.currentype == ConfigConstant.WORK_TYPE_MAKE || event.currentype == ConfigConstant.WORK_TYPE_MANUF) {
                    showHideFragment(mMatchStallFragment);
                } else {
                    showHideFragment(mSwipeStallFragment);
                }
            } else {
                showHideFragment(mEditStallFragment);
            }
        }
    }

    /**
     * Only currentype 1 is handled: status 1 opens the goods mode editor with the current mode and
     * style, and status 2 returns to the goods style list. Other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGoodsMode(GoodsModeEvent event) {
        if (event.currentype == 1) {
            if (event.status == 1) {
                settingGoodsModeFragment.setCurrentMode(event.currenMode);
                settingGoodsModeFragment.setShowStyle(event.goodsShowStyle);
                showHideFragment(settingGoodsModeFragment);
            } else if (event.status == 2) {
                showHideFragment(mGoodsStyleFragment);
            }
        }
    }

    /**
     * Type 1 opens the area timeout editor for the three codes and title; any other type returns
     * to the system switch panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSetAreaTimeOutEvent(SetAreaTimeEvent event) {
        if (event.currentType == 1) {
            mSettingAreaTimeOutFragment.setAreaInfo(event.codeOne, event.codeTwo, event.codeThree, event.title);
            showHideFragment(mSettingAreaTimeOutFragment);
        } else {
            showHideFragment(mSystemSwitchFragment);
        }
    }

    /**
     * Type 2 returns to goods style and type 1 opens the screen panel; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showScreen(ShowRecieveEvent event) {
        if (event.type == 2) {
            showHideFragment(mGoodsStyleFragment);
        } else if (event.type == 1) {
            showHideFragment(mScreenFragment);
        }
    }

    @Override
    public void onDestroy() {
        // The history is cleared before the base teardown, and the EventBus subscription is
        // removed after it.
        if (currentPositionList != null) {
            currentPositionList.clear();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
