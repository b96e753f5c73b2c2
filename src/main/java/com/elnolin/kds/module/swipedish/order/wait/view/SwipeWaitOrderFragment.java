/*
 * Shows the orders waiting to be served as paged horizontal cards. When the show mode allows it, a
 * left panel lists goods and offers a search box, and the screen also reacts to barcode scans and
 * hardware keys. List and goods requests go to the presenter, which answers on
 * getWaitOrderListSuccess and getWaitGoodsSuc. Both callbacks move to the UI thread and refill the
 * shared lists mData, mOut and mSearch in place before notifying their adapters. EventBus events
 * drive the refreshes: instance events reload the page, UI ticks redraw elapsed times at most once
 * per 30 seconds after the last list request, and other events refresh goods, show notices or
 * print. mCurListNum, read in initVariables and again in initData, picks the page size, grid rows
 * and card layout.
 */
package com.elnolin.kds.module.swipedish.order.wait.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsalor.mobile.codereader.CodeReader;
import com.ralsalor.mobile.codereader.OnKeyCodeReadListener;
import com.solvavex.frame.lib.base.OnSingleClickListener;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.KeyCodeEventUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.elnolin.kds.lib.core.DisPatchKetEventListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.KeyBoardUtils;
import com.elnolin.kds.lib.entity.common.GoodsCountEvent;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.event.DingMsEvent;
import com.elnolin.kds.lib.entity.event.InstanceRefreshEvent;
import com.elnolin.kds.lib.entity.event.OrderModeGoodsRefreshEvent;
import com.elnolin.kds.lib.entity.event.PrintWaitDishEvent;
import com.elnolin.kds.lib.entity.event.UIRefreshEvent;
import com.elnolin.kds.lib.widget.tipsView.NoticeTipsView;
import com.elnolin.kds.module.swipedish.R;
import com.elnolin.kds.module.swipedish.di.component.DaggerSwipeWaitOrderComponent;
import com.elnolin.kds.module.swipedish.order.wait.SwipeWaitOrderContract;
import com.elnolin.kds.module.swipedish.order.wait.presenter.SwipeWaitOrderPresenter;
import com.elnolin.kds.module.swipedish.order.wait.view.adapter.SwipeWaitOrderAdapter;
import com.elnolin.kds.module.swipedish.order.wait.view.adapter.SwipeWaitOrderGoodsAdapter;
import com.elnolin.kds.module.swipedish.widget.ScanDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:等待出餐列表
 */
public class SwipeWaitOrderFragment extends BaseMvpFragment<SwipeWaitOrderPresenter> implements SwipeWaitOrderContract.View , OnKeyCodeReadListener, DisPatchKetEventListener, ScanDialog.ScanListener{
    private TextView tvNotice;
    /**
     * Number of orders requested per page. It is static, so all instances share it, and initViews
     * overwrites it from the display count and show mode; for example, count 2 with mode "0" gives
     * 6.
     */
    private static int PAGE_SIZE = 3;
    /**
     * Zero-based page index, set only when getWaitOrderListSuccess reports a loaded page. The
     * arrow buttons request one page on either side of it, and initData reloads it.
     */
    private int mCurPage = 0;
    private RecyclerView mRcvOrderList;
    private RecyclerView mRcvOutGoods;
    private RecyclerView mRcvSearchGoods;
    private ImageView ivClear;
    private LinearLayout llGoods;
    /**
     * Backing list of mOrderAdapter. It is cleared and refilled in place on each page load, so the
     * adapter keeps the same reference.
     */
    private List<OrderDishDO> mData;
    /**
     * mOut and mSearch back the two left-panel adapters and are created only in initRcvLeft;
     * without the panel they stay null.
     */
    private List<GoodsDishDO> mOut;
    private List<GoodsDishDO> mSearch;
    private BatchSwipeDialog batchSwipeDialog;
    private View mEmptyView;
    private TextView tvOutEmpty;
    private ImageView mIvNextPage, mIvPrePage;
    private Button btnSearch;
    private EditText etSearch;
    private NoticeTipsView noticeTipsView;
    /**
     * Values 1 to 4 select fixed layouts, and any other value takes the two-row branch in
     * initViews.
     */
    private int mCurListNum = 1; //区分页面展示风格

