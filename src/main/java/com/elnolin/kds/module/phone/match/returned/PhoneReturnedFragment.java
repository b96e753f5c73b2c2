/*
 * Shows returned goods in a pull-to-refresh list, one page at a time. Becoming visible or pulling
 * down resets the page counter to 1 and asks the presenter for the first page. Pulling up raises
 * the counter and asks for that page. The presenter replies from a worker thread, so
 * reloadReturnedGoods and loadMore switch to the UI thread, then either replace or extend the
 * adapter rows and close the gesture. mPageNumber is shared by the listener and the lifecycle
 * callback.
 */
package com.elnolin.kds.module.phone.match.returned;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.di.component.DaggerPhoneComponent;
import com.elnolin.kds.module.phone.match.adapter.PhoneGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhoneReturnedFragment extends BaseMvpFragment<PhoneReturnedPresenter>
        implements PhoneReturnedContract.View {

    RecyclerView rvGoods;
    LinearLayout llNoGoods;
    RefreshLayout mRefreshLayout;

    private PhoneGoodsAdapter mPhoneGoodsAdapter;

    /**
     * Last page requested; it is reset to 1 on refresh and on becoming visible, so the next
     * pull-up asks for page 2.
     */
    private Integer mPageNumber = 1;

    @Override
    public int getContentLayoutID() {
        return R.layout.phone_returned_fragment;
    }

    @Override
    public void initVariables() {
        // The callbacks below edit the list returned by getDatas() in place and then notify the
        // adapter, rather than handing it a new list.
        mPhoneGoodsAdapter = new PhoneGoodsAdapter(mContext, new ArrayList<GoodsDishDO>(), PhoneGoodsAdapter.RETURNED);
    }

    @Override
    public void initViews() {
        rvGoods = getRootView().findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        rvGoods.setAdapter(mPhoneGoodsAdapter);
        llNoGoods = getRootView().findViewById(R.id.ll_no_goods);
        mRefreshLayout = getRootView().findViewById(R.id.refresh_layout);
        mRefreshLayout.setRefreshHeader(
                new ClassicsHeader(mContext).setAccentColorId(R.color.white).setPrimaryColorId(
                        R.color.phone_common_black));
    }

    @Override
    public void initEvents() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Pre-increments, so the first pull-up after a reset asks for page 2; the counter
                // rises even when that page turns out empty.
                mPresenter.getMoreReturnedGoods(++mPageNumber);
                // Fallback close after 500 ms, marked neither successful nor finished; loadMore
                // closes the gesture earlier when a page arrives.
                mRefreshLayout.finishLoadMore(500, false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPageNumber = 1;
                mPresenter.getReturnedGoods();
                // Fallback close after 5000 ms, marked unsuccessful, for when no reply comes;
                // reloadReturnedGoods closes it with success first.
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
        // Every return to this screen restarts at page 1, and any further pages already shown are
        // dropped once the reload arrives.
        mPageNumber = 1;
        mPresenter.getReturnedGoods();
    }

    @Override
    public void reloadReturnedGoods(final List<GoodsDishDO> returnedGoods) {
        // The reply can come after the fragment has left its activity; there is then nothing to
        // post to, so the reply is dropped.
        final android.app.Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty page only shows the placeholder; the adapter keeps its old rows, which
                // showEmptyView hides.
                if (EmptyUtils.isEmpty(returnedGoods)) {
                    showEmptyView(true);
                } else {
                    showEmptyView(false);
                    mPhoneGoodsAdapter.getDatas().clear();
                    mPhoneGoodsAdapter.getDatas().addAll(returnedGoods);
                    mPhoneGoodsAdapter.notifyDataSetChanged();
                }
                mRefreshLayout.finishRefresh(true);
                // Re-enables pull-up after an earlier empty page set the no-more-data state.
                mRefreshLayout.setNoMoreData(false);
            }
        });
    }

    @Override
    public void loadMore(final List<GoodsDishDO> moreGoods) {
        final android.app.Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty page means the end was reached; the footer stays in no-more-data until
                // the next reload clears it.
                if (moreGoods.isEmpty()) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // New rows go after the current last row, e.g. 15 shown plus 10 new notifies
                    // an insert of 10 items at position 15.
                    int startPos = mPhoneGoodsAdapter.getDatas().size();
                    mPhoneGoodsAdapter.getDatas().addAll(moreGoods);
                    mPhoneGoodsAdapter.notifyItemRangeInserted(startPos, moreGoods.size());
                    mRefreshLayout.finishLoadMore(true);
                }
            }
        });
    }

    private void showEmptyView(boolean isEmpty) {
        // INVISIBLE rather than GONE, so the hidden view keeps its layout space.
        llNoGoods.setVisibility(isEmpty ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        rvGoods.setVisibility(isEmpty ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
    }

}
