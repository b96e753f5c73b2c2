/*
 * Shows a paged list of returned dishes beside a detail panel, and reprints the selected dish.
 * initViews wires both BoardLayouts, the adapter and load-more. initData, which also reruns each
 * time the fragment is unhidden, asks the presenter for page 0. The presenter answers on a worker
 * thread through getReturnedListSuccess, which posts to the UI thread and either replaces the list
 * (page 0) or appends to it (later pages). Selecting a row stores mCurShowItem, which the
 * presenter reads back via getCurShowItem when reprint is pressed.
 */
package com.elnolin.kds.module.swipedish.goods.returned.view;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.widget.board.BoardLayout;
import com.elnolin.kds.module.swipedish.R;
import com.elnolin.kds.module.swipedish.di.component.DaggerSwipeReturnedComponent;
import com.elnolin.kds.module.swipedish.goods.returned.SwipeReturnedContract;
import com.elnolin.kds.module.swipedish.goods.returned.presenter.SwipeReturnedPresenter;
import com.elnolin.kds.module.swipedish.goods.returned.view.adapter.SwipeReturnedAdapter;
import com.elnolin.kds.module.swipedish.widget.DishDetailView;

import java.util.ArrayList;
import java.util.List;

public class SwipeReturnedDishFragment extends BaseMvpFragment<SwipeReturnedPresenter> implements SwipeReturnedContract.View {

