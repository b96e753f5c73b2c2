/*
 * Shows swiped dishes in one of two styles: a paged goods list or a paged order list, each with a
 * detail board beside it. initData resets paging and asks the injected presenter for page 0 of the
 * current style. The presenter answers through the page callbacks, which append rows or replace
 * the loaded lists and then select the first row. Each style keeps a full list of every loaded row
 * plus a separate shown list that backs its adapter, so a search can filter the rows and clearing
 * the search restores them. The data-source flag (this device or all devices) and the page counter
 * are shared by both styles. Detail actions such as reprint, revert and call-for-pickup go back
 * through the presenter for the current item.
 */
package com.elnolin.kds.module.swipedish.goods.swiped.view.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.solvavex.frame.lib.base.OnSingleClickListener;
import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.solvavex.frame.lib.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.MonitorHelper;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.event.SwipeDataRefreshEvent;
import com.elnolin.kds.lib.widget.board.BoardLayout;
import com.elnolin.kds.module.swipedish.R;
import com.elnolin.kds.module.swipedish.di.component.DaggerSwipedDishComponent;
import com.elnolin.kds.module.swipedish.goods.swiped.presenter.SwipedDishPresenter;
import com.elnolin.kds.module.swipedish.goods.swiped.view.SwipedDishContract;
import com.elnolin.kds.module.swipedish.goods.swiped.view.view.adapter.SwipedDishListAdapter;
import com.elnolin.kds.module.swipedish.order.adapter.SwipeOrderDishAdapter;
import com.elnolin.kds.module.swipedish.order.swiped.view.adapter.SwipedBriefOrderAdapter;
import com.elnolin.kds.module.swipedish.widget.ChooseDataPopupWindow;
import com.elnolin.kds.module.swipedish.widget.DishDetailView;
import com.elnolin.kds.module.swipedish.widget.OrderDetailView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwipedDishFragment extends BaseMvpFragment<SwipedDishPresenter> implements SwipedDishContract.View {

    /**
     * Backing list handed to the goods adapter. Search results and restores replace its contents
     * in place, so the adapter keeps seeing the same list object.
     */
    private List<GoodsDishDO> showGoodsData = new ArrayList<>();
    /**
     * Every goods row loaded so far across pages, unfiltered. The clean button and getGoodsList
     * read it, and load-more appends to it even while a search filter is active.
     */
    private List<GoodsDishDO> mSwipedGoodsData = new ArrayList<>();

    /**
     * Same pair for the order style: showOrderData backs the order adapter and mSwipedOrderData
     * holds every loaded order.
     */
    private List<OrderDishDO> showOrderData = new ArrayList<>();
    private List<OrderDishDO> mSwipedOrderData = new ArrayList<>();

    /**
     * Item currently shown in the goods detail board. showDishDetail sets it, and doRevert and
     * getCurShowGoodItem read it.
     */
    private GoodsDishDO mCurShowGoodItem;
    /**
     * Order currently shown in the order detail board, set by showOrderDetail and handed to the
     * presenter for call-for-pickup and box cancelling.
     */
    private OrderDishDO mCurShowOrderItem;
    private SwipedDishListAdapter mSwipedDishListAdapter;
    private SwipedBriefOrderAdapter mOrderAdapter;

    private LinearLayout goodsViewLayout;
    private LinearLayout orderViewLayout;

    private BoardLayout mBLSwipedDish;
    private BoardLayout mBLSwipedDishDetail;
    private BoardLayout mBLSwipedOrder;
    private BoardLayout mBLSwipedOrderDetail;

    private DishDetailView mDishDetailView;
    private OrderDetailView mOrderDetailView;

    /**
     * 0 shows the goods layout and any other value shows the order layout; see initData.
     */
    private int currentShowStyle = 0;

    /**
     * Rows requested per page. A page that returns fewer rows than this marks its list as having
     * no more data.
     */
    private static final int PAGE_SIZE = 25;
    /**
     * Last page loaded, shared by both styles. initData resets it to 0, and only a non-empty
     * load-more result advances it.
     */
    private int mCurPage;
    /**
     * Whether requests ask for this device's data only (true) or for all devices. It is passed to
     * every page request and changed only through the choose-data popup.
     */
    private boolean queryLocalDeviceData = true;
    /**
     * Created on first use and reused afterwards.
     */
    private ChooseDataPopupWindow chooseDataPopupWindow;

    @Override
    public void initInject() {
        // Builds the Dagger component from the shared API component and injects this fragment,
        // which supplies mPresenter.
        DaggerSwipedDishComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.swiped_dish_fragment;
    }

    @Override
    public void initVariables() {
        // Starts in the goods style each time variables are initialised.
        currentShowStyle = 0;
        // The two style containers; initData shows one and hides the other.
        goodsViewLayout = getRootView().findViewById(R.id.ll_goods_style);
        orderViewLayout = getRootView().findViewById(R.id.ll_order_style);
    }

    @Override
    public void initViews() {
        // The goods view is built first. It calls hideDetailView before the order boards exist,
        // which is why hideDetailView null-checks them.
        initGoodsView();
        initOrderView();
    }

    private void initGoodsView() {
        // The detail view is built in code and placed in the detail board's extra layout; that
        // board's own recycler view is hidden.
        mDishDetailView = new DishDetailView(mContext);
        mDishDetailView.setListener(new DishDetailView.OnButtonClickListener() {
            @Override
            public void onRePrint() {
                doRePrint();
            }

            @Override
            public void onRevert() {
                doRevert();
            }
        });

        mBLSwipedDish = getRootView().findViewById(R.id.bl_swiped_dish_list);
        mBLSwipedDishDetail = getRootView().findViewById(R.id.bl_swiped_dish_detail);

        // The detail board holds static content, so pull-to-refresh and load-more are turned off
        // for it.
        mBLSwipedDishDetail.getRefreshLayout().setEnableRefresh(false);
        mBLSwipedDishDetail.getRefreshLayout().setEnableLoadMore(false);
        mBLSwipedDishDetail.getRecyclerView().setVisibility(View.GONE);
        mBLSwipedDishDetail.getLayoutExtra().setVisibility(View.VISIBLE);
        mBLSwipedDishDetail.getLayoutExtra().addView(mDishDetailView);

        // The adapter is given showGoodsData itself, so a later clear/addAll on that list followed
        // by a notify call is what updates the rows.
        mSwipedDishListAdapter = new SwipedDishListAdapter(mContext, R.layout.swiped_dish_item, showGoodsData);
        mSwipedDishListAdapter.setOnItemClickListener(mOnGoodsItemClickListener);

        mBLSwipedDish.getRefreshLayout().setEnableRefresh(false);
        mBLSwipedDish.showRightView();
        mBLSwipedDish.getEditText().setHint(getString(R.string.input_search));
        mBLSwipedDish.setSearchBarCallBack(new BoardLayout.ISearchBarCallBack() {
            @Override
            public void onSearTextChanged(String text) {
                // Search is delegated to the presenter, which replies through
                // searchGoodsListSuccess with the filtered rows for the shown list.
                mPresenter.getGoodsDishListBySearch(text);
            }

            @Override
            public void onCleanButtonClicked() {
                // Clearing the search restores every loaded row from the full list without a new
                // request.
                showGoodsData.clear();
                showGoodsData.addAll(mSwipedGoodsData);
                mSwipedDishListAdapter.notifyDataSetChanged();
            }
        });

        mBLSwipedDish.getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left text in the goods view switches to the order style (1); the order
                // view's left text switches back (0).
                currentShowStyle = 1;
                initData();
                //刷新左边 清除右侧
                hideDetailView();
            }
        });

        // Load-more fetches the next page. Refresh from the top is disabled, so page 0 is loaded
        // only through initData.
        mBLSwipedDish.getRefreshLayout().setEnableLoadMore(true);
        mBLSwipedDish.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        mBLSwipedDish.getRecyclerView().setAdapter(mSwipedDishListAdapter);
        mBLSwipedDish.getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreDish();
            }
        });
        // The initial title follows the default data source. showChooseDataDialog replaces it with
        // literal titles when the source changes.
        String title = queryLocalDeviceData ? getString(R.string.swipe_local_divice) : getString(R.string.swipe_all_divice);
        mBLSwipedDish.setTitle(title);
        mBLSwipedDish.getTitleView().setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
            }
        });

        mBLSwipedDishDetail.setTitle(getString(R.string.swipe_dish_detail));

        // The detail board stays hidden until a row is selected or the first page arrives.
        hideDetailView();
    }

    /**
     * Null checks are needed because initGoodsView calls this before initOrderView has looked up
     * the order detail board.
     */
    private void hideDetailView() {
        if (mBLSwipedDishDetail != null) {
            mBLSwipedDishDetail.setVisibility(View.GONE);
        }
        if (mBLSwipedOrderDetail != null) {
            mBLSwipedOrderDetail.setVisibility(View.GONE);
        }
    }

    private void initOrderView() {

        mBLSwipedOrder = getRootView().findViewById(R.id.bl_swiped_order_list);
        mBLSwipedOrderDetail = getRootView().findViewById(R.id.bl_swiped_order_detail);

        // Same pattern as the goods list: the adapter is given showOrderData itself, and row taps
        // open the order detail.
        mOrderAdapter = new SwipedBriefOrderAdapter(mContext, R.layout.swipe_brief_order_list_item, showOrderData);
        mOrderAdapter.setOnItemClickListener(mOnOrderItemClickListener);

        String title = queryLocalDeviceData ? getString(R.string.swipe_local_divice) : getString(R.string.swipe_all_divice);
        mBLSwipedOrder.setTitle(title);
        // Only the order board's title opens the data-source popup, yet the choice changes the
        // source for both styles.
        mBLSwipedOrder.getTitleView().setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showChooseDataDialog(v);
            }
        });
        mBLSwipedOrder.setLeftTitle(getString(R.string.show_by_order));
        mBLSwipedOrder.showRightView();
        mBLSwipedOrder.setTitleIcon();
        mBLSwipedOrder.getEditText().setHint(getString(R.string.input_by_seat));
        mBLSwipedOrder.setSearchBarCallBack(new BoardLayout.ISearchBarCallBack() {
            @Override
            public void onSearTextChanged(String text) {
                mPresenter.getOrderListBySearch(text);
            }

            @Override
            public void onCleanButtonClicked() {
                showOrderData.clear();
                showOrderData.addAll(mSwipedOrderData);
                mOrderAdapter.notifyDataSetChanged();
            }
        });

        mBLSwipedOrder.getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentShowStyle = 0;
                initData();
                //刷新左边 清除右侧
                hideDetailView();
            }
        });

        mBLSwipedOrder.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        mBLSwipedOrder.getRecyclerView().setAdapter(mOrderAdapter);
        // Auto-measure off and a fixed size tell the recycler view that its own size does not
        // depend on its content.
        mBLSwipedOrder.getRecyclerView().getLayoutManager().setAutoMeasureEnabled(false);
        mBLSwipedOrder.getRecyclerView().setHasFixedSize(true);

        mBLSwipedOrder.getRefreshLayout().setEnableRefresh(false);
        mBLSwipedOrder.getRefreshLayout().setEnableLoadMore(true);
        mBLSwipedOrder.getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreOrder();
            }
        });

        // Must run after the order recycler view is set up; it affects item animations for that
        // list only.
        closeDefaultAnimator();

        // The detail view is built here because it is added to the detail board's extra layout a
        // few lines below.
        initOrderDetailView();

        mBLSwipedOrderDetail.setTitle(getString(R.string.swipe_order_detail));
        mBLSwipedOrderDetail.setTitleIcon();
        mBLSwipedOrderDetail.getRecyclerView().setVisibility(View.GONE);
        mBLSwipedOrderDetail.getLayoutExtra().setVisibility(View.VISIBLE);
        mBLSwipedOrderDetail.getLayoutExtra().addView(mOrderDetailView);
        // The order detail stays hidden until a row is shown.
        mBLSwipedOrderDetail.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread. A data refresh event reloads page 0 only when viewing all devices;
     * with the this-device source the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(SwipeDataRefreshEvent event) {
        if (!queryLocalDeviceData) {
            initData();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard keeps a repeated onViewCreated from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void showChooseDataDialog(View view) {
        if (chooseDataPopupWindow == null) {
            chooseDataPopupWindow = new ChooseDataPopupWindow(mContext);
        }
        // The listener is set again on every open. It acts only when the chosen source differs
        // from the current one: it stores the source, reloads page 0 of the current style, hides
        // both detail boards and retitles both list boards with literal titles.
        chooseDataPopupWindow.setOnChoiceListener((queryLocalDeviceData) -> {
            chooseDataPopupWindow.dismissing();
            if (queryLocalDeviceData != this.queryLocalDeviceData) {
                this.queryLocalDeviceData = queryLocalDeviceData;
                initData();
                hideDetailView();
                String dish = "全部已划商品";
                String order = "全部已划订单";
                if (this.queryLocalDeviceData) {
                    dish = "本设备已划商品";
                    order = "本设备已划订单";
                }
                mBLSwipedDish.setTitle(dish);
                mBLSwipedOrder.setTitle(order);
            }
        });
        // A title click toggles the popup: an open popup is dismissed, a closed one is shown
        // anchored to the tapped view with the given offsets.
        if (chooseDataPopupWindow.isShowing()) {
            chooseDataPopupWindow.dismissing();
        } else {
            chooseDataPopupWindow.show(view, -100, 0);
        }
    }

    /**
     * Requests page mCurPage + 1. For example, after pages 0 and 1 have loaded, mCurPage is 1 and
     * this asks for page 2; mCurPage advances only once a non-empty result arrives.
     */
    private void loadMoreDish() {
        mPresenter.getSwipedDish(mCurPage + 1, PAGE_SIZE, queryLocalDeviceData);
    }

    private void loadMoreOrder() {
        mPresenter.getSwipedOrderList(mCurPage + 1, PAGE_SIZE, queryLocalDeviceData);
    }

    /**
     * Revert is sent only when the current item's user id equals the logged-in account's user id,
     * compared with TextUtils.equals so two nulls count as equal. Otherwise a toast is shown and
     * nothing is sent.
     */
    private void doRevert() {
        // 恢复未划
        if (TextUtils.equals(getCurShowGoodItem().getData().getUserId(), KdsServiceManager.getAccountService().getAccountInfo().getUserId())) {
            mPresenter.recover2wait();
        } else {
            ToastUtils.showShortSafeInfo("非本人操作商品不允许恢复为未划");
        }
    }

    private void doRePrint() {
        // Reprinting the current goods item is left entirely to the presenter.
        mPresenter.rePrint();
    }

    @Override
    public void initData() {
        // Every reload starts from page 0 and clears the active list's no-more-data flag, so
        // load-more works again.
        mCurPage = 0;
        if (currentShowStyle == 0) {
            mBLSwipedDish.getRefreshLayout().setNoMoreData(false);
            // The request goes out before the layouts swap; its result arrives later through
            // getSwipedDishSuccess.
            mPresenter.getSwipedDish(mCurPage, PAGE_SIZE, queryLocalDeviceData);
            goodsViewLayout.setVisibility(View.VISIBLE);
            orderViewLayout.setVisibility(View.GONE);
        } else {
            mBLSwipedOrder.getRefreshLayout().setNoMoreData(false);
            mPresenter.getSwipedOrderList(mCurPage, PAGE_SIZE, queryLocalDeviceData);
            goodsViewLayout.setVisibility(View.GONE);
            orderViewLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getSwipedDishSuccess(List<GoodsDishDO> swipedDishList, final int page) {
        // Posted to the UI thread so the presenter can call this from any thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // page > 0 means a load-more result and page 0 a fresh load. For load-more, the
                // spinner stops first. A full page of 25 rows keeps load-more open; 10 rows, or an
                // empty list, marks no more data.
                if (page > 0) {
                    // load more
                    mBLSwipedDish.getRefreshLayout().finishLoadMore();
                    if (EmptyUtils.isNotEmpty(swipedDishList)) {
                        mCurPage = page;
                        // The start index is taken before the append so only the new rows are
                        // announced. For example, 25 shown rows plus 10 new ones notify the range
                        // 25 to 34.
                        int startIndex = showGoodsData.size();
                        mSwipedGoodsData.addAll(swipedDishList);
                        // With a search active, new rows are not appended to the shown list. The
                        // search is rerun instead, so the filter covers the grown full list.
                        String searchText = mBLSwipedDish.getEditText().getText().toString();
                        if (TextUtils.isEmpty(searchText)) {
                            showGoodsData.addAll(swipedDishList);
                            mSwipedDishListAdapter.notifyItemRangeInserted(startIndex, swipedDishList.size());
                        } else {
                            mPresenter.getGoodsDishListBySearch(searchText);
                        }
                        if (swipedDishList.size() < PAGE_SIZE) {
                            mBLSwipedDish.getRefreshLayout().setNoMoreData(true);
                        }
                    } else {
                        mBLSwipedDish.getRefreshLayout().setNoMoreData(true);
                    }
                } else {
                    // new
                    mSwipedGoodsData.clear();
                    // A fresh load replaces both lists. A non-empty result hides the empty view
                    // and selects row 0; an empty one shows the empty view and hides both detail
                    // boards.
                    mSwipedGoodsData.addAll(swipedDishList);
                    showGoodsData.clear();
                    showGoodsData.addAll(swipedDishList);
                    mSwipedDishListAdapter.notifyDataSetChanged();
                    if (EmptyUtils.isNotEmpty(swipedDishList)) {
                        mBLSwipedDish.hideEmptyView();
                        showDishDetail(0);
                    } else {
                        mBLSwipedDish.showEmptyView();
                        hideDetailView();
                    }
                }
            }
        });
    }

    @Override
    public GoodsDishDO getCurShowGoodItem() {
        return mCurShowGoodItem;
    }

    @Override
    public void refreshData() {
        // Reloads page 0 of the current style on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
    }

    @Override
    public void getSwipedOrderListSuccess(List<OrderDishDO> orderDishDOList, final int page) {
        // Same paging rules as getSwipedDishSuccess, except that load-more rows are appended to
        // the shown list even while a search is active.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (page > 0) {
                    // load more
                    mBLSwipedOrder.getRefreshLayout().finishLoadMore();
                    if (EmptyUtils.isNotEmpty(orderDishDOList)) {
                        mCurPage = page;
                        int startIndex = showOrderData.size();
                        mSwipedOrderData.addAll(orderDishDOList);
                        showOrderData.addAll(orderDishDOList);
                        mOrderAdapter.notifyItemRangeInserted(startIndex, orderDishDOList.size());
                        if (orderDishDOList.size() < PAGE_SIZE) {
                            mBLSwipedOrder.getRefreshLayout().setNoMoreData(true);
                        }
                    } else {
                        mBLSwipedOrder.getRefreshLayout().setNoMoreData(true);
                    }
                } else {
                    // new
                    mSwipedOrderData.clear();
                    mSwipedOrderData.addAll(orderDishDOList);
                    showOrderData.clear();
                    showOrderData.addAll(orderDishDOList);
                    mOrderAdapter.notifyDataSetChanged();
                    if (EmptyUtils.isNotEmpty(orderDishDOList)) {
                        mBLSwipedOrder.hideEmptyView();
                        showOrderDetail(0);
                    } else {
                        mBLSwipedOrder.showEmptyView();
                        hideDetailView();
                    }
                }
            }
        });
    }

    @Override
    public OrderDishDO getCurShowOrderItem() {
        return mCurShowOrderItem;
    }

    @Override
    public void revertSuccess(OrderDishDO orderDish) {
        // After a revert the whole current style is reloaded from page 0 rather than patching a
        // single row.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
    }

    @Override
    public void refreshOrder(OrderDishDO data) {
        // indexOf relies on OrderDishDO equality. If the order is not in the shown list it returns
        // -1, get(-1) throws, and showOrderDetail reports position -1 to monitoring instead of
        // filling the detail.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showOrderDetail(showOrderData.indexOf(data));
            }
        });
    }

    @Override
    public void searchGoodsListSuccess(List<GoodsDishDO> goodsDishDOList) {
        // Replaces only the shown list; the full list stays intact so the clean button can restore
        // it.
        showGoodsData.clear();
        showGoodsData.addAll(goodsDishDOList);
        mSwipedDishListAdapter.notifyDataSetChanged();
    }

    @Override
    public List<GoodsDishDO> getGoodsList() {
        // Returns the full loaded list, not the filtered rows on screen.
        return mSwipedGoodsData;
    }

    @Override
    public List<OrderDishDO> getOrderList() {
        return mSwipedOrderData;
    }

    @Override
    public void searchOrderListSuccess(List<OrderDishDO> orderDishDOList) {
        showOrderData.clear();
        showOrderData.addAll(orderDishDOList);
        mOrderAdapter.notifyDataSetChanged();
    }

    /**
     * Tapping a goods row shows its detail. Long clicks return false, so they are not consumed.
     */
    private MultiItemTypeAdapter.OnItemClickListener mOnGoodsItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            showDishDetail(position);
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    /**
     * Called on row taps and with 0 after a fresh non-empty load. It makes the detail board
     * visible, moves the adapter's selection, stores the item and fills the detail view. The
     * item's data is then serialised to JSON on a background executor and uploaded to monitoring
     * under "swiped_data_in_db".
     */
    private void showDishDetail(int position) {
        if (mBLSwipedDishDetail.getVisibility() == View.GONE) {
            mBLSwipedDishDetail.setVisibility(View.VISIBLE);
        }
        // A position outside the adapter's data is silently ignored, after the board has already
        // been made visible.
        try {
            mSwipedDishListAdapter.setSelectItem(position);
            mCurShowGoodItem = mSwipedDishListAdapter.getDatas().get(position);
            mDishDetailView.initData(mCurShowGoodItem);
            MPThreadManager.queryExecutorService().execute(new Runnable() {

                @Override
                public void run() {
                    MonitorHelper.uploadCustomData("swiped_data_in_db", GsonUtils.gson().toJson(mCurShowGoodItem.getData()));
                }
            });
        } catch (IndexOutOfBoundsException e) {
            // position out of range: ignore
        }
    }

    /**
     * Tapping an order row shows its detail; long clicks are not consumed.
     */
    private MultiItemTypeAdapter.OnItemClickListener mOnOrderItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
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
     * Showing the fragment again after it was hidden reloads page 0 of the current style.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    /**
     * Zero durations plus no change animations make inserted and updated order rows appear without
     * animation. The cast requires the recycler view's animator to be a SimpleItemAnimator, which
     * the default animator is.
     */
    public void closeDefaultAnimator() {
        //禁用掉列表动画
        mBLSwipedOrder.getRecyclerView().getItemAnimator().setAddDuration(0);
        mBLSwipedOrder.getRecyclerView().getItemAnimator().setChangeDuration(0);
        mBLSwipedOrder.getRecyclerView().getItemAnimator().setMoveDuration(0);
        mBLSwipedOrder.getRecyclerView().getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) mBLSwipedOrder.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initOrderDetailView() {
        mOrderDetailView = new OrderDetailView(mContext);
        // Literal label for the call-pickup button.
        mOrderDetailView.setCallingTake("呼叫取餐");
        mOrderDetailView.setListener(new OrderDetailView.OnButtonClickListener() {
            @Override
            public void onRePrint() {
                // Order reprint goes through presenter.print, unlike the goods detail, which uses
                // rePrint.
                mPresenter.print();
            }

            @Override
            public void onRevert() {
                recover2wait();
            }

            @Override
            public void onCancelAssignBox() {
                // Cancelling the cupboard box assignment passes the current order explicitly.
                mPresenter.cancelCupboardBox(getCurShowOrderItem());
            }
        });

        // The call-served button is shown only when the config reports a call order system, and
        // the click handler checks the config again before acting.
        mOrderDetailView.showCallServed(KdsServiceManager.getConfigService().isCallOrderSystem() ? View.VISIBLE : View.GONE);
        mOrderDetailView.setCallServedClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the calling message through the presenter, then plays the order's pickup
                // code through the text-to-speech service.
                if (KdsServiceManager.getConfigService().isCallOrderSystem()) {
                    /* 发送呼叫取餐信令 */
                    mPresenter.sendCallingNotifyMsg(getCurShowOrderItem());
                    /* 播放呼叫取餐语音 */
                    KdsServiceManager.getTtsService().playServedNumber(OrderUtils.getPlayCode(getCurShowOrderItem()), 1);
                }
            }
        });
    }

    /**
     * Works like showDishDetail, but for orders. The detail view is filled with the current order
     * and the data-source flag. A new upload-log listener is set on each call; it serialises a
     * tapped goods item's data and uploads it to monitoring on a background executor.
     */
    private void showOrderDetail(int position) {
        try {
            mBLSwipedOrderDetail.setVisibility(View.VISIBLE);
            mOrderAdapter.setSelectItem(position);
            mCurShowOrderItem = mOrderAdapter.getDatas().get(position);
            mOrderDetailView.initData(getActivity(), mCurShowOrderItem, 2, false, queryLocalDeviceData);
            mOrderDetailView.setUploadLogClickListener(new SwipeOrderDishAdapter.UploadLogClickListener() {

                @Override
                public void uploadLogClick(final GoodsDishDO data) {
                    MPThreadManager.queryExecutorService().execute(new Runnable() {

                        @Override
                        public void run() {
                            MonitorHelper.uploadCustomData("swiped_data_in_db", GsonUtils.gson().toJson(data.getData()));
                        }
                    });
                }
            });
        } catch (ArrayIndexOutOfBoundsException e) {
            // ArrayIndexOutOfBoundsException is a subclass of IndexOutOfBoundsException, so it
            // must be caught first. Both handlers report the same message with the bad position to
            // Monitor.
            Monitor.postCatchException(new Throwable("SwipedOrderFragment.showOrderDetail 显示详情错误 position:" + position));
        } catch (IndexOutOfBoundsException e) {
            Monitor.postCatchException(new Throwable("SwipedOrderFragment.showOrderDetail 显示详情错误 position:" + position));
        }

    }

    /**
     * Order revert goes straight to presenter.doUnSwipe, without the user check that doRevert
     * applies to goods.
     */
    private void recover2wait() {
        mPresenter.doUnSwipe();
    }

    @Override
    public void initEvents() {
    }

}
