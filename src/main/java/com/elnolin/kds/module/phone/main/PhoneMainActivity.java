/*
 * Hosts the phone main screen, which has a three-page ViewPager with tabs for waiting, matched and
 * returned goods, a navigation bar and a right-side settings drawer. The lifecycle callbacks start
 * the push and data-sync services on create and destroy them on destroy. They also register the
 * activity on the default EventBus, so posted events can refresh tab counts, force a data
 * re-initialization or show blocking alerts. Tab badge counts go from a PhoneGoodsCountChangeEvent
 * into the injected presenter, which calls back resetCountAtIndex. initViews depends on the
 * adapter built in initVariables, and the drawer's click positions must stay aligned with the list
 * built in initData.
 */
package com.elnolin.kds.module.phone.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.solvavex.frame.lib.base.manager.ActivityManager;
import com.solvavex.frame.lib.util.ConvertUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.Utils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.nineoldandroids.view.ViewHelper;
import com.elnolin.kds.lib.core.activity.KdsBaseMvpActivity;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.offline.sdk.event.KdsLogoutEvent;
import com.elnolin.kds.lib.core.service.IAccountService;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.core.util.WarehouseUtils;
import com.elnolin.kds.lib.entity.event.NeedInitDataEvent;
import com.elnolin.kds.lib.entity.event.PhoneGoodsCountChangeEvent;
import com.elnolin.kds.lib.entity.event.ShopConfigChangeEvent;
import com.elnolin.kds.lib.entity.event.WorkingPlanKickEvent;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.phone.DrawerVo;
import com.elnolin.kds.lib.widget.NavigationBar;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.di.component.DaggerPhoneComponent;
import com.elnolin.kds.module.phone.match.PhoneMatchFragment;
import com.elnolin.kds.module.phone.widget.DrawerItemClickListener;
import com.elnolin.kds.module.phone.widget.RightDrawerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneMainActivity extends KdsBaseMvpActivity implements IBaseMvpActivity<PhoneMainPresenter>, PhoneMainContract.View {

    NavigationBar mNavigationBar;
    DrawerLayout mDrawerLayout;
    RightDrawerView mRightDrawerView;
    MatchPageAdapter mMatchPageAdapter;
    ViewPager mViewPager;
    TabLayout mTabLayout;
    private IAccountService mAccountService;
    /**
     * Titles are read once, when the activity object is constructed. Their count also sets the
     * adapter's page count and bounds the title lookup in setupTabLayout.
     */
    String[] tabTitles = new String[]{Utils.getContext().getString(R.string.phone_wait_match), Utils.getContext().getString(R.string.phone_matched), Utils.getContext().getString(R.string.phone_returned)};
    PhoneMatchFragment mPhoneMatchFragment;
    /**
     * Set by initInject through the Dagger component, and refreshCount and getPresenter rely on it
     * being set.
     */
    @Inject
    PhoneMainPresenter mPresenter;

    @Override
    public int getContentLayoutID() {
        return R.layout.phone_main_activity;
    }

    @Override
    public void initVariables() {
        mAccountService = KdsServiceManager.getAccountService();
        // Must run before initViews, which hands this adapter to the ViewPager. The adapter builds
        // its three page fragments at once.
        mMatchPageAdapter = new MatchPageAdapter(getSupportFragmentManager());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both services are started on every activity creation and destroyed together in
        // onDestroy.
        KdsServiceManager.getPushService().start();
        KdsServiceManager.getDataSyncService().start();
        AccountEntity accountEntity = KdsServiceManager.getAccountService().getAccountInfo();

        if (EmptyUtils.isNotEmpty(accountEntity)) {
            if (EmptyUtils.isNotEmpty(accountEntity.getEntityId())) {
            }
        }

        // EventBus throws if a subscriber that is already registered registers again, so the check
        // makes a repeated call harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 初始化常用的用户数据到缓存中
     */
    private void initAccountCacheInfo() {
        // Runs on every resume, so the cached entity and user ids follow the current account
        // whenever the screen comes back to the front. It expects account info to be present.
        AccountEntity info = KdsServiceManager.getAccountService().getAccountInfo();
        WarehouseUtils.put(WarehouseUtils.ENTITY_ID, ConvertUtils.toString(info.getEntityId(), ""));
        WarehouseUtils.put(WarehouseUtils.USER_ID, ConvertUtils.toString(info.getUserId(), ""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        initAccountCacheInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KdsServiceManager.getDataSyncService().destroy();
        KdsServiceManager.getPushService().destroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCount(PhoneGoodsCountChangeEvent event) {
        // Any count-change event triggers a full recount, and the presenter answers by calling
        // resetCountAtIndex for the waiting and returned tabs.
        mPresenter.getGoodsCount();
    }

    @Override
    public void initViews() {
        mDrawerLayout = findViewById(R.id.drawer);
        mNavigationBar = findViewById(R.id.nav_title_bar);
        mRightDrawerView = findViewById(R.id.nav_right_drawer);
        mViewPager = findViewById(R.id.view_pager);
        // The adapter must be attached before setupWithViewPager so the TabLayout builds one tab
        // per page with the adapter's titles.
        mViewPager.setAdapter(mMatchPageAdapter);
        // With three pages, a limit of two keeps every page alive whichever one is shown.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mTabLayout.setupWithViewPager(mViewPager);
        // Must follow setupWithViewPager, because it decorates the tabs that call creates.
        setupTabLayout();
        initNavigationBar();
        initDrawer();
    }

    @Override
    public void initEvents() {
        mRightDrawerView.setItemClickListener(new DrawerItemClickListener() {
            @Override
            public void onItemClick(int position, DrawerVo vo) {
                // Positions match the order of the DrawerVo entries built in initData, so
                // reordering one without the other sends clicks to the wrong screen. Positions
                // outside 0 to 5 do nothing.
                switch (position) {
                    case 0:
                        RouterHelper.navigation("/phone/selectshop");
                        break;
                    case 1:
                        RouterHelper.navigation("/phone/profile/setting");
                        break;
                    case 2:
                        RouterHelper.navigation("/phone/system/settting");
                        break;
                    case 3:
                        RouterHelper.navigation("/phone/language");
                        break;
                    case 4:
                        RouterHelper.navigation("/phone/aboutUs");
                        break;
                    case 5:
                        showLogoutDialog();
                        break;
                }
            }
        });

    }

    private void showLogoutDialog() {
        // The items array holds only confirm, so position 0 means the user confirmed.
        new MPAlertDialog(this, getString(R.string.profile_logout), getString(R.string.profile_logout_ins), getString(R.string.cancel), new String[]{getString(R.string.confirm)}, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                if (position == 0) {
                    // The order is: notify subscribers, clear the login flag and stored account,
                    // reset the mode type to 0, close this and every tracked activity, and open
                    // the login route last.
                    EventBus.getDefault().post(new KdsLogoutEvent());
                    //退出当前登录用户，重新登录
                    mAccountService.setIsLogin(false);
                    mAccountService.setAccountInfo(null);
                    KdsServiceManager.getConfigService().setModeType(0);
                    finish();
                    ActivityManager.getInstance().finishAllActivity();
                    RouterHelper.navigation("/phone/login");
                }
            }
        }).show();
    }

    @Override
    public void initInject() {
        // Supplies the shared API component and injects this activity, which sets mPresenter.
        DaggerPhoneComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    @Override
    public void initData() {
        List<DrawerVo> list = new ArrayList<>();
        list.add(new DrawerVo(getString(R.string.profile_working_shop), R.drawable.phone_select_shop));
        list.add(new DrawerVo(getString(R.string.setting_profile_settings), R.drawable.ic_phone_user_profile));
        list.add(new DrawerVo(getString(R.string.system_setting), R.drawable.phone_select_setting));
        list.add(new DrawerVo(getString(R.string.profile_language), R.drawable.phone_select_language));
        list.add(new DrawerVo(getString(R.string.profile_aboutus), R.drawable.phone_select_about_us));
        // This list's order defines the positions handled in initEvents: 0 shop, 1 profile, 2
        // system setting, 3 language, 4 about, 5 logout.
        list.add(new DrawerVo(getString(R.string.profile_logout), R.drawable.phone_select_quit));
        mRightDrawerView.setDrawerVos(list);
        Monitor.initUserInfo();
    }

    @Override
    public PhoneMainPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Time of the last back press that only showed the hint; 0 means none yet.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressedSupport() {
        // Two presses within 2000 ms exit the app. A press at t=10000 stores the time and shows
        // the hint. A second press at t=11500 leaves a 1500 ms gap and exits, while one at t=12500
        // leaves 2500 ms and starts a new window.
        if ((System.currentTimeMillis() - exitTime) < 2000) {
            ActivityManager.getInstance().appExit(Utils.getContext());
        } else {
            exitTime = System.currentTimeMillis();
            ToastUtils.showShortSafeInfo(R.string.press_exit_again);
        }
    }

    private void initNavigationBar() {
        // The shop name comes from the current account, so account info must be present when views
        // are built.
        mNavigationBar.setCenterTitle(mAccountService.getAccountInfo().getShopName());
        mNavigationBar.setRightTitleWithIcon("", R.drawable.ic_phone_user_profile);
        mNavigationBar.setNavgationBarCallback(new NavigationBar.INavgationBarCallback() {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                // The drawer stays locked closed until this button opens it. Unlocking here lets
                // the user drag it shut, and onDrawerClosed locks it again.
                if (mDrawerLayout.isEnabled()) {
                    mDrawerLayout.openDrawer(Gravity.END);
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END);
                }
            }
        });
    }

    private void initDrawer() {
        // Locked closed so an edge swipe cannot open it and only the navigation bar's right button
        // can.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // The content is the DrawerLayout's first child. slideOffset runs from 0 (closed)
                // to 1 (open), and scale is its complement. At offset 0.5, scale is 0.5, the
                // content shrinks to 0.9, the drawer scales to 0.85 and its alpha is 0.8. Fully
                // open gives 0.8, 1 and 1, and closed gives 1, 0.7 and 0.6.
                View content = mDrawerLayout.getChildAt(0);
                float scale = 1 - slideOffset;
                float rightScale = 0.8f + scale * 0.2f;
                float leftScale = 1 - 0.3f * scale;
                ViewHelper.setScaleX(drawerView, leftScale);
                ViewHelper.setScaleY(drawerView, leftScale);
                float alpha = 0.6f + 0.4f * (1 - scale);
                ViewHelper.setAlpha(drawerView, alpha);
                // A drawer tagged END shifts the content right by the drawer's width times
                // slideOffset and pivots the content on its left edge. Any other tag shifts it
                // left and pivots it on its right edge.
                if ("END".equals(drawerView.getTag())) {
                    ViewHelper.setTranslationX(content, drawerView.getMeasuredWidth() * (1 - scale));
                    ViewHelper.setPivotX(content, 0);
                } else {
                    ViewHelper.setTranslationX(content, -drawerView.getMeasuredWidth() * (1 - scale));
                    ViewHelper.setPivotX(content, content.getMeasuredWidth());
                }
                // A pivot at mid height keeps the shrink centred vertically.
                ViewHelper.setPivotY(content, content.getMeasuredHeight() / 2);
                content.invalidate();
                ViewHelper.setScaleX(content, rightScale);
                ViewHelper.setScaleY(content, rightScale);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Makes the isEnabled check in onRightButtonClick pass.
        mDrawerLayout.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitEvent(NeedInitDataEvent event) {
        // Opens the init-data screen and closes this one.
        toInitView();
        finish();
    }

    private void toInitView() {
        RouterHelper.navigation("/phone/initData");
        PhoneMainActivity.this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopConfigChangeEvent(ShopConfigChangeEvent event) {
        // mDialog is shared with onWorkPlanKickEvent, so while either alert is showing, further
        // events of both kinds are dropped.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        mDialog = new MPAlertDialog(this, getString(R.string.tip),
                getString(R.string.main_setting_change), getString(R.string.i_know),
                null, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                toInitView();
            }
        });
        // Not cancelable, so the button is the only way out, and it always routes to data
        // re-initialization.
        mDialog.setCancelable(false);
        mDialog.show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkPlanKickEvent(WorkingPlanKickEvent event) {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        // An empty plan name shows nothing.
        if (EmptyUtils.isNotEmpty(event.getPlanName())) {
            // String.replace matches the literal three-character sequence rather than a pattern
            // and puts the enumeration comma in its place.
            String tip = event.getPlanName().replace("(|)", "、")
                    + getString(R.string.main_plan_other_use);
            mDialog = new MPAlertDialog(this, getString(R.string.tip),
                    tip, getString(R.string.i_know), null,
                    null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object item, int position) {
                }
            });
            mDialog.setCancelable(false);
            mDialog.show();

        }
    }

    private void setupTabLayout() {
        // The tab count equals the adapter's page count, which is tabTitles.length, so
        // tabTitles[i] stays in range.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.phone_tab_item);
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_name);
            textView.setTextColor(Utils.getContext().getResources().getColor(R.color.white));

            TextView left = (TextView) tab.getCustomView().findViewById(R.id.tv_left);
            TextView right = (TextView) tab.getCustomView().findViewById(R.id.tv_right);
            TextView count = (TextView) tab.getCustomView().findViewById(R.id.tv_count);

            textView.setText(tabTitles[i]);
            textView.setTextColor(getResources().getColor(R.color.white));
            left.setTextColor(Utils.getContext().getResources().getColor(R.color.white));
            right.setTextColor(Utils.getContext().getResources().getColor(R.color.white));
            count.setTextColor(Utils.getContext().getResources().getColor(R.color.white));

            // The pager starts on page 0, so the first tab is styled as selected by hand. The
            // listener below only reacts to later changes.
            if (i == 0) {
                textView.setTextColor(Utils.getContext().getResources().getColor(R.color.phone_common_red));
                textView.setTextSize(15);
                left.setTextColor(Utils.getContext().getResources().getColor(R.color.phone_common_red));
                left.setTextSize(15);
                right.setTextColor(Utils.getContext().getResources().getColor(R.color.phone_common_red));
                right.setTextSize(15);
                count.setTextColor(Utils.getContext().getResources().getColor(R.color.phone_common_red));
                count.setTextSize(15);
            }
        }
        // A selected tab turns red at size 15 and an unselected one white at size 13. Tabs never
        // deselected keep the layout's default size.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_name);
                TextView left = (TextView) tab.getCustomView().findViewById(R.id.tv_left);
                TextView right = (TextView) tab.getCustomView().findViewById(R.id.tv_right);
                TextView count = (TextView) tab.getCustomView().findViewById(R.id.tv_count);

                tv.setTextColor(Utils.getContext().getResources().getColor(R.color.phone_common_red));
                tv.setTextSize(15);
                left.setTextColor(Utils.getContext().getResources().getColor(R.color.phone_common_red));
                left.setTextSize(15);
                right.setTextColor(Utils.getContext().getResources().getColor(R.color.phone_common_red));
                right.setTextSize(15);
                count.setTextColor(Utils.getContext().getResources().getColor(R.color.phone_common_red));
                count.setTextSize(15);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_name);
                TextView left = (TextView) tab.getCustomView().findViewById(R.id.tv_left);
                TextView right = (TextView) tab.getCustomView().findViewById(R.id.tv_right);
                TextView count = (TextView) tab.getCustomView().findViewById(R.id.tv_count);

                tv.setTextColor(Utils.getContext().getResources().getColor(R.color.white));
                tv.setTextSize(13);
                left.setTextColor(Utils.getContext().getResources().getColor(R.color.white));
                left.setTextSize(13);
                right.setTextColor(Utils.getContext().getResources().getColor(R.color.white));
                right.setTextSize(13);
                count.setTextColor(Utils.getContext().getResources().getColor(R.color.white));
                count.setTextSize(13);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Called by the presenter. An index at or beyond the tab count is ignored, and so is a call
     * made before the tabs exist.
     */
    @Override
    public void resetCountAtIndex(int count, int index) {
        if (mTabLayout != null && mTabLayout.getTabCount() > index) {
            // Zero hides the whole badge container, and the tag stores the raw count.
            if (count == 0) {
                ((LinearLayout) mTabLayout.getTabAt(index).getCustomView().findViewById(R.id.ll_count_con)).setVisibility(View.GONE);
                ((TextView) mTabLayout.getTabAt(index).getCustomView().findViewById(R.id.tv_count)).setTag(0);
            } else {
                LinearLayout ll_count = (LinearLayout) mTabLayout.getTabAt(index).getCustomView().findViewById(R.id.ll_count_con);
                TextView tv_count = (TextView) mTabLayout.getTabAt(index).getCustomView().findViewById(R.id.tv_count);

                ll_count.setVisibility(View.VISIBLE);
                // Counts of 100 or more display as 99+ while the tag keeps the exact value; for
                // example, 150 shows 99+ with tag 150.
                tv_count.setText(count >= 100 ? "99+" : String.valueOf(count));
                tv_count.setTag(count);
            }
        }
    }

    /**
     * Pages are built once through the router in the constructor, in the same order as tabTitles:
     * waiting, matched, returned.
     */
    private class MatchPageAdapter extends FragmentPagerAdapter {
        List<Fragment> mFragments;

        private MatchPageAdapter(FragmentManager fm) {
            super(fm);
            mFragments = Arrays.asList((Fragment) RouterHelper.navigation("/phone/waitmatch"),
                    (Fragment) RouterHelper.navigation("/phone/matched"),
                    (Fragment) RouterHelper.navigation("/phone/returned"));

        }

        @Override
        public Fragment getItem(int position) {
            // Positions past the three fragments return null, and getCount limits positions to
            // tabTitles.length, which is also three.
            if (position < mFragments.size()) {
                return mFragments.get(position);
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position < tabTitles.length) {
                return tabTitles[position];
            }
            return "";
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

}
