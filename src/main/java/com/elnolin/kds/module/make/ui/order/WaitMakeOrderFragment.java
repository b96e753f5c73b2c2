/*
 * Shows the orders still waiting to be made as a paged grid of cards that scrolls sideways. The
 * presenter fetches one page at a time and answers through refreshOrderList, which sets the
 * current page, fills the adapter and shows or hides the previous and next arrows. A reload from
 * page 0 happens on resume, when the fragment becomes visible again, and on the RxBus tag. A
 * greenrobot EventBus event re-requests only the current page. A timer redraws the visible cards
 * every 30 seconds, and playMessage replays a notice sound.
 */
package com.elnolin.kds.module.make.ui.order;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.elnolin.kds.R;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.BaseFragment;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.keyboardinput.widget.KRecyclerView;
import com.elnolin.kds.library.sdk.android.utils.RxBusUtils;
import com.elnolin.kds.library.sdk.bean.CookConfig;
import com.elnolin.kds.library.sdk.bean.OrderDish;
import com.elnolin.kds.library.sdk.instanceprovider.event.InstanceRefreshEvent;
import com.elnolin.kds.library.sdk.setting.IConfigService;
import com.elnolin.kds.module.make.ui.order.adapter.OrderListAdapter;
import com.elnolin.kds.module.make.ui.order.adapter.OrderListLongTypeAdapter;
import com.elnolin.kds.module.make.ui.order.contract.OrderMakeContract;
import com.elnolin.kds.module.make.ui.order.presenter.WaitMakeOrderPresenter;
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
 * Description：待制作页面<br>
 */

public class WaitMakeOrderFragment extends BaseFragment implements OrderMakeContract.OrderPrepareView {

