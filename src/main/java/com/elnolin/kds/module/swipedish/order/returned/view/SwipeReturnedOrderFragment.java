/*
 * Shows returned orders as a selectable list beside a detail panel. initData asks the presenter to
 * load the list, and the presenter answers through getReturnedOrderListSuccess, which refreshes
 * the list on the UI thread and selects the first order, or hides the detail panel when there are
 * none. Clicking a row calls showOrderDetail, which records mCurShowItem, and the detail panel's
 * reprint button sends that item to the presenter through getCurShowItem. The list is loaded again
 * each time the fragment becomes visible.
 */
package com.elnolin.kds.module.swipedish.order.returned.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.widget.board.BoardLayout;
import com.elnolin.kds.module.swipedish.R;
import com.elnolin.kds.module.swipedish.di.component.DaggerSwipeReturnedOrderComponent;
import com.elnolin.kds.module.swipedish.order.returned.SwipeReturnedOrderContract;
import com.elnolin.kds.module.swipedish.order.returned.presenter.SwipeReturnedOrderPresenter;
import com.elnolin.kds.module.swipedish.order.returned.view.adapter.SwipeBriefReturnedOrderAdapter;
import com.elnolin.kds.module.swipedish.widget.OrderDetailView;

import java.util.ArrayList;
import java.util.List;

public class SwipeReturnedOrderFragment extends BaseMvpFragment<SwipeReturnedOrderPresenter> implements SwipeReturnedOrderContract.View {

    private BoardLayout mBLReturnedOrder;
    private BoardLayout mBLReturnedOrderDetail;
    /**
     * Backing list handed to the adapter, refilled in place on each load rather than replaced.
     */
    private List<OrderDishDO> mData;
    private SwipeBriefReturnedOrderAdapter mOrderAdapter;
    private OrderDetailView mOrderDetailView;
    /**
     * The order in the detail panel, read by the presenter when reprinting; it stays null until
     * showOrderDetail first runs.
     */
    private OrderDishDO mCurShowItem;

    @Override
    public int getContentLayoutID() {
        return R.layout.swipe_order_returned_fragment;
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initViews() {


        mBLReturnedOrder = (BoardLayout) getRootView().findViewById(R.id.bl_returned_order_list);
        mBLReturnedOrderDetail = (BoardLayout) getRootView().findViewById(R.id.bl_returned_order_detail);


        mData = new ArrayList<>();
        mOrderAdapter = new SwipeBriefReturnedOrderAdapter(mContext, R.layout.swipe_brief_order_list_item,
                mData);
        mOrderAdapter.setOnItemClickListener(mOnItemClickListener);

        mBLReturnedOrder.setTitle(getString(R.string.swipe_returned_order));
        mBLReturnedOrder.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        mBLReturnedOrder.getRecyclerView().setAdapter(mOrderAdapter);

        initOrderDetailView();
        mBLReturnedOrderDetail.setTitle(getString(R.string.swipe_order_detail));
        // The detail board's own list is hidden, and its extra container hosts the detail view
        // instead.
        mBLReturnedOrderDetail.getRecyclerView().setVisibility(View.GONE);
        mBLReturnedOrderDetail.getLayoutExtra().setVisibility(View.VISIBLE);
        mBLReturnedOrderDetail.getLayoutExtra().addView(mOrderDetailView);

        // The detail panel stays hidden until a load returns at least one order.
        mBLReturnedOrderDetail.setVisibility(View.GONE);

    }

    private void initOrderDetailView() {
        mOrderDetailView = new OrderDetailView(mContext);
        // Revert is hidden, and its callback, like cancel-assign, does nothing here, so reprint is
        // the only button with an effect.
        mOrderDetailView.setRevertVisibility(View.GONE);
        mOrderDetailView.setListener(new OrderDetailView.OnButtonClickListener() {
            @Override
            public void onCancelAssignBox() {
            }

            @Override
            public void onRevert() {
            }

            @Override
            public void onRePrint() {
                mPresenter.print();
            }
        });
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initInject() {
        // Builds the component on the shared API component and injects mPresenter, which initData
        // and the reprint button both call into.
        DaggerSwipeReturnedOrderComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this); //完成注入
    }

    @Override
    public void getReturnedOrderListSuccess(final List<OrderDishDO> data) {
        // The presenter calls this from a worker thread, so the list and panel updates are posted
        // to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mData.clear();
                mData.addAll(data);
                mOrderAdapter.notifyDataSetChanged();
                // A non-empty result always selects position 0. An empty one shows the empty view
                // and hides the detail panel, but mCurShowItem keeps its previous value.
                if (EmptyUtils.isNotEmpty(data)) {
                    mBLReturnedOrder.hideEmptyView();
                    showOrderDetail(0);
                } else {
                    mBLReturnedOrder.showEmptyView();
                    hideDetailView();
                }
            }
        });
    }

    private void hideDetailView() {
        mBLReturnedOrderDetail.setVisibility(View.GONE);
    }

    @Override
    public OrderDishDO getCurShowItem() {
        return mCurShowItem;
    }


    @Override
    public void initData() {
        mPresenter.getReturnedOrderList();
    }

    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            showOrderDetail(position);
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };


    /**
     * position must be a valid index into the adapter's data; the selection highlight, the current
     * item and the detail view are updated together from that one index.
     */
    private void showOrderDetail(int position) {


        mBLReturnedOrderDetail.setVisibility(View.VISIBLE);
        mOrderAdapter.setSelectItem(position);
        mCurShowItem = mOrderAdapter.getDatas().get(position);
        mOrderDetailView.initData(getActivity(), mCurShowItem, 2, true, true);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads the list, so the first order is reselected each time.
        if (!hidden) {
            //显示刷新数据
            initData();
        }
    }
}