    private BoardLayout mBLSwipeReturned;
    private BoardLayout mBLSwipeReturnedDetail;
    private SwipeReturnedAdapter mSwipeReturnedAdapter;
    /**
     * The adapter holds this same list and it is changed in place, so each change must be followed
     * by a notify call on the adapter.
     */
    private List<GoodsDishDO> mReturnedData = new ArrayList<>();
    /**
     * Index of the last page accepted. Load-more asks for currentPage + 1, and the index only
     * advances when a non-empty page arrives.
     */
    private int currentPage = 0;
    /**
     * A page with fewer rows than this marks the end of the data.
     */
    private static final int PAGE_SIZE = 25;
    private DishDetailView mDishDetailView;
    /**
     * Item shown in the detail panel. It is null until the first selection.
     */
    private GoodsDishDO mCurShowItem;

    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener = new MultiItemTypeAdapter.OnItemClickListener(){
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
     * Positions outside the adapter data are ignored; with 3 rows only 0 to 2 pass. Otherwise the
     * method reveals the panel, highlights the row and fills the detail view.
     */
    private void showDishDetail(int position){
        if (position < 0 || position > (mSwipeReturnedAdapter.getDatas().size() - 1)){
            return;
        }
        if (mBLSwipeReturnedDetail.getVisibility() == View.GONE){
            mBLSwipeReturnedDetail.setVisibility(View.VISIBLE);
        }
        mSwipeReturnedAdapter.setSelectItem(position);
        mCurShowItem = mSwipeReturnedAdapter.getDatas().get(position);
        mDishDetailView.initData(mCurShowItem);
    }

    private void hideDetailView(){
        mBLSwipeReturnedDetail.setVisibility(View.GONE);
    }

    public SwipeReturnedDishFragment() {
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.swipe_dish_returned_fragment;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        mDishDetailView = new DishDetailView(mContext);
        // The revert button is hidden and onRevert is left empty, so reprint is the only action on
        // this screen.
        mDishDetailView.setRevertVisibility(View.GONE);
        mDishDetailView.setListener(new DishDetailView.OnButtonClickListener() {
            @Override
            public void onRePrint() {
                SwipeReturnedDishFragment.this.doRePrint();
            }

            @Override
            public void onRevert() {

            }
        });
        mBLSwipeReturned = getRootView().findViewById(R.id.bl_swipe_returned_list);
        mBLSwipeReturnedDetail = getRootView().findViewById(R.id.bl_swipe_returned_detail);
        // The detail BoardLayout serves only as a container: refresh, load-more and its list are
        // turned off, and the detail view is placed in its extra layout.
        mBLSwipeReturnedDetail.getRefreshLayout().setEnableRefresh(false);
        mBLSwipeReturnedDetail.getRefreshLayout().setEnableLoadMore(false);
        mBLSwipeReturnedDetail.getRecyclerView().setVisibility(View.GONE);
        mBLSwipeReturnedDetail.getLayoutExtra().setVisibility(View.VISIBLE);
        mBLSwipeReturnedDetail.getLayoutExtra().addView(mDishDetailView);
        mSwipeReturnedAdapter = new SwipeReturnedAdapter(mContext, R.layout.swiped_dish_item,
                mReturnedData);
        mSwipeReturnedAdapter.setOnItemClickListener(mOnItemClickListener);
        // The list only pages forward; reloading from the start happens through initData.
        mBLSwipeReturned.getRefreshLayout().setEnableRefresh(false);
        mBLSwipeReturned.getRefreshLayout().setEnableLoadMore(true);
        mBLSwipeReturned.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        mBLSwipeReturned.getRecyclerView().setAdapter(mSwipeReturnedAdapter);
        // currentPage is not changed here; it advances in getReturnedListSuccess once the page
        // arrives.
        mBLSwipeReturned.getRefreshLayout().setOnLoadMoreListener(
                refreshLayout -> mPresenter.getReturnedList(currentPage + 1, PAGE_SIZE));
        mBLSwipeReturned.setTitle(getString(R.string.swipe_returned_dish));
        mBLSwipeReturnedDetail.setTitle(getString(R.string.swipe_dish_detail));
        // The detail panel starts hidden until a row is selected or the first page loads.
        hideDetailView();
    }

    private void doRePrint() {
        mPresenter.rePrint();
    }

    @Override
    public void initInject() {
        // mPresenter stays null until this injection has run.
        DaggerSwipeReturnedComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {
        // Resets the paging index and the no-more-data flag before asking for page 0, so a reload
        // after reaching the end can page again.
        currentPage = 0;
        mBLSwipeReturned.getRefreshLayout().setNoMoreData(false);
        mPresenter.getReturnedList(currentPage, PAGE_SIZE);
    }

    @Override
    public GoodsDishDO getCurShowItem() {
        return mCurShowItem;
    }

    @Override
    public void getReturnedListSuccess(List<GoodsDishDO> returnedList, int page) {
        // The reply arrives on a worker thread. Without an attached activity there is nowhere to
        // post it, so the result is dropped.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A page above 0 is appended; page 0 replaces the whole list.
                if (page > 0) {
                    mBLSwipeReturned.getRefreshLayout().finishLoadMore();
                    if (EmptyUtils.isNotEmpty(returnedList)) {
                        // Only a non-empty page moves currentPage forward, so the next load-more
                        // asks for page + 1.
                        currentPage = page;
                        int pos = mReturnedData.size();
                        mReturnedData.addAll(returnedList);
                        mSwipeReturnedAdapter.notifyItemRangeInserted(pos, returnedList.size());
                        // With PAGE_SIZE 25, a page of 10 rows ends paging, while a full 25 leaves
                        // load-more enabled.
                        if (returnedList.size() < PAGE_SIZE) {
                            mBLSwipeReturned.getRefreshLayout().setNoMoreData(true);
                        }
                    } else {
                        // An empty follow-up page also ends paging.
                        mBLSwipeReturned.getRefreshLayout().setNoMoreData(true);
                    }
                } else {
                    mReturnedData.clear();
                    mReturnedData.addAll(returnedList);
                    mSwipeReturnedAdapter.notifyDataSetChanged();
                    if (EmptyUtils.isNotEmpty(returnedList)) {
                        mBLSwipeReturned.hideEmptyView();
                        // A fresh first page auto-selects its first row and scrolls to the top, so
                        // after a reload the detail panel shows the head of the list.
                        showDishDetail(0);
                        mBLSwipeReturned.getRecyclerView().scrollToPosition(0);
                    }else {
                        // With no rows the empty state is shown and the detail panel is hidden;
                        // mCurShowItem keeps its previous value.
                        mBLSwipeReturned.showEmptyView();
                        hideDetailView();
                    }
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 0 each time the fragment is shown again after being hidden.
        if (!hidden) {
            initData();
        }
    }

}
