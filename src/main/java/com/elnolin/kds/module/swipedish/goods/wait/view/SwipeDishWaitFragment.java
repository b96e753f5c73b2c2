/*
 * Shows the dishes waiting to be swiped in three linked lists: kind menus, a four-column grid of
 * merged goods, and a detail list of single goods for the selected merged item. Loading runs as a
 * chain of presenter callbacks: kind menus, then the goods list, then the detail list of the
 * current item. The presenter's request methods take at most a flag, so the state they need (menu
 * id, search words, current item, loaded list) is exposed through the contract getters. Swipes
 * from a row tap, the all button, the batch dialog or a barcode scan run on worker executors, post
 * their view changes back to the UI thread and then reload the grid. EventBus events trigger
 * reloads, redraws, notices and printing, and hardware keys are routed either to the search bar or
 * to the code reader.
 */
package com.elnolin.kds.module.swipedish.goods.wait.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsalor.mobile.codereader.CodeReader;
import com.ralsalor.mobile.codereader.OnKeyCodeReadListener;
import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.KeyCodeEventUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.solvavex.frame.lib.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elnolin.kds.lib.core.DisPatchKetEventListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.service.ICacheService;
import com.elnolin.kds.lib.core.service.ISwipeDishService;
import com.elnolin.kds.lib.core.util.KeyBoardUtils;
import com.elnolin.kds.lib.core.util.MonitorHelper;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.GoodsCountEvent;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.MergeGoodsDishDO;
import com.elnolin.kds.lib.entity.event.DingMsEvent;
import com.elnolin.kds.lib.entity.event.InstanceRefreshEvent;
import com.elnolin.kds.lib.entity.event.PrintWaitDishEvent;
import com.elnolin.kds.lib.entity.event.SwipeLeftViewRefreshEvent;
import com.elnolin.kds.lib.entity.event.UIRefreshEvent;
import com.elnolin.kds.lib.entity.swipe.KindMenuEntity;
import com.elnolin.kds.lib.widget.tipsView.NoticeTipsView;
import com.elnolin.kds.module.swipedish.R;
import com.elnolin.kds.module.swipedish.di.component.DaggerSwipeDishWaitComponent;
import com.elnolin.kds.module.swipedish.goods.wait.SwipeDishWaitContract;
import com.elnolin.kds.module.swipedish.goods.wait.presenter.SwipeDishWaitPresenter;
import com.elnolin.kds.module.swipedish.goods.wait.view.adapter.MenuListAdapter;
import com.elnolin.kds.module.swipedish.goods.wait.view.adapter.SwipeDishWaitAdapter;
import com.elnolin.kds.module.swipedish.goods.wait.view.adapter.SwipeDishWaitDetailAdapter;
import com.elnolin.kds.module.swipedish.order.wait.view.BatchSwipeDialog;
import com.elnolin.kds.module.swipedish.order.wait.view.BatchVo;
import com.elnolin.kds.module.swipedish.widget.ScanDialog;
import com.elnolin.kds.module.swipedish.widget.SwipeSearchBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the contract view, it acts as the barcode listener for CodeReader and as the key-event
 * listener handed to the scan dialog.
 */
