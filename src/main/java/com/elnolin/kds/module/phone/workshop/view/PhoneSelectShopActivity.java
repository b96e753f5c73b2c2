/*
 * Screen that shows the user's shops in two tabs, normal and lost, each a fragment obtained
 * through the router. The lists either arrive as JSON in the intent (status 1) or are fetched by
 * PhoneSelectShopPresenter, which calls back getShopSuc. getShopSuc fills the two argument maps
 * and only then builds the pager adapter, whose fragments are created from those maps. The back
 * button either just closes the screen or, for path 2 or 3, logs the user out and restarts at the
 * login route.
 */
package com.elnolin.kds.module.phone.workshop.view;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.google.android.material.tabs.TabLayout;
import com.solvavex.frame.lib.base.activity.BaseMvpActivity;
import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.solvavex.frame.lib.base.manager.ActivityManager;
import com.solvavex.frame.lib.util.GsonUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.offline.sdk.event.KdsLogoutEvent;
import com.elnolin.kds.lib.core.service.IAccountService;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.lib.widget.NavigationBar;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.di.component.DaggerPhoneComponent;
import com.elnolin.kds.module.phone.workshop.PhoneSelectShopContract;
import com.elnolin.kds.module.phone.workshop.fragment.losed.PhoneLosedWorkFragment;
import com.elnolin.kds.module.phone.workshop.fragment.normal.PhoneNormalWorkFragment;
import com.elnolin.kds.module.phone.workshop.presenter.PhoneSelectShopPresenter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PhoneSelectShopActivity extends BaseMvpActivity implements IBaseMvpActivity<PhoneSelectShopPresenter>, PhoneSelectShopContract.View {
    @Inject
    PhoneSelectShopPresenter mPresenter;
    private NavigationBar navigationBar;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Router arguments for the normal-shop fragment: "mode" and "nor" (a JSON list), filled in
     * getShopSuc.
     */
    private Map<String, Object> normalMap;
    /**
     * Router arguments for the lost-shop fragment, holding "los" as a JSON list.
     */
    private Map<String, Object> losedMap;
    private String normalStr;
    private String losedStr;
    /**
     * 1 means the shop lists came in the intent; any other value, including the default 0, makes
     * initData load them from the network.
     */
    private int status;
    private String token;
    private SelectWorkAdapter adapter;
    String[] tabTitles;
    /**
     * Intent extra, default 0; values 2 and 3 change the back-button behaviour, and 3 also selects
     * mode 1.
     */
    private int path;

    @Override
    public int getContentLayoutID() {
        return R.layout.phone_select_shop_activity;
    }

    @Override
    public void initVariables() {
        normalMap = new HashMap<>();
        losedMap = new HashMap<>();
        // These two titles also fix the page count of the pager.
        tabTitles = new String[]{getString(R.string.setting_added), getString(R.string.setting_losed)};
        Intent intent = getIntent();
        normalStr = intent.getStringExtra("normal");
        losedStr = intent.getStringExtra("lose");
        status = intent.getIntExtra("status", 0);
        token = intent.getStringExtra("token");
        path = intent.getIntExtra("path", 0);
    }

    @Override
    public void initViews() {
        navigationBar = (NavigationBar) findViewById(R.id.nb_select_work);
        navigationBar.setCenterTitle(getString(R.string.phone_work_shop));
        navigationBar.setLeftTitleWithIcon("", R.drawable.common_icon_left);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        // Tabs take their titles from the adapter's getPageTitle once getShopSuc sets an adapter
        // on the pager.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initEvents() {
        navigationBar.setNavgationBarCallback(new NavigationBar.INavgationBarCallback() {
            @Override
            public void onLeftButtonClick() {
                // For path 2 or 3 the back button ends the session: it posts the logout event,
                // clears the login flag and account info, resets the mode type to 0, closes this
                // and every other activity, then opens the login route.
                if (path == 3 || path == 2) {
                    IAccountService accountService = KdsServiceManager.getAccountService();
                    EventBus.getDefault().post(new KdsLogoutEvent());
                    accountService.setIsLogin(false);
                    accountService.setAccountInfo(null);
                    KdsServiceManager.getConfigService().setModeType(0);
                    finish();
                    ActivityManager.getInstance().finishAllActivity();
                    RouterHelper.navigation("/phone/login");
                } else {
                    finish();
                }
            }

            @Override
            public void onRightButtonClick() {

            }
        });
    }

    @Override
    public void initInject() {
        DaggerPhoneComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
        if (status == 1) { //直接用传过来的数据
            // fastjson parses the intent strings here; getShopSuc then serializes the resulting
            // lists again with Gson.
            getShopSuc(JSONArray.parseArray(normalStr, ShopEntity.class)
                    , JSONArray.parseArray(losedStr, ShopEntity.class));
        } else { //重新联网拿到门店列表
            // The account service token replaces any token taken from the intent.
            token = KdsServiceManager.getAccountService().getToken();
            mPresenter.getShop();
        }
    }

    @Override
    public PhoneSelectShopPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void getShopSuc(List<ShopEntity> normalList, List<ShopEntity> losedList) {
        // Mode is 1 when the lists came from the intent or path is 3, otherwise 2; for example,
        // status 0 with path 2 gives mode 2.
        if (status == 1) {
            normalMap.put("mode", 1);
        } else {
            if (path == 3) {
                normalMap.put("mode", 1);
            } else {
                normalMap.put("mode", 2);
            }

        }
        losedMap.put("los", GsonUtils.gson().toJson(losedList));
        normalMap.put("nor", GsonUtils.gson().toJson(normalList));
        // Built after the maps are filled, because the adapter's field initializer creates both
        // fragments from normalMap and losedMap at construction; each call makes fresh fragments
        // and a new adapter.
        adapter = new SelectWorkAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void noNormalShops() {

    }

    /**
     * Returns the intent token, or the account service token once initData has taken the network
     * branch.
     */
    public String getToken() {
        return token;
    }

    private class SelectWorkAdapter extends FragmentPagerAdapter {
        /**
         * Fragments are created once per adapter, normal then lost, in the same order as
         * tabTitles.
         */
        List<Fragment> mFragments = Arrays.asList(
                (PhoneNormalWorkFragment) RouterHelper.navigation(PhoneSelectShopActivity.this, "/phone/normalwork/fragment", normalMap),
                (PhoneLosedWorkFragment) RouterHelper.navigation(PhoneSelectShopActivity.this, "/phone/losedwork/fragment", losedMap)
        );

        public SelectWorkAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions past the two fragments yield null rather than throwing.
            if (position >= mFragments.size()) {
                return null;
            }
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position >= tabTitles.length) {
                return "";
            }
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            // The count comes from the titles, two, which equals the fragment list size.
            return tabTitles.length;
        }
    }
}