    @BindView(R.id.KRecyclerView)
    KRecyclerView kRecyclerView;
    @BindView(R.id.rlCommonEmpty)
    RelativeLayout rlCommonEmpty;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.ivPrePage)
    ImageView ivPrePage;
    @BindView(R.id.ivNextPage)
    ImageView ivNextPage;

    private BaseRecyclerViewAdapter orderListAdapter;
    private MediaPlayer mediaPlayer;

    private WaitMakeOrderPresenter presenter;

    /**
     * Orders per page. The default is replaced by the configured display count in initConfig
     * before any request is made.
     */
    private int pageSize = 3;
    /**
     * Row count of the horizontal grid, which also picks the adapter: 1 gives the long-card layout
     * and 2 the normal one. It is set in initConfig.
     */
    private int GSpan = 1;

    /**
     * 当前页码
     */
    private int curPage = 0;

    private Timer timer;

    /**
     * Runs on the Timer's own thread, so the redraw is posted to the UI thread, and it is skipped
     * while the fragment is hidden or detached. It only rebinds existing items and fetches
     * nothing.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes to both RxBus and greenrobot EventBus for the whole life of the fragment;
        // onDestroy undoes both.
        RxBus.get().register(this);
        EventBus.getDefault().register(this);
        presenter = new WaitMakeOrderPresenter(this);
        presenter.doInitDataChangeNotice();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(com.elnolin.kds.module.make.R.layout.fragment_makeup_dish_wait_makeup, container, false);
        ButterKnife.bind(this, contentView);
        // initConfig must run first, because initView picks the adapter and
        // setRecyclerViewByUserSetting sizes the grid from GSpan. loopRefresh comes after initView
        // because its first tick fires at once and uses orderListAdapter.
        initConfig();
        initView();
        iniMediaPlayer();
        loopRefresh();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtils.unregister(this);
        EventBus.getDefault().unregister(this);
        mediaPlayer.release();
        mediaPlayer = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            reloadData();
        }
    }

    /**
     * Starts over at page 0 and empties the list right away, so stale cards are dropped while the
     * request is pending. The answer arrives in refreshOrderList.
     */
    public void reloadData() {
        curPage = 0;
        orderListAdapter.clearData();
        presenter.requestWaitMakeupOrderList(curPage, pageSize);
    }

    private void initView() {
        tvNotice.setText(com.elnolin.kds.module.make.R.string.make_no_wait_prepar_order);
        tvNotice.setTextColor(ContextCompat.getColor(getContext(), com.elnolin.kds.module.make.R.color.trans_white));
        if (GSpan == 2) {
            orderListAdapter = new OrderListAdapter(new ArrayList(), getActivity());
        } else {
            orderListAdapter = new OrderListLongTypeAdapter(new ArrayList(), getActivity());
        }
        kRecyclerView.setAdapter(orderListAdapter);
        iniRecyclerView();
    }

    private void iniMediaPlayer() {
        mediaPlayer = MediaPlayer.create(getActivity(), com.elnolin.kds.module.make.R.raw.message);
    }

    private void iniRecyclerView() {
        kRecyclerView.addItemDecoration(new SpaceItemDecoration());
        kRecyclerView.setEmptyView(rlCommonEmpty);
        kRecyclerView.setHasFixedSize(true);
        setRecyclerViewByUserSetting(null);
        ivNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for a neighbouring page without changing curPage. curPage moves only when
                // refreshOrderList receives a non-empty page.
                presenter.requestWaitMakeupOrderList(curPage + 1, pageSize);
            }
        });
        ivPrePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestWaitMakeupOrderList(curPage - 1, pageSize);
            }
        });
    }

    @Override
    public void refreshOrderList(List<OrderDish> data, boolean haveNextPage, int page) {
        // The presenter sees every returned page, empty or not, before the list is touched.
        presenter.doPlayDataChangeNotice(data);
        // A non-empty page becomes current. An empty answer for the current page clears the list.
        // An empty answer for another page leaves the list alone: with curPage 2, an empty answer
        // for page 3 keeps page 2 shown and curPage unchanged.
        if (EmptyUtils.isNotEmpty(data)) {
            curPage = page;
            orderListAdapter.reloadData(data);
        } else if (page == curPage) {
            orderListAdapter.clearData();
        }
        // The arrows follow the page that was answered. On page 0 the previous arrow hides, and
        // the next arrow shows only when the presenter reports another page.
        ivPrePage.setVisibility(page != 0 ? View.VISIBLE : View.GONE);
        ivNextPage.setVisibility(haveNextPage ? View.VISIBLE : View.GONE);
    }

    @Subscribe(
            tags = {
                    @Tag("wait_make_order_refresh")
            }
            , thread = EventThread.MAIN_THREAD)
    public void refresh(String position) {
        // The tag's payload is ignored. A hidden fragment skips the reload and catches up through
        // onHiddenChanged or onResume.
        if (!isShow()) {
            return;
        }
        reloadData();
    }

    @Override
    public void playMessage() {
        if (mediaPlayer != null) {
            // A stopped MediaPlayer must be prepared again before start, so each notice replays
            // the sound from the beginning. A failed prepare is only logged.
            mediaPlayer.stop();
            try {
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 刷新当前页
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InstanceRefreshEvent event) {
        if (isShow()) {
            // Unlike reloadData, this keeps curPage and the cards on screen and re-requests the
            // same page.
            presenter.requestWaitMakeupOrderList(curPage, pageSize);
        }
    }

    private void setRecyclerViewByUserSetting(CookConfig cookConfig) {
        // With HORIZONTAL orientation the span count is the number of rows, so a GSpan of 2 gives
        // two rows of cards scrolling sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), GSpan, GridLayoutManager.HORIZONTAL, false);
        kRecyclerView.setLayoutManager(layoutManager);
        kRecyclerView.setUseSequenceMode(true);
    }

    private void initConfig() {
        IConfigService configService = ServiceManager.service(IConfigService.class);
        int num = configService.getDisplayNumOrderMode();
        pageSize = num;
        // A configured count of 3 gives pageSize 3 and a single row of long cards. A count of 6
        // gives pageSize 6 and two rows of normal cards. Any value other than 3 selects two rows.
        GSpan = num == 3 ? 1 : 2;
    }

    private void loopRefresh() {
        // The guard keeps the single TimerTask from being scheduled twice, which Timer rejects,
        // when the view is created again.
        if (timer == null) {
            timer = new Timer();
            // The first tick runs immediately, then one follows every 30000 ms.
            timer.schedule(timerTask, 0, 30 * 1000);
        }
    }

    /**
     * Leaves a 32dp gap to the right of each card and 7dp above and below it.
     */
    private class SpaceItemDecoration
            extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.right = DisplayUtil.dp2px(getActivity(), 32);
            outRect.bottom = DisplayUtil.dp2px(getActivity(), 7);
            outRect.top = outRect.bottom = DisplayUtil.dp2px(getActivity(), 7);
        }
    }

}
