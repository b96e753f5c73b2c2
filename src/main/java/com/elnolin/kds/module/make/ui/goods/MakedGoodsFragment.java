/*
 * Shows the kitchen's finished dishes as a paged vertical list, with the selected dish's detail in
 * a horizontal strip. MakedGoodsPresenter fetches pages and hands them back through
 * refreshOrderList, which appends rows and selects the first one. Selecting a row fills the detail
 * strip. Each reload clears both adapters and starts again at page 0; reloads come from onResume,
 * from becoming shown and from RxBus refresh tags. Row clicks arrive over RxBus as positions under
 * TAG, so the fragment stays registered from onCreate to onDestroy.
 */
package com.elnolin.kds.module.make.ui.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.elnolin.kds.module.make.ui.goods.adapter.MakedDetailListGoodsAdapter;
import com.elnolin.kds.module.make.ui.goods.adapter.MakedGoodsAdapter;
import com.elnolin.kds.module.make.ui.goods.contract.GoodsMakeContract;
import com.elnolin.kds.module.make.ui.goods.presenter.MakedGoodsPresenter;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜品已准备 Fragment
 *
 */

public class MakedGoodsFragment extends BaseFragment implements GoodsMakeContract.GoodsPrepareView,
        XRecyclerView.LoadingListener {

    /**
     * RxBus tag on which row clicks are posted as an Integer position; onBriefViewHolderClicked
     * listens on it.
     */
    public static final String TAG = "MakedGoodsFragment";
    /**
     * Holds the same text as the literal tag that refresh subscribes to, so a String posted under
     * it reloads the list.
     */
    public static final String TAG_REFRESH = "TAG_REFRESH";

    @BindView(R.id.listRecyclerView)
    KXRecyclerView listRecyclerView;

    @BindView(R.id.detailRecyclerView)
    KRecyclerView  detailRecyclerView;

    @BindView(R.id.tvListTitle)
    TextView       tvListTitle;

    @BindView(R.id.rlCommonEmpty)
    RelativeLayout rlCommonEmpty;

    @BindView(R.id.tvNotice)
    TextView       tvNotice;

    /**
     * Rows asked for in each request for the finished list.
     */
    private final int PAGE_SIZE = 30;

    /**
     * Last page index that returned rows; onLoadMore asks for curPage + 1.
     */
    private int curPage = 0;

    private MakedGoodsAdapter           makedDetailAdapter;

    private MakedDetailListGoodsAdapter makedDetailListGoodsAdapter;

    private MakedGoodsPresenter         goodsPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so bus events reach this fragment for its whole
        // lifetime.
        RxBusUtils.register(this);
        goodsPresenter = new MakedGoodsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View onCreateView = inflater.inflate(com.elnolin.kds.module.make.R.layout.fragment_makeup_dish_prepared, container, false);
        ButterKnife.bind(this, onCreateView);
        // Must run after binding, because initView uses the bound views.
        initView();
        return onCreateView;
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadData();
    }

    private void initView() {
        tvListTitle.setText(getString(com.elnolin.kds.module.make.R.string.make_finish_goods));
        tvNotice.setText(com.elnolin.kds.module.make.R.string.make_no_prepared_good);
        makedDetailAdapter = new MakedGoodsAdapter(new ArrayList<>(), getActivity());
        makedDetailListGoodsAdapter = new MakedDetailListGoodsAdapter(new ArrayList<>(), getActivity());
        listRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listRecyclerView.setLoadingMoreEnabled(true);
        listRecyclerView.setLoadingListener(this);
        listRecyclerView.setEmptyView(rlCommonEmpty);
        listRecyclerView.setAdapter(makedDetailAdapter);
        detailRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        detailRecyclerView.setAdapter(makedDetailListGoodsAdapter);
    }

    private void reloadData() {
        // Resetting the page and clearing both adapters first means the response is appended to an
        // empty list rather than to rows already shown.
        curPage = 0;
        makedDetailListGoodsAdapter.clearData();
        makedDetailAdapter.clearData();
        goodsPresenter.requestPreparedDishList(curPage, PAGE_SIZE);
    }

    @Override
    public void refreshOrderList(List<GoodsDish> data, boolean haveNextPage, int page) {
        // curPage advances only on a page with rows. For example, after page 0 loads, if page 1
        // comes back empty, curPage stays 0 and the next load-more asks for page 1 again.
        if (EmptyUtils.isNotEmpty(data)) {
            curPage = page;
            makedDetailAdapter.addData(data);
            // Runs after every non-empty page, so loading more moves the selection back to the
            // first row.
            setSelectedItem(0);
        }
        // Called for empty results too, so the list leaves its loading-more state.
        listRecyclerView.loadMoreComplete();
    }

    private void setSelectedItem(int position) {
        makedDetailAdapter.selectedItem(position);
        // position must lie within the list's data; the detail strip is rebuilt from the dish at
        // that index.
        makedDetailListGoodsAdapter.reloadData(makedDetailAdapter.getData().get(position));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Gated on isShow() rather than on the hidden flag; scrolling to the top matches a reload
        // that starts at page 0.
        if (isShow()) {
            reloadData();
            listRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtils.unregister(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        goodsPresenter.requestPreparedDishList(curPage + 1, PAGE_SIZE);
    }

    @Subscribe(
            tags = {@Tag(MakedGoodsFragment.TAG)}
            , thread = EventThread.MAIN_THREAD
    )
    public void onBriefViewHolderClicked(Integer position) {
        // Clicks are ignored while the fragment is not shown, so its detail strip does not change
        // in the background.
        if (isShow()) {
            setSelectedItem(position);
        }
    }

    @Subscribe(
            tags = {@Tag("TAG_REFRESH"), @Tag("maked_tuicai")}
            , thread = EventThread.MAIN_THREAD
    )
    public void refresh(String position) {
        if (isShow()) {
            reloadData();
        }
    }

}