public class SwipeDishWaitFragment extends BaseMvpFragment<SwipeDishWaitPresenter> implements SwipeDishWaitContract.View
        , OnKeyCodeReadListener, DisPatchKetEventListener {

    private RecyclerView mRcvMenu;
    private RecyclerView mRcvGoodDetail;
    private RecyclerView mRcvGoods;
    private TextView mTvDishTitle;
    private TextView mTvConnectStatus;
    private RelativeLayout mRlContainer;
    private SwipeSearchBar mSearchBar;
    private View mEmptyView;

    /**
     * Null until a menu row is clicked; the prepended "all" row carries an empty id.
     */
    private String mCurKindMenuId;
    private String mSearchWords;
    /**
     * Set to true on each search text change and set back to false by hideKeyBoard; reloadLeftData
     * passes it to getGoodsDishList, while menu clicks and the kind menu load pass false.
     */
    private boolean mIsSearchModel;
    /**
     * Merged item whose detail is shown; a reload that no longer contains it switches to the first
     * shown item, and an empty reload sets it to null.
     */
    private MergeGoodsDishDO mCurShowItem;
    /**
     * Holds the last full goods list and is returned by getLoadedGoodsDishList; search results
     * replace only mGoodsDishShowData and leave this list as it was.
     */
    private List<MergeGoodsDishDO> mGoodsDishLoadedData = new ArrayList<>();  //原始数据
    private List<MergeGoodsDishDO> mGoodsDishShowData = new ArrayList<>();
    /**
     * Detail rows of mCurShowItem; swipeAllData and the part-swipe button read it, and
     * refreshDetailView decides the panel layout from whether it is empty.
     */
    private List<GoodsDishDO> mGoodsDishDetailData = new ArrayList<>();
    private List<KindMenuEntity> mKindMenuData = new ArrayList<>();
    /**
     * Grid position of mCurShowItem, set only by a grid click; refreshDetailView checks it against
     * the grid size before redrawing that cell.
     */
    private int mCurShowIndex;

    private ICacheService mICacheService;
    private ISwipeDishService mISwipeDishService;

    private SwipeDishWaitAdapter mSwipeDishWaitAdapter;
    private SwipeDishWaitDetailAdapter mSwipeDishWaitDetailAdapter;
    private MenuListAdapter mMenuListAdapter;
    private CodeReader mCodeReader;
    private ScanDialog mScanDialog;
    /**
     * Set by InstanceRefreshEvent and cleared by playNewMessage after the next non-empty goods
     * list.
     */
    private boolean hasNewInstance;
    private TextView tvDishEmpty;
    private SmartRefreshLayout waitDetailRefreshLayout;
    private Handler handler = new Handler();
    private LinearLayout swipeLayout;
    private TextView mAllSwipeTv;
    private TextView tvPartSwipe;
    private NoticeTipsView noticeTipsView;
    private TextView tvNotice;
    private View bottomLineView;
    /**
     * Created on first use in dealBatchGoods and then reused.
     */
    private BatchSwipeDialog batchSwipeDialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check is needed because EventBus throws if the same subscriber is registered twice,
        // and the view can be created again for this instance; unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int getContentLayoutID() {
        return R.layout.swipe_dish_wait_fragment;
    }

    @Override
    public void initVariables() {
        mICacheService = KdsServiceManager.getCacheService();
        mISwipeDishService = KdsServiceManager.getSwipeDishService();
        // The reader reports decoded codes to onKeyCodeRead, and dispatchKeyEvent passes it every
        // key that the search bar does not consume.
        mCodeReader = new CodeReader(getActivity(), this);
        mCodeReader.setDebugMode(false);
        mCodeReader.skipEditText(false);
    }

    @Override
    public void initViews() {
        tvNotice = getRootView().findViewById(R.id.tvNotice);
        bottomLineView = getRootView().findViewById(R.id.bottomLine);
        mAllSwipeTv = getRootView().findViewById(R.id.tv_all_swipe);
        mRcvMenu = getRootView().findViewById(R.id.rcv_menu_list);
        mRcvGoodDetail = getRootView().findViewById(R.id.rcv_wait_goods_detail);
        mRcvGoods = getRootView().findViewById(R.id.rcv_goods);
        mTvDishTitle = getRootView().findViewById(R.id.tv_dish_title);
        mTvConnectStatus = getRootView().findViewById(R.id.tv_connect_status);
        mRlContainer = getRootView().findViewById(R.id.rl_container);
        mSearchBar = getRootView().findViewById(R.id.swipe_search_bar);
        mEmptyView = getRootView().findViewById(R.id.empty_view);
        tvPartSwipe = getRootView().findViewById(R.id.tv_part_swipe);
        swipeLayout = getRootView().findViewById(R.id.swipe_layout);

        // goods list
        mSwipeDishWaitAdapter = new SwipeDishWaitAdapter(mContext, R.layout.swipe_dish_wait_goods_item, mGoodsDishShowData);
        mSwipeDishWaitAdapter.setOnItemClickListener(mGoodsOnItemClickListener);
        mRcvGoods.setAdapter(mSwipeDishWaitAdapter);
        // Goods are shown four to a row.
        mRcvGoods.setLayoutManager(new GridLayoutManager(mContext, 4));
        // detail list
        mSwipeDishWaitDetailAdapter = new SwipeDishWaitDetailAdapter(mContext, R.layout.swipe_dish_wait_goods_detail_item, mGoodsDishDetailData, mPresenter);
        mSwipeDishWaitDetailAdapter.setOnItemClickListener(mGoodsDetailOnItemClickListener);
        mRcvGoodDetail.setAdapter(mSwipeDishWaitDetailAdapter);
        mRcvGoodDetail.setLayoutManager(new LinearLayoutManager(mContext));
        waitDetailRefreshLayout = getRootView().findViewById(R.id.srl_wait_goods_detail);
        tvDishEmpty = getRootView().findViewById(R.id.tv_dish_empty);
        // menu list
        mMenuListAdapter = new MenuListAdapter(mContext, R.layout.swipe_dish_wait_menu_item, mKindMenuData);
        mMenuListAdapter.setOnItemClickListener(mMenuOnItemClickListener);
        mRcvMenu.setAdapter(mMenuListAdapter);
        mRcvMenu.setLayoutManager(new LinearLayoutManager(mContext));

        // searchView
        mSearchBar.setSearchBarCallBack(new SwipeSearchBar.ISearchBarCallBack() {
            @Override
            public void onSearTextChanged(String currentWords) {
                mIsSearchModel = true;
                requestSearchData();
            }

            @Override
            public void onCleanButtonClicked() {
                mSearchBar.resetInput();
                requestSearchData();
            }
        });
        mSearchBar.setHintString(getString(R.string.swipe_dish_wait_search_hint));
        tvNotice.setText(getString(R.string.swipe_no_goods));
        noticeTipsView = getRootView().findViewById(R.id.notice_view);
        // The limit for the notice view comes from the config service.
        noticeTipsView.setLimit(KdsServiceManager.getConfigService().getShowTipsTimes());
    }

    /**
     * Stores the clicked kind, moves the highlight and reloads the grid. hideKeyBoard also leaves
     * search mode, so the new kind is loaded without the search filter.
     */
    MultiItemTypeAdapter.OnItemClickListener mMenuOnItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            try {
                KindMenuEntity kindMenuEntity = mMenuListAdapter.getDatas().get(position);
                mCurKindMenuId = kindMenuEntity.getKindMenuId();
                mMenuListAdapter.setSelectPosition(position);
                mMenuListAdapter.notifyDataSetChanged();
                // The id is stored before the request because getKindMenuId is how the new kind
                // becomes available through the contract.
                mPresenter.getGoodsDishList(false);
                // Any exception, such as a position past the end of the menu list, is dropped and
                // the click does nothing.
                hideKeyBoard();
            } catch (Exception e) {
            }
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };
    MultiItemTypeAdapter.OnItemClickListener mGoodsOnItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            try {
                // A position outside the shown list throws and is dropped, leaving the current
                // item unchanged.
                mCurShowItem = mSwipeDishWaitAdapter.getDatas().get(position);
                mCurShowIndex = position;
                reloadDetailData();
            } catch (IndexOutOfBoundsException ioe) {
            }
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    MultiItemTypeAdapter.OnItemClickListener mGoodsDetailOnItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
            // A tap on a detail row swipes that row right away.
            doSwipeDish(position);
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    /**
     * The item is looked up by position on the UI thread when it is clicked, and the swipe runs
     * on a worker thread. Each UI change is posted back to the main thread.
     */
    private void doSwipeDish(final int position) {
        try {
            final GoodsDishDO goodsDishDO = mSwipeDishWaitDetailAdapter.getDatas().get(position);
            // A row whose status-1 count is zero is refused with an error toast before any work
            // starts.
            if (goodsDishDO.getStatusCount(1).doubleValue() == 0) {
                ToastUtils.showShortSafeError("当前未划数量为0，无法继续划菜");
                return;
            }
            // The monitoring upload goes to a different executor than the swipe, and it serializes
            // the row's data to JSON.
            MPThreadManager.queryExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    MonitorHelper.uploadCustomData("swipe_data_cache", GsonUtils.gson().toJson(goodsDishDO.getData()));
                }
            });
            MPThreadManager.handleExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    // The service call runs first. The row stays on screen until it returns and
                    // the removal below is posted.
                    mISwipeDishService.doSwiped(goodsDishDO);
                    // The calling notice is sent only when the config enables the calling-order
                    // system and a presenter is present.
                    if (KdsServiceManager.getConfigService().isCallOrderSystem() && EmptyUtils.isNotEmpty(goodsDishDO) && mPresenter != null) {
                        mPresenter.sendCallingNotifyMsg(goodsDishDO);
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The row of the swiped item is removed. If it is already gone,
                                // nothing is removed.
                                int index = mSwipeDishWaitDetailAdapter.getDatas().indexOf(goodsDishDO);
                                if (index >= 0) {
                                    mSwipeDishWaitDetailAdapter.removeDataFromAdapter(index);
                                }
                            } catch (IndexOutOfBoundsException ioe) {
                            }
                            // An emptied detail list clears the title and hides the swipe buttons.
                            // The bottom line and the empty text are left as they are, unlike
                            // refreshDetailView.
                            if (mSwipeDishWaitDetailAdapter.getItemCount() <= 0) {
                                mTvDishTitle.setText("");
                                swipeLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                    // This runs on the worker thread right after posting, so the grid reload can
                    // start before the posted row removal has run.
                    reloadLeftData();
                }
            });

        } catch (IndexOutOfBoundsException ioe) {
        }
    }

    /**
     * The reload uses the current search flag, so a swipe made while searching reloads in the same
     * mode.
     */
    private void reloadLeftData() {
        mPresenter.getGoodsDishList(mIsSearchModel);
    }


    /**
     * Does nothing when no item is selected. The title is set at once, and the rows arrive later
     * in getGoodsDishDetailListSuccess.
     */
    public void reloadDetailData() {
        if (EmptyUtils.isNotEmpty(mCurShowItem)) {
            mTvDishTitle.setText(mCurShowItem.getName());
            mPresenter.getGoodsDishDetailList();
        }
    }

    private void requestSearchData() {
        // The text is copied into mSearchWords before the request, since getKeyWord returns that
        // field.
        mSearchWords = mSearchBar.getSearchText();
        mPresenter.getGoodsDishListBySearch();
    }

    @Override
    public void initEvents() {
        // The all button swipes every detail row. Part swipe opens the batch dialog for all rows
        // with isOne false, and a row's number opens it for that row alone with its order code.
        mAllSwipeTv.setOnClickListener(view -> swipeAllData());
        tvPartSwipe.setOnClickListener(view -> dealBatchGoods(mGoodsDishDetailData,false));
        mSwipeDishWaitDetailAdapter.setOnNumberClickListener(gddo -> dealBatchGoods(Collections.singletonList(gddo),true));
    }

    @Override
    public void initInject() {
        // Dagger builds the component from the shared API component and injects mPresenter, which
        // every other method depends on.
        DaggerSwipeDishWaitComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    @Override
    public String getEntityId() {
        return mICacheService.getEntityId();
    }

    @Override
    public String getUserId() {
        return mICacheService.getUserId();
    }

    @Override
    public String getKindMenuId() {
        return mCurKindMenuId;
    }

    @Override
    public String getKeyWord() {
        return mSearchWords;
    }

    @Override
    public MergeGoodsDishDO getCurShowItem() {
        return mCurShowItem;
    }

    @Override
    public List<MergeGoodsDishDO> getLoadedGoodsDishList() {
        return mGoodsDishLoadedData;
    }

    /**
     * An "all" entry with an empty id is put in front. This changes the list passed in, and
     * mCurKindMenuId is not reset here.
     */
    @Override
    public void getKindMenuListSuccess(List<KindMenuEntity> list) {

        KindMenuEntity kindMenuEntity = new KindMenuEntity();
        kindMenuEntity.setKindMenuId("");
        kindMenuEntity.setName(getString(R.string.swipe_all));
        list.add(0, kindMenuEntity);

        mKindMenuData.clear();
        mKindMenuData.addAll(list);
        mMenuListAdapter.notifyDataSetChanged();
        // Loading the goods list is the next step in the chain that initData and re-showing start.
        mPresenter.getGoodsDishList(false);
    }

    @Override
    public void getGoodsDishListSuccess(final List<MergeGoodsDishDO> goodsDishDOList) {
        // Posted to the UI thread because reloads are also started from worker threads, as in
        // doSwipeDish and swipeAllData.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (EmptyUtils.isEmpty(goodsDishDOList)) {
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    // This runs before the grid gets the new data, so with voice tip "0" the
                    // adapter count is still the old one. A grid of 0 items loading 3 new ones
                    // announces; a grid already showing 2 items stays silent.
                    playNewMessage();
                }
                // The full list is replaced first and the grid list is copied from it, so any
                // search results shown before are dropped.
                mGoodsDishLoadedData.clear();
                mGoodsDishLoadedData.addAll(goodsDishDOList);

                mGoodsDishShowData.clear();
                mGoodsDishShowData.addAll(mGoodsDishLoadedData);
                // Requests a new total count; checkTimeOutInstance then reads the adapter flag
                // before the adapter is notified.
                updateLeftBordGoodsNum();
                checkTimeOutInstance();


                mSwipeDishWaitAdapter.notifyDataSetChanged();
                mSwipeDishWaitDetailAdapter.notifyDataSetChanged();
                // The current item is kept if the new list still contains it (by equals).
                // Otherwise the first item becomes current and its detail is loaded.
                if (EmptyUtils.isNotEmpty(mGoodsDishShowData)) {
                    if (!mGoodsDishShowData.contains(mCurShowItem)) {
                        mCurShowItem = mGoodsDishShowData.get(0);
                        reloadDetailData();
                    }
                } else {
                    mCurShowItem = null;
                    // With nothing to show, the detail list is emptied through the usual callback,
                    // which hides the panel via refreshDetailView; the shared empty list is only
                    // read by addAll.
                    getGoodsDishDetailListSuccess(Collections.EMPTY_LIST);
                }
            }
        });
    }

    /**
     * Only the grid list is replaced, so getLoadedGoodsDishList still returns the last full
     * result. An empty result leaves mCurShowItem and the detail list untouched.
     */
    @Override
    public void getGoodsDishListBySearchSuccess(final List<MergeGoodsDishDO> goodsDishDOList) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (EmptyUtils.isEmpty(goodsDishDOList)) {
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    playNewMessage();
                }
                mGoodsDishShowData.clear();
                mGoodsDishShowData.addAll(goodsDishDOList);
                checkTimeOutInstance();
                updateLeftBordGoodsNum();
                mSwipeDishWaitAdapter.notifyDataSetChanged();
                if (EmptyUtils.isNotEmpty(mGoodsDishShowData)) {
                    if (!mGoodsDishShowData.contains(mCurShowItem)) {
                        mCurShowItem = mGoodsDishShowData.get(0);
                        reloadDetailData();
                    }
                }
            }
        });
    }

    private void playNewMessage() {
        //有新instance时播报；声音提示时机为"0"时仅在无候菜时播报
        if (hasNewInstance) {
            if ("0".equals(KdsServiceManager.getConfigService().getVoiceTip())) {
                if (mSwipeDishWaitAdapter.getItemCount() <= 0) {
                    KdsServiceManager.getTtsService().playNewInstanceMessage();
                }

            } else {
                KdsServiceManager.getTtsService().playNewInstanceMessage();
            }
        }
        // The flag is cleared even when nothing is played, so one instance event gives at most one
        // announcement.
        hasNewInstance = false;
    }

    /**
     * Views are touched without posting, so this must run on the UI thread;
     * getGoodsDishListSuccess calls it from inside its posted runnable.
     */
    @Override
    public void getGoodsDishDetailListSuccess(final List<GoodsDishDO> goodsDishDOList) {
        mGoodsDishDetailData.clear();
        mGoodsDishDetailData.addAll(goodsDishDOList);
        mSwipeDishWaitDetailAdapter.notifyDataSetChanged();
        refreshDetailView();
    }

    @Override
    public void scanFinished(final GoodsDishDO goodsDishDO, int scanStatus, String barCode) {
        // Status 2 with an item opens the scan dialog, 1 means already swiped, 0 means no dish was
        // found, and -1 and -2 report scan failure and error. Any other value, or status 2 without
        // an item, shows nothing.
        if (scanStatus == 2 && EmptyUtils.isNotEmpty(goodsDishDO)) {
            showScanDialog(goodsDishDO);
        } else if (scanStatus == 1) {
            ToastUtils.showShortSafeInfo(R.string.swipe_dish_has_swiped);
        } else if (scanStatus == 0) {
            ToastUtils.showShortSafeInfo(R.string.swipe_search_no_dish);
        } else if (scanStatus == -1) {
            ToastUtils.showShortSafeInfo(R.string.swipe_scan_fail);
        } else if (scanStatus == -2) {
            ToastUtils.showShortSafeInfo(R.string.swipe_scan_error);
        }
    }

    private void showScanDialog(final GoodsDishDO goodsDishDO) {
        // A hidden fragment shows no dialog.
        if (isHidden()) {
            return;
        }
        // Created once. Its callback sends the calling notice only when the calling-order system
        // is on, and handing it this fragment as key listener lets key events inside the dialog
        // come back to dispatchKeyEvent.
        if (mScanDialog == null) {
            mScanDialog = new ScanDialog(getActivity(), null, gddo -> {
                if (mPresenter != null && KdsServiceManager.getConfigService().isCallOrderSystem()) {
                    mPresenter.sendCallingNotifyMsg(gddo);
                }
            });
            mScanDialog.setDispatchKeyEventListener(this);
            mScanDialog.setCancelable(false);

        }
        // An open dialog gets the new item in place instead of being shown a second time.
        if (mScanDialog.isShowing()) {
            mScanDialog.setData(goodsDishDO);
        } else {
            mScanDialog.show(goodsDishDO, 2);
        }
    }


    @Override
    public void initData() {
        // Starts the load chain: kind menus, then goods list, then detail.
        mPresenter.getKindMenuList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding leaves search mode and closes the keyboard; showing again reloads everything from
        // the kind menus.
        if (hidden) {
            hideKeyBoard();
        } else {
            mPresenter.getKindMenuList();
        }
    }

    /**
     * Besides closing the keyboard, it ends search mode and clears the input, so later reloads are
     * not filtered.
     */
    private void hideKeyBoard() {
        mIsSearchModel = false;
        mSearchBar.resetInput();
        KeyBoardUtils.closeKeybord(getContext(), mSearchBar.getEditText());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInstanceRefreshEvent(final InstanceRefreshEvent event) {
        // Both lists are requested before the flag is set; the flag is read by playNewMessage when
        // a non-empty goods list arrives.
        reloadLeftData();
        reloadDetailData();
        if (event != null && event.isHasNewInstance()) {
            hasNewInstance = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeftViewRefreshEvent(SwipeLeftViewRefreshEvent e) {
        // Reloads only the grid, in the current search mode.
        reloadLeftData();
    }

    /**
     * UI刷新
     *
     * @param e
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUIEvent(UIRefreshEvent e) {
        // Redraws both lists from the data they already hold, without asking the presenter.
        mSwipeDishWaitAdapter.notifyDataSetChanged();
        mSwipeDishWaitDetailAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDingMsgEvent(DingMsEvent e) {
        // The view comes from initViews and keeps the limit set there; this shows it with the
        // event's data.
        if (noticeTipsView != null) {
            noticeTipsView.setVisibility(View.VISIBLE);
            noticeTipsView.setData(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The search field loses focusability while paused or stopped, and onResume gives it back
        // after a delay.
        if (mSearchBar != null)
            mSearchBar.getEditText().setFocusable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSearchBar != null)
            mSearchBar.getEditText().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both flags must be set again because setFocusable(false) also clears
                    // focusability in touch mode.
                    mSearchBar.getEditText().setFocusable(true);
                    mSearchBar.getEditText().setFocusableInTouchMode(true);
                }
            }, 500);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mSearchBar != null)
            mSearchBar.getEditText().setFocusable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onViewCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onKeyCodeRead(String barCode, int barCodeType, boolean succ) {
        // Failed reads and, below, empty codes are ignored. A hidden fragment ignores codes, and
        // accepted codes go to the presenter, whose result comes back through scanFinished.
        if (!succ) {
            return;
        }
        if (!isHidden() && EmptyUtils.isNotEmpty(barCode)) {
            LogUtils.INSTANCE.d("onKeyCodeRead", " readCode: " + barCode);
            mPresenter.handleScanCode(barCode);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Delete removes the last character, for example "12" becomes "1". Text of one character
        // or none is reset and the keyboard closes. The event is always consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            String searchText = mSearchBar.getSearchText();
            if (!EmptyUtils.isEmpty(searchText) && searchText.length() != 1) {
                mSearchBar.getEditText().setText(searchText.substring(0, searchText.length() - 1));
            } else {
                KeyBoardUtils.closeKeybord(getContext(), mSearchBar.getEditText());
                mSearchBar.resetInput();
            }
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.keyCodeToString(event.getKeyCode()).contains("NUMPAD")) {
            KeyBoardUtils.closeKeybord(getContext(), mSearchBar.getEditText());
            String searchText = mSearchBar.getSearchText();
            mSearchBar.getEditText().setText(String.format("%s%s", searchText, KeyCodeEventUtils.getNumPadByKeyCode(event.getKeyCode())));
            return true;
        }
        // Any other key goes to the code reader, and false is returned when there is no reader.
        return mCodeReader != null && mCodeReader.dispatchKeyEvent(event);
    }

    private void checkTimeOutInstance() {
        // The flag is cleared after playing, so each timeout flag set by the adapter gives one
        // announcement.
        if (mSwipeDishWaitAdapter.isHasTimeOutInstance()) {
            KdsServiceManager.getTtsService().playTimeOutMessage();
            mSwipeDishWaitAdapter.setHasTimeOutInstance(false);
        }
    }

    private void swipeAllData() {
        // An empty detail list makes the all button do nothing.
        if (mGoodsDishDetailData.size() > 0) {
            // The rows are copied and cleared on the UI thread, so a second tap finds nothing
            // left to swipe.
            final List<GoodsDishDO> swipeList = new ArrayList<>(mGoodsDishDetailData);
            mGoodsDishDetailData.clear();
            mSwipeDishWaitDetailAdapter.notifyDataSetChanged();
            MPThreadManager.handleExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    // Rows are swiped one by one in the order of the copy, each followed by its
                    // calling notice when that is enabled.
                    for (GoodsDishDO goodsDishDO : swipeList) {
                        mISwipeDishService.doSwiped(goodsDishDO);
                        if (KdsServiceManager.getConfigService().isCallOrderSystem() && EmptyUtils.isNotEmpty(goodsDishDO) && mPresenter != null) {
                            mPresenter.sendCallingNotifyMsg(goodsDishDO);
                        }
                    }

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the swiped rows are removed, so rows loaded meanwhile stay.
                            mGoodsDishDetailData.removeAll(swipeList);
                            mSwipeDishWaitDetailAdapter.notifyDataSetChanged();
                            // Once the rows are removed, refreshDetailView hides the buttons and
                            // switches to the empty layout.
                            refreshDetailView();
                        }
                    });
                    // Like doSwipeDish, the grid reload is started from the worker thread.
                    reloadLeftData();
                }
            });
        }
    }

    private void updateLeftBordGoodsNum() {
        // The total comes from a separate presenter request, so it does not depend on the grid's
        // kind or search filter.
        mPresenter.getAllGoodsDishList();
    }

    @Override
    public void getAllGoodsDishListSuccess(List<MergeGoodsDishDO> goodsDishDOList) {
        // Adds the status-1 counts of all merged goods and posts the total; counts of 2, 0.5 and 3
        // give 5.5, and an empty list posts 0.
        double result = 0;
        for (MergeGoodsDishDO goodsDishDO : goodsDishDOList) {
            result += goodsDishDO.getStatusCount(1);
        }
        EventBus.getDefault().post(new GoodsCountEvent(result));
    }

    /**
     * 批量的划菜操作
     * @param list 需要批量划菜的具体数据
     * @param isOne 是否只划一份 false 则为划一种
     */
    private void dealBatchGoods(List<GoodsDishDO> list,boolean isOne){
        // Does nothing when the activity is gone or finishing, or when there are no rows.
        if(getActivity() == null || getActivity().isFinishing() || list == null || list.isEmpty()){
            return;
        }
        if(batchSwipeDialog == null){
            batchSwipeDialog = new BatchSwipeDialog(getActivity(), gddo -> mPresenter.sendCallingNotifyMsg(gddo));
        }
        // The presenter builds the batch; for a single row the order code of that row is set on
        // it.
        BatchVo batchVo = mPresenter.getBatchGoods(list);
        if(isOne){
            batchVo.orderCode = OrderUtils.getCode(list.get(0));
        }
        // An open dialog is not shown again, but it gets the new data on every call.
        if(!batchSwipeDialog.isShowing()){
            batchSwipeDialog.show();
        }
        batchSwipeDialog.setData(batchVo);
    }

    private void refreshDetailView(){
        // Empty detail hides the bottom line and the swipe buttons. A config flag chooses between
        // clearing the title with no empty text, and showing the empty text in place of the list.
        if(mGoodsDishDetailData.isEmpty()){
            bottomLineView.setVisibility(View.GONE);
            swipeLayout.setVisibility(View.GONE);
            if (KdsServiceManager.getConfigService().isOnlyShowWaitGoodsInSwipe()) {
                mTvDishTitle.setText("");
                tvDishEmpty.setVisibility(View.GONE);
            } else {
                tvDishEmpty.setVisibility(View.VISIBLE);
                waitDetailRefreshLayout.setVisibility(View.GONE);
            }
            try {
                // If the current item still holds status-1 subs, it is cleared and its grid cell
                // redrawn so the cell matches the empty detail. A null item or any other failure
                // is dropped by the catch.
                if(!mCurShowItem.getSubs(1).isEmpty()) {
                    mCurShowItem.clear();
                    // The stored index may be past the end of a grid that has since shrunk, so it
                    // is checked first.
                    if(mCurShowIndex < mSwipeDishWaitAdapter.getDatas().size()) {
                        mSwipeDishWaitAdapter.notifyItemChanged(mCurShowIndex);
                    }
                }
            } catch (Exception e) {
            }
        }else {
            // Rows present: the bottom line, the buttons and the list are shown, and the empty
            // text is hidden.
            bottomLineView.setVisibility(View.VISIBLE);
            swipeLayout.setVisibility(View.VISIBLE);
            waitDetailRefreshLayout.setVisibility(View.VISIBLE);
            tvDishEmpty.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrintEvent(PrintWaitDishEvent event) {
        // Prints with an empty kind menu id, the same id the "all" entry carries.
        mPresenter.printGoodsByKindMenuId("");
    }

}
