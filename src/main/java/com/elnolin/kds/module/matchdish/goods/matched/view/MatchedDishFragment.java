/*
 * Shows already matched items, or made items when the mode type equals `WORK_TYPE_MANUF`, in one
 * of two switchable styles. One style is a paged goods list with a detail panel; the other is a
 * paged order list with an order detail view. `initData` resets paging and asks the presenter for
 * page 0 of the current style. The presenter's callbacks are posted to the UI thread and rewrite
 * two lists per style: one holds every loaded row, and the other holds the rows the adapter shows,
 * which search narrows and clearing search restores. `initVariables` must run before `initViews`,
 * because the views are wired to boards and adapters that `initVariables` creates.
 */
package com.elnolin.kds.module.matchdish.goods.matched.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.OnSingleClickListener;
import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.widget.board.BoardLayout;
import com.elnolin.kds.module.matchdish.R;
import com.elnolin.kds.module.matchdish.di.component.DaggerMatchDishComponent;
import com.elnolin.kds.module.matchdish.goods.matched.MatchedDishContract;
import com.elnolin.kds.module.matchdish.goods.matched.adapter.MatchedDishAdapter;
import com.elnolin.kds.module.matchdish.goods.matched.presenter.MatchedDishPresenter;
import com.elnolin.kds.module.matchdish.main.widget.MatchOrderView;
import com.elnolin.kds.module.matchdish.main.widget.MatchedGoodsDetailView;
import com.elnolin.kds.module.matchdish.order.matched.adapter.MatchedOrderAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Works as the View half of an MVP pair: user actions call `mPresenter`, and results come back
 * through the `MatchedDishContract.View` callbacks below.
 */
public class MatchedDishFragment extends BaseMvpFragment<MatchedDishPresenter> implements MatchedDishContract.View {

    private BoardLayout blMatched;
    private BoardLayout blGoodsDetail;
    private List<GoodsDishDO> showGoodsData = new ArrayList<>();//显示在列表中的已匹配品项数据（搜索后就是搜索的结果）
    private List<GoodsDishDO> matchedGoodsData = new ArrayList<>();//已匹配品项总的数据
    /**
     * Order rows currently shown; given to the order adapter at construction, and rewritten by
     * search, clear and paging before the adapter is notified.
     */
    private List<OrderDishDO> showOrderData = new ArrayList<>();
    /**
     * Every order row loaded so far across pages; `getOrderList` exposes it and the clear button
     * copies it back into `showOrderData`.
     */
    private List<OrderDishDO> matchedOrderData = new ArrayList<>();
    private MatchedDishAdapter mMatchedDishAdapter;
    private MatchedOrderAdapter mMatchedOrderAdapter;
    private MatchedGoodsDetailView mGoodsDetailView;
    private MatchOrderView mOrderView;
    private BoardLayout mOrderBoardLayout;
    /**
     * Rows asked for per request; a returned page shorter than this marks the board as having no
     * more data.
     */
    private static final int PAGE_SIZE = 25;
    /**
     * Last page successfully appended, shared by both styles; `initData` resets it to 0, and it
     * only advances when a load-more page comes back non-empty.
     */
    private int mCurPage = 0;
    /**
     * 0 shows the goods style and 1 the order style; `initData` reads it to pick which request to
     * send and which layout to show.
     */
    private int currentShowStyle = 0;
    private LinearLayout goodsViewLayout;
    private LinearLayout orderViewLayout;

    @Override
    public int getContentLayoutID() {
        return R.layout.match_matched_dish_fragment;
    }

    @Override
    public void initVariables() {
        // Users in order mode start in the order style, except in mode type 4; everyone else starts by goods.
        if (KdsServiceManager.getConfigService().getModeType() != ConfigConstant.WORK_TYPE_MANUF && "1".equals(KdsServiceManager.getConfigService().getOrderModeUser())) {//是按订单的方式显示，则直接显示按订单的样式
            currentShowStyle = 1;
        }
        // Must run before `initViews`: `initGoodsView` uses `blMatched`, `blGoodsDetail` and the
        // adapter created here.
        initGoodsVariables();
        initOrderVariables();
    }

    private void initGoodsVariables() {
        blMatched = getRootView().findViewById(R.id.bl_matched);
        blGoodsDetail = getRootView().findViewById(R.id.bl_goods_detail);
        mGoodsDetailView = new MatchedGoodsDetailView(mContext);
        // Built over `showGoodsData`, so search and paging change what this adapter shows by
        // editing that list.
        mMatchedDishAdapter = new MatchedDishAdapter(getContext(), R.layout.match_viewholder_matched_goods, showGoodsData);
    }

