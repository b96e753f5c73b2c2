/*
 * Shows the list of swiped orders and, in a horizontal strip, the dishes of the selected order,
 * backed by SwipedOrderPresenter. Each reload resets to page 0, empties both adapters and asks the
 * presenter for a page. The presenter answers through refreshOrderList, which fills the list,
 * selects the first order and shows its dishes. Tagged RxBus events, a merge-goods event, resuming
 * and becoming visible all trigger a reload, while click events by tag change which order's dishes
 * are shown. The list's load-more callback requests the page after curPage.
 */
package com.elnolin.kds.module.swipe.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.elnolin.kds.R;
import com.elnolin.kds.library.sdk.android.BaseFragment;
import com.elnolin.kds.library.sdk.android.keyboardinput.widget.KRecyclerView;
import com.elnolin.kds.library.sdk.android.keyboardinput.widget.KXRecyclerView;
import com.elnolin.kds.library.sdk.android.utils.RxBusUtils;
import com.elnolin.kds.library.sdk.android.widget.xrecyclerview.XRecyclerView;
import com.elnolin.kds.library.sdk.bean.OrderDish;
import com.elnolin.kds.module.swipe.ui.goods.event.SwpieMergeGoodsEvent;
import com.elnolin.kds.module.swipe.ui.order.adapter.SwipedOrderAdapter;
import com.elnolin.kds.module.swipe.ui.order.adapter.SwipedOrderDetailAdapter;
import com.elnolin.kds.module.swipe.ui.order.adapter.viewhoder.SingleOrderDetailViewHolder;
import com.elnolin.kds.module.swipe.ui.order.contract.SwipedOrderContract;
import com.elnolin.kds.module.swipe.ui.order.presenter.SwipedOrderPresenter;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 已划单
 */
public class SwipedOrderFragment extends BaseFragment implements SwipedOrderContract.View, XRecyclerView.LoadingListener {

    /**
     * RxBus tag on which a clicked list position arrives; onBriefViewHolderClicked listens on it.
     */
    public static final String TAG = "SwipedOrderFragment";

    /**
     * RxBus tags for rebuilding the detail strip from a given list position, and for a full
     * reload.
     */
    public static final String TAG_RESET = "BlipedDishFragment_reset";
    public static final String TAG_REFRESH = "BlipedDishFragment_refresh";

    @BindView(R.id.listRecyclerView)
    KXRecyclerView listRecyclerView;
    @BindView(R.id.detailRecyclerView)
    KRecyclerView detailRecyclerView;
    @BindView(R.id.llList)
    LinearLayout llList;
    @BindView(R.id.llDetail)
    LinearLayout llDetail;
    @BindView(R.id.rlCommonEmpty)
    RelativeLayout rlCommonEmpty;
    @BindView(R.id.tvNotice)
    TextView tvNotice;

    /**
     * Created in onCreate; every data request in this class goes through it.
     */
    private SwipedOrderContract.Presenter presenter;
    private SwipedOrderAdapter swipedOrderAdapter;
    private SwipedOrderDetailAdapter orderDetailAdapter;
    /**
     * Last page that returned data. refreshOrderList updates it only for a non-empty result, so
     * after an empty page 1 load-more asks for page 1 again.
     */
    private int curPage = 0;
    /**
     * Orders requested per page, passed to every presenter call.
     */
    private int PAGE_SIZE = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered only in onDestroy, so the RxBus handlers below stay
        // subscribed for the whole fragment lifetime, hidden or not.
        RxBusUtils.register(this);
        presenter = new SwipedOrderPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(com.elnolin.kds.module.swipe.R.layout.swipe_fragment_blip_dish_bliped, container, false);
        ButterKnife.bind(this, contentView);
        // Both adapters are created inside initRecycleView, so it must run before onResume calls
        // reloadData, which clears them.
        initRecycleView();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtils.unregister(this);
    }

    private void initRecycleView() {
        tvNotice.setText(com.elnolin.kds.module.swipe.R.string.swipe_no_bliped_order);
        orderDetailAdapter = new SwipedOrderDetailAdapter(new ArrayList<>(), getActivity());
        swipedOrderAdapter = new SwipedOrderAdapter(new ArrayList<>(), getActivity());

        listRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Load-more makes the list call onLoadMore; loadMoreComplete in refreshOrderList ends that
        // loading state.
        listRecyclerView.setLoadingMoreEnabled(true);
        listRecyclerView.setLoadingListener(this);
        listRecyclerView.setAdapter(swipedOrderAdapter);
        listRecyclerView.setEmptyView(rlCommonEmpty);

        detailRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        orderDetailAdapter.setMode(SingleOrderDetailViewHolder.MODE_MAKED);
        detailRecyclerView.setAdapter(orderDetailAdapter);
    }

    @Override
    public void onResponseError(Throwable th) {
        super.onResponseError(th);
        // On a failed request the empty view is set again, because reloadData has already cleared
        // both adapters.
        listRecyclerView.setEmptyView(rlCommonEmpty);
    }

    @Override
    public void refreshOrderList(List<OrderDish> orderDishes, boolean hasNextPage, int page) {
        // A null or empty page leaves the list and curPage untouched; right after reloadData that
        // means the list stays cleared.
        if (EmptyUtils.isNotEmpty(orderDishes)) {
            curPage = page;
            swipedOrderAdapter.reloadData(orderDishes);
            // The first order is selected and its dishes loaded, so the highlight and the detail
            // strip match after each load.
            swipedOrderAdapter.selectedItem(0);
            orderDetailAdapter.reloadData(swipedOrderAdapter.getData().get(0));
        }
        // Called even for an empty result so the list leaves its load-more state.
        listRecyclerView.loadMoreComplete();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag(TAG),
    })
    public void onBriefViewHolderClicked(Integer position) {
        // Ignored while isShow() is false. The position indexes the adapter data directly, so it
        // must lie inside the current list.
        if (!isShow()) {
            return;
        }
        // The detail strip is refilled before the highlight moves, both from the same position.
        orderDetailAdapter.reloadData(swipedOrderAdapter.getData().get(position));
        swipedOrderAdapter.selectedItem(position);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag(TAG_RESET)
    })
    public void detailNeedReset(Integer position) {
        if (!isShow()) {
            return;
        }
        // Only the detail strip is rebuilt; the highlighted row stays as it is.
        orderDetailAdapter.reloadData(swipedOrderAdapter.getData().get(position));
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag(TAG_REFRESH)
    })
    public void refresh(String message) {
        if (!isShow()) {
            return;
        }
        reloadData();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwpieMergeGoodsEvent event) {
        // Merge events from the greenrobot bus reload from page 0, but only while shown.
        if (!isShow()) {
            return;
        }
        reloadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On becoming visible the list reloads from page 0 and scrolls to the top, where the
        // selected first order sits.
        if (!hidden) {
            reloadData();
            listRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Resets to page 0 and clears both adapters before the request, so stale rows are gone even if
     * the request fails or returns nothing.
     */
    private void reloadData() {
        curPage = 0;
        swipedOrderAdapter.clearData();
        orderDetailAdapter.clearData();
        presenter.requestBlipDishList(curPage, PAGE_SIZE);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one that held data, e.g. with curPage 2 this requests
        // page 3.
        presenter.requestBlipDishList(curPage + 1, PAGE_SIZE);
    }

}
