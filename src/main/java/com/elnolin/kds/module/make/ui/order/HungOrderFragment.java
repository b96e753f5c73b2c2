/*
 * Shows hung orders in two linked panes: a vertical list of brief orders and a horizontal detail
 * list for the selected one. The presenter created in onCreate fetches one page of up to 1000
 * entries, and refreshOrderList appends them to the brief adapter and selects the first. RxBus
 * events under TAG and TAG_REFRESH drive selection and reloads, and they are handled only while
 * isShow() is true. Each reload clears both adapters and requests page 0 again, whether it comes
 * from onResume, from unhiding or from a refresh event.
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
import com.elnolin.kds.library.sdk.bean.OrderDish;
import com.elnolin.kds.module.make.ui.order.adapter.SimpleOrderListAdapter;
import com.elnolin.kds.module.make.ui.order.adapter.SingleOrderDetailAdapter;
import com.elnolin.kds.module.make.ui.order.adapter.viewholder.SingleOrderDetailViewHolder;
import com.elnolin.kds.module.make.ui.order.contract.OrderMakeContract;
import com.elnolin.kds.module.make.ui.order.presenter.HungOrderPresenter;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class HungOrderFragment extends BaseFragment implements OrderMakeContract.OrderHungView {

    /**
     * RxBus tag whose Integer payload is the index of the brief order to select;
     * MakedOrderFragment listens on this tag as well.
     */
    public static final String TAG = "HungOrderFragment";

    /**
     * RxBus tag that triggers a full reload; its String payload is never read.
     */
    public static final String TAG_REFRESH = "HungOrderFragment_refresh";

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

    private HungOrderPresenter presenter;


    /**
     * Set to 0 before every reload request and to the page number of each non-empty result.
     */
    private int curPage = 0;

    /**
     * Passed as the page size on every request; no load-more listener is set, so only page 0 is
     * ever asked for.
     */
    private int pageSize = 1000;

    /**
     * Handed to the brief-order adapter in init.
     */
    private List<OrderDish> briefList = new ArrayList<>();

    private List<OrderDish> detailList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers before any view exists so that bus events can arrive; onDestroy pairs this
        // with unregister.
        RxBusUtils.register(this);
        // Created here, before onCreateView and onResume, so that reloadData always has a
        // presenter to call.
        presenter = new HungOrderPresenter(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(com.elnolin.kds.module.make.R.layout.fragment_makeup_dish_prepared, container, false);
        // Fills the @BindView fields, which init reads straight away.
        ButterKnife.bind(this, contentView);
        init();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground refetches from page 0.
        reloadData();
    }

    private void init() {
        tvListTitle.setText(getString(com.elnolin.kds.module.make.R.string.make_hung_order));
        tvNotice.setText(com.elnolin.kds.module.make.R.string.make_no_hung_order);
        listRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        simpleOrderListAdapter = new SimpleOrderListAdapter(briefList, getActivity());
        listRecyclerView.setAdapter(simpleOrderListAdapter);
        // While the brief adapter has no rows, this view shows the no-hung-order notice set above.
        listRecyclerView.setEmptyView(rlCommonEmpty);

        detailRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        orderDetailAdapter = new SingleOrderDetailAdapter(detailList, getActivity());
        orderDetailAdapter.setMode(SingleOrderDetailViewHolder.MODE_HUNG);
        detailRecyclerView.setAdapter(orderDetailAdapter);
        // Starts the detail list's selection at its first item.
        detailRecyclerView.setSelectPosition(0);

    }

    @Override
    public void onResponseError(Throwable errorMessage) {
        super.onResponseError(errorMessage);
        // After a failed request the empty view is attached again, so the cleared list shows the
        // notice.
        listRecyclerView.setEmptyView(rlCommonEmpty);
    }


    @Override
    public void refreshOrderList(List<OrderDish> data, boolean haveNextPage, int page) {
        // A null or empty result leaves curPage and the selection unchanged, but loadMoreComplete
        // below still runs so the list leaves its loading state.
        if (EmptyUtils.isNotEmpty(data)) {
            curPage = page;
            simpleOrderListAdapter.addData(data);
            // Index 0 is the first order of the fresh list, because reloadData cleared the adapter
            // before this request.
            setSelectedItem(0);
        }
        listRecyclerView.loadMoreComplete();
    }


    private void setSelectedItem(int position) {
        simpleOrderListAdapter.selectedItem(position);
        // The position must index an existing brief order; for example, position 2 needs at least
        // three orders loaded.
        orderDetailAdapter.reloadData(simpleOrderListAdapter.getData().get(position));
    }


    @Subscribe(tags = {@Tag(TAG)}, thread = EventThread.MAIN_THREAD)
    public void onBriefViewHolderClicked(Integer position) {
        // Only the fragment that is showing reacts, because MakedOrderFragment receives the same
        // event.
        if (isShow()) {
            setSelectedItem(position);
        }
    }

    @Subscribe(tags = {@Tag(TAG_REFRESH)}, thread = EventThread.MAIN_THREAD)
    public void refresh(String position) {
        if (isShow()) {
            reloadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Becoming visible again refetches, just as onResume does.
            reloadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtils.unregister(this);
    }

    private void reloadData() {
        // Both adapters are emptied before the request, so the old order's details disappear until
        // the response arrives.
        curPage = 0;
        orderDetailAdapter.clearData();
        simpleOrderListAdapter.clearData();
        presenter.requestHungDishList(curPage, pageSize);
    }

}