    private void initOrderVariables() {
        mMatchedOrderAdapter = new MatchedOrderAdapter(mContext, R.layout.match_viewholder_matched_goods, showOrderData);
    }

    @Override
    public void initViews() {
        initGoodsView();
        initOrderView();
        goodsViewLayout = getRootView().findViewById(R.id.ll_goods_style);
        orderViewLayout = getRootView().findViewById(R.id.ll_order_style);
    }

    /**
     * 初始化按品项的页面
     */
    private void initGoodsView() {
        // In manufacturing mode the left text gets no click listener, so the user cannot switch to
        // the order style from here.
        if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {
            blMatched.setTitle(getString(R.string.match_maked_goods));
        } else {
            blMatched.setTitle(getString(R.string.match_matched_title));
            blMatched.getLeftTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches to the order style and reloads from page 0 of the order list.
                    currentShowStyle = 1;
                    initData();
                }
            });
        }
        blMatched.setLeftTitle(getString(R.string.setting_order_style));
        blMatched.showRightView();
        blMatched.getEditText().setHint(getString(R.string.input_search));
        blMatched.setSearchBarCallBack(new BoardLayout.ISearchBarCallBack() {
            @Override
            public void onSearTextChanged(String search) {
                // Empty text sends no search; the full list only comes back through
                // `onCleanButtonClicked`.
                if (search.length() > 0) {
                    mPresenter.getGoodsDishListBySearch(search);
                }
            }

            @Override
            public void onCleanButtonClicked() {
                // Restores the unfiltered view by copying every loaded row back into the shown
                // list.
                showGoodsData.clear();
                showGoodsData.addAll(matchedGoodsData);
                mMatchedDishAdapter.notifyDataSetChanged();
            }
        });
        // Pull-to-refresh is off and only load-more paging is enabled; a full reload happens
        // through `initData`.
        blMatched.getRefreshLayout().setEnableRefresh(false);
        blMatched.getRefreshLayout().setEnableLoadMore(true);
        blMatched.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        blMatched.getRecyclerView().setItemViewCacheSize(0);
        blMatched.getRecyclerView().setAdapter(mMatchedDishAdapter);
        blMatched.getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreDish();
            }
        });
        // The detail board does not use its own list; it hosts `mGoodsDetailView` in its extra
        // area instead.
        blGoodsDetail.getRecyclerView().setVisibility(View.GONE);
        blGoodsDetail.getLayoutExtra().setVisibility(View.VISIBLE);
        blGoodsDetail.getLayoutExtra().addView(mGoodsDetailView);
    }

    /**
     * 初始化按订单的页面
     */
    private void initOrderView() {
        mOrderView = getRootView().findViewById(R.id.orderView);
        mOrderView.showReturnLayout(true);
        mOrderView.setReturnListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                try {
                    // The clicked view's tag holds the order's adapter index; a missing tag or
                    // stale index throws, the exception is swallowed and the click does nothing.
                    int index = (int) view.getTag();
                    mPresenter.reprint(mMatchedOrderAdapter.getDatas().get(index));
                } catch (Exception e) {
                }

            }
        }, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                try {
                    // While swipe change make is on, unmatching a whole order is refused with a
                    // toast before any presenter call.
                    if (KdsServiceManager.getConfigService().isSwipeChangeMake()) {
                        ToastUtils.showShortSafeError(R.string.match_had_open_swipe_chg_match);
                        return;
                    }
                    int index = (int) view.getTag();
                    mPresenter.allUnMatch(mMatchedOrderAdapter.getDatas().get(index));
                } catch (Exception e) {
                }
            }
        });
        mOrderBoardLayout = getRootView().findViewById(R.id.bl_order_matched);
        mOrderBoardLayout.setTitle(getString(R.string.match_matched_order));
        // Switches back to the goods style and reloads from page 0.
        mOrderBoardLayout.getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentShowStyle = 0;
                initData();
            }
        });
        mOrderBoardLayout.setLeftTitle(getString(R.string.show_by_order));
        mOrderBoardLayout.showRightView();
        mOrderBoardLayout.getEditText().setHint(getString(R.string.input_by_seat));
        // Searches by seat text; as with goods, only non-empty text triggers a presenter search.
        mOrderBoardLayout.setSearchBarCallBack(new BoardLayout.ISearchBarCallBack() {
            @Override
            public void onSearTextChanged(String search) {
                if (search.length() > 0) {
                    mPresenter.getOrderListBySearch(search);
                }
            }

            @Override
            public void onCleanButtonClicked() {
                //在搜索框中清除了文字，显示所有已匹配订单
                showOrderData.clear();
                showOrderData.addAll(matchedOrderData);
                mMatchedOrderAdapter.notifyDataSetChanged();
            }
        });
        mOrderBoardLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        mOrderBoardLayout.getRecyclerView().getLayoutManager().setAutoMeasureEnabled(false);
        mOrderBoardLayout.getRecyclerView().setHasFixedSize(true);
        mOrderBoardLayout.getRecyclerView().setAdapter(mMatchedOrderAdapter);
        mOrderBoardLayout.getRefreshLayout().setEnableRefresh(false);
        mOrderBoardLayout.getRefreshLayout().setEnableLoadMore(true);
        mOrderBoardLayout.getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreOrder();
            }
        });
    }

    /**
     * Asks for the page after the last appended one, e.g. after the first load (`mCurPage` 0) it
     * requests page 1.
     */
    private void loadMoreOrder() {
        mPresenter.getMatchedOrder(mCurPage + 1, PAGE_SIZE);
    }

    private void loadMoreDish() {
        // The page source follows the mode: made goods in manufacturing mode, matched goods
        // otherwise, matching the page-0 request in `initData`.
        if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {
            mPresenter.getMakeGoods(mCurPage + 1, PAGE_SIZE);
        } else {
            mPresenter.getMatchedGoods(mCurPage + 1, PAGE_SIZE);
        }
    }

    @Override
    public void initEvents() {
        // Listener fields are initialized with the fragment object, so they are already set by the
        // time this runs.
        mMatchedOrderAdapter.setOnItemClickListener(mShowOrderListener);
        mMatchedDishAdapter.setOnItemClickListener(mMatchedListener);
        mGoodsDetailView.setReprintClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The bounds check guards against a detail position left stale after the list
                // shrank or was replaced by a search.
                if (mGoodsDetailView.mPos >= 0 && mGoodsDetailView.mPos < mMatchedDishAdapter.getDatas().size()) {
                    mPresenter.reprint(mMatchedDishAdapter.getDatas().get(mGoodsDetailView.mPos));
                }
            }
        });
        mGoodsDetailView.setRevertClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (KdsServiceManager.getConfigService().isSwipeChangeMake()) {
                    ToastUtils.showShortSafeError(R.string.match_had_open_swipe_chg_match);
                    return;
                }
                if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {
                    //生产模式下，点击退推
                    if (mGoodsDetailView.mPos >= 0 && mGoodsDetailView.mPos < mMatchedDishAdapter.getDatas().size()) {
                        // The item is read by position and passed to the presenter, then removed
                        // from the full list by object before the shown list is shortened by
                        // index; reversing those steps would read the wrong item.
                        mPresenter.unMake(mMatchedDishAdapter.getDatas().get(mGoodsDetailView.mPos));
                        matchedGoodsData.remove(mMatchedDishAdapter.getDatas().get(mGoodsDetailView.mPos));
                        mMatchedDishAdapter.getDatas().remove(mGoodsDetailView.mPos);
                        mMatchedDishAdapter.notifyItemRemoved(mGoodsDetailView.mPos);
                        // After removal the first remaining row becomes selected and is shown in
                        // detail; if none is left, the detail board is hidden and the empty view
                        // is shown.
                        if (mMatchedDishAdapter.getDatas().size() > 0) {
                            mMatchedDishAdapter.setSelectItem(0);
                            mGoodsDetailView.setData(mMatchedDishAdapter.getDatas().get(0), 0, false);
                        } else {
                            blGoodsDetail.setVisibility(View.GONE);
                            blMatched.showEmptyView();
                        }
                    }
                } else {
                    //匹配模式下，点击退菜
                    if (mGoodsDetailView.mPos >= 0 && mGoodsDetailView.mPos < mMatchedDishAdapter.getDatas().size()) {
                        // Same flow as the manufacturing branch, but the presenter is asked to
                        // unmatch instead of unmake.
                        mPresenter.unMatch(mMatchedDishAdapter.getDatas().get(mGoodsDetailView.mPos));
                        matchedGoodsData.remove(mMatchedDishAdapter.getDatas().get(mGoodsDetailView.mPos));
                        mMatchedDishAdapter.getDatas().remove(mGoodsDetailView.mPos);
                        mMatchedDishAdapter.notifyItemRemoved(mGoodsDetailView.mPos);
                        if (mMatchedDishAdapter.getDatas().size() > 0) {
                            mMatchedDishAdapter.setSelectItem(0);
                            mGoodsDetailView.setData(mMatchedDishAdapter.getDatas().get(0), 0, false);
                        } else {
                            blGoodsDetail.setVisibility(View.GONE);
                            blMatched.showEmptyView();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initInject() {
        // Builds the module's Dagger component on top of the shared API component, and through it
        // sets `mPresenter`.
        DaggerMatchDishComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build().inject(this);
    }

    @Override
    public void initData() {
        // Both boards have their no-more-data flag cleared because `mCurPage` is shared, so a
        // reload of either style restarts paging from zero.
        mCurPage = 0;
        blMatched.getRefreshLayout().setNoMoreData(false);
        mOrderBoardLayout.getRefreshLayout().setNoMoreData(false);
        if (currentShowStyle == 0) {
            if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {
                mPresenter.getMakeGoods(mCurPage, PAGE_SIZE);
            } else {
                mPresenter.getMatchedGoods(mCurPage, PAGE_SIZE);
            }
            // Only one style layout is visible at a time; the other is set to `GONE`.
            goodsViewLayout.setVisibility(View.VISIBLE);
            orderViewLayout.setVisibility(View.GONE);
        } else {
            mPresenter.getMatchedOrder(mCurPage, PAGE_SIZE);
            goodsViewLayout.setVisibility(View.GONE);
            orderViewLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param dos  更新已匹配品项列表的数据，显示在布局中
     * @param page 页码，如果page>0为加载更多
     */
    @Override
    public void refreshMatchedGoods(final List<GoodsDishDO> dos, final int page) {
        // Presenter callbacks may arrive off the main thread, so all list and adapter changes are
        // posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // `page` > 0 means a load-more result; the spinner is always stopped, even when
                // the page is empty.
                if (page > 0) {
                    blMatched.getRefreshLayout().finishLoadMore();
                    if (EmptyUtils.isNotEmpty(dos)) {
                        mCurPage = page;
                        // Insert position for the new rows, e.g. 25 shown plus a page of 10
                        // inserts rows 25 to 34, and because 10 < 25 no more data is then marked.
                        int start = showGoodsData.size();
                        matchedGoodsData.addAll(dos);
                        String search = blMatched.getEditText().getText().toString();
                        // With search text present, the new rows are not appended to the shown
                        // list; the search is rerun instead, and by then the rows are already in
                        // `matchedGoodsData`, which `getGoodsList` exposes.
                        if (EmptyUtils.isEmpty(search)) {
                            mMatchedDishAdapter.getDatas().addAll(dos);
                            mMatchedDishAdapter.notifyItemRangeInserted(start, dos.size());
                        } else {
                            mPresenter.getGoodsDishListBySearch(search);
                        }
                        if (dos.size() < PAGE_SIZE) {
                            blMatched.getRefreshLayout().setNoMoreData(true);
                        }
                    } else {
                        blMatched.getRefreshLayout().setNoMoreData(true);
                    }
                } else {
                    // On a page-0 result, null is ignored and leaves the lists untouched, while an
                    // empty list clears them and shows the empty view.
                    if (null != dos) {
                        matchedGoodsData.clear();
                        matchedGoodsData.addAll(dos);
                        mMatchedDishAdapter.getDatas().clear();
                        mMatchedDishAdapter.getDatas().addAll(dos);
                        mMatchedDishAdapter.notifyDataSetChanged();
                        if (EmptyUtils.isEmpty(dos)) {
                            blMatched.showEmptyView();
                        } else {
                            blMatched.hideEmptyView();
                            // A non-empty first page selects row 0 and fills the detail panel and
                            // its title from it.
                            mMatchedDishAdapter.setSelectItem(0);
                            if (blGoodsDetail.getVisibility() != View.VISIBLE) {
                                blGoodsDetail.setVisibility(View.VISIBLE);
                            }
                            blGoodsDetail.setTitle(mMatchedDishAdapter.getDatas().get(0).getName());
                            mGoodsDetailView.setData(mMatchedDishAdapter.getDatas().get(0), 0, false);
                        }
                    }

                }
            }
        });

    }

    private void showOrderDetail(int position) {
        if (mOrderView.getVisibility() != View.VISIBLE) {
            mOrderView.setVisibility(View.VISIBLE);
        }
        // `position` must index the order adapter's data; the order view is made visible first if
        // it was hidden.
        mOrderView.setOrderDishDO(getActivity(), mMatchedOrderAdapter.getDatas().get(position), position, 2, new HashMap<>());
    }

    @Override
    public void refreshData() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
    }

    @Override
    public void getMatchedOrderListSuccess(final List<OrderDishDO> orderDishDOList, final int page) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (page > 0) {
                    mOrderBoardLayout.getRefreshLayout().finishLoadMore();
                    if (EmptyUtils.isNotEmpty(orderDishDOList)) {
                        mCurPage = page;
                        // Unlike goods paging, new orders are appended to the shown list even
                        // while search text is present.
                        int oldSize = showOrderData.size();
                        matchedOrderData.addAll(orderDishDOList);
                        showOrderData.addAll(orderDishDOList);
                        mMatchedOrderAdapter.notifyItemRangeInserted(oldSize, orderDishDOList.size());
                        if (orderDishDOList.size() < PAGE_SIZE) {
                            mOrderBoardLayout.getRefreshLayout().setNoMoreData(true);
                        }
                    } else {
                        mOrderBoardLayout.getRefreshLayout().setNoMoreData(true);
                    }
                } else {
                    // A page-0 result replaces both order lists, so `orderDishDOList` must not be
                    // null here, since `addAll(null)` throws.
                    matchedOrderData.clear();
                    matchedOrderData.addAll(orderDishDOList);
                    showOrderData.clear();
                    showOrderData.addAll(orderDishDOList);
                    mMatchedOrderAdapter.notifyDataSetChanged();
                    if (EmptyUtils.isNotEmpty(orderDishDOList)) {
                        mOrderBoardLayout.hideEmptyView();
                        // A non-empty first page opens the first order's detail; an empty one
                        // hides the detail view instead.
                        showOrderDetail(0);
                    } else {
                        mOrderBoardLayout.showEmptyView();
                        hideDetailView();
                    }
                }
            }
        });

    }

    @Override
    public void allUnMatchSuc() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
    }

    @Override
    public List<GoodsDishDO> getGoodsList() {
        // Returns every loaded goods row, not the filtered shown list.
        return matchedGoodsData;
    }

    @Override
    public List<OrderDishDO> getOrderList() {
        return matchedOrderData;
    }


    @Override
    public void searchGoodsListSuccess(List<GoodsDishDO> dishList) {
        // Replaces only the shown list, leaving `matchedGoodsData` intact for later clears; unlike
        // the other callbacks it does not post to the UI thread itself.
        showGoodsData.clear();
        showGoodsData.addAll(dishList);
        mMatchedDishAdapter.notifyDataSetChanged();
    }

    @Override
    public void searchOrderListSuccess(List<OrderDishDO> orderList) {
        showOrderData.clear();
        showOrderData.addAll(orderList);
        mMatchedOrderAdapter.notifyDataSetChanged();
    }

    /**
     * Adapter Item的监听，用于更新详情内容
     */
    private MultiItemTypeAdapter.OnItemClickListener mMatchedListener = new MultiItemTypeAdapter.OnItemClickListener() {
        // Selecting a row shows its details; an index past the data, e.g. after a shrink, is
        // caught and ignored.
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            try {
                mMatchedDishAdapter.setSelectItem(position);
                if (blGoodsDetail.getVisibility() != View.VISIBLE) {
                    blGoodsDetail.setVisibility(View.VISIBLE);
                }
                blGoodsDetail.setTitle(mMatchedDishAdapter.getDatas().get(position).getName());
                mGoodsDetailView.setData(mMatchedDishAdapter.getDatas().get(position), position, false);
            } catch (IndexOutOfBoundsException e) {
            }
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    private MultiItemTypeAdapter.OnItemClickListener mShowOrderListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            // Selects the clicked order and shows its detail; unlike the goods listener, no index
            // guard is applied here.
            mMatchedOrderAdapter.setSelectItem(position);
            showOrderDetail(position);
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    /**
     * Shows the order board's empty view and removes the order detail from the screen.
     */
    private void hideDetailView() {
        mOrderBoardLayout.showEmptyView();
        mOrderView.setVisibility(View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 0 each time the fragment is shown again, so rows changed elsewhere are
        // picked up.
        if (!hidden) {
            initData();
        }
    }
}
