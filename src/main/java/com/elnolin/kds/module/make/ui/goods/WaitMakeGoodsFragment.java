/*
 * Shows dishes waiting to be prepared as a four-column grid, loading up to 1000 in one request
 * through WaitMakeGoodsGoodsPresenter and playing a sound when the presenter calls playMessage.
 * Each result is first handed to the presenter's change check and then appended to the adapter,
 * which reloadData has just cleared. Reloads come from onResume, from being unhidden, from four
 * RxBus string tags and from EventBus InstanceRefreshEvent. A Timer redraws the grid every 30
 * seconds without refetching, running from onCreateView until onDestroyView cancels it.
 */
package com.elnolin.kds.module.make.ui.goods;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import com.elnolin.kds.library.sdk.android.BaseFragment;
import com.elnolin.kds.library.sdk.android.utils.RxBusUtils;
import com.elnolin.kds.library.sdk.android.widget.xrecyclerview.XRecyclerView;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.library.sdk.instanceprovider.event.InstanceRefreshEvent;
import com.elnolin.kds.module.make.R;
import com.elnolin.kds.module.make.ui.goods.adapter.WaitMakeGoodsAdapter;
import com.elnolin.kds.module.make.ui.goods.contract.GoodsMakeContract;
import com.elnolin.kds.module.make.ui.goods.presenter.WaitMakeGoodsGoodsPresenter;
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

public class WaitMakeGoodsFragment extends BaseFragment implements GoodsMakeContract.View {

    @BindView(R.id.refresh_status_textview)
    XRecyclerView  recyclerView;

    @BindView(com.elnolin.kds.R.id.sci_work_mode)
    RelativeLayout rlCommonEmpty;

    @BindView(com.elnolin.kds.R.id.sci_system_config)
    TextView       tvNotice;

    /**
     * Large enough that the whole waiting list normally arrives as page 0.
     */
    private final int PAGE_SIZE = 1000;

    private int curPage = 0;

    private WaitMakeGoodsAdapter orderListAdapter;

    private MediaPlayer mediaPlayer;

    private WaitMakeGoodsGoodsPresenter goodsPresenter;

    /**
     * Backing list handed to the adapter when it is created.
     */
    private List<GoodsDish>   chefInstanceVoList = new ArrayList<>();

    private Timer timer;

    /**
     * Runs on the Timer's thread, so the redraw is posted to the UI thread; it is skipped while
     * the fragment is hidden or detached, when getActivity() returns null.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (isShow() && getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        orderListAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.get().register(this);
        // EventBus delivers InstanceRefreshEvent to onEvent; registering needs at least one such
        // subscriber method, which onEvent supplies.
        EventBus.getDefault().register(this);
        goodsPresenter = new WaitMakeGoodsGoodsPresenter(this);
        // Called once when the fragment is created, before any list is loaded.
        goodsPresenter.doInitDataChangeNotice();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateView = inflater.inflate(R.layout.make_fragment_makedish_goods_wait, container, false);
        ButterKnife.bind(this, onCreateView);
        initView();
        initData();
        // Started after initView so the adapter exists when the first tick fires at once.
        loopRefresh();
        return onCreateView;
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadData();
    }

    private void initView() {
        GridLayoutManager g = new GridLayoutManager(getActivity(), 4);
        recyclerView.setEmptyView(rlCommonEmpty);
        recyclerView.setLayoutManager(g);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        orderListAdapter = new WaitMakeGoodsAdapter(chefInstanceVoList, getActivity());
        recyclerView.setAdapter(orderListAdapter);
        tvNotice.setText(R.string.make_no_wait_prepared_good);
        tvNotice.setTextColor(getResources().getColor(R.color.trans_white));
    }

    private void initData() {
        iniMediaPlayer();
    }

    private void iniMediaPlayer() {
        // MediaPlayer.create returns null if the sound cannot be loaded, which playMessage checks
        // for.
        mediaPlayer = MediaPlayer.create(getActivity(), R.raw.message);
    }

    @Override
    public void refreshOrderList(List<GoodsDish> data, boolean haveNextPage, int page) {
        // Passed before the empty check, so the presenter is given empty results too.
        goodsPresenter.doPlayDataChangeNotice(data);
        if (EmptyUtils.isNotEmpty(data)) {
            curPage = page;
            orderListAdapter.addData(data);
        }
        recyclerView.loadMoreComplete();
    }

    @Override
    public void playMessage() {
        if (mediaPlayer != null) {
            // A stopped MediaPlayer must be prepared again before start, so stop, prepare and
            // start replay the sound from its beginning even if it is still playing.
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

    @Override
    public void onDestroyView() {
        // Cancelling stops further ticks once the views are gone; nulling it lets the next
        // onCreateView start a fresh Timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtils.unregister(this);
        EventBus.getDefault().unregister(this);
    }

    public void reloadData() {
        curPage = 0;
        // Cleared before the request so the response is appended to an empty grid.
        orderListAdapter.clearData();
        goodsPresenter.requestWaitMakeupDishList(curPage, PAGE_SIZE);
    }

    @Subscribe(
            tags = {@Tag("wait_make_up_refresh"), @Tag("wait_make_up_message_refresh"), @Tag("maked_tuicai"), @Tag("wait_make_tuicai")}
            , thread = EventThread.MAIN_THREAD
    )
    public void refresh(String data) {
        if (isShow()) {
            reloadData();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InstanceRefreshEvent event) {
        if (isShow()) {
            reloadData();
        }
    }

    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Each card gets 8 dp on all four sides, so neighbouring cards sit 16 dp apart.
            outRect.left = DisplayUtil.dp2px(getActivity(), 8.0F);
            outRect.right = DisplayUtil.dp2px(getActivity(), 8.0F);
            outRect.top = outRect.bottom = DisplayUtil.dp2px(getActivity(), 8.0F);
        }
    }

    //每30s刷新一次列表显示
    private void loopRefresh() {
        // java.util.Timer runs its tasks on one background thread; the first tick fires at once,
        // then one follows every 30,000 ms.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The field task is wrapped because a TimerTask can be scheduled only once; a new
                // wrapper per Timer lets timerTask be reused when the view is recreated.
                timerTask.run();
            }
        }, 0, 30 * 1000);
    }
}
