/*
 * Shows returned dishes in one board and the selected dish's detail, with a reprint button, in a
 * second board. The presenter loads on a worker thread and calls refreshReturnedGoods, which posts
 * to the UI thread and replaces the adapter's list in place. Loading happens on first data setup
 * and each time the fragment is shown again. Clicking a row fills the detail view, and reprint
 * reads the detail view's position back into the adapter's list.
 */
package com.elnolin.kds.module.matchdish.goods.returned.view;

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
import com.elnolin.kds.module.matchdish.R;
import com.elnolin.kds.module.matchdish.di.component.DaggerMatchDishComponent;
import com.elnolin.kds.module.matchdish.goods.returned.ReturnedDishContract;
import com.elnolin.kds.module.matchdish.goods.returned.adapter.ReturnedDishAdapter;
import com.elnolin.kds.module.matchdish.goods.returned.presenter.ReturnedDishPresenter;
import com.elnolin.kds.module.matchdish.main.widget.MatchedGoodsDetailView;

import java.util.ArrayList;
import java.util.List;

public class ReturnedDishFragment extends BaseMvpFragment<ReturnedDishPresenter> implements ReturnedDishContract.View {

    private BoardLayout blReturned;
    private BoardLayout blGoodsDetail;
    private ReturnedDishAdapter mReturnedDishAdapter;
    private MatchedGoodsDetailView mGoodsDetailView;

    @Override
    public int getContentLayoutID() {
        return R.layout.match_returned_dish_fragment;
    }

    /**
     * The adapter starts with an empty list that later refreshes clear and refill, so the same
     * list object stays with the adapter.
     */
    @Override
    public void initVariables() {
        blReturned = (BoardLayout) getRootView().findViewById(R.id.bl_returned);
        blGoodsDetail = (BoardLayout) getRootView().findViewById(R.id.bl_goods_detail);
        mGoodsDetailView = new MatchedGoodsDetailView(mContext);
        mReturnedDishAdapter = new ReturnedDishAdapter(mContext, R.layout.match_viewholder_matched_goods, new ArrayList<GoodsDishDO>());
    }

    @Override
    public void initViews() {
        blReturned.setTitle(getString(R.string.match_returned_title));
        // Pull-to-refresh and load-more are turned off, so the list reloads only through initData
        // and onHiddenChanged.
        blReturned.getRefreshLayout().setEnableRefresh(false);
        blReturned.getRefreshLayout().setEnableLoadMore(false);
        blReturned.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        blReturned.getRecyclerView().setAdapter(mReturnedDishAdapter);

        // The detail board hides its own recycler and hosts the detail view in its extra layout
        // instead.
        mGoodsDetailView.onlyReprint(true);
        blGoodsDetail.getRecyclerView().setVisibility(View.GONE);
        blGoodsDetail.getLayoutExtra().setVisibility(View.VISIBLE);
        blGoodsDetail.getLayoutExtra().addView(mGoodsDetailView);
    }

    @Override
    public void initEvents() {
        mReturnedDishAdapter.setOnItemClickListener(mReturnedListener);
        mGoodsDetailView.setReprintClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check covers a list that a refresh has shortened or emptied since the
                // detail view was filled. With 3 dishes, an mPos of 3 or -1 sends nothing.
                if (mGoodsDetailView.mPos >= 0 && mGoodsDetailView.mPos < mReturnedDishAdapter.getDatas().size())
                    mPresenter.reprint(mReturnedDishAdapter.getDatas().get(mGoodsDetailView.mPos));

            }
        });
    }

    @Override
    public void initInject() {
        DaggerMatchDishComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    /**
     * Runs after initInject in the base lifecycle, since mPresenter must already be injected here.
     */
    @Override
    public void initData() {
        mPresenter.getReturnedGoods();
    }

    @Override
    public void refreshReturnedGoods(final List<GoodsDishDO> goods) {
        // A detached fragment has no activity, so the result is dropped rather than posted.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null list changes nothing, while an empty list clears the rows and shows the
                // empty view.
                if (goods != null) {
                    mReturnedDishAdapter.getDatas().clear();
                    mReturnedDishAdapter.getDatas().addAll(goods);
                    mReturnedDishAdapter.notifyDataSetChanged();
                    // The detail board is hidden after each reload because its position may now
                    // point to a different dish. Row 0 is marked selected, but its detail appears
                    // only after a click.
                    blGoodsDetail.setVisibility(View.GONE);
                    if (EmptyUtils.isEmpty(goods)) {
                        blReturned.showEmptyView();
                    } else {
                        mReturnedDishAdapter.setSelectItem(0);
                        blReturned.hideEmptyView();
                    }
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again it reloads, since refresh gestures are
        // disabled.
        if (!hidden) {
            mPresenter.getReturnedGoods();
        }
    }

    // listener
    private MultiItemTypeAdapter.OnItemClickListener mReturnedListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            // Selects the row, reveals the detail board if hidden, titles it with the dish's plain
            // name, and passes the dish and position to the detail view.
            mReturnedDishAdapter.setSelectItem(position);
            if (blGoodsDetail.getVisibility() != View.VISIBLE) {
                blGoodsDetail.setVisibility(View.VISIBLE);
            }
            blGoodsDetail.setTitle(mReturnedDishAdapter.getDatas().get(position).getName());
            mGoodsDetailView.setData(mReturnedDishAdapter.getDatas().get(position), position, true);
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            // Returning false leaves long clicks unconsumed.
            return false;
        }
    };

}
