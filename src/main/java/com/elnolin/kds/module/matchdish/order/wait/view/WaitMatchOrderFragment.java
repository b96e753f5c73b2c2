/*
 * Shows the orders waiting for dish matching as a paged grid that scrolls horizontally, and keeps
 * that grid current. Page requests go through getWaitOrderList, which records mLastRefreshTime and
 * asks the presenter. The presenter answers on getWaitOrderListSuccess, which swaps the list,
 * toggles the empty view and page arrows, posts the order count and may play a voice prompt.
 * EventBus events trigger reloads, new-order tips and a periodic timer refresh, which is held off
 * for 30 seconds after any list request. Hardware key events feed a code reader whose complete
 * codes go to the presenter, and scan results open or update a match dialog.
 */
package com.elnolin.kds.module.matchdish.order.wait.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsalor.mobile.codereader.CodeReader;
import com.ralsalor.mobile.codereader.OnKeyCodeReadListener;
import com.solvavex.frame.lib.base.OnSingleClickListener;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elnolin.kds.lib.core.DisPatchKetEventListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.entity.common.GoodsCountEvent;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.event.DingMsEvent;
import com.elnolin.kds.lib.entity.event.InstanceRefreshEvent;
import com.elnolin.kds.lib.entity.event.UIRefreshEvent;
import com.elnolin.kds.lib.widget.tipsView.NoticeTipsView;
import com.elnolin.kds.module.matchdish.R;
import com.elnolin.kds.module.matchdish.di.component.DaggerMatchDishComponent;
import com.elnolin.kds.module.matchdish.goods.wait.SpacesItemDecoration;
import com.elnolin.kds.module.matchdish.main.widget.MatchOrderNewView;
import com.elnolin.kds.module.matchdish.main.widget.MatchOrderView;
import com.elnolin.kds.module.matchdish.order.wait.WaitMatchOrderContract;
import com.elnolin.kds.module.matchdish.order.wait.adapter.WaitMatchOrderAdapter;
import com.elnolin.kds.module.matchdish.order.wait.presenter.WaitMatchOrderPresenter;
import com.elnolin.kds.module.matchdish.widget.MatchScanDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitMatchOrderFragment extends BaseMvpFragment<WaitMatchOrderPresenter> implements WaitMatchOrderContract.View, OnKeyCodeReadListener, DisPatchKetEventListener, MatchScanDialog.ScanListener {

    /**
     * Static, so the size chosen in initVariables is shared by every instance of this fragment; it
     * is the page size sent with every list request.
     */
    private static int PAGE_SIZE = 3;

    private NoticeTipsView new_order_tips;
    private TextView tvNotice;

    WaitMatchOrderAdapter mWaitMatchOrderAdapter;
    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView rvOrder;
    private View mEmptyView;
    /**
     * Page index last confirmed by the presenter; the arrows request one page either side of it,
     * and only a successful response moves it.
     */
    private int mCurPage = 0;
    private int mCurListNum;//列表展示列数
    private List<OrderDishDO> mData;

    /**
     * Set when an InstanceRefreshEvent reports new orders; playNewMessage consumes it and clears
     * it on every call.
     */
    private boolean hasNewInstance;

    /**
     * Time of the last list request; onRefreshUIEvent skips the per-card timer refresh until
     * REFRESH_TIME_INTERVAL milliseconds (30 seconds) have passed since then.
     */
    private volatile long mLastRefreshTime = 0;
    private volatile long REFRESH_TIME_INTERVAL = 30000;

    private ImageView ivLastPage;
    private ImageView ivNextPage;
    private CodeReader mCodeReader;

    private MatchScanDialog mScanDialog;
    private Handler handler=new Handler();
    @Override
    public int getContentLayoutID() {
        return R.layout.match_order_wait_fragment;
    }

    @Override
    public void initVariables() {
        // Maps the configured display mode to a page size: 1 gives 3, 2 and 4 give 6, 3 gives 4,
        // and any other value gives 8.
        mCurListNum = KdsServiceManager.getConfigService().getDisplayNumOrderModeUser();
        if (mCurListNum == 1) {
            PAGE_SIZE = 3;
        } else if (mCurListNum == 2) {
            PAGE_SIZE = 6;
        } else if (mCurListNum == 4) {
            PAGE_SIZE = 6;
        } else if (mCurListNum == 3) {
            PAGE_SIZE = 4;
        } else {
            PAGE_SIZE = 8;
        }
        mData = new ArrayList<>();
        // mData is handed to the adapter, and the success callback refills it in place rather than
        // replacing it.
        mWaitMatchOrderAdapter = new WaitMatchOrderAdapter(mContext, R.layout.match_viewholder_wait_match_order, mData, mPresenter);
        mWaitMatchOrderAdapter.setHasStableIds(true);
        // Decoded codes come back through onKeyCodeRead; key events reach the reader through
        // dispatchKeyEvent.
        mCodeReader = new CodeReader(getActivity(), this);
        mCodeReader.setDebugMode(false);
        mCodeReader.skipEditText(false);
    }

    @Override
    public void initViews() {
        GridLayoutManager manager;
        // With horizontal orientation the span count is the number of rows: modes 3 and 4 use one
        // row, mode 5 uses two, and other modes use the mode number itself, so mode 2 gives two
        // rows.
        if (mCurListNum == 3 || mCurListNum == 4) {
            manager = new GridLayoutManager(getActivity(), 1, RecyclerView.HORIZONTAL, false);
        } else if (mCurListNum == 5) {
            manager = new GridLayoutManager(getActivity(), 2, RecyclerView.HORIZONTAL, false);
        } else {
            manager = new GridLayoutManager(getActivity(), mCurListNum, RecyclerView.HORIZONTAL, false);
        }
        ivLastPage = getRootView().findViewById(R.id.iv_last_page);
        ivNextPage = getRootView().findViewById(R.id.iv_next_page);
        rvOrder = getRootView().findViewById(R.id.rcv_wait_order);
        mEmptyView = getRootView().findViewById(R.id.empty_view);
        mRefreshLayout = getRootView().findViewById(R.id.srl_swipe_wait_order);

        rvOrder.setLayoutManager(manager);
        rvOrder.addItemDecoration(new SpacesItemDecoration(8, 10));
        rvOrder.setAdapter(mWaitMatchOrderAdapter);
        rvOrder.setHasFixedSize(true);

        tvNotice = getRootView().findViewById(R.id.tvNotice);
        tvNotice.setText(getString(R.string.match_no_order));
        new_order_tips = getRootView().findViewById(R.id.notice_view);
        new_order_tips.setLimit(KdsServiceManager.getConfigService().getShowTipsTimes());
    }



    @Override
    public void initEvents() {
        ivLastPage.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // mCurPage changes only when the success callback runs, so two quick clicks before
                // a response both request the same page.
                getWaitOrderList(mCurPage - 1, PAGE_SIZE);
            }
        });
        ivNextPage.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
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
        // Reloads the current page rather than the first, so a refresh keeps the user's paging
        // position.
        getWaitOrderList(mCurPage, PAGE_SIZE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads whenever the fragment is shown again after being hidden.
        if (!hidden) {
            initData();
        }
    }

    @Override
    public void getWaitOrderListSuccess(final List<OrderDishDO> data, final boolean haveNextPage, final int page) {
        // The callback may arrive after the activity is gone, and it is dropped in that case;
        // otherwise all view work is posted to the UI thread.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCurPage = page;
                boolean isPlayedNewMessage = false;
                if (!EmptyUtils.isEmpty(data)) {
                    mEmptyView.setVisibility(View.GONE);
                    // Called before mData is cleared, so with voice setting "0" the adapter count
                    // it checks is the previous list's size. The prompt plays only when the grid
                    // was empty and now has orders.
                    isPlayedNewMessage = playNewMessage();
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                mData.clear();
                mData.addAll(data);
                mWaitMatchOrderAdapter.notifyDataSetChanged();
                ivLastPage.setVisibility(page > 0 ? View.VISIBLE : View.GONE);
                ivNextPage.setVisibility(haveNextPage ? View.VISIBLE : View.GONE);
                updateLeftBordGoodsNum();
                // The timeout prompt is skipped on a refresh that just played the new-order
                // prompt. The adapter's flag stays set and is checked again on the next UI refresh
                // event.
                if (!isPlayedNewMessage) {
                    checkTimeOutInstance();
                }
            }
        });
    }

    @Override
    public void scanResult(GoodsDishDO result) {

    }

    @Override
    public void scanFinished(GoodsDishDO result, int exeStatus, String message) {
        // Status 2 with a result opens the match dialog; 1, 0, -1 and -2 each show a toast, and
        // any other status is ignored.
        if (exeStatus == 2 && EmptyUtils.isNotEmpty(result)) {
            showScanDialog(result);
        } else if (exeStatus == 1) {//重复配菜
            ToastUtils.showShortSafeInfo("商品已配");
        } else if (exeStatus == 0) {//菜没找到
            ToastUtils.showShortSafeInfo("搜索不到商品，请重试！");
        } else if (exeStatus == -1) {
            ToastUtils.showShortSafeInfo("扫描失败，请重新扫描正确的菜码！");
        } else if (exeStatus == -2) {
            ToastUtils.showShortSafeInfo("扫描异常，请联系二维火客服！");
        }
    }

    private void showScanDialog(GoodsDishDO goodsDishDO) {
        // Also ignored while the fragment is hidden, so a scan does not open the dialog over
        // another screen.
        if (getActivity() == null || getActivity().isFinishing() || isHidden() || EmptyUtils.isEmpty(goodsDishDO)) {
            return;
        }
        // The dialog is built once and reused. The scan listener is attached only when the order
        // show mode setting is "1", and the dialog forwards key events here so scanning keeps
        // working while it is open.
        if (mScanDialog == null) {
            mScanDialog = new MatchScanDialog(getActivity(), KdsServiceManager.getConfigService().getOrderShowMode().equals("1") ? this : null);
            mScanDialog.setDispatchKeyEventListener(this);
            mScanDialog.setCancelable(false);
        }
        // A second scan while the dialog is open replaces its contents instead of opening another
        // dialog.
        if (mScanDialog.isShowing()) {
            mScanDialog.setData(goodsDishDO);
        } else {
            mScanDialog.show(goodsDishDO, 1, 1);
        }
    }

    //播放语音【新订单】提示
    private boolean playNewMessage() {
        // Voice setting "0" plays the prompt only when the grid was empty; any other setting plays
        // it whenever new orders were flagged. The flag is cleared on every path, so one event
        // yields at most one prompt.
        String voiceSetting = KdsServiceManager.getConfigService().getVoiceTip();
        if ("0".equals(voiceSetting)) {
            //播放【新订单】提示，须满足：1.有新订单标志：hasNewInstance  2.订单列表为空：
            if (hasNewInstance && mWaitMatchOrderAdapter.getItemCount() <= 0) {
                KdsServiceManager.getTtsService().playNewInstanceMessage();
                hasNewInstance = false;
                return true;
            }
        } else {
            if (hasNewInstance) {
                KdsServiceManager.getTtsService().playNewInstanceMessage();
                hasNewInstance = false;
                return true;
            }
        }
        hasNewInstance = false;
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarded because EventBus throws if the same subscriber registers twice, which can happen
        // when the view is recreated while this instance is still alive, since unregistering waits
        // for onDestroy.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDingMsgEvent(DingMsEvent event) {
        if (new_order_tips != null) {
            new_order_tips.setVisibility(View.VISIBLE);
            new_order_tips.setData(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrder(InstanceRefreshEvent event) {
        //刷新列表
        initData();
        // The flag is set after the reload request has been issued; the success callback reads it
        // later on the UI thread.
        if (event != null && event.isHasNewInstance()) {
            hasNewInstance = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUIEvent(UIRefreshEvent event) {
        // Runs only when no list request was made in the last 30 seconds. For example, a request
        // at 0 s holds off a tick at 20 s, but a tick at 31 s refreshes every bound card.
        if (isNeedRefreshUI()) {
            try {
                int count = mWaitMatchOrderAdapter.getItemCount();
                ViewHolder viewHolder;
                for (int i = 0; i < count; i++) {
                    // Returns null for positions that have no bound view holder, such as cards
                    // that are off screen, and those positions are skipped.
                    viewHolder = (ViewHolder) rvOrder.findViewHolderForAdapterPosition(i);
                    if (viewHolder != null) {
                        // Modes 1 to 3 use MatchOrderView with a yes/no timeout flag; other modes
                        // use MatchOrderNewView with a graded timeout, where any grade above 0
                        // counts as timed out.
                        if (KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 1 || KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 2 || KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 3) {
                            MatchOrderView view = viewHolder.getView(R.id.orderView);
                            if (view != null) {
                                OrderDishDO orderDishDO = mWaitMatchOrderAdapter.getDatas().get(i);
                                view.refreshTime(orderDishDO);
                                //判断是否超时
                                int flag = KdsServiceManager.getConfigService().getOrderTimeoutFlag(orderDishDO, KdsServiceManager.getConfigService().getModeType());
                                if (flag == 1) {
                                    view.setOrderOverTime(true);
                                    mWaitMatchOrderAdapter.setHasTimeOutInstance(true);
                                } else {
                                    view.setOrderOverTime(false);
                                }
                            }
                        } else {
                            MatchOrderNewView view = viewHolder.getView(R.id.orderNewView);
                            if (view != null) {
                                OrderDishDO orderDishDO = mWaitMatchOrderAdapter.getDatas().get(i);
                                view.refreshTime(orderDishDO);
                                view.refreshTimeOut();
                                // Mode 4 passes false to showTop; every other mode in this branch
                                // passes true.
                                if (KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 4) {
                                    view.showTop(false);
                                } else {
                                    view.showTop(true);
                                }
                                //判断是否超时
                                int overTimeColor = KdsServiceManager.getConfigService()
                                        .getOrderTimeoutGrade(orderDishDO, KdsServiceManager.getConfigService().getModeType());
                                view.setOrderOverTime(overTimeColor);
                                if (overTimeColor > 0) {
                                    mWaitMatchOrderAdapter.setHasTimeOutInstance(true);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception from a card update is reported and ends the loop, so the remaining
                // cards are not updated on this pass.
                Monitor.postCatchException(e);
            }
        }

        // Runs even when the refresh was skipped, so a timeout flagged by an earlier pass is still
        // announced.
        checkTimeOutInstance();
    }

    private void checkTimeOutInstance() {
        // Plays the timeout prompt once for each time the flag is set and then clears it, so
        // repeated ticks do not replay it until a card is flagged again.
        if (mWaitMatchOrderAdapter.isHasTimeOutInstance()) {
            KdsServiceManager.getTtsService().playTimeOutMessage();
            mWaitMatchOrderAdapter.setHasTimeOutInstance(false);
        }
    }

    private void getWaitOrderList(int page, int pageSize) {
        // Recorded before the request, so the periodic timer refresh is held off for 30 seconds
        // after any load, whether it succeeds or not.
        mLastRefreshTime = System.currentTimeMillis();
        mPresenter.getWaitOrderList(page, pageSize);
    }

    private boolean isNeedRefreshUI() {
        return (System.currentTimeMillis() - mLastRefreshTime >= REFRESH_TIME_INTERVAL);
    }

    @Override
    public void onKeyCodeRead(String text, int type, boolean isComplete) {
        // Partial reads, empty codes and reads while hidden are ignored; each complete code goes
        // to the presenter.
        if (isComplete && !isHidden() && EmptyUtils.isNotEmpty(text)) {
            LogUtils.INSTANCE.d("onKeyCodeRead"," readCode: "+text);
            mPresenter.handleScanCode(text);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returns false when there is no reader, which leaves the key unhandled for the caller.
        return mCodeReader != null && mCodeReader.dispatchKeyEvent(event);
    }

    private void updateLeftBordGoodsNum() {
        if (mData != null) {
            // The number of orders on the current page is posted as a double to the event's
            // subscribers.
            double num = mData.size();
            //更新EventBus
            EventBus.getDefault().post(new GoodsCountEvent(num));
        }
    }
}
