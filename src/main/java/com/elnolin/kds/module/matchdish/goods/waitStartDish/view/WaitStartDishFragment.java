/*
 * Shows the dishes waiting to be started as a grid and pages through them. A first load at offset
 * 0 runs on setup, when the fragment is shown again and on each InstanceRefreshEvent. Scrolling to
 * the last item requests the next page at the current item count. The presenter answers on a
 * worker thread, so reloadNormalDish moves to the UI thread, and loadMoreFinished clears the flag
 * that keeps only one page request in flight.
 */
package com.elnolin.kds.module.matchdish.goods.waitStartDish.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.event.InstanceRefreshEvent;
import com.elnolin.kds.module.matchdish.R;
import com.elnolin.kds.module.matchdish.di.component.DaggerMatchDishComponent;
import com.elnolin.kds.module.matchdish.goods.wait.SpacesItemDecoration;
import com.elnolin.kds.module.matchdish.goods.wait.adapter.WaitMatchAdapter;
import com.elnolin.kds.module.matchdish.goods.wait.view.DishDisplayModel;
import com.elnolin.kds.module.matchdish.goods.wait.view.DisplayColModel;
import com.elnolin.kds.module.matchdish.goods.waitStartDish.WaitStartDishContract;
import com.elnolin.kds.module.matchdish.goods.waitStartDish.presenter.WaitStartDishPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitStartDishFragment extends BaseMvpFragment<WaitStartDishPresenter> implements WaitStartDishContract.View {

    private RecyclerView mRecyclerView;
    private WaitMatchAdapter mNormalDishAdapter;
    private GridLayoutManager mGridLayoutManager;
    private View mEmptyView;
    private boolean hasNext;
    DishDisplayModel mDisplayModel;
    DisplayColModel mColModel;
    /**
     * Static, so a page size taken from one instance's column model is shared by all instances; it
     * stays 60 when the model reports 0.
     */
    private static int PAGE_SIZE = 60;
    /**
     * Holds the latest scroll state from the listener; onScrolled refreshes the last visible
     * position only while this is idle.
     */
    private int mScrollState = RecyclerView.SCROLL_STATE_IDLE;
    private int mLastVisibleItemPosition;
    /**
     * Volatile because it is set on the UI thread and cleared from the presenter's worker thread
     * through loadMoreFinished.
     */
    private volatile boolean mLoadingMore = false;

    @Override
    public int getContentLayoutID() {
        return R.layout.wait_start_dish_fragment;
    }

    @Override
    public void initVariables() {
        // initViews reads mColModel and mNormalDishAdapter, so both must be set here before it
        // runs.
        mDisplayModel = DishDisplayModel.DISPLAY_MODEL_DEFAULT;
        mColModel = DisplayColModel.getDefaultDisplayColModel();
        if (mColModel.getPageSize() != 0) {
            PAGE_SIZE = mColModel.getPageSize();
        }
        // The adapter starts with an empty list, which reloadNormalDish later fills in place
        // through getDatas.
        mNormalDishAdapter = new WaitMatchAdapter(getActivity(), mDisplayModel.getLayoutId(), new ArrayList<GoodsDishDO>(), mColModel);
    }

    @Override
    public void initViews() {
        mEmptyView = getRootView().findViewById(R.id.empty_view);
        mRecyclerView = getRootView().findViewById(R.id.rv_container);
        // The column count comes from the column model, which also sets the page size above.
        mGridLayoutManager = new GridLayoutManager(getContext(), mColModel.getColNum());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(8));
        mRecyclerView.setAdapter(mNormalDishAdapter);
        mRecyclerView.getLayoutManager().setAutoMeasureEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The position is recorded only when no drag or fling is under way, for example
                // after a layout change.
                if (mScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    mLastVisibleItemPosition = mGridLayoutManager.findLastVisibleItemPosition();
                }
                LogUtils.INSTANCE.d("refresh", "mLastVisibleItemPosition" + mLastVisibleItemPosition);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LogUtils.INSTANCE.d("refresh", "onScrollStateChanged state:" + newState);
                mScrollState = newState;
                //滚动停止时，若最后一项可见则加载更多
                if (null != mNormalDishAdapter && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mLastVisibleItemPosition = mGridLayoutManager.findLastVisibleItemPosition();
                    // For example, with 60 items the last position is 59, and 59 + 1 equals 60, so
                    // the next page is requested at offset 60.
                    if (mLastVisibleItemPosition + 1 == mNormalDishAdapter.getItemCount()) {
                        loadMoreNormalDish();
                    }
                }
            }
        });
    }

    public void loadMoreNormalDish() {
        // Drops the request while a previous one is still pending; only loadMoreFinished clears
        // the flag.
        if (mLoadingMore) {
            return;
        }
        mLoadingMore = true;
        // The current item count serves as the offset, so the page starts right after the items
        // already shown.
        mPresenter.getNormalWaitDish(mNormalDishAdapter.getItemCount(), PAGE_SIZE);
    }


    @Override
    public void initInject() {
        // Builds the module component on the shared api component and injects the presenter into
        // this fragment.
        DaggerMatchDishComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initData() {
        // Always starts at offset 0, so reloadNormalDish replaces the list; this path leaves
        // mLoadingMore unchanged.
        mPresenter.getNormalWaitDish(0, PAGE_SIZE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the first page each time the fragment is shown again.
        if (!hidden) {
            initData();
        }
    }

    @Override
    public void reloadNormalDish(final List<GoodsDishDO> dishList, final int offset) {
        // Skips the update when the fragment is detached or its activity is closing, since the
        // result arrives from a worker thread.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With a page size of 60, a list of 60 items sets this true and a list of 59
                    // sets it false.
                    hasNext = EmptyUtils.isNotEmpty(dishList)
                            && dishList.size() >= PAGE_SIZE;
                    // A positive offset appends the page and notifies only the inserted range; for
                    // example, 60 shown items plus 20 new ones insert positions 60 to 79.
                    if (offset > 0) {
                        if (EmptyUtils.isNotEmpty(dishList)) {
                            int start = mNormalDishAdapter.getItemCount();
                            mNormalDishAdapter.getDatas().addAll(dishList);
                            mNormalDishAdapter.notifyItemRangeInserted(start, dishList.size());
                        } else {
                            ToastUtils.showShortSafeInfo(R.string.match_no_more);
                        }
                    } else {
                        // An empty first page hides the grid and shows the empty view; only a
                        // later non-empty first page shows the grid again.
                        if (EmptyUtils.isEmpty(dishList)) {
                            showEmptyView();
                        } else {
                            hideEmptyView();
                            mNormalDishAdapter.getDatas().clear();
                            mNormalDishAdapter.getDatas().addAll(dishList);
                        }
                        mNormalDishAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    private void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    private void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadMoreFinished() {
        mLoadingMore = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(InstanceRefreshEvent event) {
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard matters because onViewCreated can run again when the view is recreated, and
        // EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the registration in onViewCreated, so the subscription lasts until the
        // fragment itself is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
