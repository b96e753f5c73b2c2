/*
 * Shows waiting dishes in a three-column grid on the left and, on the right, a titled list with
 * the detail of the dish last picked. WaitMakeMergeGoodsGoodsPresenter fills the left side in one
 * request of up to 1000 rows. Only the merge_dish_clicked RxBus event, which carries the picked
 * GoodsDish, fills the right side. A full reload empties both sides, while a detail click or an
 * InstanceRefreshEvent refetches only the left grid and leaves the right panel as it was. A Timer
 * redraws both adapters every 30 seconds between onCreateView and onDestroyView, and a sound plays
 * when the presenter calls playMessage.
 */
package com.elnolin.kds.module.make.ui.goods;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.elnolin.kds.R;
import com.elnolin.kds.library.sdk.android.BaseFragment;
import com.elnolin.kds.library.sdk.android.widget.xrecyclerview.XRecyclerView;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.library.sdk.instanceprovider.event.InstanceRefreshEvent;
import com.elnolin.kds.module.make.ui.goods.adapter.WaitMakeDetailMergeGoodsAdapter;
import com.elnolin.kds.module.make.ui.goods.adapter.WaitMakeMergeGoodsAdapter;
import com.elnolin.kds.module.make.ui.goods.contract.GoodsMakeContract;
import com.elnolin.kds.module.make.ui.goods.presenter.WaitMakeMergeGoodsGoodsPresenter;
import com.elnolin.library.comm.utils.DisplayUtil;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 菜品发餐Fragment
 *
 */

public class WaitMakeMergeGoodsFragment extends BaseFragment implements GoodsMakeContract.MergeView {

    @BindView(R.id.KRecyclerView)
    XRecyclerView           recyclerView;

    @BindView(com.elnolin.kds.module.make.R.id.rclViewDetail)
    RecyclerView            recyclerViewDetail;

    @BindView(R.id.tvListTitle)
    TextView                tvListTitle;

    @BindView(R.id.rlCommonEmpty)
    RelativeLayout          rlCommonEmpty;

    @BindView(R.id.tvNotice)
    TextView                tvNotice;

    /**
     * Large enough that one request normally brings the whole waiting list.
     */
    private final int PAGE_SIZE = 1000;

    private int curPage = 0;

    private WaitMakeMergeGoodsAdapter           waitMakeMergeGoodsAdapter;

    private WaitMakeDetailMergeGoodsAdapter     waitMakeMergeDetailGoodsAdapter;

    private MediaPlayer                         mediaPlayer;

    private WaitMakeMergeGoodsGoodsPresenter    goodsPresenter;

    private Timer timer;

