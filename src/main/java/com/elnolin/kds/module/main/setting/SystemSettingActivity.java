/*
 * Runs the system-settings screen as three areas: a fixed MainFragment menu in fl_main_system, a
 * left pane that shows either the make-mode or the swipe-mode settings, and a right pane that
 * switches among the port list, add-port, goods detail and seat detail fragments. Tapping a mode
 * item asks the presenter for that mode's configs. receiveConfigs then stores them through
 * IConfigService and shows the matching left fragment. The right pane changes through click
 * handlers and through RxBus events posted under the public tag constants. Both switch methods
 * reuse fragments found by tag and record the visible one in mCurrentLeft and mCurrentRight, so
 * those fields must match what the FragmentManager is showing.
 */
package com.elnolin.kds.module.main.setting;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.TabletActivity;
import com.elnolin.kds.library.sdk.setting.IConfigService;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsAreaSeatVo;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsConfig;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsKindMenuVo;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.init.InitDataActivity;
import com.elnolin.kds.module.main.mode.SelectModeActivity;
import com.elnolin.kds.module.main.setting.fragment.AddPortFragment;
import com.elnolin.kds.module.main.setting.fragment.GoodsDetailFragment;
import com.elnolin.kds.module.main.setting.fragment.MainFragment;
import com.elnolin.kds.module.main.setting.fragment.PortListFragment;
import com.elnolin.kds.module.main.setting.fragment.SeatDetailFragment;
import com.elnolin.kds.module.main.setting.fragment.SystemMakeFragment;
import com.elnolin.kds.module.main.setting.fragment.SystemSwipeFragment;
import com.elnolin.library.comm.utils.FragmentUtils;
import com.elnolin.library.comm.utils.NetWorkUtils;

import es.dmoral.toasty.Toasty;

import java.util.List;

/**
 * Describe：系统设置页面
 */
@Route(path = "/setting/settingroot")
public class SystemSettingActivity extends TabletActivity implements SystemSettingContract.View {
    /**
     * FragmentManager tags for the left pane; switchLeftFrag looks fragments up by these, so each
     * tag keeps one reused instance.
     */
    private static final String TAG_LEFT_SWIPE_DISH = "LEFT_SWIPE";
    private static final String TAG_LEFT_MAKE_DISH = "LEFT_MAKE";

    /**
     * Public so code outside this class can pass it to switchRightFrag.
     */
    public static final String TAG_RIGHT_PORT_LIST = "RIGHT_PORT_LIST";
    private static final String TAG_RIGHT_ADD_PORT = "RIGHT_ADD_PORT";


    @BindView(R.id.fl_left_system)
    FrameLayout mLeftView;

    @BindView(R.id.fl_right_system)
    FrameLayout mRightView;
    /**
     * The fragment currently shown in each pane; the switch methods hide it before showing
     * another, so a stale value would leave two fragments visible in one pane.
     */
    private Fragment mCurrentLeft, mCurrentRight;

    private MainFragment mainFragment;
    private SystemMakeFragment systemMakeFragment;
    private SystemSwipeFragment systemSwipeFragment;
    /**
     * Set when the add-port fragment is created or found again in switchRightFrag; onAddPortClick
     * and the event handlers call it right after switching and rely on that assignment.
     */
    private AddPortFragment addPortFragment;
    private SystemSettingPresenter systemSettingPresenter;

    /**
     * Mode whose configs were last requested; receiveConfigs reads it to pick the left fragment
     * once the response arrives.
     */
    private int currentConfig;
    private static final int CONFIG_MAKE = 1;
    private static final int CONFIG_SWIPE = 2;

