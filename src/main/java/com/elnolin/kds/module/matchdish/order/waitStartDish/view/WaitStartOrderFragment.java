/*
 * Shows the orders waiting to start as a horizontally scrolling list, one page at a time, and
 * loads each page through the injected presenter. Loads start in four places: the initial load,
 * the fragment becoming visible again, a refresh event and the two arrow buttons. All of them go
 * through getWaitOrderList, and the presenter answers asynchronously through
 * getWaitOrderListSuccess. That callback records the page, refills the list the adapter shares,
 * and switches the empty view and arrows on or off. The presenter must be injected before
 * initVariables runs, because the adapter keeps the presenter reference it is given there.
 */
package com.elnolin.kds.module.matchdish.order.waitStartDish.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.OnSingleClickListener;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.event.InstanceRefreshEvent;
import com.elnolin.kds.module.matchdish.R;
import com.elnolin.kds.module.matchdish.di.component.DaggerMatchDishComponent;
import com.elnolin.kds.module.matchdish.goods.wait.SpacesItemDecoration;
import com.elnolin.kds.module.matchdish.order.wait.WaitMatchOrderContract;
import com.elnolin.kds.module.matchdish.order.wait.presenter.WaitMatchOrderPresenter;
import com.elnolin.kds.module.matchdish.order.waitStartDish.view.adapter.WaitStartOrderAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitStartOrderFragment extends BaseMvpFragment<WaitMatchOrderPresenter> implements WaitMatchOrderContract.View {
    /**
     * Number of orders requested per page, used by the initial load and by both arrows.
     */
    private static int PAGE_SIZE = 3;

    /**
     * Zero-based page last returned by the presenter; it changes only in the success callback, so
     * on page 2 the previous arrow asks for page 1.
     */
    private int mCurPage = 0;

    private WaitStartOrderAdapter mWaitStartOrderAdapter;

    private View mEmptyView;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<OrderDishDO> mData;

    private ImageView ivLastPage, ivNextPage;

    private RecyclerView rvOrder;

    private TextView tvNotice;


    @Override
    public int getContentLayoutID() {
        return R.layout.wait_start_order_fragment;
    }

    @Override
    public void initVariables() {
        mData = new ArrayList<>();
        // The adapter stores mPresenter as it is at this moment; if the presenter is not yet
        // injected, the adapter keeps null.
        mWaitStartOrderAdapter = new WaitStartOrderAdapter(mContext, R.layout.wait_start_order_viewholder, mData, mPresenter);
        mWaitStartOrderAdapter.setHasStableIds(true);
    }

    @Override
    public void initViews() {
        // A single horizontal row, so the order cards sit side by side and scroll sideways.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 1, LinearLayoutManager.HORIZONTAL, false);
        ivLastPage = (ImageView) getRootView().findViewById(R.id.iv_last_page);
        ivNextPage = (ImageView) getRootView().findViewById(R.id.iv_next_page);
        rvOrder = (RecyclerView) getRootView().findViewById(R.id.rcv_wait_order);
        mEmptyView = getRootView().findViewById(R.id.empty_view);
        rvOrder.setLayoutManager(linearLayoutManager);
        rvOrder.addItemDecoration(new SpacesItemDecoration(8, 10));
        rvOrder.setAdapter(mWaitStartOrderAdapter);
        rvOrder.setHasFixedSize(true);
        tvNotice = (TextView) getRootView().findViewById(R.id.tvNotice);
        tvNotice.setText(getString(R.string.match_no_order));
    }

    @Override
    public void initEvents() {
        ivLastPage.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The success callback hides this arrow on page 0, so this path does not request a
                // page below zero.
                getWaitOrderList(mCurPage - 1, PAGE_SIZE);
            }
        });
        ivNextPage.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // This arrow is shown only when the last response reported a further page.
                getWaitOrderList(mCurPage + 1, PAGE_SIZE);
            }
        });
    }

    @Override
    public void initInject() {
        DaggerMatchDishComponent
                .builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
        // Reloads the current page rather than page 0, so a refresh keeps the user's position.
        getWaitOrderList(mCurPage, PAGE_SIZE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Orders may have changed while the fragment was hidden, so the page is fetched again when
        // it is shown.
        if (!hidden) {
            initData();
        }
    }


    @Override
    public void scanFinished(GoodsDishDO goodsDishDO, int count, String dishName) {

    }

    //刷新订单数据
    @Override
    public void getWaitOrderListSuccess(final List<OrderDishDO> data, final boolean haveNextPage, final int page) {
        // The response can arrive after the activity is finishing or gone; it is dropped so no
        // view of a dead activity is touched.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The callback may come off the main thread, so views and the adapter are updated only
        // inside runOnUiThread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The page comes from the response, not the request, so mCurPage always matches
                // what is on screen.
                mCurPage = page;
                if (EmptyUtils.isEmpty(data)) {
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
                mData.clear();
                mData.addAll(data);
                mWaitStartOrderAdapter.notifyDataSetChanged();
                // For example, page 0 with haveNextPage true shows only the next arrow.
                ivLastPage.setVisibility(page > 0 ? View.VISIBLE : View.GONE);
                ivNextPage.setVisibility(haveNextPage ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check prevents a second registration when the view is recreated while the fragment
        // instance lives on, since unregistering happens only in onDestroy.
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

    /**
     * MAIN thread mode lets initData and the later view updates start on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrder(InstanceRefreshEvent event) {
        //刷新订单回来，执行获取数据
        initData();
    }

    private void getWaitOrderList(int page, int pageSize) {
        // The result arrives asynchronously through getWaitOrderListSuccess, which also updates
        // mCurPage.
        mPresenter.getWaitStartOrderList(page, pageSize);
    }
}
