/*
 * Shows matched orders as a paged list with a detail panel for one order, and forwards reprint and
 * unmatch actions to the presenter. initData resets to page 0 and requests the first page, and
 * scrolling to the bottom requests mCurPage + 1. The presenter returns results on a worker thread,
 * and they are applied on the UI thread: page 0 replaces the list and shows the first order, and
 * later pages are appended or mark the end of the list. The list reloads from page 0 after an
 * unmatch succeeds and whenever the fragment is shown again.
 */
package com.elnolin.kds.module.matchdish.order.matched.view;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.solvavex.frame.lib.base.OnSingleClickListener;
import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.widget.board.BoardLayout;
import com.elnolin.kds.module.matchdish.R;
import com.elnolin.kds.module.matchdish.di.component.DaggerMatchDishComponent;
import com.elnolin.kds.module.matchdish.main.widget.MatchOrderView;
import com.elnolin.kds.module.matchdish.order.matched.MatchedOrderContract;
import com.elnolin.kds.module.matchdish.order.matched.adapter.MatchedOrderAdapter;
import com.elnolin.kds.module.matchdish.order.matched.presenter.MatchedOrderPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MatchedOrderFragment extends BaseMvpFragment<MatchedOrderPresenter> implements MatchedOrderContract.View {


    private BoardLayout mBoardLayout;
    private MatchOrderView mOrderView;

    /**
     * Last later page that returned rows. It advances only when that page comes back non-empty, so
     * an empty result leaves the next request at the same page number.
     */
    private int mCurPage = 0;
    /**
     * Rows per request, so after page 0 the first load-more asks for page 1 with 25 rows.
     */
    private static final int PAGE_SIZE = 25;

    private MatchedOrderAdapter mMatchedOrderAdapter;

    /**
     * Backing list given to the adapter in initVariables. The load callback changes it on the UI
     * thread and then notifies the adapter of the change.
     */
    private List<OrderDishDO> mData;

    @Override
    public int getContentLayoutID() {
        return R.layout.match_order_matched_fragment;
    }

    @Override
    public void initVariables() {
        mData = new ArrayList<>();
        mMatchedOrderAdapter = new MatchedOrderAdapter(mContext, R.layout.match_viewholder_matched_goods, mData);
    }

    @Override
    public void initViews() {
        mOrderView = (MatchOrderView) getRootView().findViewById(R.id.orderView);
        mOrderView.showReturnLayout(true);
        // The first listener reprints and the second unmatches. Both read the row position from
        // the clicked view's tag and ignore any exception, such as a missing tag or a position
        // past the end of the data.
        mOrderView.setReturnListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                try {
                    int position = (int) v.getTag();
                    mPresenter.reprint(mMatchedOrderAdapter.getDatas().get(position));
                } catch (Exception ignored) {

                }
            }
        }, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                try {

                    // While the swipe-change-make setting is on, unmatch is refused with an error
                    // toast.
                    if (KdsServiceManager.getConfigService().isSwipeChangeMake()) {
                        ToastUtils.showShortSafeError(R.string.match_had_open_swipe_chg_match);
                        return;
                    }
                    Integer pos = (Integer) v.getTag();

                    mPresenter.allUnMatch(mMatchedOrderAdapter.getDatas().get(pos));
                } catch (Exception ignored) {

                }
            }
        });
        mBoardLayout = (BoardLayout) getRootView().findViewById(R.id.bl_matched);
        mBoardLayout.setTitle(getString(R.string.match_matched_order));
        mBoardLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        // With auto-measure off and a fixed size, RecyclerView does not remeasure itself when the
        // item set changes.
        mBoardLayout.getRecyclerView().getLayoutManager().setAutoMeasureEnabled(false);
        mBoardLayout.getRecyclerView().setHasFixedSize(true);
        mBoardLayout.getRecyclerView().setAdapter(mMatchedOrderAdapter);
        // Pull-to-refresh is off. Only load-more at the bottom fetches later pages, and page 0
        // comes from initData.
        mBoardLayout.getRefreshLayout().setEnableRefresh(false);
        mBoardLayout.getRefreshLayout().setEnableLoadMore(true);
        mBoardLayout.getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMoreOrder();
            }
        });
        closeDefaultAnimator();
    }

    /**
     * 关闭列表默认动画
     */
    public void closeDefaultAnimator() {
        // All item animations are zeroed, so inserts and full refreshes redraw at once. The cast
        // relies on the default animator being a SimpleItemAnimator subclass.
        mBoardLayout.getRecyclerView().getItemAnimator().setAddDuration(0);
        mBoardLayout.getRecyclerView().getItemAnimator().setChangeDuration(0);
        mBoardLayout.getRecyclerView().getItemAnimator().setMoveDuration(0);
        mBoardLayout.getRecyclerView().getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) mBoardLayout.getRecyclerView().getItemAnimator())
                .setSupportsChangeAnimations(false);
    }

    /**
     * Long clicks are not consumed. A tap highlights the row first and then fills the detail panel
     * for the same position.
     */
    private MultiItemTypeAdapter.OnItemClickListener mShowOrderListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }

        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            mMatchedOrderAdapter.setSelectItem(position);
            showOrderDetail(position);
        }
    };

    @Override
    public void initEvents() {
        mMatchedOrderAdapter.setOnItemClickListener(mShowOrderListener);
    }

    @Override
    public void initInject() {
        // Builds the module component on the shared API component and injects this fragment, which
        // sets mPresenter.
        DaggerMatchDishComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    @Override
    public void initData() {

        mCurPage = 0;
        // Clears the end-of-list flag so that load-more works again after a reload.
        mBoardLayout.getRefreshLayout().setNoMoreData(false);
        mPresenter.getMatchedOrder(mCurPage, PAGE_SIZE);
    }

    private void loadMoreOrder() {

        mPresenter.getMatchedOrder(mCurPage + 1, PAGE_SIZE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads from page 0, and hiding it does nothing.
        if (!hidden) {
            initData();
        }
    }

    @Override
    public synchronized void getMatchedOrderListSuccess(final List<OrderDishDO> orderDishDOList, final int page) {
        final Activity activity = getActivity();
        // A result that arrives after the fragment has lost its activity is dropped.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Example: with 25 rows shown and mCurPage 0, load-more asks for page 1. If 20
                // rows come back, they are inserted from position 25 and mCurPage becomes 1. If
                // none come back, no-more-data is set and mCurPage stays 0.
                if (page > 0) {
                    mBoardLayout.getRefreshLayout().finishLoadMore();
                    if (EmptyUtils.isNotEmpty(orderDishDOList)) {
                        mCurPage = page;
                        int size = mData.size();
                        mData.addAll(orderDishDOList);

                        mMatchedOrderAdapter.notifyItemRangeInserted(size, orderDishDOList.size());
                    } else {
                        mBoardLayout.getRefreshLayout().setNoMoreData(true);
                    }
                } else {

                    // Page 0 replaces the whole list. The detail panel then shows the first order,
                    // or it is hidden behind the empty view when the list is empty.
                    mData.clear();
                    mData.addAll(orderDishDOList);
                    mMatchedOrderAdapter.notifyDataSetChanged();
                    if (EmptyUtils.isNotEmpty(orderDishDOList)) {
                        mBoardLayout.hideEmptyView();
                        showOrderDetail(0);
                    } else {
                        mBoardLayout.showEmptyView();
                        hideDetailView();
                    }

                }
            }
        });
    }

    @Override
    public synchronized void allUnMatchSuc(OrderDishDO orderDishDO) {
        // The presenter calls this from a worker thread, so the reload is posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initData();//取消匹配后从第一页重新加载
            }
        });
    }

    /**
     * Shows the empty view itself as well as hiding the detail panel.
     */
    private void hideDetailView() {
        mBoardLayout.showEmptyView();
        mOrderView.setVisibility(View.GONE);
    }

    private void showOrderDetail(int position) {

        // Shows the panel again if an earlier empty result hid it.
        if (mOrderView.getVisibility() != View.VISIBLE) {
            mOrderView.setVisibility(View.VISIBLE);
        }

        // Passes the order at position, the value 2 and a new empty map. position must be within
        // the adapter's data, or get throws.
        mOrderView.setOrderDishDO(getActivity(), mMatchedOrderAdapter.getDatas().get(position), position,
                2, new HashMap<>());

    }
}
