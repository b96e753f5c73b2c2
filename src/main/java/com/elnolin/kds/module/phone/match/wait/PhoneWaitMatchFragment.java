/*
 * Shows merged dish entries waiting to be matched in a pull-to-refresh list, paged like the
 * returned list. Becoming visible, pulling down, event-bus refresh requests and each match action
 * all call getDish with the current page, and pulling up calls getMoreDish with the next one. The
 * presenter's replies are replayed on the UI thread to replace or extend the adapter rows. The
 * fragment listens on the event bus only between onStart and onStop, so events posted while it is
 * stopped are missed.
 */
package com.elnolin.kds.module.phone.match.wait;

import android.os.Handler;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.MatchMergeGoodsDishDO;
import com.elnolin.kds.lib.entity.event.InstanceRefreshEvent;
import com.elnolin.kds.lib.entity.event.PhoneShowEmptyEvent;
import com.elnolin.kds.lib.entity.event.UIRefreshEvent;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.di.component.DaggerPhoneComponent;
import com.elnolin.kds.module.phone.match.adapter.PhoneMergeGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneWaitMatchFragment extends BaseMvpFragment<PhoneWaitMatchPresenter> implements PhoneWaitMatchContract.View {

    RecyclerView rvGoods;
    LinearLayout llNoGoods;
    RefreshLayout mRefreshLayout;
    PhoneMergeGoodsAdapter mPhoneMergeGoodsAdapter;

    /**
     * Last page requested; only pull-down resets it to 1, so visibility, events and matches reload
     * whatever page was last reached.
     */
    private int mPageNumber = 1;

    @Override
    public int getContentLayoutID() {
        return R.layout.phone_wait_match_fragment;
    }

    @Override
    public void initVariables() {
        mPhoneMergeGoodsAdapter = new PhoneMergeGoodsAdapter(mContext, new ArrayList<MatchMergeGoodsDishDO>());
    }

    @Override
    public void initViews() {
        rvGoods = getRootView().findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        rvGoods.setAdapter(mPhoneMergeGoodsAdapter);
        // With auto-measure off and a fixed size, changes to the adapter's contents do not make
        // RecyclerView resize itself.
        rvGoods.getLayoutManager().setAutoMeasureEnabled(false);
        rvGoods.setHasFixedSize(true);
        llNoGoods = getRootView().findViewById(R.id.ll_no_goods);
        mRefreshLayout = getRootView().findViewById(R.id.refresh_layout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setAccentColorId(R.color.white).setPrimaryColorId(R.color.phone_common_black));
    }

    @Override
    public void initEvents() {
        // Field initializers run during construction, so mMatchListener is already set when this
        // runs.
        mPhoneMergeGoodsAdapter.setMatchListener(mMatchListener);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Pre-increments, so the first pull-up after page 1 asks for page 2.
                mPresenter.getMoreDish(++mPageNumber);
                // Fallback close after 500 ms, marked unsuccessful; loadMoreMergeDish closes the
                // gesture sooner when a reply comes.
                mRefreshLayout.finishLoadMore(500, false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPageNumber = 1;
                mPresenter.getDish(mPageNumber);
                // Fallback close after 5000 ms, for when no reload reply arrives.
                mRefreshLayout.finishRefresh(5000, false);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInject() {
        DaggerPhoneComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Unlike the returned list, the page is not reset here, so getDish gets the last page
        // reached.
        mPresenter.getDish(mPageNumber);
    }

    @Override
    public void reloadMergeDish(final List<MatchMergeGoodsDishDO> mergeDishList) {
        // A reply that comes after the fragment has left its activity has nowhere to post, so it
        // is dropped.
        final android.app.Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty list shows the placeholder without clearing the old rows, which
                // stay hidden.
                if (mergeDishList == null || mergeDishList.size() == 0) {
                    showEmptyView(true);
                } else {
                    showEmptyView(false);
                    mPhoneMergeGoodsAdapter.getDatas().clear();
                    mPhoneMergeGoodsAdapter.getDatas().addAll(mergeDishList);
                    mPhoneMergeGoodsAdapter.notifyDataSetChanged();
                }
                mRefreshLayout.finishRefresh(true);
                // Clears a no-more-data state left by an earlier empty page.
                mRefreshLayout.setNoMoreData(false);

            }
        });
    }

    @Override
    public void loadMoreMergeDish(final List<MatchMergeGoodsDishDO> matchMergeGoodsDishDOS) {
        final android.app.Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty page ends paging; the footer shows no more data until the next reload.
                if (matchMergeGoodsDishDOS.isEmpty()) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Appends after the existing rows, e.g. 15 rows plus 8 new notifies an insert
                    // of 8 items at position 15.
                    int startPos = mPhoneMergeGoodsAdapter.getDatas().size();
                    mPhoneMergeGoodsAdapter.getDatas().addAll(matchMergeGoodsDishDOS);
                    mPhoneMergeGoodsAdapter.notifyItemRangeInserted(startPos, matchMergeGoodsDishDOS.size());
                    mRefreshLayout.finishLoadMore(true);
                }
            }
        });
    }

    private void showEmptyView(boolean isEmpty) {
        llNoGoods.setVisibility(isEmpty ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        rvGoods.setVisibility(isEmpty ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the subscriber methods below run only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEmptyView(PhoneShowEmptyEvent event) {
        showEmptyView(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGoods(InstanceRefreshEvent event) {
        // Under ThreadMode.MAIN, new Handler() binds to the main looper, so the reload of the
        // current page runs on the UI thread 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getDish(mPageNumber);
            }
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUIEvent(UIRefreshEvent event) {
        // Redraws the rows already held without asking the presenter for data.
        mPhoneMergeGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * Each match action calls doMatch on the presenter, then reloads the current page with getDish
     * 500 ms later on the same thread's looper.
     */
    private final PhoneMergeGoodsAdapter.MatchListener mMatchListener = new PhoneMergeGoodsAdapter.MatchListener() {
        @Override
        public void doMatch(GoodsDishDO gddo) {
            mPresenter.doMatch(gddo);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getDish(mPageNumber);
                }
            }, 500);
        }

        @Override
        public void doMatch(List<GoodsDishDO> list) {
            mPresenter.doMatch(list);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getDish(mPageNumber);
                }
            }, 500);
        }
    };
}
