/*
 * Hosts three page fragments, each looked up by route, in a ViewPager. A TabLayout above it gives
 * each tab a custom view with a title and a count badge. The injected presenter reads counts and
 * calls back into resetCountAtIndex, which shows or hides each tab's badge. Counts are read in
 * initData and again on each PhoneGoodsCountChangeEvent, for which the fragment is registered from
 * onCreate to onDestroy. The selected tab's texts are red at 18sp and all other tabs are white at
 * 14sp. setupTabLayout applies this style first, and a selection listener keeps it up to date.
 */
package com.elnolin.kds.module.phone.match;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.event.PhoneGoodsCountChangeEvent;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.di.component.DaggerPhoneComponent;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneMatchFragment extends BaseMvpFragment<PhoneMatchPresenter> implements PhoneMatchContract.View {

    TabLayout mTabLayout;

    ViewPager mViewPager;

    MatchPageAdapter mMatchPageAdapter;
    /**
     * Titles are resolved from the application context when the fragment object is built. Their
     * count of 3 also sets the adapter's page count, so this array, the route list and the tabs
     * must stay the same length.
     */
    String[] tabTitles = new String[]{Utils.getContext().getString(R.string.phone_wait_match),
            Utils.getContext().getString(R.string.phone_matched),Utils.getContext().getString(R.string.phone_returned)};

    @Override
    public int getContentLayoutID() {
        return R.layout.phone_match_fragment;
    }

    @Override
    public void initVariables() {
        mMatchPageAdapter = new MatchPageAdapter(getChildFragmentManager());
    }

    @Override
    public void initViews() {
        mViewPager = getRootView().findViewById(R.id.view_pager);
        // The adapter must be set before setupWithViewPager, because the tabs are built from it.
        mViewPager.setAdapter(mMatchPageAdapter);
        // A limit of 2 with three pages keeps every page fragment alive, so switching tabs does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout = getRootView().findViewById(R.id.tab_layout);
        // setupWithViewPager creates one tab per page from getPageTitle. setupTabLayout must run
        // after it because it walks those tabs.
        mTabLayout.setupWithViewPager(mViewPager);
        setupTabLayout();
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
        // mPresenter is only set by initInject, so this call relies on injection having already
        // run.
        mPresenter.getGoodsCount();
    }

    /**
     * Replaces each tab's default view with phone_tab_item and colours every text white. It then
     * gives tab 0 the selected style, because the pager opens on page 0 and the listener is added
     * after that tab is already selected.
     */
    private void setupTabLayout() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.phone_tab_item);
            TextView tvTabName = tab.getCustomView().findViewById(R.id.tv_tab_name);
            tvTabName.setTextColor(mContext.getResources().getColor(R.color.white));
            TextView tvLeft = tab.getCustomView().findViewById(R.id.tv_left);
            TextView tvRight = tab.getCustomView().findViewById(R.id.tv_right);
            TextView tvCount = tab.getCustomView().findViewById(R.id.tv_count);

            tvTabName.setText(tabTitles[i]);
            tvTabName.setTextColor(mContext.getResources().getColor(R.color.white));
            tvLeft.setTextColor(mContext.getResources().getColor(R.color.white));
            tvRight.setTextColor(mContext.getResources().getColor(R.color.white));
            tvCount.setTextColor(mContext.getResources().getColor(R.color.white));
            if (i == 0) {
                tvTabName.setTextColor(mContext.getResources().getColor(R.color.phone_common_red));
                tvTabName.setTextSize(18f);
                tvLeft.setTextColor(mContext.getResources().getColor(R.color.phone_common_red));
                tvLeft.setTextSize(18f);
                tvRight.setTextColor(mContext.getResources().getColor(R.color.phone_common_red));
                tvRight.setTextSize(18f);
                tvCount.setTextColor(mContext.getResources().getColor(R.color.phone_common_red));
                tvCount.setTextSize(18f);
            }
        }

        // Restyles only the tabs that change: the newly selected tab goes red at 18sp and the tab
        // left behind goes white at 14sp, matching the starting style set above. Reselecting a tab
        // changes nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tvTabName = tab.getCustomView().findViewById(R.id.tv_tab_name);
                TextView tvLeft = tab.getCustomView().findViewById(R.id.tv_left);
                TextView tvRight = tab.getCustomView().findViewById(R.id.tv_right);
                TextView tvCount = tab.getCustomView().findViewById(R.id.tv_count);
                tvTabName.setTextColor(mContext.getResources().getColor(R.color.phone_common_red));
                tvTabName.setTextSize(18f);
                tvLeft.setTextColor(mContext.getResources().getColor(R.color.phone_common_red));
                tvLeft.setTextSize(18f);
                tvRight.setTextColor(mContext.getResources().getColor(R.color.phone_common_red));
                tvRight.setTextSize(18f);
                tvCount.setTextColor(mContext.getResources().getColor(R.color.phone_common_red));
                tvCount.setTextSize(18f);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvTabName = tab.getCustomView().findViewById(R.id.tv_tab_name);
                TextView tvLeft = tab.getCustomView().findViewById(R.id.tv_left);
                TextView tvRight = tab.getCustomView().findViewById(R.id.tv_right);
                TextView tvCount = tab.getCustomView().findViewById(R.id.tv_count);
                tvTabName.setTextColor(mContext.getResources().getColor(R.color.white));
                tvTabName.setTextSize(14f);
                tvLeft.setTextColor(mContext.getResources().getColor(R.color.white));
                tvLeft.setTextSize(14f);
                tvRight.setTextColor(mContext.getResources().getColor(R.color.white));
                tvRight.setTextSize(14f);
                tvCount.setTextColor(mContext.getResources().getColor(R.color.white));
                tvCount.setTextSize(14f);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initEvents() {

    }

    /**
     * Runs on the main thread because it ends in view updates. It fetches all counts again rather
     * than reading anything from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCount(PhoneGoodsCountChangeEvent event) {
        mPresenter.getGoodsCount();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so events reach this
        // fragment for the whole life of the fragment object.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Ignores calls made before the tabs exist or with an index past the last tab. A count of 0
     * hides the badge container and stores 0 in the count view's tag. Any other count shows the
     * badge, with the text capped at "99+" from 100 up (42 shows "42", 150 shows "99+"), while the
     * tag keeps the exact value.
     */
    @Override
    public void resetCountAtIndex(int count, int index) {
        if (null != mTabLayout && mTabLayout.getTabCount() > index) {
            if (count == 0) {
                LinearLayout mLlHasWait = mTabLayout.getTabAt(index).getCustomView().findViewById(R.id.ll_count_con);
                mLlHasWait.setVisibility(View.GONE);
                ((TextView) mTabLayout.getTabAt(index).getCustomView().findViewById(R.id.tv_count)).setTag(0);
            } else {
                LinearLayout mLlHasWait = mTabLayout.getTabAt(index).getCustomView().findViewById(R.id.ll_count_con);
                TextView mTvWaitCount = mTabLayout.getTabAt(index).getCustomView().findViewById(R.id.tv_count);
                mLlHasWait.setVisibility(View.VISIBLE);
                mTvWaitCount.setText(count >= 100 ? "99+" : String.valueOf(count));
                mTvWaitCount.setTag(count);
            }
        }
    }

    private class MatchPageAdapter extends FragmentPagerAdapter {

        /**
         * Page fragments are looked up once per adapter by route path, in the same order as
         * tabTitles, and each result is cast to Fragment.
         */
        List<Fragment> mFragments = Arrays.asList(
                (Fragment) RouterHelper.navigation("/phone/waitmatch"),
                (Fragment) RouterHelper.navigation("/phone/matched"),
                (Fragment) RouterHelper.navigation("/phone/returned")
        );

        /**
         * Constructor.
         *
         * @param fm The fragment manager this adapter will use.
         */
        private MatchPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Positions past the route list return null. With three routes and three titles, the
            // pager never asks for such a position.
            if (i < mFragments.size()) {
                return mFragments.get(i);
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
            // The page count comes from the title array, not from mFragments.
            return tabTitles.length;
        }
    }
}
