/*
 * Shows a paged list of swiped goods with a horizontal detail strip for the selected row, fed by
 * SwipedGoodsPresenter through the contract's refreshDishList callback. reloadData clears both
 * adapters and asks for page 0. onLoadMore asks for the page after curPage, and refreshDishList
 * appends each non-empty page and advances curPage. Reloads come from onResume, from becoming
 * visible, from the TAG_REFRESH RxBus tag and from SwpieMergeGoodsEvent on EventBus. Both bus
 * registrations are made in onCreate and removed in onDestroy.
 */
package com.elnolin.kds.module.swipe.ui.goods;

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
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.module.swipe.ui.goods.adapter.SwipedDetailListGoodsAdapter;
import com.elnolin.kds.module.swipe.ui.goods.adapter.SwipedGoodsAdapter;
import com.elnolin.kds.module.swipe.ui.goods.contract.SwipedGoodsContract;
import com.elnolin.kds.module.swipe.ui.goods.event.SwpieMergeGoodsEvent;
import com.elnolin.kds.module.swipe.ui.goods.presenter.SwipedGoodsPresenter;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class SwipedGoodsFragment extends BaseFragment
        implements SwipedGoodsContract.View, XRecyclerView.LoadingListener {
    /**
     * RxBus tag whose Integer payload is a row position in swipedGoodsAdapter;
     * onBriefViewHolderClicked handles it.
     */
    public static final String TAG = "SwipedGoodsFragment";
    /**
     * RxBus tag that triggers refresh; the String payload is not read.
     */
    public static final String TAG_REFRESH = "tag_refresh";
    private SwipedGoodsAdapter swipedGoodsAdapter;
    private SwipedDetailListGoodsAdapter swipedDetailListGoodsAdapter;
    private SwipedGoodsContract.Presenter presenter;

    @BindView(R.id.rlCommonEmpty)
    RelativeLayout rlCommonEmpty;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.detailRecyclerView)
    KRecyclerView detailRecyclerView;
    @BindView(R.id.llList)
    LinearLayout llList;
    @BindView(R.id.llDetail)
    LinearLayout llDetail;
    @BindView(R.id.listRecyclerView)
    KXRecyclerView listRecyclerView;
    @BindView(R.id.tvListTitle)
    TextView tvListTitle;
    /**
     * Rows requested per page; curPage is the last page that returned rows, and reloadData resets
     * it to 0.
     */
    private int PAGE_SIZE = 30;
    private int curPage = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and released only in onDestroy, so the handlers below can fire while no
        // view exists; each handler checks isShow() first.
        RxBusUtils.register(this);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        presenter = new SwipedGoodsPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(com.elnolin.kds.module.swipe.R.layout.swipe_fragment_blip_dish_bliped, container, false);
        ButterKnife.bind(this, contentView);
        // Adapters are created here, after binding, so they exist before onResume's reloadData
        // clears them.
        initRecycleView();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadData();
    }

    private void initRecycleView() {
        tvNotice.setText(com.elnolin.kds.module.swipe.R.string.swipe_no_bliped_goods);
        tvListTitle.setText(com.elnolin.kds.module.swipe.R.string.swipe_bliped_goods);
        swipedGoodsAdapter = new SwipedGoodsAdapter(new ArrayList<GoodsDish>(), getActivity());
        swipedDetailListGoodsAdapter = new SwipedDetailListGoodsAdapter(new ArrayList<GoodsDish>(), getActivity());
        listRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listRecyclerView.setAdapter(swipedGoodsAdapter);
        // Scrolling to the end calls onLoadMore through this listener; rlCommonEmpty takes the
        // list's place when it has no rows.
        listRecyclerView.setLoadingMoreEnabled(true);
        listRecyclerView.setLoadingListener(this);
        listRecyclerView.setEmptyView(rlCommonEmpty);
        detailRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        detailRecyclerView.setAdapter(swipedDetailListGoodsAdapter);
    }

    @Override
    public void refreshDishList(List<GoodsDish> data, boolean haveNextPage, int page) {
        // An empty page leaves curPage and the selection as they are, so the next onLoadMore asks
        // for the same page number again.
        if (EmptyUtils.isNotEmpty(data)) {
            curPage = page;
            swipedGoodsAdapter.addData(data);
            // Every non-empty page, appended ones included, puts row 0's goods into the detail
            // strip and selects row 0. Example: page 0 returns A–C and page 1 returns D–F, so the
            // list holds A–F and A is selected again.
            swipedDetailListGoodsAdapter.reloadData(swipedGoodsAdapter.getData().get(0));
            swipedGoodsAdapter.selectedItem(0);

        }
        // Runs whether or not rows arrived, so the load-more footer stops in both cases.
        listRecyclerView.loadMoreComplete();
    }

    @Subscribe(tags = {@Tag(SwipedGoodsFragment.TAG)}, thread = EventThread.MAIN_THREAD)
    public void onBriefViewHolderClicked(Integer position) {
        if (isShow()) {
            // position indexes the list adapter's current data; the detail strip is reloaded
            // before the highlight moves.
            swipedDetailListGoodsAdapter.reloadData(swipedGoodsAdapter.getData().get(position));
            swipedGoodsAdapter.selectedItem(position);
        }
    }

    @Subscribe(tags = {@Tag(TAG_REFRESH)}, thread = EventThread.MAIN_THREAD)
    public void refresh(String tag) {
        if (isShow()) {
            reloadData();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwpieMergeGoodsEvent event) {
        if (isShow()) {
            reloadData();
        }
    }

    public void reloadData() {
        // Resetting to 0 and clearing both adapters first keeps addData in refreshDishList from
        // appending to old rows.
        curPage = 0;
        swipedDetailListGoodsAdapter.clearData();
        swipedGoodsAdapter.clearData();
        presenter.requestBlipDishList(curPage, PAGE_SIZE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            reloadData();
            // Scrolls back to the top only when the fragment becomes visible.
            listRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtils.unregister(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Requests the page after the last non-empty one; for example, curPage 2 with PAGE_SIZE 30
        // asks for page 3 of 30 rows.
        presenter.requestBlipDishList(curPage + 1, PAGE_SIZE);
    }
}