    /**
     * Runs on the Timer's thread and posts both redraws to the UI thread, where adapters are
     * notified; it is skipped when the fragment is hidden or detached.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (isShow() && getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        waitMakeMergeGoodsAdapter.notifyDataSetChanged();
                        waitMakeMergeDetailGoodsAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both buses stay registered from here until onDestroy, so refresh and click events reach
        // the fragment for its whole lifetime.
        RxBus.get().register(this);
        EventBus.getDefault().register(this);
        goodsPresenter = new WaitMakeMergeGoodsGoodsPresenter(this);
        // Set up once per fragment, before the first list request.
        goodsPresenter.doInitDataChangeNotice();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateView = inflater.inflate(com.elnolin.kds.module.make.R.layout.make_fragment_makedish_merge_goods_wait, container, false);
        ButterKnife.bind(this, onCreateView);
        initView();
        initData();
        // Started after initView so the first tick, which fires at once, finds both adapters.
        loopRefresh();
        return onCreateView;
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadData();
    }

    @Override
    public void onDestroyView() {
        // Stops further redraws once the views are gone; the next onCreateView makes a new Timer.
        timer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregisters from both buses before super.onDestroy, undoing the registrations made in
        // onCreate.
        RxBus.get().unregister(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initData() {
        // Null when the sound cannot be loaded; playMessage checks for that.
        mediaPlayer = MediaPlayer.create(getActivity(), com.elnolin.kds.module.make.R.raw.message);
    }

    private void reloadData() {
        // The left list is refetched and the right panel emptied, so no detail from before the
        // reload stays on screen.
        reloadLeftData();
        reloadRightData();
    }

    private void reloadLeftData() {
        // Starts again at page 0, and the left adapter is cleared before the request so the
        // response fills an empty grid.
        curPage = 0;
        waitMakeMergeGoodsAdapter.clearData();
        goodsPresenter.requestWaitMakeupDishList(curPage, PAGE_SIZE);
    }

    private void reloadRightData() {
        // The title stays empty and the detail list has no rows until a dish is picked again.
        tvListTitle.setText("");
        waitMakeMergeDetailGoodsAdapter.clearData();
    }

    private void initView() {
        tvNotice.setText(com.elnolin.kds.module.make.R.string.make_no_wait_prepared_good);
        tvNotice.setTextColor(getResources().getColor(com.elnolin.kds.module.make.R.color.trans_white));
        GridLayoutManager g = new GridLayoutManager(getActivity(), 3);
        recyclerView.setEmptyView(rlCommonEmpty);
        recyclerView.setLayoutManager(g);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        LinearLayoutManager l = new LinearLayoutManager(getActivity());
        waitMakeMergeDetailGoodsAdapter = new WaitMakeDetailMergeGoodsAdapter(new ArrayList<>(), getActivity());
        recyclerViewDetail.setLayoutManager(l);
        recyclerViewDetail.setAdapter(waitMakeMergeDetailGoodsAdapter);
        waitMakeMergeGoodsAdapter = new WaitMakeMergeGoodsAdapter(new ArrayList<>(), getActivity());
        recyclerView.setAdapter(waitMakeMergeGoodsAdapter);
    }

    @Override
    public void refreshOrderList(List<GoodsDish> data, boolean haveNextPage, int page) {
        // The presenter receives every result, empty ones included, before any rows are added.
        goodsPresenter.doPlayDataChangeNotice(data);
        // curPage changes only for non-empty results.
        if (EmptyUtils.isNotEmpty(data)) {
            curPage = page;
            waitMakeMergeGoodsAdapter.addData(data);
        }
        // Called for empty results too, so the grid leaves its loading state.
        recyclerView.loadMoreComplete();
    }

    @Override
    public void playMessage() {
        if (mediaPlayer != null) {
            // After stop, prepare is needed before start, so this replays the sound from its start
            // even while it is playing.
            mediaPlayer.stop();
            try {
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            reloadData();
        }
    }

    @Subscribe(
            tags = {@Tag("wait_make_up_refresh"), @Tag("wait_make_up_message_refresh")}
            , thread = EventThread.MAIN_THREAD
    )
    public void refresh(String data) {
        if (isShow()) {
            reloadData();
        }
    }

    @Subscribe(
            tags = {@Tag("make_wait_merge_dish_detail_clicked")}
            , thread = EventThread.MAIN_THREAD
    )
    public void onMergeDishDetailClick(String data) {
        // Only the left grid is refetched; the title and the detail rows stay as they are.
        if (isShow()) {
            reloadLeftData();
        }
    }

    @Subscribe(
            tags = {@Tag("merge_dish_clicked")}
            , thread = EventThread.MAIN_THREAD
    )
    public void reSet(GoodsDish data) {
        if (isShow()) {
            // data must be non-null; its instance name becomes the detail panel's title.
            tvListTitle.setText(data.getInstanceName());
            // A dish whose type is Instance.COMBINE shows its child dishes as the rows; any other
            // dish is shown as its own single row through the other reloadData overload.
            if (data.getType() == Instance.COMBINE) {
                waitMakeMergeDetailGoodsAdapter.setGoodsDish(data);
                waitMakeMergeDetailGoodsAdapter.reloadData(data.getChilds());
            }else {
                waitMakeMergeDetailGoodsAdapter.setGoodsDish(data);
                waitMakeMergeDetailGoodsAdapter.reloadData(data);
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InstanceRefreshEvent event) {
        // Same partial reload as a detail click: the right panel is kept.
        if (isShow()) {
            reloadLeftData();
        }
    }

    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Each card gets 4 dp on its right and 2 dp above and below, with none on its left.
            outRect.right = DisplayUtil.dp2px(getActivity(), 4.0F);
            outRect.bottom = DisplayUtil.dp2px(getActivity(), 2.0F);
            outRect.top = outRect.bottom = DisplayUtil.dp2px(getActivity(), 2.0F);
        }
    }

    //每30s刷新一次列表显示
    private void loopRefresh() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Delegates to the shared task; a new wrapper is made for each Timer because a
                // TimerTask cannot be scheduled twice.
                timerTask.run();
            }
        }, 0, 30 * 1000);
    }

}