    /**
     * Mode marked as selected, returned by getCurrentSet and passed to mainFragment.setSelect;
     * stays 0 until a mode is chosen.
     */
    private int currentSet;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_blip_dish_system_setting_view);
        ButterKnife.bind(this);
        // Lets the @Subscribe handlers below receive events; paired with unregister in onDestroy.
        RxBus.get().register(this);
        init();
    }

    private void init() {
        mainFragment = new MainFragment();
        FragmentUtils fragmentUtils = new FragmentUtils(SystemSettingActivity.this, R.id.fl_main_system);
        fragmentUtils.add(mainFragment);
        fragmentUtils.show(MainFragment.class);
        systemSettingPresenter = new SystemSettingPresenter(this);

        // With the "action" extra set to true, the screen opens straight on the current work
        // mode's settings plus the port list instead of the bare menu.
        boolean action = getIntent().getBooleanExtra("action", false);
        if (action) {
            int currentMode = ServiceManager.service(IConfigService.class).getModeType();
            if (currentMode == IConfigService.WORK_TYPE_MAKE) {
                currentSet = CONFIG_MAKE;
                switchLeftFrag(TAG_LEFT_MAKE_DISH);
            } else if (currentMode == IConfigService.WORK_TYPE_SWIPE) {
                currentSet = CONFIG_SWIPE;
                switchLeftFrag(TAG_LEFT_SWIPE_DISH);
            }
            mainFragment.setSelect(currentSet);
            // Runs after switchLeftFrag, which hid the right pane, so this makes the port list and
            // its container visible again.
            switchRightFrag(TAG_RIGHT_PORT_LIST);
        }
    }

    /**
     * Leaves settings only when the network is available; goes to data initialisation if a mode is
     * already selected, otherwise to mode selection, finishing this activity either way.
     */
    public void onBackSystemHomeClick(View view) {
        if (!NetWorkUtils.isNetWorkAvailable(this)) {
            Toasty.error(this, getString(R.string.main_network_error), Toast.LENGTH_SHORT).show();
            return;
        }
        if (ServiceManager.service(IConfigService.class).isSelectedMode())
            intent2ActivityWithFinish(InitDataActivity.class);
        else
            intent2ActivityWithFinish(SelectModeActivity.class);
    }

    /**
     * 切换布菜模式
     */
    public void onSystemModeItemClick(View v) {
        if (!NetWorkUtils.isNetWorkAvailable(this)) {
            Toasty.error(this, getString(R.string.main_network_error), Toast.LENGTH_SHORT).show();
            return;
        }
        // Clears the selection on every menu item before marking the tapped view, so only one
        // stays selected.
        if (mainFragment != null) mainFragment.resetItems();
        v.setSelected(true);

        int id = v.getId();
        if (id == R.id.item_make_dish_setting) {
            currentConfig = CONFIG_MAKE;
            // The left pane does not change here; it switches in receiveConfigs after the request
            // succeeds, which is why currentConfig is set before the call.
            systemSettingPresenter.getConfigs(currentConfig);
            currentSet = CONFIG_MAKE;

        } else if (id == R.id.item_bilp_dish_setting) {
            currentConfig = CONFIG_SWIPE;
            systemSettingPresenter.getConfigs(currentConfig);
            currentSet = CONFIG_SWIPE;

        }
    }


    /**
     * 出品列表
     */
    public void onPortListClick(View view) {
        view.setSelected(true);
        switchRightFrag(TAG_RIGHT_PORT_LIST);
    }

    /**
     * 添加出品
     */
    public void onAddPortClick(View v) {
        // Switching first guarantees addPortFragment is assigned; a null plan is passed here,
        // whereas portDetail passes an existing plan.
        switchRightFrag(TAG_RIGHT_ADD_PORT);
        addPortFragment.setPlan(null);
    }

    /**
     * Shows the left fragment for tag, adding it on first use and hiding the previous one in the
     * same transaction. The right pane stays visible only if the new left fragment is a
     * MainFragment; otherwise it is hidden and its container made INVISIBLE. For example,
     * switching from swipe to make hides the swipe fragment, shows the make fragment and hides the
     * port list.
     */
    private void switchLeftFrag(String tag) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Reusing the tagged fragment keeps its state instead of stacking a second copy in the
        // container.
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            if (mCurrentLeft != null) {
                ft.hide(mCurrentLeft);
                ft.show(fragment);
            } else {
                ft.show(fragment);
            }
        } else {
            if (mCurrentLeft != null) {
                ft.hide(mCurrentLeft);
            }
            // getFragmentByTag also stores the new instance in its typed field.
            fragment = getFragmentByTag(tag);
            ft.add(R.id.fl_left_system, fragment, tag);
        }
        mCurrentLeft = fragment;
        mLeftView.setVisibility(View.VISIBLE);

        if (mCurrentLeft instanceof MainFragment) {
            if (mCurrentRight != null && mCurrentRight.isHidden()) {
                ft.show(mCurrentRight);
                mRightView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mCurrentRight != null) {
                ft.hide(mCurrentRight);
            }
            mRightView.setVisibility(View.INVISIBLE);
        }
        ft.commit();
    }

    /**
     * Same hide/show-or-add pattern as switchLeftFrag, but the right container is always made
     * visible and the left pane is left untouched.
     */
    public void switchRightFrag(String tag) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            // On reuse only the add-port field is refreshed; the goods and seat fields keep the
            // instance stored when getFragmentByTag created it.
            if (fragment instanceof AddPortFragment) {
                addPortFragment = (AddPortFragment) fragment;
            }
            if (mCurrentRight != null) {
                ft.hide(mCurrentRight);
                ft.show(fragment);
            } else {
                ft.show(fragment);
            }
        } else {
            if (mCurrentRight != null) {
                ft.hide(mCurrentRight);
            }
            fragment = getFragmentByTag(tag);
            ft.add(R.id.fl_right_system, fragment, tag);
        }
        ft.commit();
        mCurrentRight = fragment;
        mRightView.setVisibility(View.VISIBLE);
    }


    /**
     * Builds a new fragment for tag and stores it in its typed field, except for the port list,
     * which has no field; an unknown tag returns null.
     */
    private Fragment getFragmentByTag(String tag) {
        Fragment fragment = null;
        switch (tag) {
            case TAG_LEFT_MAKE_DISH:
                systemMakeFragment = new SystemMakeFragment();
                fragment = systemMakeFragment;
                break;
            case TAG_LEFT_SWIPE_DISH:
                systemSwipeFragment = new SystemSwipeFragment();
                fragment = systemSwipeFragment;
                break;
            case TAG_RIGHT_PORT_LIST:
                fragment = new PortListFragment();
                break;
            case TAG_RIGHT_ADD_PORT:
                addPortFragment = new AddPortFragment();
                fragment = addPortFragment;
                break;
            case TAG_RIGHT_GOODS_LIST:
                goodsDetailFragment = new GoodsDetailFragment();
                fragment = goodsDetailFragment;
                break;
            case TAG_RIGHT_SEAT_LIST:
                seatDetailFragment=new SeatDetailFragment();
                fragment=seatDetailFragment;
                break;
        }
        return fragment;
    }
    // 右侧页面跳转通过 RxBus 事件通信
    private static final String TAG_RIGHT_GOODS_LIST = "TAG_RIGHT_GOODS_LIST";
    private static final String TAG_RIGHT_SEAT_LIST = "TAG_RIGHT_SEAT_LIST";
    /**
     * RxBus tags posted by other classes; each handler below switches the right pane first and
     * then feeds data to the fragment now shown.
     */
    public final static String GOODS_DETAIL_TAG="GOODS_DETAIL_TAG";
    private GoodsDetailFragment goodsDetailFragment;
    private SeatDetailFragment seatDetailFragment;
    @Subscribe(
            tags = {
                    @Tag(GOODS_DETAIL_TAG)
            },
            thread = EventThread.MAIN_THREAD
    )
    public void goodsList(KdsKindMenuVo menuVo) {
        // Must run before setData, because the switch creates goodsDetailFragment on first use.
        switchRightFrag(TAG_RIGHT_GOODS_LIST);
        goodsDetailFragment.setData(menuVo);
    }

    public final static String SEAT_DETAIL_TAG="SEAT_DETAIL_TAG";
    @Subscribe(
            tags = {
                    @Tag(SEAT_DETAIL_TAG)
            },
            thread = EventThread.MAIN_THREAD
    )
    public void seatList(KdsAreaSeatVo seatVo) {
        // Must run before setData, because the switch creates seatDetailFragment on first use.
        switchRightFrag(TAG_RIGHT_SEAT_LIST);
        seatDetailFragment.setData(seatVo);
    }

    public final static String SELECT_GOODS_TAG="SELECT_GOODS_TAG";
    @Subscribe(
            tags = {
                    @Tag(SELECT_GOODS_TAG)
            },
            thread = EventThread.MAIN_THREAD
    )
    public void selectGoods(String info) {
        // Returns to the add-port fragment and calls refreshData on it.
        switchRightFrag(TAG_RIGHT_ADD_PORT);
        addPortFragment.refreshData();
    }

    public final static String SELECT_SEAT_TAG="SELECT_SEAT_TAG";
    @Subscribe(
            tags = {
                    @Tag(SELECT_SEAT_TAG)
            },
            thread = EventThread.MAIN_THREAD
    )
    public void selectSeat(KdsAreaSeatVo seatVo) {
        // Returns to the add-port fragment and refreshes it, the same as after a goods selection.
        switchRightFrag(TAG_RIGHT_ADD_PORT);
        addPortFragment.refreshData();
    }

    public final static String PORT_DETAIL_TAG="PORT_DETAIL_TAG";
    @Subscribe(
            tags = {
                    @Tag(PORT_DETAIL_TAG)
            },
            thread = EventThread.MAIN_THREAD
    )
    public void portDetail(KdsPlanVo planVo) {
        switchRightFrag(TAG_RIGHT_ADD_PORT);
        // Fills the add-port form with the chosen plan, unlike onAddPortClick's null plan.
        addPortFragment.setPlan(planVo);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the bus subscriptions so events are no longer delivered to this destroyed
        // activity.
        RxBus.get().unregister(this);
    }


    @Override
    public void receiveConfigs(List<KdsConfig> configs) {
        // The configs are stored first, then the left pane follows currentConfig; any value other
        // than CONFIG_MAKE shows the swipe settings.
        ServiceManager.service(IConfigService.class).upConfigs(configs);
        if (currentConfig == CONFIG_MAKE) {
            switchLeftFrag(TAG_LEFT_MAKE_DISH);
        } else {
            switchLeftFrag(TAG_LEFT_SWIPE_DISH);
        }
    }

    /**
     * Returns 1 for make, 2 for swipe, and 0 before either is chosen.
     */
    public int getCurrentSet() {
        return currentSet;
    }
}