    /**
     * Set by onInstanceRefreshEvent, then read and cleared by playNewMessage.
     */
    private boolean hasNewInstance; //当前页面是否有新订单

    private CodeReader mCodeReader;
    private ScanDialog mScanDialog;
    private SwipeWaitOrderGoodsAdapter outlAdapter;
    private SwipeWaitOrderGoodsAdapter searchlAdapter;
    private SwipeWaitOrderAdapter mOrderAdapter;
    /**
     * Time of the last list request in milliseconds, stamped by getWaitOrderList and compared by
     * isNeedRefreshUI.
     */
    private volatile long mLastRefreshTime = 0;
    /**
     * Minimum gap of 30,000 ms between a list request and a timer-driven redraw of elapsed times.
     */
    private volatile long REFRESH_TIME_INTERVAL = 30 * 1000;

    @Override
    public int getContentLayoutID() {
        return R.layout.swipe_order_wait_fragment;
    }

    @Override
    public void initVariables() {
        // The fragment is the listener, so decoded codes arrive in onKeyCodeRead. Key events reach
        // the reader only through dispatchKeyEvent below.
        mCodeReader = new CodeReader(getActivity(), this);
        mCodeReader.setDebugMode(false);
        mCodeReader.skipEditText(false); //当前焦点在EditText时是否跳过扫码

        // Fixes the display count before initViews uses it for the card layout, grid rows and page
        // size.
        mCurListNum = KdsServiceManager.getConfigService().getDisplayNumOrderModeUser();
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarded because EventBus throws when one subscriber registers twice, which a re-created
        // view would otherwise cause.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initViews() {

        tvNotice = getRootView().findViewById(R.id.tvNotice);
        tvOutEmpty = getRootView().findViewById(R.id.tv_out_empty);
        mRcvOrderList = getRootView().findViewById(R.id.rcv_wait_order);
        mEmptyView = getRootView().findViewById(R.id.empty_view);
        mIvNextPage = getRootView().findViewById(R.id.iv_next_page);
        mIvPrePage = getRootView().findViewById(R.id.iv_pre_page);
        btnSearch = getRootView().findViewById(R.id.btn_search);
        noticeTipsView = getRootView().findViewById(R.id.notice_view);
        // Caps how often the notice tip view may show, using a limit taken from config.
        noticeTipsView.setLimit(KdsServiceManager.getConfigService().getShowTipsTimes());

        // The batch button stays disabled until a search returns at least one goods item.
        btnSearch.setEnabled(false);

        mData = new ArrayList<>();
        // Counts 1 to 3 use the original card layout, and every other count uses the newer one.
        // mPresenter is passed in so card actions can call it directly.
        mOrderAdapter = new SwipeWaitOrderAdapter(mContext, (mCurListNum==1 || mCurListNum==2 || mCurListNum==3) ? R.layout.swipe_wait_order_detail_list_item : R.layout.swipe_wait_order_detail_list_item_new, mData, mPresenter);
        mOrderAdapter.setActivity(getActivity());
        mOrderAdapter.setHasStableIds(true);
        GridLayoutManager manager;
        // For a horizontal GridLayoutManager the span count is the number of rows. Counts 3 and 4
        // use one row, 5 uses two, and 1 or 2 use that many rows.
        if (mCurListNum == 3 ||mCurListNum == 4){
            manager =new GridLayoutManager(getActivity(), 1, LinearLayoutManager.HORIZONTAL, false);
        }else if (mCurListNum == 5){ //双排
            manager =new GridLayoutManager(getActivity(), 2, LinearLayoutManager.HORIZONTAL, false);
        }else{
            manager =new GridLayoutManager(getActivity(), mCurListNum, LinearLayoutManager.HORIZONTAL, false);
        }
        mRcvOrderList.setLayoutManager(manager);
        mRcvOrderList.setAdapter(mOrderAdapter);

        // Loading starts at page 0, so no previous page exists until getWaitOrderListSuccess
        // reports a higher one.
        mIvPrePage.setVisibility(View.GONE);
        // The target page is computed from the last confirmed mCurPage, which changes only when
        // the presenter reports the loaded page.
        mIvPrePage.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                getWaitOrderList(mCurPage - 1, PAGE_SIZE);
            }
        });

        mIvNextPage.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                getWaitOrderList(mCurPage + 1, PAGE_SIZE);
            }
        });

        String showNumber = "";
        // Show mode "0" hides the left goods panel. Any other value builds the panel through
        // initRcvLeft and uses a smaller page; for example, count 4 gives 6 cards without the
        // panel and 5 with it.
        showNumber = KdsServiceManager.getConfigService().getOrderShowMode();

        if (mCurListNum == 1){
            if (showNumber.equals("0")){
                PAGE_SIZE = 3;
            }else{
                PAGE_SIZE = 2;
                initRcvLeft();
            }
        }else if (mCurListNum == 2){
            if (showNumber.equals("0")){
                PAGE_SIZE = 6;
            }else{
                PAGE_SIZE = 4;
                initRcvLeft();
            }
        }else if (mCurListNum == 3){
            if (showNumber.equals("0")){
                PAGE_SIZE = 4;
            }else{
                PAGE_SIZE = 3;
                initRcvLeft();
            }
        }else if (mCurListNum == 4){
            if (showNumber.equals("0")){
                PAGE_SIZE = 6;
            }else{
                PAGE_SIZE = 5;
                initRcvLeft();
            }
        }else{ //双排

            if (showNumber.equals("0")){ //隐藏
            PAGE_SIZE = 8;
            }else{
                PAGE_SIZE = 6;
                initRcvLeft();
            }

        }

        if (KdsServiceManager.getConfigService().isOrderModeUser()){ //点餐叫号模式
            tvNotice.setText(getString(R.string.swipe_no_order));
        }
    }

    /**
     * Builds the left panel's two lists: goods to serve over mOut and search results over mSearch,
     * each with its own adapter. If initViews runs again, new lists and adapters replace the old
     * ones.
     */
    private void initRcvLeft(){
        rlSearch = getRootView().findViewById(R.id.rl_search_goods_container);
        mRcvOutGoods = getRootView().findViewById(R.id.rcv_out_goods);
        mRcvSearchGoods = getRootView().findViewById(R.id.rcv_search_goods);
        etSearch = getRootView().findViewById(R.id.tv_search);
        etSearch.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        ivClear = getRootView().findViewById(R.id.ivClean);
        llGoods = getRootView().findViewById(R.id.ll_goods_container);


        // The container is made visible only here, so with show mode "0" it keeps its layout
        // visibility.
        llGoods.setVisibility(View.VISIBLE);
        mOut = new ArrayList<>();
        mSearch = new ArrayList<>();
        outlAdapter = new SwipeWaitOrderGoodsAdapter(mContext, mOut, mPresenter);
        searchlAdapter = new SwipeWaitOrderGoodsAdapter(mContext, mSearch, mPresenter);

        LinearLayoutManager outManager = new LinearLayoutManager(getActivity());
        LinearLayoutManager searchManager = new LinearLayoutManager(getActivity());
        mRcvOutGoods.setLayoutManager(outManager);
        mRcvSearchGoods.setLayoutManager(searchManager);
        mRcvOutGoods.setAdapter(outlAdapter);
        mRcvSearchGoods.setAdapter(searchlAdapter);

    }

    private RelativeLayout rlSearch;

    @Override
    public void initEvents() {
        // etSearch is null unless initRcvLeft ran, so without the panel no search handlers are
        // attached.
        if (etSearch != null) {
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The listener detaches itself before setText so the uppercase rewrite cannot
                    // re-enter this callback. The caret is moved to the end because setText resets
                    // it; for example, typing "b" after "A" leaves "AB" with the caret at 2.
                    etSearch.removeTextChangedListener(this);
                    etSearch.setText(s.toString().toUpperCase());
                    etSearch.setSelection(s.toString().length());
                    etSearch.addTextChangedListener(this);
                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Each non-empty edit queries the presenter with cacheFirst false. Results
                    // arrive in getWaitGoodsSuc, which enables the batch button when anything
                    // matched.
                    if (EmptyUtils.isNotEmpty(s.toString())) {
                        ivClear.setVisibility(View.VISIBLE);
                        getLeftGoods(false,s.toString());
                    } else {
                        //清空所有数据
                        btnSearch.setEnabled(false);
                        ivClear.setVisibility(View.INVISIBLE);
                        // Clearing empties only the search list; the goods list is left as it is.
                        searchlAdapter.reLoadData(new ArrayList<GoodsDishDO>());
                    }
                }
            });

            etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the search action is consumed, and only to hide the soft keyboard,
                    // because the query already ran from the text watcher.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        //隐藏软键盘
                        InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager.isActive()) {
                            inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }

                        return true;
                    }
                    return false;
                }
            });


            ivClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting empty text also runs afterTextChanged, which clears the search
                    // results.
                    etSearch.setText("");
                    btnSearch.setEnabled(false);
                    ivClear.setVisibility(View.INVISIBLE);
                }
            });

            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dealBatchGoods();
                }
            });
        }
    }

    /**
     * Opens the batch dialog for the first search result, using the BatchVo the presenter builds
     * from it. Confirming in the dialog sends the calling notice for the chosen dishes. Nothing
     * happens when there are no results or the activity is going away.
     */
    private void dealBatchGoods(){
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (EmptyUtils.isEmpty(mSearch)){
            return;
        }

        // The dialog is created once and reused. setData runs after show, so an open dialog is
        // refreshed in place.
        if (batchSwipeDialog == null){
            batchSwipeDialog = new BatchSwipeDialog(getActivity(), dishes -> mPresenter.sendCallingNotifyMsg(dishes));
        }
        BatchVo vo=  mPresenter.getBatchGoods(mSearch.get(0));
        if (!batchSwipeDialog.isShowing()) {
            batchSwipeDialog.show();
        }
        batchSwipeDialog.setData(vo);
    }


    @Override
    public void initInject() {
        // Injects mPresenter, which every other method here relies on.
        DaggerSwipeWaitOrderComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    @Override
    public void getWaitOrderListSuccess(final List<OrderDishDO> data, final boolean haveNextPage, final int page) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The page is stored only on success, so a failed request leaves the arrows based
                // on the old page.
                mCurPage = page;
                if (EmptyUtils.isEmpty(data)) {
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    // Runs before mData is refilled, so under voice mode "0" the adapter count it
                    // checks is read ahead of the new orders.
                    playNewMessage();
                }
                mData.clear();
                mData.addAll(data);
                mOrderAdapter.notifyDataSetChanged();
                updateLeftBordGoodsNum();

                // The previous arrow shows from page 1 onward, and the next arrow only when the
                // presenter reports another page.
                mIvPrePage.setVisibility(page > 0 ? View.VISIBLE : View.GONE);
                mIvNextPage.setVisibility(haveNextPage ? View.VISIBLE : View.GONE);

            }
        });



    }

    /**
     * Announces new orders by speech when hasNewInstance is set: with voice tip "0" only when the
     * adapter count is zero, otherwise every time. The flag is cleared either way, so one event
     * yields at most one announcement.
     */
    private void playNewMessage() {
        if ("0".equals(KdsServiceManager.getConfigService().getVoiceTip())) {
            if (hasNewInstance && mOrderAdapter.getItemCount() <= 0) {
                KdsServiceManager.getTtsService().playNewInstanceMessage();
            }

        } else {
            if (hasNewInstance) {
                KdsServiceManager.getTtsService().playNewInstanceMessage();
            }
        }
        hasNewInstance = false;
    }

    @Override
    public void scanFinished(GoodsDishDO dish,int type, String msg) {
        //type 0：没有找到商品  1：没有可用的子订单信息 2：找到有效商品 -1：扫码无效 -2:扫码异常
        if (type == 2 && EmptyUtils.isNotEmpty(dish)) {
            // Type 2 with a dish opens or updates the scan dialog. Other listed types show a
            // toast, and any unlisted type is ignored.
            showScanDialog(dish);
        } else if (type == 1){
            ToastUtils.showShortSafeInfo(R.string.swipe_dish_has_swiped);
        }else if (type == 0){
            ToastUtils.showShortSafeInfo(R.string.swipe_search_no_dish);
        }else if (type== -1){
            ToastUtils.showShortSafeInfo(R.string.swipe_scan_fail);
        }else if (type== -2){
            ToastUtils.showShortSafeInfo(R.string.swipe_scan_error);
        }

    }

    @Override
    public void assignCupboardBoxSuccess(OrderDishDO ODO) {
        // Redraws only the card for ODO. The card is located with indexOf, so matching depends on
        // OrderDishDO equality.
        mOrderAdapter.notifyItemChanged(mData.indexOf(ODO));
    }

    @Override
    public void getWaitGoodsSuc(final List<GoodsDishDO> outGoods, final List<GoodsDishDO> searchGoods, final boolean isOut, final String searchStr) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isOut) {
                    // An empty result swaps the list for the empty-state text.
                    if (EmptyUtils.isEmpty(outGoods)) {
                        tvOutEmpty.setVisibility(View.VISIBLE);
                        mRcvOutGoods.setVisibility(View.GONE);
                    } else {
                        tvOutEmpty.setVisibility(View.GONE);
                        mRcvOutGoods.setVisibility(View.VISIBLE);
                        mOut.clear();
                        mOut.addAll(outGoods);
                        outlAdapter.notifyDataSetChanged();
                    }
                }
                // Results are applied only for a non-empty query, so a reply for a cleared box
                // cannot refill the list. The batch button follows whether anything matched.
                if (EmptyUtils.isNotEmpty(searchStr)) {
                    mSearch.clear();
                    mSearch.addAll(searchGoods);
                    searchlAdapter.notifyDataSetChanged();
                    if (EmptyUtils.isEmpty(searchGoods)) {
                        btnSearch.setEnabled(false);
                    } else {
                        btnSearch.setEnabled(true);
                    }
                }

            }
        });

    }

    /**
     * Opens the scan dialog for a matched dish, or updates it when it is already open. It does
     * nothing while the fragment is hidden or the activity is finishing.
     */
    private void showScanDialog(GoodsDishDO dish) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (isHidden()) {
            return;
        }
        if (EmptyUtils.isEmpty(dish)){
            return;
        }
        if (mScanDialog == null) {
            // This fragment is passed as the scan listener only when the show mode is "1" at first
            // creation. The callback looks up the dish's order and sends the calling notice only
            // when the call-order system is enabled.
            mScanDialog = new ScanDialog(getActivity(),KdsServiceManager.getConfigService().getOrderShowMode().equals("1") ? this : null, goodsDish -> {
                OrderDishDO order = KdsServiceManager.getOrderCashService().getOrder(goodsDish.getOrderId());
                if (EmptyUtils.isNotEmpty(order) && mPresenter != null && KdsServiceManager.getConfigService().isCallOrderSystem()) {
                    mPresenter.sendCallingNotifyMsg(order);
                }
            });
            // Key events inside the dialog come back to dispatchKeyEvent here, so scanning and
            // numpad entry keep working while it is open.
            mScanDialog.setDispatchKeyEventListener(this);
            // Not cancelable, so back presses and outside taps do not close it.
            mScanDialog.setCancelable(false);
        }
        if (mScanDialog.isShowing()) {
            mScanDialog.setData(dish);
        } else {
            mScanDialog.show(dish, 1);
        }
    }

    //用于每次可见时刷新列表
    @Override
    public void initData() {
        // Re-reads the display count so a config change takes effect the next time the fragment is
        // shown.
        int showNumber = KdsServiceManager.getConfigService().getDisplayNumOrderModeUser();
        if (mCurListNum != showNumber){
            mCurListNum = KdsServiceManager.getConfigService().getDisplayNumOrderModeUser();
            // The views are set up again for the new count: page size, card layout and rows.
            initViews();
        }
        // Reloads the current page rather than page 0, so returning to the screen keeps the
        // position.
        getWaitOrderList(mCurPage, PAGE_SIZE);

        if (etSearch !=null) {
            // Refreshes the goods with cache first, using whatever query is still in the box.
            getLeftGoods(true,etSearch.getText().toString());
        }
    }

    /**
     * Goods are queried only in show mode "1". cacheFirst is true for ticks and visibility
     * refreshes, and false for typed searches.
     */
    private void getLeftGoods(boolean cacheFirst,String content){
        if (KdsServiceManager.getConfigService().getOrderShowMode().equals("1")){
            mPresenter.getWaitGoods(cacheFirst, content);
        }
    }

    private void getWaitOrderList(int page, int pageSize) {
        // Stamped before the request, so timer redraws are held off for 30 seconds from the
        // request, not from its reply.
        mLastRefreshTime = System.currentTimeMillis();
        mPresenter.getWaitOrderList(page, pageSize);
    }

    /**
     * True once REFRESH_TIME_INTERVAL has passed since the last list request. For example, a
     * request at 10,000 ms and a tick at 35,000 ms give 25,000 and false, while a tick at 40,000
     * ms gives true.
     */
    private boolean isNeedRefreshUI() {
        long now = System.currentTimeMillis();
        long subTime = now - mLastRefreshTime;

        return subTime >= REFRESH_TIME_INTERVAL;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view reloads the orders and goods through initData.
        if (!hidden) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the guarded register in onViewCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInstanceRefreshEvent(InstanceRefreshEvent event) {
        // Marks the presenter for refresh and copies any menu code into the box, which starts a
        // search through the text watcher. It then reloads the page.
        mPresenter.setRefresh(true);
        if (event.menuCode != null && etSearch != null) {
            etSearch.setText(event.menuCode);
        }
        initData();
        // hasNewInstance is set after initData and is consumed by playNewMessage when a non-empty
        // page arrives.
        if (event != null && event.isHasNewInstance()) {
            hasNewInstance = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void leftGoodsRefreshEvent(OrderModeGoodsRefreshEvent event) {
        // Without the panel this event is ignored. Otherwise the box may be filled from the event,
        // and the goods reload cache first with the current text.
        if (etSearch != null){
            if (event.menuCode != null) {
                etSearch.setText(event.menuCode);
            }
            getLeftGoods(true,etSearch.getText().toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUIEvent(UIRefreshEvent event) {
        // The elapsed-time redraw is skipped within 30 seconds of a list request. The timeout
        // check and goods reload below still run on every event.
        if (isNeedRefreshUI()) {
            try {
                int count = mOrderAdapter.getItemCount();
                for (int i = 0; i < count; i++) {
                    // Only bound, on-screen positions return a holder; all other positions are
                    // skipped.
                    ViewHolder holder = (ViewHolder) mRcvOrderList.findViewHolderForAdapterPosition(i);
                    if (holder != null) {
                        // The time view that exists tells the layouts apart: tv_order_time for the
                        // original card, and tv_order_time_new when the count is 4.
                        TextView tvOrderTime = holder.getView(R.id.tv_order_time);
                        TextView tvOrderTimeNew = holder.getView(R.id.tv_order_time_new);
                        if (tvOrderTime != null) {

                            OrderDishDO odd = mOrderAdapter.getDatas().get(i);
                            tvOrderTime.setText(String.format(mContext.getResources().getString(R.string.match_order_time), odd.getElapsedTime()));
                            int orderNum = KdsServiceManager.getConfigService().getDisplayNumOrderModeUser();
                            // Counts 1 to 3 also evaluate the timeout flag per card. A code of 1
                            // marks the adapter overtime and records a timeout, which
                            // checkTimeOutInstance then announces.
                            if (orderNum == 1 || orderNum == 2 || orderNum == 3){
                                int code = KdsServiceManager.getConfigService().getOrderTimeoutFlag(odd,1);
                                if (code == 1){
                                    mOrderAdapter.setOrderOvertime(true);
                                    mOrderAdapter.setHasTimeOutInstance(true);
                                }else{
                                    mOrderAdapter.setOrderOvertime(false);
                                }
                            }
                            mOrderAdapter.notifyDataSetChanged();
                        }else if(KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 4){
                            if (tvOrderTimeNew != null){
                                OrderDishDO odd = mOrderAdapter.getDatas().get(i);
                                tvOrderTimeNew.setText(String.format(mContext.getResources().getString(R.string.match_order_time), odd.getElapsedTime()));
                                mOrderAdapter.refreshTimeOut();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while walking holders is reported, and the rest of the tick still
                // runs.
                Monitor.postCatchException(e);
            }
        }

        //每次刷新后 判断
        checkTimeOutInstance();


        // The goods panel refreshes on every tick, whatever the 30-second gate decided.
        if (etSearch !=null) {
            getLeftGoods(true,etSearch.getText().toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDingMsgEvent(DingMsEvent event) {
        // Shows the received message in the notice view, whose show limit was set in initViews.
        if (noticeTipsView != null){
            noticeTipsView.setVisibility(View.VISIBLE);
            noticeTipsView.setData(event);
        }
    }

    @Override
    public void onKeyCodeRead(String readCode, int type, boolean showBoolean) {
        // A code is handled only when flagged for display, while the fragment is visible, and when
        // it is non-empty; the presenter resolves it.
        if (showBoolean && !isHidden() && EmptyUtils.isNotEmpty(readCode)) {
            LogUtils.INSTANCE.d("onKeyCodeRead", " readCode: " + readCode);
            mPresenter.handleScanCode(readCode);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Delete and numpad keys are routed into the search box only in show mode "1" with the
        // panel built. Those keys are then consumed and never reach the code reader.
        boolean isMenuMode = KdsServiceManager.getConfigService().getOrderShowMode().equals("1");
        if (isMenuMode && etSearch != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            //搜索框键入内容时_删除键
            String text = etSearch.getText().toString();
            // Delete removes the last character. On the last one, or an empty box, it also closes
            // the keyboard; for example, "AB" becomes "A", then "A" becomes empty.
            if (EmptyUtils.isEmpty(text) || text.length() == 1) {
                KeyBoardUtils.closeKeybord(getContext(), etSearch);
                etSearch.setText("");
            } else {
                text = text.substring(0, text.length() - 1);
                etSearch.setText(text);
            }

            return true;
        }
        // Any key whose name contains NUMPAD is mapped by KeyCodeEventUtils and appended to the
        // current text. The new text then starts a search through the watcher.
        if (isMenuMode && etSearch != null && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.keyCodeToString(event.getKeyCode()).contains("NUMPAD")) {
            //搜索框键入内容时_数字键盘键入
            KeyBoardUtils.closeKeybord(getContext(), etSearch);
            String text = etSearch.getText().toString();
            text = String.format("%s%s", text, KeyCodeEventUtils.getNumPadByKeyCode(event.getKeyCode()));
            etSearch.setText(text);
            return true;
        }
        // All other keys go to the code reader; the result is false when no reader exists.
        return mCodeReader != null && mCodeReader.dispatchKeyEvent(event);
    }

    /**
     * Plays the timeout warning and clears the adapter flag, so it sounds again only after another
     * timeout is recorded.
     */
    private void checkTimeOutInstance() {
        if (mOrderAdapter.isHasTimeOutInstance()){
            KdsServiceManager.getTtsService().playTimeOutMessage();
            mOrderAdapter.setHasTimeOutInstance(false);
        }
    }
    @Override
    public void scanResult(GoodsDishDO dish) {

        if (getActivity() == null || getActivity().isFinishing() || etSearch == null){
            return;
        }

        BatchVo vo=  mPresenter.getBatchGoods(dish);
        mSearch.clear();
        mSearch.addAll(vo.data);
        searchlAdapter.notifyDataSetChanged();
        if (EmptyUtils.isEmpty(vo.data)) {
            // Setting the text runs the watcher. For non-empty text that starts another search
            // with cacheFirst false, whose reply replaces these results.
            etSearch.setText("");
            btnSearch.setEnabled(false);
        } else {
            GoodsDishDO obj = vo.data.get(0);
            etSearch.setText(EmptyUtils.isNotEmpty(obj.getMenuCode()) ? obj.getMenuCode() : obj.getNameSpell());
            btnSearch.setEnabled(true);
        }
    }

    /**
     * Posts the number of orders on the current page, as a double, in a GoodsCountEvent.
     */
    private void updateLeftBordGoodsNum(){
        if (mData!=null) {
            double num = mData.size();
            EventBus.getDefault().post(new GoodsCountEvent(num));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrintEvent( PrintWaitDishEvent event) {
        mPresenter.printGoodsByKindMenuId("");
    }
}
