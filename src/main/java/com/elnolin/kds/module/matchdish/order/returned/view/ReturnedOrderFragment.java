/*
 * Shows returned orders in a board list, with a detail panel that allows only reprinting. Data is
 * reloaded through the presenter on initData and again each time the fragment is unhidden. The
 * presenter answers from a background thread with refreshOrder or emptyOrder, and both post their
 * work to the UI thread. Tapping a row selects it, reveals the panel and fills it with that order.
 */
package com.elnolin.kds.module.matchdish.order.returned.view;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.OnSingleClickListener;
import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.widget.board.BoardLayout;
import com.elnolin.kds.module.matchdish.R;
import com.elnolin.kds.module.matchdish.di.component.DaggerMatchDishComponent;
import com.elnolin.kds.module.matchdish.main.widget.MatchOrderView;
import com.elnolin.kds.module.matchdish.order.returned.ReturnedOrderContract;
import com.elnolin.kds.module.matchdish.order.returned.adapter.ReturnedOrderAdapter;
import com.elnolin.kds.module.matchdish.order.returned.presenter.ReturnedOrderPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReturnedOrderFragment extends BaseMvpFragment<ReturnedOrderPresenter> implements ReturnedOrderContract.View {

    private BoardLayout mBoardLayout;
    private ReturnedOrderAdapter mReturnedOrderAdapter;
    private MatchOrderView mOrderView;
    /**
     * Keeps the highlighted row and the detail panel in step. The tapped position is selected in
     * the adapter and also passed to the panel along with the order.
     */
    private MultiItemTypeAdapter.OnItemClickListener mShowOrderListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            mReturnedOrderAdapter.setSelectItem(position);
            if (mOrderView.getVisibility() != View.VISIBLE) {
                mOrderView.setVisibility(View.VISIBLE);
            }
            mOrderView.setOrderDishDO(getActivity(), mReturnedOrderAdapter.getDatas().get(position), position, 0, new HashMap<String, String>());
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    @Override
    public int getContentLayoutID() {
        return R.layout.match_order_returned_fragment;
    }

    @Override
    public void initVariables() {
        // The adapter starts with an empty list that refreshes clear and refill in place, so the
        // adapter keeps the same list instance.
        mReturnedOrderAdapter = new ReturnedOrderAdapter(mContext, R.layout.match_viewholder_matched_goods, new ArrayList<OrderDishDO>());
    }

    @Override
    public void initViews() {
        mBoardLayout = (BoardLayout) getRootView().findViewById(R.id.bl_returned);
        mBoardLayout.setTitle(getString(R.string.match_returned_order));
        // Pull-to-refresh and load-more are both switched off, and reloading goes through initData
        // instead.
        mBoardLayout.getRefreshLayout().setEnableRefresh(false);
        mBoardLayout.getRefreshLayout().setEnableLoadMore(false);
        mBoardLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        mBoardLayout.getRecyclerView().setAdapter(mReturnedOrderAdapter);

        mOrderView = getRootView().findViewById(R.id.orderView);
        mOrderView.onlyReprint(true);
        mOrderView.setReturnListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The clicked view's tag is read as an index into the adapter's current list to
                // pick the order to reprint.
                try {
                    int position = (int) v.getTag();
                    mPresenter.reprint(mReturnedOrderAdapter.getDatas().get(position));
                } catch (Exception e) {
                }
            }
        }, null);
    }

    @Override
    public void initEvents() {
        mReturnedOrderAdapter.setOnItemClickListener(mShowOrderListener);
    }

    @Override
    public void initInject() {
        DaggerMatchDishComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
        mPresenter.getReturnedOrder();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not run its load again, so becoming visible triggers a
        // fresh query.
        if (!hidden) {
            initData();
        }
    }

    @Override
    public void refreshOrder(final List<OrderDishDO> order) {
        // Called from the presenter's executor thread. A fragment with no activity drops the
        // result, and otherwise the changes are posted to the UI thread.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mReturnedOrderAdapter.getDatas().clear();
                mReturnedOrderAdapter.getDatas().addAll(order);
                mReturnedOrderAdapter.notifyDataSetChanged();
                // If the panel is already open it is reset to the first order. For example, if row
                // 3 was selected before a reload, row 0 becomes selected and shown. The presenter
                // calls this only with a non-empty list, so index 0 exists.
                if (mOrderView.getVisibility() == View.VISIBLE) {
                    mOrderView.setOrderDishDO(activity, mReturnedOrderAdapter.getDatas().get(0), 0, 0, new HashMap<String, String>());
                    mReturnedOrderAdapter.setSelectItem(0);
                }
                mBoardLayout.hideEmptyView();
            }
        });
    }

    @Override
    public void emptyOrder() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mReturnedOrderAdapter.getDatas().clear();
                mReturnedOrderAdapter.notifyDataSetChanged();
                // The panel is hidden because no order is left to show, and the next row tap makes
                // it visible again.
                mOrderView.setVisibility(View.GONE);
                mBoardLayout.showEmptyView();
            }
        });
    }
}
