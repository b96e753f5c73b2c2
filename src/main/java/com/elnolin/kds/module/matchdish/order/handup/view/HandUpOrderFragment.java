/*
 * Shows the hand-up order board, with a list of suspended orders and a MatchOrderView showing the
 * selected order's details. The injected presenter loads data in initData and again whenever the
 * fragment is shown. Results arrive on a background thread and are applied on the UI thread to
 * mData, which the adapter shares. Tapping the detail view's all-match action matches the shown
 * order, and asks for confirmation first when the swipe-change-make setting is on.
 */
package com.elnolin.kds.module.matchdish.order.handup.view;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.OnSingleClickListener;
import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.widget.board.BoardLayout;
import com.elnolin.kds.module.matchdish.R;
import com.elnolin.kds.module.matchdish.di.component.DaggerMatchDishComponent;
import com.elnolin.kds.module.matchdish.main.widget.MatchOrderView;
import com.elnolin.kds.module.matchdish.order.handup.HandUpOrderContract;
import com.elnolin.kds.module.matchdish.order.handup.adapter.HandUpOrderAdapter;
import com.elnolin.kds.module.matchdish.order.handup.presenter.HandUpOrderPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HandUpOrderFragment extends BaseMvpFragment<HandUpOrderPresenter> implements HandUpOrderContract.View {

    /**
     * The adapter holds this same list instance, so the list is cleared and refilled in place
     * instead of being replaced.
     */
    private List<OrderDishDO> mData;

    BoardLayout mBoardLayout;

    MatchOrderView mOrderView;

    HandUpOrderAdapter mHandUpOrderAdapter;

    protected MPAlertDialog mForceMatchDialog;

    @Override
    public int getContentLayoutID() {
        return R.layout.match_order_hand_up_fragment;
    }

    @Override
    public void initVariables() {
        mData = new ArrayList<>();
        mHandUpOrderAdapter = new HandUpOrderAdapter(mContext, R.layout.match_viewholder_matched_goods, mData);
    }

    @Override
    public void initViews() {
        mBoardLayout = (BoardLayout) getRootView().findViewById(R.id.bl_hand_up);
        mOrderView = (MatchOrderView) getRootView().findViewById(R.id.orderView);
        mOrderView.setListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                try {
                    // The clicked view's tag is read as an index into the adapter's data, so tag 2
                    // selects the third loaded order.
                    int tag = (int) view.getTag();
                    final OrderDishDO orderDishDO = mHandUpOrderAdapter.getDatas().get(tag);
                    // With this setting on, matching goes through a confirmation dialog and
                    // becomes a force match; otherwise a normal suspend-to-match runs at once.
                    if (KdsServiceManager.getConfigService().isSwipeChangeMake()) {
                        showForceMatchDialog(orderDishDO);
                    } else {
                        mPresenter.allMatch(orderDishDO, false);
                    }
                } catch (Exception e) {
                }
            }
        }, null);
        mOrderView.onlyAllMatch(true);
        mBoardLayout.setTitle(getString(R.string.match_hand_up_order));
        // Only presenter loads fill the list, so pull-to-refresh and load-more are turned off.
        mBoardLayout.getRefreshLayout().setEnableRefresh(false);
        mBoardLayout.getRefreshLayout().setEnableLoadMore(false);
        mBoardLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        mBoardLayout.getRecyclerView().setAdapter(mHandUpOrderAdapter);

    }

    private void showForceMatchDialog(final OrderDishDO orderDishDO) {
        mForceMatchDialog = new MPAlertDialog((Activity) mContext, mContext.getString(R.string.tip),
                mContext.getString(R.string.match_force_match_confirm), mContext.getString(R.string.cancel),
                new String[]{mContext.getString(R.string.confirm)},
                null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Index 0 is the single confirm entry in the items array, and only that entry
                // starts the force match.
                if (position == 0) {
                    mPresenter.allMatch(orderDishDO, true);
                }
            }
        });
        mForceMatchDialog.show();
    }

    @Override
    public void initEvents() {
        mHandUpOrderAdapter.setOnItemClickListener(mShowOrderListener);
    }

    private MultiItemTypeAdapter.OnItemClickListener mShowOrderListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            // Tapping a row both highlights it and loads it into the detail view.
            mHandUpOrderAdapter.setSelectItem(position);
            showOrderDetail(position);
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    @Override
    public void initInject() {
        DaggerMatchDishComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);

    }

    @Override
    public void initData() {
        mPresenter.getHandUpOrder();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {    // 不会在Activity的周期内调用,Fragment状态改变时调用
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible again, so the list does not stay as it
        // was when the fragment was hidden.
        if (!hidden) {
            initData();
        }
    }

    @Override
    public void getHandUpOrderListSuccess(final List<OrderDishDO> order) {
        final Activity activity = getActivity();
        // The callback can arrive after the fragment has left its activity, and in that case there
        // is nothing to update.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mData.clear();
                mData.addAll(order);
                mHandUpOrderAdapter.notifyDataSetChanged();
                // After every load the first order is shown and selected, so an earlier selection
                // is not kept across reloads.
                if (EmptyUtils.isNotEmpty(order)) {
                    mBoardLayout.hideEmptyView();
                    // 默认显示第一条信息
                    showOrderDetail(0);
                    mHandUpOrderAdapter.setSelectItem(0);
                } else {
                    mBoardLayout.showEmptyView();
                    // 隐藏详情
                    hideDetailView();
                }
            }
        });

    }

    private void hideDetailView() {
        // This is called from the empty branch, where the empty view is already shown; it also
        // hides the detail view.
        mBoardLayout.showEmptyView();
        mOrderView.setVisibility(View.GONE);
    }

    private void showOrderDetail(int position) {
        if (mOrderView.getVisibility() != View.VISIBLE) {
            mOrderView.setVisibility(View.VISIBLE);
        }
        // position must be a valid index into mData; callers pass 0 only when the list is not
        // empty, or else the position of a tapped row.
        mOrderView.setOrderDishDO(getActivity(), mData.get(position), position, 3, new HashMap<>());
        // The detail view is marked as overtime only when the config service returns 1 for this
        // order with argument 1.
        if (KdsServiceManager.getConfigService().getOrderTimeoutFlag(mData.get(position), 1) == 1) {
            mOrderView.setOrderOverTime(true);
        } else {
            mOrderView.setOrderOverTime(false);
        }
    }
}
