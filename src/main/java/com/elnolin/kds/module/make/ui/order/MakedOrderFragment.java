/*
 * Shows finished orders in the same two-pane layout as the hung-order screen, but fetches them 30
 * at a time with load-more. reloadData clears both adapters and requests page 0. Reaching the end
 * of the list calls onLoadMore, which asks for curPage + 1, and refreshOrderList appends each
 * non-empty page, records its number and selects the first order. The fragment listens on
 * HungOrderFragment's TAG and TAG_REFRESH bus tags and acts only while isShow() is true. Reloads
 * happen on resume, on unhiding and on refresh events.
 */
package com.elnolin.kds.module.make.ui.order;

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
import com.elnolin.kds.module.make.ui.order.adapter.SimpleOrderListAdapter;
import com.elnolin.kds.module.make.ui.order.adapter.SingleOrderDetailAdapter;
import com.elnolin.kds.module.make.ui.order.adapter.viewholder.SingleOrderDetailViewHolder;
import com.elnolin.kds.module.make.ui.order.contract.OrderMakeContract;
import com.elnolin.kds.module.make.ui.order.presenter.MakedOrderPresenter;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class MakedOrderFragment extends BaseFragment implements OrderMakeContract.OrderPreparedView, XRecyclerView.LoadingListener {

    @BindView(R.id.detailRecyclerView)
    KRecyclerView detailRecyclerView;

    @BindView(R.id.listRecyclerView)
    KXRecyclerView listRecyclerView;

    @BindView(R.id.tvListTitle)
    TextView tvListTitle;

    @BindView(R.id.llList)
    LinearLayout llList;

    @BindView(R.id.rlCommonEmpty)
    RelativeLayout rlCommonEmpty;

    @BindView(R.id.tvNotice)
    TextView tvNotice;

    private SimpleOrderListAdapter simpleOrderListAdapter;

    private SingleOrderDetailAdapter orderDetailAdapter;

    private MakedOrderPresenter presenter;

    /**
     * Page of the last non-empty result, which onLoadMore builds on. For example, after pages 0
     * and 1 arrive the next load asks for page 2, and an empty reply leaves it at 1, so the same
     * page is requested again.
     */
    private int curPage = 0;

    /**
     * Rows asked for on each request, both on reload and on load-more.
     */
    private int PAGE_SIZE = 30;


    /**
     * Backing list of the detail adapter; the brief adapter gets its own new list in init.
     */
    private List<OrderDish> detailList = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before any bus event the fragment should receive; onDestroy
        // undoes it.
        RxBusUtils.register(this);
        presenter = new MakedOrderPresenter(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(com.elnolin.kds.module.make.R.layout.fragment_makeup_dish_prepared, container, false);
        // Fills the @BindView fields that init uses next.
        ButterKnife.bind(this, contentView);
        init();
        return contentView;
    }


    @Override
    public void onResume() {
        super.onResume();
        reloadData();
    }

    private void init() {
        tvListTitle.setText(getString(com.elnolin.kds.module.make.R.string.make_finish_order));
        tvNotice.setText(com.elnolin.kds.module.make.R.string.make_no_prepared_order);
        simpleOrderListAdapter = new SimpleOrderListAdapter(new ArrayList<>(), getActivity());
        orderDetailAdapter = new SingleOrderDetailAdapter(detailList, getActivity());
        // MODE_MAKED is passed to the detail view holders in place of the hung mode used on the
        // other screen.
        orderDetailAdapter.setMode(SingleOrderDetailViewHolder.MODE_MAKED);
        listRecyclerView.setAdapter(simpleOrderListAdapter);
        // With load-more enabled, reaching the end of the list calls this fragment's onLoadMore
        // through the listener set next.
        listRecyclerView.setLoadingMoreEnabled(true);
        listRecyclerView.setLoadingListener(this);
        listRecyclerView.setEmptyView(rlCommonEmpty);
        listRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        detailRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        detailRecyclerView.setAdapter(orderDetailAdapter);
    }


    @Override
    public void refreshOrderList(List<OrderDish> data, boolean haveNextPage, int page) {
        // Empty pages are skipped, but loadMoreComplete still ends the loading state.
        if (EmptyUtils.isNotEmpty(data)) {
            curPage = page;
            simpleOrderListAdapter.addData(data);
            // After every appended page the selection returns to index 0, which is the first order
            // of the whole list and not of the new page.
            setSelectedItem(0);
        }
        listRecyclerView.loadMoreComplete();
    }


    /**
     * This shares HungOrderFragment's tag, so one click event reaches both fragments and isShow()
     * decides which one handles it.
     */
    @Subscribe(tags = {@Tag(HungOrderFragment.TAG)}, thread = EventThread.MAIN_THREAD)
    public void onBriefViewHolderClicked(Integer position) {
        if (isShow()) {
            setSelectedItem(position);
        }
    }

    private void setSelectedItem(Integer position) {
        simpleOrderListAdapter.selectedItem(position);
        // The position must index an order already loaded into the brief adapter.
        orderDetailAdapter.reloadData(simpleOrderListAdapter.getData().get(position));
    }

    /**
     * Any post on the shared refresh tag reloads this list too, as long as it is showing.
     */
    @Subscribe(tags = {@Tag(HungOrderFragment.TAG_REFRESH)}, thread = EventThread.MAIN_THREAD)
    public void refresh(String position) {
        if (isShow()) {
            reloadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            reloadData();
            // After the reload is requested, the brief list scrolls back to the top so the view
            // starts at the fresh page 0.
            listRecyclerView.scrollToPosition(0);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtils.unregister(this);
    }

    private void reloadData() {
        curPage = 0;
        orderDetailAdapter.clearData();
        simpleOrderListAdapter.clearData();
        // Always starts from page 0; later pages come only through onLoadMore.
        presenter.requestPreparedDishList(curPage, PAGE_SIZE);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // curPage is not advanced here; it changes only when refreshOrderList receives a non-empty
        // page.
        presenter.requestPreparedDishList(curPage + 1, PAGE_SIZE);
    }
}
