/*
 * Shows waiting orders as pages in a horizontal grid one or two rows deep, with previous and next
 * buttons, backed by WaitSwipeOrderPresenter. Page size and row count come from the config service
 * in onCreate and decide which adapter is built. Requests carry curPage and pageSize, and results
 * return through refreshOrderList, which also passes the orders to the presenter's change notice
 * and sets button visibility; the presenter can call playMessage to sound an alert. A timer
 * redraws the list every 30 seconds while shown, and RxBus and EventBus events trigger reloads or
 * re-requests.
 */
package com.elnolin.kds.module.swipe.ui.order;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.elnolin.kds.R;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.BaseFragment;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.keyboardinput.widget.KRecyclerView;
import com.elnolin.kds.library.sdk.android.utils.RxBusUtils;
import com.elnolin.kds.library.sdk.bean.OrderDish;
import com.elnolin.kds.library.sdk.instanceprovider.event.InstanceRefreshEvent;
import com.elnolin.kds.library.sdk.setting.IConfigService;
import com.elnolin.kds.module.swipe.ui.order.adapter.WaitSwipeLongOrderAdapter;
import com.elnolin.kds.module.swipe.ui.order.adapter.WaitSwipeOrderAdapter;
import com.elnolin.kds.module.swipe.ui.order.contract.WaitSwipeOrderContract;
import com.elnolin.kds.module.swipe.ui.order.presenter.WaitSwipeOrderPresenter;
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
 * @Description: 待划单
 */
public class WaitSwipeOrderFragment extends BaseFragment implements WaitSwipeOrderContract.View {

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

    private WaitSwipeOrderPresenter presenter;
    /**
     * Typed as the base adapter because initData picks one of two adapter classes by GSpan.
     */
    private BaseRecyclerViewAdapter orderListAdapter;

    /**
     * Orders per page; overwritten by initConfig before any view exists.
     */
    private int pageSize = 3;
    /**
     * Grid row count, 1 when the configured display mode is 3 and 2 otherwise; it also picks the
     * adapter in initData.
     */
    private int GSpan = 1;

    /**
     * Page now shown; it moves only when refreshOrderList gets a non-empty result.
     */
    private int curPage = 0;
    private MediaPlayer mediaPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBusUtils.register(this);
        EventBus.getDefault().register(this);
        // Runs before onCreateView, so pageSize and GSpan are set by the time initData chooses the
        // adapter and layout.
        initConfig();

        presenter = new WaitSwipeOrderPresenter(this);
        // Sets up the presenter's data-change notice, which refreshOrderList feeds through
        // doPlayDataChangeNotice.
        presenter.doInitDataChangeNotice();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(com.elnolin.kds.module.swipe.R.layout.swipe_fragment_blip_dish_wait_blip, container, false);
        ButterKnife.bind(this, contentView);

        initData();
        // A timer starts with every inflation; loopRefresh cancels the previous one so a recreated
        // view does not add timers.
        loopRefresh();

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadData();
    }

    private void initData() {
        tvNotice.setText(com.elnolin.kds.module.swipe.R.string.swipe_no_wait_blip_order);
        tvNotice.setTextColor(getResources().getColor(com.elnolin.kds.module.swipe.R.color.trans_white));

        // Two rows use WaitSwipeOrderAdapter; one row uses WaitSwipeLongOrderAdapter.
        if (GSpan == 2) {
            orderListAdapter = new WaitSwipeOrderAdapter(new ArrayList<>(), getActivity());
        } else {
            orderListAdapter = new WaitSwipeLongOrderAdapter(new ArrayList<>(), getActivity());
        }
        kRecyclerView.setAdapter(orderListAdapter);
        kRecyclerView.addItemDecoration(new SpaceItemDecoration());
        kRecyclerView.setEmptyView(rlCommonEmpty);

        // "6" matches neither branch, so pageSize and GSpan from initConfig stay; the call only
        // sets the grid layout and requests curPage.
        setRecyclerViewByUserSetting("6");

        // Alert sound used by playMessage and released in onDestroy.
        mediaPlayer = MediaPlayer.create(getActivity(), com.elnolin.kds.module.swipe.R.raw.message);

        setListener();

    }

    private void setListener() {
        ivNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The buttons request curPage plus or minus one, e.g. on page 2 next asks for page
                // 3 and previous for page 1; curPage itself changes only when the answer has
                // orders.
                presenter.requestWaitBlipOrderList(curPage + 1, pageSize);
            }
        });

        ivPrePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.requestWaitBlipOrderList(curPage - 1, pageSize);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtils.unregister(this);
        EventBus.getDefault().unregister(this);
        // The timer is stopped first so no further redraw is posted after the fragment is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mediaPlayer.release();
        mediaPlayer = null;
    }


    @Override
    public void refreshOrderList(List<OrderDish> orderDishes, boolean hasNextPage, int page) {
        //更新数据变化提醒
        presenter.doPlayDataChangeNotice(orderDishes);

        // An empty result keeps the current rows and curPage.
        if (EmptyUtils.isNotEmpty(orderDishes)) {
            curPage = page;
            orderListAdapter.reloadData(orderDishes);
        }

        // Buttons follow the page argument even for an empty result: previous is hidden on page 0,
        // and next shows only when hasNextPage.
        ivPrePage.setVisibility(page == 0 ? View.GONE : View.VISIBLE);
        ivNextPage.setVisibility(hasNextPage ? View.VISIBLE : View.GONE);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("wait_blip_refresh")
    })
    public void refresh(String message) {
        if (!isShow()) {
            return;
        }
        reloadData();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("wait_blip_message_refresh")
    })
    public void onMakeClicked(String position) {
        // Unlike refresh, this runs even while hidden. With more than one row the current page is
        // requested again; with one or none, reloadData clears the list and returns to page 0,
        // since an empty answer for the current page would leave the old rows in place.
        if (orderListAdapter.getData().size() > 1) {
            presenter.requestWaitBlipOrderList(curPage, pageSize);
        } else {
            reloadData();
        }
    }

    @Override
    public void playMessage() {
        // After stop a MediaPlayer must be prepared again before start, so each call replays the
        // sound from the beginning.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            try {
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                // A failed prepare is only logged and no sound plays.
                e.printStackTrace();
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InstanceRefreshEvent event) {
        if (!isShow()) {
            return;
        }
        // An instance refresh re-requests the current page instead of resetting to page 0.
        presenter.requestWaitBlipOrderList(curPage, pageSize);
    }

    private void setRecyclerViewByUserSetting(String type) {
        // "1" gives 3 orders in 1 row and "2" gives 6 orders in 2 rows; any other value keeps the
        // current pageSize and GSpan.
        if (type.equals("1")) {
            pageSize = 3;
            GSpan = 1;
        } else if (type.equals("2")) {
            pageSize = 6;
            GSpan = 2;
        }

        // With horizontal scrolling GSpan is the row count, e.g. GSpan 2 with pageSize 6 lays out
        // three columns of two.
        GridLayoutManager g = new GridLayoutManager(getActivity(), GSpan,
                GridLayoutManager.HORIZONTAL, false);
        kRecyclerView.setLayoutManager(g);
        kRecyclerView.setUseSequenceMode(true);
        presenter.requestWaitBlipOrderList(curPage, pageSize);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            reloadData();
        }
    }

    /**
     * Rows are cleared before the request so an empty or failed answer leaves an empty list rather
     * than old orders.
     */
    public void reloadData() {
        curPage = 0;
        orderListAdapter.clearData();
        presenter.requestWaitBlipOrderList(curPage, pageSize);
    }

    private void initConfig() {
        IConfigService configService = ServiceManager.service(IConfigService.class);
        int displayNumOrderMode = configService.getDisplayNumOrderMode();
        pageSize = displayNumOrderMode;
        // Mode 3 gives one row of 3; any other mode becomes the page size with a two-row grid,
        // e.g. mode 6 gives 6 orders in 2 rows.
        GSpan = (displayNumOrderMode == 3) ? 1 : 2;
    }

    private Timer timer;

    /**
     * Redraws the list on the UI thread without new data, skipping when hidden or detached from
     * its activity.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (!isShow() || getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    orderListAdapter.notifyDataSetChanged();
                }
            });
        }
    };

    private void loopRefresh() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // Each schedule gets a fresh wrapper, because a TimerTask instance can be scheduled only
        // once; the wrapper delegates to the shared timerTask. The first run is immediate, then
        // every 30 seconds.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timerTask.run();
            }
        }, 0, 30 * 1000);
    }

    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Each item gets 32dp on the right and 7dp above and below; the left offset stays 0.
            outRect.right = DisplayUtil.dp2px(getActivity(), 32f);
            outRect.bottom = DisplayUtil.dp2px(getActivity(), 7f);
            outRect.top = outRect.bottom = DisplayUtil.dp2px(getActivity(), 7f);
        }
    }

}
