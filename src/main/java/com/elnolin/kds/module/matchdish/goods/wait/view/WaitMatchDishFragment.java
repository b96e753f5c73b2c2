/*
 * Shows the dishes waiting to be matched or made on a kitchen display and sends each tap, barcode
 * scan or "do all" action to the presenter. initData picks one of four presenter loads from the
 * configured mode type and the merge flag. The presenter answers through reloadNormalDish,
 * reloadMergeDish or reloadMake, which fill the adapters on the UI thread. In summary mode ("3"),
 * linkedList holds the ordered menuId_name keys, goodsSumVoMap holds the totals loaded off the UI
 * thread, and goodsSumVoList is rebuilt from both. Local row removals are followed by
 * updateLeftBordGoodsNum, which posts the remaining count on EventBus.
 */
package com.elnolin.kds.module.matchdish.goods.wait.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ralsalor.mobile.codereader.CodeReader;
import com.ralsalor.mobile.codereader.OnKeyCodeReadListener;
import com.solvavex.frame.lib.base.OnSingleClickListener;
import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.DisPatchKetEventListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.common.GoodsCountEvent;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.GoodsSumVo;
import com.elnolin.kds.lib.entity.common.InstanceStatus;
import com.elnolin.kds.lib.entity.common.MatchMergeGoodsDishDO;
import com.elnolin.kds.lib.entity.event.DingMsEvent;
import com.elnolin.kds.lib.entity.event.InstanceRefreshEvent;
import com.elnolin.kds.lib.entity.event.UIRefreshEvent;
import com.elnolin.kds.lib.entity.login.KdsPlanUser;
import com.elnolin.kds.lib.widget.RecyclerViewNoBugLinearLayoutManager;
import com.elnolin.kds.lib.widget.board.MatchBoardLayout;
import com.elnolin.kds.lib.widget.iosdialog.ListDialog;
import com.elnolin.kds.lib.widget.tipsView.NoticeTipsView;
import com.elnolin.kds.module.matchdish.R;
import com.elnolin.kds.module.matchdish.di.component.DaggerMatchDishComponent;
import com.elnolin.kds.module.matchdish.goods.wait.SpacesItemDecoration;
import com.elnolin.kds.module.matchdish.goods.wait.WaitMatchDishContract;
import com.elnolin.kds.module.matchdish.goods.wait.adapter.MergeDishAdapter;
import com.elnolin.kds.module.matchdish.goods.wait.adapter.MergeSubDishAdapter;
import com.elnolin.kds.module.matchdish.goods.wait.adapter.NormalDishSumAdapter;
import com.elnolin.kds.module.matchdish.goods.wait.adapter.SetMealDishAdapter;
import com.elnolin.kds.module.matchdish.goods.wait.adapter.WaitMatchAdapter;
import com.elnolin.kds.module.matchdish.goods.wait.presenter.WaitMatchDishPresenter;
import com.elnolin.kds.module.matchdish.main.widget.MatchSetMealDialog;
import com.elnolin.kds.module.matchdish.widget.MatchScanDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the contract view for WaitMatchDishPresenter and also receives decoded key codes,
 * forwarded key events and scan dialog results. It subscribes to EventBus from onViewCreated until
 * onDestroy.
 */
public class WaitMatchDishFragment extends BaseMvpFragment<WaitMatchDishPresenter> implements WaitMatchDishContract.View, OnKeyCodeReadListener, DisPatchKetEventListener, MatchScanDialog.ScanListener {


    /**
     * This 400 ms window is used both by the single-click guard on the "all" footer and by
     * isDoubleClick for list taps.
     */
    private static final int DELAY_SECOND = 400;
    /**
     * The field is static, so a page size taken from one instance's column model stays in effect
     * for later instances. A page shorter than this value sets hasNext to false, which ends
     * paging.
     */
    private static int PAGE_SIZE = 60;//分页大小

    private RecyclerView mRecyclerView;
    private WaitMatchAdapter mNormalDishAdapter;
    private MergeDishAdapter mMergeDishAdapter;
    private MatchBoardLayout blMergeDish;//合并品列表
    private MergeSubDishAdapter mSubDishListAdapter;//子菜列表
    private SetMealDishAdapter mSetMealDishAdapter;
    private View tvAllMatch;
    private View mEmptyView;
    private MatchScanDialog mScanDialog;//扫码配菜
    private RelativeLayout mRightContainLayout; // 右侧容器
    private TextView tvNewGoodsIcon;
    private RelativeLayout rlShowAll;

    DishDisplayModel mDisplayModel;
    DisplayColModel mColModel;

    private TextView tvNotice;

    /**
     * Holds the menuId_name keys in first-seen order, and that order drives goodsSumVoList.
     * Duplicates collapse: dishes (5,"Tea"), (5,"Tea") and (7,"Rice") give the keys "5_Tea" and
     * "7_Rice", so two summary rows.
     */
    LinkedHashSet<String> linkedList = new LinkedHashSet<>();

    /**
     * Set by loadMoreNormalDish and cleared only when the presenter calls loadMoreFinished, so at
     * most one page request is in flight at a time.
     */
    private volatile boolean mLoadingMore = false; //是否正在加载更多数据
    /**
     * Stamped by initData. isNeedRefreshUI compares the time since this stamp with
     * REFRESH_TIME_INTERVAL (30000 ms).
     */
    private volatile long mLastRefreshTime = 0;
    private volatile long REFRESH_TIME_INTERVAL = 30 * 1000;//定义两次刷新的最小间隔
    /**
     * Last tap time for isDoubleClick. It is updated on every tap, including rejected ones.
     */
    private long preTime; // 用来判断是否2次点有冲突，400 毫秒内不能点2次

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment.
     * syncSumData posts its list rebuild and redraws through it.
     */
    private Handler handler = new Handler();


    @Override
    public int getContentLayoutID() {
        return R.layout.match_wait_match_fragment;
    }

    /**
     * Turns key events into codes. dispatchKeyEvent feeds it, and it reports back through
     * onKeyCodeRead.
     */
    private CodeReader mCodeReader;

    /**
     * Must run before initViews, which reads mColModel and the adapters. goodsSumVoList is created
     * here before the sum adapter is built from it.
     */
    @Override
    public void initVariables() {
        goodsSumVoList = new ArrayList<>();
        goodsSumVoMap = new HashMap<>();
        mDisplayModel = DishDisplayModel.getCurrentDisplayModel();
        mColModel = DisplayColModel.getCurrentColModel();
        // A zero page size from the column model keeps the current PAGE_SIZE.
        if (mColModel.getPageSize() != 0) {
            PAGE_SIZE = mColModel.getPageSize();
        }
        // The main-grid adapters use the row layout of the current display model and get the
        // column model.
        mNormalDishAdapter = new WaitMatchAdapter(getActivity(), mDisplayModel.getLayoutId(), new ArrayList<>(), mColModel);
        mMergeDishAdapter = new MergeDishAdapter(getActivity(), mDisplayModel.getLayoutId(), new ArrayList<>(), mColModel);
        mSubDishListAdapter = new MergeSubDishAdapter(getContext(), R.layout.match_viewholder_wait_match_merge_dish_list, new ArrayList<>());
        mSetMealDishAdapter = new SetMealDishAdapter(getContext(), R.layout.match_viewholder_wait_match_merge_dish_list, new ArrayList<>());
        normalDishSumAdapter = new NormalDishSumAdapter(getContext(), R.layout.match_viewholder_match_normal_sum_list, goodsSumVoList);
        // Registers this fragment as the code listener. Debug mode is off, and skipEditText(false)
        // is passed as shown.
        mCodeReader = new CodeReader(getActivity(), this);
        mCodeReader.setDebugMode(false);
        mCodeReader.skipEditText(false);
    }

    /**
     * Wires the main grid and the right-hand board for one of four layouts: mode type (manufacture
     * or not) times the merge flag. It depends on initVariables having built mColModel and the
     * adapters.
     */
    @Override
    public void initViews() {
        tvNotice = (TextView) getRootView().findViewById(R.id.tvNotice);
        tvNotice.setText(getString(R.string.match_no_goods));
        mRecyclerView = (RecyclerView) getRootView().findViewById(R.id.rv_container);
        blMergeDish = (MatchBoardLayout) getRootView().findViewById(R.id.bl_merge_dish);
        mEmptyView = getRootView().findViewById(R.id.empty_view);
        mRightContainLayout = (RelativeLayout) getRootView().findViewById(R.id.rl_right_contain);
        tvAllMatch = LayoutInflater.from(getActivity()).inflate(R.layout.match_all_matched_view, null);
        rlShowAll = (RelativeLayout) getRootView().findViewById(R.id.rl_show_all);
        tvNewGoodsIcon = (TextView) getRootView().findViewById(R.id.tv_new_goods_icon);

        // Kept in a field because the scroll listener and refresh need findLastVisibleItemPosition
        // from this manager.
        mGridLayoutManager = new GridLayoutManager(getContext(), mColModel.getColNum());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(8));

        noticeTipsView = (NoticeTipsView) getRootView().findViewById(R.id.notice_view);
        // The notice view gets its display limit from the configured tip count.
        noticeTipsView.setLimit(KdsServiceManager.getConfigService().getShowTipsTimes());

        // Runs before any adapter is attached, so every later list update redraws without
        // animations.
        closeDefaultAnimator();

        // 制作模式
        if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {
            // In manufacture mode with merge on, the grid lists merged dishes. The board lists the
            // sub dishes of the selected one, with a footer that makes them all.
            if (KdsServiceManager.getConfigService().isMergeSystem()) { // 同出
                mRecyclerView.setAdapter(mMergeDishAdapter);
                mRecyclerView.getLayoutManager().setAutoMeasureEnabled(false);
                mRecyclerView.setHasFixedSize(true);

                mRightContainLayout.setVisibility(View.VISIBLE);
                blMergeDish.setVisibility(View.VISIBLE);
                blMergeDish.setTitleBg(R.drawable.board_header_bg_shape);
                blMergeDish.getRefreshLayout().setEnableRefresh(false);
                blMergeDish.getRefreshLayout().setEnableLoadMore(false);
                blMergeDish.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
                blMergeDish.getRecyclerView().setAdapter(mSubDishListAdapter);
                // tvAllMatch is inflated without a parent and added as the board's footer.
                // initEvents gives it its click handler.
                blMergeDish.addBottomView(tvAllMatch);
                TextView tvAllMatchText = ((TextView) tvAllMatch.findViewById(R.id.tv_all_match));
                tvAllMatchText.setText(R.string.match_all_make);
                blMergeDish.getRecyclerView().getLayoutManager().setAutoMeasureEnabled(false);
                blMergeDish.getRecyclerView().setHasFixedSize(true);

            } else { // 不是同出
                mRecyclerView.setAdapter(mNormalDishAdapter);
                blMergeDish.setVisibility(View.GONE);
                mRecyclerView.getLayoutManager().setAutoMeasureEnabled(false);
                mRecyclerView.setHasFixedSize(true);

                // 右侧界面不展示
                blMergeDish.setVisibility(View.GONE);
                mRightContainLayout.setVisibility(View.GONE);
            }
        } else { // 配菜模式
            // Outside manufacture mode, merge uses the same grid adapter. The side board appears
            // only when merged items are not shown large; refreshSubDishList returns early in the
            // large case.
            if (KdsServiceManager.getConfigService().isMergeSystem()) {
                //同出
                mRecyclerView.setAdapter(mMergeDishAdapter);
                mRecyclerView.getLayoutManager().setAutoMeasureEnabled(false);
                mRecyclerView.setHasFixedSize(true);

                // 同出且在单独的界面中显示同出关联商品
                if (!KdsServiceManager.getConfigService().isMergeDisPlayLarge()) {
                    blMergeDish.setVisibility(View.VISIBLE);
                    blMergeDish.setTitleBg(R.drawable.board_header_bg_shape);
                    blMergeDish.getRefreshLayout().setEnableRefresh(false);
                    blMergeDish.getRefreshLayout().setEnableLoadMore(false);
                    blMergeDish.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
                    blMergeDish.getRecyclerView().setAdapter(mSubDishListAdapter);
                    blMergeDish.addBottomView(tvAllMatch);
                    blMergeDish.getRecyclerView().getLayoutManager().setAutoMeasureEnabled(false);
                    blMergeDish.getRecyclerView().setHasFixedSize(true);
                } else {
                    blMergeDish.setVisibility(View.GONE);
                    mRightContainLayout.setVisibility(View.GONE);

                }
            } else { // 不是同出
                mRecyclerView.setAdapter(mNormalDishAdapter);
                // Paging is wired only here, for the non-merge, non-manufacture list. The other
                // layouts load their whole list in one call.
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // State 0 is RecyclerView's idle state. While a fling is running, the last
                        // visible index is not updated from onScrolled.
                        if (mScrollState == 0) {
                            mLastVisibleItemPosition = mGridLayoutManager.findLastVisibleItemPosition();
                        }

                        LogUtils.INSTANCE.d("refresh", "mLastVisibleItemPosition" + mLastVisibleItemPosition);

                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        LogUtils.INSTANCE.d("refresh", "onScrollStateChanged state:" + newState);
                        mScrollState = newState;
                        // Loads more only once scrolling stops at the last item. Example: with 60
                        // rows, a last visible index of 59 gives 59 + 1 == 60 and starts
                        // loadMoreNormalDish.
                        if (mNormalDishAdapter == null || ((newState) != 0)) {
                            return;
                        }

                        mLastVisibleItemPosition = mGridLayoutManager.findLastVisibleItemPosition();
                        // 正常模式开启分页
                        if (mLastVisibleItemPosition + 1 == mNormalDishAdapter.getItemCount()) {
                            loadMoreNormalDish();
                        }
                    }
                });

                // Show mode "3" turns the board into a per-dish total list backed by
                // goodsSumVoList.
                if (KdsServiceManager.getConfigService().getGoodsShowMode().equals("3")) {
                    blMergeDish.setVisibility(View.VISIBLE);
                    blMergeDish.setTitle(getString(R.string.match_goods_sum));
                    blMergeDish.setBg(R.drawable.board_bg_shape_white);
                    blMergeDish.getRefreshLayout().setEnableRefresh(false);
                    blMergeDish.getRefreshLayout().setEnableLoadMore(false);
                    blMergeDish.getRecyclerView().setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
                    blMergeDish.getRecyclerView().setAdapter(normalDishSumAdapter);
                    normalDishSumAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
                            // Selecting a total sets the filter that reloadNormalDish applies by
                            // menu id. The new-goods badge is hidden, "show all" appears and the
                            // first page is requested again.
                            currSelectGoodSum = normalDishSumAdapter.getDatas().get(pos);
                            normalDishSumAdapter.setSelectGoodsSum(currSelectGoodSum);
                            normalDishSumAdapter.notifyDataSetChanged();

                            tvNewGoodsIcon.setVisibility(View.GONE);
                            rlShowAll.setVisibility(View.VISIBLE);

                            mPresenter.getNormalDish(0, PAGE_SIZE);

                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });

                } else {
                    blMergeDish.setVisibility(View.GONE);
                    mRightContainLayout.setVisibility(View.GONE);
                }

                mRecyclerView.getLayoutManager().setAutoMeasureEnabled(false);
                mRecyclerView.setHasFixedSize(true);
            }

        }
    }

    /**
     * Sets every animation duration to zero and turns off change animations, so the frequent full
     * refreshes redraw rows in place. The cast requires the attached animator to be a
     * SimpleItemAnimator, which is RecyclerView's default.
     */
    public void closeDefaultAnimator() {
        mRecyclerView.getItemAnimator().setAddDuration(0);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.getItemAnimator().setMoveDuration(0);
        mRecyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Attaches the four list click listeners and the handlers for the "all" footer and "show all".
     * initVariables and initViews must have run first.
     */
    @Override
    public void initEvents() {
        mNormalDishAdapter.setOnItemClickListener(mNormalDishListener);
        mMergeDishAdapter.setOnItemClickListener(mMergeDishListener);
        mSubDishListAdapter.setOnItemClickListener(mSubDishListener);
        mSetMealDishAdapter.setOnItemClickListener(mSetMealListener);
        tvAllMatch.setOnClickListener(new OnSingleClickListener(DELAY_SECOND) {
            // When swipe-change-make is on, the action first needs confirming through the dialog
            // with position -1 and allMatch true. Otherwise make mode matches every row on the
            // board and other modes make them.
            @Override
            protected void onSingleClick(View view) {
                if (KdsServiceManager.getConfigService().isSwipeChangeMake()) {
                    showForceMatchDialog(-1, true);
                } else {
                    if (KdsServiceManager.getConfigService().isMakeMode()) {
                        allMatch(false);
                    } else {
                        allMake();
                    }
                }
            }
        });

        rlShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oldGoodsSumVoList.clear();

                currSelectGoodSum = null;
                normalDishSumAdapter.setSelectGoodsSum(null);
                normalDishSumAdapter.notifyDataSetChanged();

                rlShowAll.setVisibility(View.GONE);

                oldOffSet = 0;
                mPresenter.getNormalDish(0, PAGE_SIZE);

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
     * Reached from start-up, onHiddenChanged, InstanceRefreshEvent and refresh. Each call stamps
     * mLastRefreshTime, and the non-merge loads restart at offset 0.
     */
    @Override
    public void initData() {

        mLastRefreshTime = System.currentTimeMillis();

        if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) { // 制作模式
            if (KdsServiceManager.getConfigService().isMergeSystem()) { // 同出
                mPresenter.getMakeMergeDish();
            } else {
                mPresenter.getMakeDish(0, PAGE_SIZE);
            }
        } else { // 配菜模式
            if (KdsServiceManager.getConfigService().isMergeSystem()) { // 同出
                mPresenter.getMergeDish();
            } else {
                mPresenter.getNormalDish(0, PAGE_SIZE);
            }
        }
    }

    /**
     * Replaced by a new dialog each time a user has to be chosen.
     */
    private ListDialog listDialog;

    /**
     * 显示要来做的用户名称
     */
    private void showUsers(List<KdsPlanUser> users, final GoodsDishDO goodsDishDO) {
        final List<String> datas = new ArrayList<>();
        final Map<String, String> datasMap = new HashMap<>();
        for (KdsPlanUser plans : users) {
            datasMap.put(plans.getUserName(), plans.getUserId());
        }
        datas.addAll(datasMap.keySet());
        listDialog = new ListDialog();
        listDialog.setTitile(mContext.getString(R.string.choose_kitch))
                .setTip(mContext.getString(R.string.choose_kitch_tip))
                .setListener(new ListDialog.SelectListener() {
                    @Override
                    public void select(int pos) {
                        // Indexes past the map size are ignored.
                        if (pos < datasMap.size()) {
                            mPresenter.doMake(goodsDishDO, datasMap.get(datas.get(pos)));
                        }
                    }
                });
        listDialog.setPosition(-1);
        listDialog.setDatas(datas);
        if (listDialog.isAdded()) {
            getFragmentManager().beginTransaction().remove(listDialog).commit();
        }
        listDialog.show(getFragmentManager(), "WaitMatch");
    }

    /**
     * 显示要来做的用户名称
     */
    private void showUsersAll(List<KdsPlanUser> users, final List<GoodsDishDO> dishes) {
        final List<String> datas = new ArrayList<>();
        final Map<String, String> datasMap = new HashMap<>();
        for (KdsPlanUser plans : users) {
            datasMap.put(plans.getUserName(), plans.getUserId());
        }
        datas.addAll(datasMap.keySet());
        listDialog = new ListDialog();
        listDialog.setTitile(mContext.getString(R.string.choose_kitch))
                .setTip(mContext.getString(R.string.choose_kitch_tip))
                .setListener(new ListDialog.SelectListener() {
                    @Override
                    public void select(int pos) {
                        if (pos < datasMap.size()) {
                            for (GoodsDishDO gddo : dishes) {
                                mPresenter.doMake(gddo, datasMap.get(datas.get(pos)));
                            }
                        }
                    }
                });
        listDialog.setPosition(-1);
        listDialog.setDatas(datas);
        if (listDialog.isAdded()) {
            getFragmentManager().beginTransaction().remove(listDialog).commit();
        }
        listDialog.show(getFragmentManager(), "WaitMatch");
    }

    /**
     * 更新子列表
     */
    private void refreshSubDishList(int pos) {
        if (KdsServiceManager.getConfigService().isMergeDisPlayLarge()) {
            return;
        }
        this.positions = pos;
        List<MatchMergeGoodsDishDO> data = mMergeDishAdapter.getDatas();
        // Example: after the only merged row is removed, pos 0 >= size 0, so the board is emptied
        // instead of indexing.
        if (pos >= data.size()) {
            blMergeDish.setTitle("");
            if (blMergeDish.getRecyclerView().getAdapter() == mSubDishListAdapter) {
                mSubDishListAdapter.getDatas().clear();
                mSubDishListAdapter.notifyDataSetChanged();
            } else {
                mSetMealDishAdapter.getDatas().clear();
                mSetMealDishAdapter.notifyDataSetChanged();
            }
            return;
        }
        try {
            MatchMergeGoodsDishDO mmgddo = data.get(pos);
            int type = mmgddo.getData().getType();
            if (type == InstanceStatus.COMBINE || type == InstanceStatus.NORMAL) {
                // 合并商品
                blMergeDish.setTitle(mmgddo.getData().getName());
                mSubDishListAdapter.getDatas().clear();
                if (KdsServiceManager.getConfigService().isMakeMode()) {
                    mSubDishListAdapter.getDatas().addAll(KdsServiceManager.getMatchDishService().getMergeMainDishSubs(mmgddo));
                    mPresenter.fixMergeGoods(mmgddo);
                } else {
                    mSubDishListAdapter.getDatas().addAll(KdsServiceManager.getManuFDishService().getMergeMainDishSubs(mmgddo));
                }
                // setPos stores the merged row index that mergeSubMatch and allMatch later remove
                // from the grid.
                mSubDishListAdapter.setPos(pos);
                // Swaps the board adapter only when the other one is attached; otherwise a data
                // refresh is enough.
                if (blMergeDish.getRecyclerView().getAdapter() == mSubDishListAdapter) {
                    mSubDishListAdapter.notifyDataSetChanged();
                } else {
                    blMergeDish.getRecyclerView().setAdapter(mSubDishListAdapter);
                }
            } else if (type == InstanceStatus.SETMEAL) {
                //套餐
                blMergeDish.setTitle(mmgddo.getData().getName());
                mSetMealDishAdapter.getDatas().clear();
                mSetMealDishAdapter.getDatas().add(mmgddo);
                mSetMealDishAdapter.setPos(pos);
                if (blMergeDish.getRecyclerView().getAdapter() == mSetMealDishAdapter) {
                    mSetMealDishAdapter.notifyDataSetChanged();
                } else {
                    blMergeDish.getRecyclerView().setAdapter(mSetMealDishAdapter);
                }
            }
        } catch (IndexOutOfBoundsException e) {

        }
    }

    protected MPAlertDialog mForceMatchDialog;

    /**
     * Swipe强制匹配确认提示
     */
    private void showForceMatchDialog(final int pos, final boolean allMatch) {
        mForceMatchDialog = new MPAlertDialog(getActivity(),
                getString(R.string.tip),
                getString(R.string.match_force_match_confirm),
                getString(R.string.cancel),
                new String[]{getString(R.string.confirm)},
                null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    // 制作模式下需要选择在线人员
                    if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {
                        if (allMatch) { // 一键操作
                            allMake();
                        } else {
                            GoodsDishDO gddo = null;
                            if (KdsServiceManager.getConfigService().isMergeSystem()) {
                                gddo = mSubDishListAdapter.getDatas().get(pos);
                            } else {
                                gddo = mNormalDishAdapter.getDatas().get(pos);
                            }
                            // The rule for choosing a user, repeated across the make paths: two or
                            // more planned users open a chooser, one user is used directly, and
                            // none falls back to the dish's own user id.
                            List<KdsPlanUser> users = KdsServiceManager.getMakeCacheService().getUsers(gddo.getPlanId());
                            if (EmptyUtils.isNotEmpty(users)) {
                                if (users.size() >= 2) {
                                    showUsers(users, gddo);
                                } else {
                                    mPresenter.doMake(gddo, users.get(0).getUserId());
                                }
                            } else {
                                mPresenter.doMake(gddo, gddo.getUserId());
                            }
                        }
                    } else {
                        doForceMatch(pos, allMatch);
                    }
                }
            }
        });
        mForceMatchDialog.show();
    }

    /**
     * For a single row in merge mode, the adapter attached to the board decides whether a set meal
     * or a sub dish is matched.
     */
    private void doForceMatch(int pos, boolean allMatch) {
        if (allMatch) {
            allMatch(true);
        } else {
            //同出
            if (KdsServiceManager.getConfigService().isMergeSystem()) {
                CommonAdapter recyclerAdapter = (CommonAdapter) blMergeDish.getRecyclerView().getAdapter();
                if (recyclerAdapter instanceof SetMealDishAdapter) {
                    setMealMatch(pos, true);
                } else if (recyclerAdapter instanceof MergeSubDishAdapter) {
                    mergeSubMatch(pos, true);
                }
            } else {
                //普通配菜
                normalMatch(pos, true);
            }
        }
    }

    /**
     * 普通配菜
     */
    private void normalMatch(final int pos, final boolean force) {
        try {
            // An empty list gives null and returns. A pos beyond the list throws and is swallowed
            // by the catch below.
            final GoodsDishDO finalDishDO = mNormalDishAdapter.getDatas().size() > 0 ? (mNormalDishAdapter.getDatas().get(pos)) : null;
            if (finalDishDO == null) {
                return;
            }

            if (finalDishDO.getType() == InstanceStatus.SETMEAL) {
                final MatchSetMealDialog matchSetMealDialog = new MatchSetMealDialog(mContext);
                matchSetMealDialog.setData(finalDishDO);
                matchSetMealDialog.show();
                matchSetMealDialog.setMatchListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        matchSetMealDialog.dismiss();
                        mNormalDishAdapter.getDatas().remove(pos);
                        mNormalDishAdapter.notifyItemRemoved(pos);
                        mPresenter.doMatch(finalDishDO, force);
                        //列表点击后，修改商品数量
                        setGoodsSumData(finalDishDO);

                        updateLeftBordGoodsNum();
                    }
                });
            } else {
                mNormalDishAdapter.getDatas().remove(pos);
                mNormalDishAdapter.notifyItemRemoved(pos);
                mPresenter.doMatch(finalDishDO, force);
                //列表点击后，修改商品数量
                setGoodsSumData(finalDishDO);

                updateLeftBordGoodsNum();
            }
        } catch (IndexOutOfBoundsException e) {

        }
    }

    private NormalDishSumAdapter normalDishSumAdapter;

    // 这个集合存储的是原始的数据，每次有数据变更的时候 会重新初始化这个数据
    private List<GoodsSumVo> goodsSumVoList;

    private Map<String, GoodsSumVo> goodsSumVoMap;


    /**
     * Updates the summary after one dish was matched. Once the dish list is empty, it drops that
     * dish's key and rebuilds goodsSumVoList in key order. It then subtracts the dish's display
     * count from the matching total, or removes the total when less than 1 would remain. Outside
     * summary mode it only shows the empty view when the list runs out.
     */
    private void setGoodsSumData(GoodsDishDO finalDishDO) {

        // 如果是商品汇总模式单独处理
        if (KdsServiceManager.getConfigService().getGoodsShowMode().equals("3")) {

            // 如果是空，清除这个商品key
            if (EmptyUtils.isEmpty(mNormalDishAdapter.getDatas())) {
                // 如果是空的 需要从 linkedlist里 面移除这个key 方便下次查询
                if (!linkedList.isEmpty()) {
                    boolean isRemove = linkedList.remove(getSumListKey(finalDishDO));
                    if (isRemove) {
                        goodsSumVoList.clear();
                        Iterator<String> iterator = linkedList.iterator();
                        while (iterator.hasNext()) {
                            String next = iterator.next();
                            goodsSumVoList.add(goodsSumVoMap.get(next));
                        }
                        if (EmptyUtils.isEmpty(goodsSumVoList)) {
                            showEmptyView();
                        } else {
                            hideEmptyView();
                        }
                    }
                }
            }


            // Example: a total of 3 minus a display count of 1 leaves 2. A total of 1.5 minus 1
            // gives 0.5, below 1, so the row is removed.
            for (int i = 0; i < goodsSumVoList.size(); i++) {
                GoodsSumVo goodsSumVo = goodsSumVoList.get(i);
                if (EmptyUtils.isNotEmpty(goodsSumVo)) {
                    // A total matches only when both its menu id and its name match the dish.
                    if (goodsSumVo.getMenuid().equals(finalDishDO.getMenuId()) && TextUtils.equals(goodsSumVo.getName(), finalDishDO.getName())) {

                        Double num = Double.valueOf(goodsSumVo.getSum().doubleValue());
                        Double displayNum = finalDishDO.getDisplayNum();
                        if (num - displayNum >= 1) {
                            goodsSumVo.setSum(num - displayNum);
                        } else {
                            if (linkedList.size() > 0 && goodsSumVoList.size() > 0) {
                                goodsSumVoList.remove(goodsSumVo);
                            }
                        }
                    }
                }
            }

            // With no totals left, the highlighted selection is cleared before the redraw.
            if (goodsSumVoList.isEmpty()) {
                normalDishSumAdapter.setSelectGoodsSum(null);
            }
            normalDishSumAdapter.notifyDataSetChanged();

        } else {
            if (EmptyUtils.isEmpty(mNormalDishAdapter.getDatas())) {
                showEmptyView();
            }
        }
    }

    /**
     * Both key builders use the same menuId_name format, so dish keys and total keys compare
     * equal. Lookups in goodsSumVoMap succeed only if that map uses the same format.
     */
    private String getSumListKey(GoodsDishDO finalDishDO) {
        return finalDishDO.getMenuId() + "_" + finalDishDO.getName();
    }

    private String getGoodsSumListKey(GoodsSumVo goodsSumVo) {
        return goodsSumVo.getMenuid() + "_" + goodsSumVo.getName();
    }

    /**
     * 套餐配菜
     */
    private void setMealMatch(int pos, boolean force) {
        try {
            MatchMergeGoodsDishDO data = mSetMealDishAdapter.getDatas().get(pos);
            GoodsDishDO goodsDishDO = data.getData();
            mPresenter.doMatch(goodsDishDO, force);
            mSetMealDishAdapter.getDatas().remove(pos);
            mSetMealDishAdapter.notifyItemRemoved(pos);
            if (mSetMealDishAdapter.getDatas().size() == 0) {
                mMergeDishAdapter.getDatas().remove(mSetMealDishAdapter.getPos());
                mMergeDishAdapter.notifyItemRemoved(mSetMealDishAdapter.getPos());
                blMergeDish.setTitle("");
                if (EmptyUtils.isEmpty(mMergeDishAdapter.getDatas())) {
                    showEmptyView();
                } else {
                    hideEmptyView();
                }
            } else {
                mMergeDishAdapter.getDatas().get(positions).removeWaitSub(goodsDishDO);
                mMergeDishAdapter.notifyItemChanged(mSetMealDishAdapter.getPos());
            }

            updateLeftBordGoodsNum();
        } catch (IndexOutOfBoundsException e) {

        }
    }

    /**
     * 点餐同步列表
     */
    private void mergeSubMatch(int pos, boolean force) {
        try {
            GoodsDishDO subDishDO = mSubDishListAdapter.getDatas().get(pos);
            mPresenter.doMatch(subDishDO, force);
            mSubDishListAdapter.getDatas().remove(pos);
            mSubDishListAdapter.notifyItemRemoved(pos);
            if (mSubDishListAdapter.getDatas().size() == 0) {
                mMergeDishAdapter.getDatas().remove(mSubDishListAdapter.getPos());
                mMergeDishAdapter.notifyItemRemoved(mSubDishListAdapter.getPos());
                afterAllMatch(mSubDishListAdapter.getPos());
            } else {
                List<MatchMergeGoodsDishDO> data = mMergeDishAdapter.getDatas();
                if (EmptyUtils.isEmpty(data) || positions > data.size() - 1) {
                    return;
                }
                MatchMergeGoodsDishDO currDO = data.get(positions);
                currDO.removeWaitSub(subDishDO);
                mMergeDishAdapter.notifyItemChanged(mSubDishListAdapter.getPos());
            }

            updateLeftBordGoodsNum();
        } catch (IndexOutOfBoundsException e) {

        }
    }

    /**
     * Sends one sub dish to be made, using the user choice rule. Unlike mergeSubMatch, it removes
     * no rows here.
     */
    private void mergeSubMake(int pos) {
        try {
            GoodsDishDO subDishDO = mSubDishListAdapter.getDatas().get(pos);
            List<KdsPlanUser> users = KdsServiceManager.getMakeCacheService().getUsers(subDishDO.getPlanId());
            if (EmptyUtils.isNotEmpty(users)) {
                if (users.size() >= 2) {
                    showUsers(users, subDishDO);
                } else {
                    mPresenter.doMake(subDishDO, users.get(0).getUserId());
                }
            } else {
                mPresenter.doMake(subDishDO, subDishDO.getUserId());
            }
        } catch (IndexOutOfBoundsException e) {

        }
    }

    /**
     * The set meal counterpart of mergeSubMake. It makes the meal's main dish record.
     */
    private void setMealMake(int pos) {
        try {
            MatchMergeGoodsDishDO mmgddo = mSetMealDishAdapter.getDatas().get(pos);
            GoodsDishDO data = mmgddo.getData();
            List<KdsPlanUser> users = KdsServiceManager.getMakeCacheService().getUsers(data.getPlanId());
            if (EmptyUtils.isNotEmpty(users)) {
                if (users.size() >= 2) {
                    showUsers(users, data);
                } else {
                    mPresenter.doMake(data, users.get(0).getUserId());
                }
            } else {
                mPresenter.doMake(data, data.getUserId());
            }
        } catch (IndexOutOfBoundsException e) {

        }
    }


    /**
     * 全部配完后刷新
     */
    private void afterAllMatch(int pos) {
        int size = mMergeDishAdapter.getDatas().size();
        if (size == 0) {
            blMergeDish.setTitle("");
            showEmptyView();
        } else {
            //全部配完刷新第一个
            if (pos == size) {
                refreshSubDishList(0);
                hideEmptyView();
            } else if (pos < size) {
                refreshSubDishList(pos);
            }
        }
    }

    /**
     * 全部配菜
     */
    private void allMatch(boolean force) {
        CommonAdapter recyclerAdapter = (CommonAdapter) blMergeDish.getRecyclerView().getAdapter();
        if (recyclerAdapter instanceof SetMealDishAdapter) {
            List<MatchMergeGoodsDishDO> datas = mSetMealDishAdapter.getDatas();
            if (EmptyUtils.isNotEmpty(datas)) {
                for (MatchMergeGoodsDishDO mmgddo : datas) {
                    List<GoodsDishDO> data = new ArrayList<>();
                    data.add(mmgddo.getData());
                    mPresenter.doMatch(data, force);
                }
                mMergeDishAdapter.getDatas().remove(mSetMealDishAdapter.getPos());
                mMergeDishAdapter.notifyItemRemoved(mSetMealDishAdapter.getPos());
                afterAllMatch(mSetMealDishAdapter.getPos());
                mSetMealDishAdapter.getDatas().clear();
                mSetMealDishAdapter.notifyDataSetChanged();
            }
        }

        if (recyclerAdapter instanceof MergeSubDishAdapter) {
            List<GoodsDishDO> datas = mSubDishListAdapter.getDatas();
            if (EmptyUtils.isNotEmpty(datas)) {
                List<GoodsDishDO> data = new ArrayList<>(datas);
                mPresenter.doMatch(data, force);
                mMergeDishAdapter.getDatas().remove(mSubDishListAdapter.getPos());
                mMergeDishAdapter.notifyItemRemoved(mSubDishListAdapter.getPos());
                afterAllMatch(mSubDishListAdapter.getPos());
                mSubDishListAdapter.getDatas().clear();
                mSubDishListAdapter.notifyDataSetChanged();
            }
        }

        updateLeftBordGoodsNum();
    }

    /**
     * 全部制作
     */
    private void allMake() {
        List<GoodsDishDO> datas = mSubDishListAdapter.getDatas();
        if (datas.size() == 0) {
            return;
        }
        GoodsDishDO gddo = datas.get(0);
        List<KdsPlanUser> users = KdsServiceManager.getMakeCacheService().getUsers(gddo.getPlanId());
        if (EmptyUtils.isNotEmpty(users)) {
            if (users.size() >= 2) {
                showUsersAll(users, datas);
            } else {
                for (GoodsDishDO gddo1 : datas) {
                    mPresenter.doMake(gddo1, users.get(0).getUserId());
                }
            }
        } else {
            for (GoodsDishDO gddo1 : datas) {
                mPresenter.doMake(gddo1, gddo.getUserId());
            }
        }
    }

    /**
     * The selected total in summary mode. Null means the dish list is unfiltered.
     */
    private GoodsSumVo currSelectGoodSum;
    private MultiItemTypeAdapter.OnItemClickListener mSubDishListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int positions) { // 子列表
            // Taps closer than DELAY_SECOND to the previous tap are dropped.
            if (isDoubleClick()) {
                return;
            }
            if (KdsServiceManager.getConfigService().isSwipeChangeMake()) { // 强制配菜
                showForceMatchDialog(positions, false);
            } else {
                //子菜列表
                if (KdsServiceManager.getConfigService().isMakeMode()) { // 制作模式
                    mergeSubMatch(positions, false);
                } else { // 配菜模式
                    mergeSubMake(positions);
                }
            }
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    private MultiItemTypeAdapter.OnItemClickListener mSetMealListener = new MultiItemTypeAdapter.OnItemClickListener() {
        // This listener has no double-tap guard, unlike the sub and normal listeners.
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int positions) {
            if (KdsServiceManager.getConfigService().isSwipeChangeMake()) { // 强制配菜
                showForceMatchDialog(positions, false);
            } else {
                //套餐列表
                if (KdsServiceManager.getConfigService().isMakeMode()) { // 制作模式
                    setMealMatch(positions, false);
                } else {  // 配菜模式
                    setMealMake(positions);
                }
            }
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    private MultiItemTypeAdapter.OnItemClickListener mMergeDishListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int positions) {
            //动态合并列表
            if (!KdsServiceManager.getConfigService().isMergeDisPlayLarge()) {
                //刷新子菜列表
                refreshSubDishList(positions);
            }
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    private MultiItemTypeAdapter.OnItemClickListener mNormalDishListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int positions) {
            //普通配菜列表
            if (positions < 0) {
                return;
            }
            if (isDoubleClick()) {
                return;
            }
            // In manufacture mode the make flow reads the dish at currentMake, after checking that
            // the list is non-empty and the index is in range.
            currentMake = positions;
            if (KdsServiceManager.getConfigService().isSwipeChangeMake()) { // 强制配菜
                showForceMatchDialog(positions, false);
            } else {
                if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) { // 制作模式
                    List<GoodsDishDO> list = mNormalDishAdapter.getDatas();
                    if (!EmptyUtils.isNotEmpty(list) || currentMake >= list.size()) {
                        return;
                    }
                    GoodsDishDO gddo = mNormalDishAdapter.getDatas().get(currentMake);
                    List<KdsPlanUser> users = KdsServiceManager.getMakeCacheService().getUsers(gddo.getPlanId());
                    if (EmptyUtils.isNotEmpty(users)) {
                        if (users.size() >= 2) {
                            showUsers(users, gddo);
                        } else {
                            mPresenter.doMake(gddo, users.get(0).getUserId());
                        }
                    } else {
                        mPresenter.doMake(gddo, gddo.getUserId());
                    }
                } else {
                    normalMatch(positions, false);
                }
            }
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };
    /**
     * Index of the normal row last tapped, read again by the manufacture branch of the normal
     * listener.
     */
    private int currentMake;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads every time the fragment becomes visible again, so changes made while it was
        // hidden appear.
        if (!hidden) {
            initData();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarded with isRegistered because the view can be created more than once while onDestroy
        // unregisters only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Index of the merged row shown in the side board. reloadMergeDish reselects it after each
     * reload, and the match paths use it to update that row.
     */
    private int positions;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Set by InstanceRefreshEvent and cleared by every playNewMessage call, whether or not a voice
     * message was played.
     */
    private boolean hasNewInstance = false;
    private GridLayoutManager mGridLayoutManager;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(InstanceRefreshEvent event) {
        // Reloads first, then sets the flag. playNewMessage reads the flag when a reload callback
        // delivers a non-empty first page.
        initData();
        if (event != null && event.isHasNewInstance()) {
            hasNewInstance = true;
        }
    }

    // 滚动状态
    private int mScrollState = 0;
    // 最后可见条目下标
    private int mLastVisibleItemPosition;

    /**
     * Snapshot of the totals taken on the first sync after a total was selected. syncSumData
     * compares later syncs against it to show the new-goods badge.
     */
    private List<GoodsSumVo> oldGoodsSumVoList = new ArrayList<>();

    /**
     * An offset above 0 appends a page and an offset of 0 replaces the list. With a total
     * selected, only dishes of that menu id are kept. Example: PAGE_SIZE 60 and 60 rows returned
     * gives hasNext true; 42 rows gives false.
     */
    @Override
    public void reloadNormalDish(List<GoodsDishDO> dos, int offset) { // 加载普通菜
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                hasNext = EmptyUtils.isNotEmpty(dos) && dos.size() >= PAGE_SIZE;
                boolean hasPlayNew = false;

                // 加载更多
                if (offset > 0) {
                    if (EmptyUtils.isNotEmpty(dos)) {

                        // 商品汇总
                        if (currSelectGoodSum != null) {
                            List<GoodsDishDO> tempList = new ArrayList<>();
                            for (GoodsDishDO gddo : dos) {
                                if (gddo != null && gddo.getMenuId().equals(currSelectGoodSum.getMenuid())) {
                                    tempList.add(gddo);
                                }
                            }

                            int currentSize = mNormalDishAdapter.getItemCount();

                            mNormalDishAdapter.getDatas().addAll(tempList);
                            mNormalDishAdapter.notifyItemRangeInserted(currentSize, tempList.size());
                            oldOffSet += dos.size();

                            // While filtered, the key order keeps the snapshot's keys first and
                            // then adds this page's dish keys.
                            if (KdsServiceManager.getConfigService().getGoodsShowMode().equals("3")) {
                                linkedList.clear();
                                for (GoodsSumVo goodsSumVo :
                                        oldGoodsSumVoList) {
                                    if (goodsSumVo != null) {
                                        linkedList.add(getGoodsSumListKey(goodsSumVo));
                                    }
                                }

                                for (GoodsDishDO gddo : dos) {
                                    linkedList.add(getSumListKey(gddo));
                                }

                                // 开始查询菜品的sum数据
                                syncSumData();
                            }

                        } else {
                            int currentSize = mNormalDishAdapter.getItemCount();
                            mNormalDishAdapter.getDatas().addAll(dos);
                            mNormalDishAdapter.notifyItemRangeInserted(currentSize, dos.size());
                            // Unfiltered, the keys are rebuilt from every row now in the grid, in
                            // grid order.
                            if (KdsServiceManager.getConfigService().getGoodsShowMode().equals("3")) {
                                // 如果是汇总，那么需要把数据存进指定的Linkedlist以便后期使用排序
                                linkedList.clear();
                                for (int i = 0; i < mNormalDishAdapter.getDatas().size(); i++) {
                                    linkedList.add(getSumListKey(mNormalDishAdapter.getDatas().get(i)));
                                }
                                // 开始查询菜品的sum数据
                                syncSumData();
                            }
                        }

                    } else {
                        // An empty page past the first shows a "no more" toast and leaves the list
                        // as it is.
                        ToastUtils.showShortSafeInfo(R.string.match_no_more);
                    }
                } else { // 刷新首页
                    if (EmptyUtils.isEmpty(dos)) {
                        showEmptyView();
                    } else {
                        hideEmptyView();
                        // Runs before the list is replaced, so the empty-screen check in
                        // playNewMessage sees the rows shown before this load.
                        hasPlayNew = playNewMessage();

                        // 商品汇总
                        if (currSelectGoodSum != null) {
                            List<GoodsDishDO> tempList = new ArrayList<>();
                            for (GoodsDishDO gddo : dos) {
                                if (gddo.getMenuId().equals(currSelectGoodSum.getMenuid())) {
                                    tempList.add(gddo);
                                }
                            }

                            mNormalDishAdapter.getDatas().clear();
                            mNormalDishAdapter.getDatas().addAll(tempList);

                            // Both branches of a first page set oldOffSet to the raw page size,
                            // which is the start for the next filtered page.
                            oldOffSet = dos.size();
                            if (KdsServiceManager.getConfigService().getGoodsShowMode().equals("3")) {
                                // 如果是汇总，那么需要把数据存进指定的Linkedlist以便后期使用排序
                                linkedList.clear();
                                for (GoodsDishDO gddo : dos) {
                                    linkedList.add(getSumListKey(gddo));
                                }
                                // 开始查询菜品的sum数据
                                syncSumData();
                            }

                        } else {
                            mNormalDishAdapter.getDatas().clear();
                            mNormalDishAdapter.getDatas().addAll(dos);

                            oldOffSet = dos.size();

                            if (KdsServiceManager.getConfigService().getGoodsShowMode().equals("3")) {
                                // 如果是汇总，那么需要把数据存进指定的Linkedlist以便后期使用排序
                                linkedList.clear();
                                for (int i = 0; i < mNormalDishAdapter.getDatas().size(); i++) {
                                    linkedList.add(getSumListKey(mNormalDishAdapter.getDatas().get(i)));
                                }
                                // 开始查询菜品的sum数据
                                syncSumData();
                            }

                        }
                    }
                    mNormalDishAdapter.notifyDataSetChanged();

                }
                // The count is posted on every load. The timeout message is skipped when a
                // new-dish message was just played.
                updateLeftBordGoodsNum();
                if (!hasPlayNew) {
                    checkTimeOutInstance();
                }
            }
        });
    }

    /**
     * True when the last page filled PAGE_SIZE. refresh reloads only while this is true and the
     * user is at the end of the list.
     */
    private boolean hasNext;

    /**
     * Loads the per-dish totals from getSumByMenuId on the query executor, then on the UI thread
     * rebuilds goodsSumVoList in linkedList order, so the list has the same order as the dishes. A key with
     * no total adds a null entry, which is why readers of goodsSumVoList check each element.
     * Adapter redraws are posted back to the UI thread.
     */
    private void syncSumData() {

        MPThreadManager.queryExecutorService().execute(new Runnable() {
            @Override
            public void run() {

                // 刷新后的汇总数据
                Map<String, GoodsSumVo> sumByMenuIdMap = KdsServiceManager.getMatchDishService().getSumByMenuId();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                // Swaps in the freshly loaded map and rebuilds goodsSumVoList in linkedList order.
                goodsSumVoMap = sumByMenuIdMap;

                // 更新数据
                goodsSumVoList.clear();

                Iterator<String> iterator = linkedList.iterator();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    GoodsSumVo goodsSumVo = goodsSumVoMap.get(next);
                    goodsSumVoList.add(goodsSumVo);
                }


                if (currSelectGoodSum != null) {
                    // 每次有更新请求的时候 默认是false
                    boolean isShowNewMessage = false;
                    // A new-goods badge appears when the number of totals differs from the
                    // snapshot, when a key is null or new, or when a known key's toString differs.
                    // Example: a snapshot of two totals and a sync of three shows the badge.
                    if (oldGoodsSumVoList != null && oldGoodsSumVoList.size() > 0) {
                        if (oldGoodsSumVoList.size() != goodsSumVoList.size()) {
                            isShowNewMessage = true;
                        } else {
                            List<String> oldKeys = new ArrayList<>();
                            Map<String, GoodsSumVo> oldMap = new HashMap<>();
                            for (GoodsSumVo goodsSumVo :
                                    oldGoodsSumVoList) {
                                if (goodsSumVo != null) {
                                    oldKeys.add(getGoodsSumListKey(goodsSumVo));
                                    oldMap.put(getGoodsSumListKey(goodsSumVo), goodsSumVo);
                                }
                            }

                            for (GoodsSumVo goodsSumVo : goodsSumVoList) {
                                if (goodsSumVo == null
                                        || !oldKeys.contains(getGoodsSumListKey(goodsSumVo))
                                        || (TextUtils.equals(getGoodsSumListKey(goodsSumVo), getGoodsSumListKey(oldMap.get(getGoodsSumListKey(goodsSumVo))))
                                        && !TextUtils.equals(goodsSumVo.toString(), (oldMap.get(getGoodsSumListKey(goodsSumVo)).toString())))) {
                                    isShowNewMessage = true;
                                    break;
                                }
                            }
                        }
                    } else if (oldGoodsSumVoList != null) {
                        // 首次记录选中时的汇总数据
                        CollectionUtils.addAll(oldGoodsSumVoList, new Object[goodsSumVoList.size()]);
                        Collections.copy(oldGoodsSumVoList, goodsSumVoList);
                    }

                    if (isShowNewMessage) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                tvNewGoodsIcon.setVisibility(View.VISIBLE);
                                normalDishSumAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                tvNewGoodsIcon.setVisibility(View.GONE);
                                normalDishSumAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            normalDishSumAdapter.notifyDataSetChanged();
                        }
                    });
                }

                    }
                });
            }
        });


    }

    /**
     * With voice tip "0", the new-dish message is played only when the relevant list held no rows
     * before the reload. Any other setting plays it whenever the flag is set. The flag is cleared
     * in every case, so an announcement that was not played is dropped, and the return value tells
     * callers whether one was played.
     */
    private boolean playNewMessage() {

        boolean isPlay = false;

        if ("0".equals(KdsServiceManager.getConfigService().getVoiceTip())) {
            if (hasNewInstance) {
                if (KdsServiceManager.getConfigService().isMergeSystem()) {
                    //首页没数据时才播报
                    if (mMergeDishAdapter.getItemCount() <= 0) {
                        KdsServiceManager.getTtsService().playNewInstanceMessage();
                        hasNewInstance = false;
                        isPlay = true;
                    }
                } else if (mNormalDishAdapter.getItemCount() <= 0) {
                    KdsServiceManager.getTtsService().playNewInstanceMessage();
                    hasNewInstance = false;
                    isPlay = true;
                }
            }
        } else {
            if (hasNewInstance) {
                KdsServiceManager.getTtsService().playNewInstanceMessage();
                hasNewInstance = false;
                isPlay = true;
            }
        }
        hasNewInstance = false;
        return isPlay;

    }

    /**
     * Replaces the merged list, then shows the row at positions again. If that index is now past
     * the end, refreshSubDishList empties the board.
     */
    @Override
    public void reloadMergeDish(List<MatchMergeGoodsDishDO> dos) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean hasPlayNew = false;
                if (EmptyUtils.isEmpty(dos)) {
                    showEmptyView();
                } else {
                    hideEmptyView();
                    hasPlayNew = playNewMessage();
                }
                mMergeDishAdapter.getDatas().clear();
                mMergeDishAdapter.getDatas().addAll(dos);
                mMergeDishAdapter.notifyDataSetChanged();

                //刷新子菜列表
                refreshSubDishList(positions);

                updateLeftBordGoodsNum();
                if (!hasPlayNew) {
                    checkTimeOutInstance();
                }
            }
        });
    }

    /**
     * Manufacture list reload. It replaces the rows, but does not toggle the empty view or play
     * the new-dish message.
     */
    @Override
    public void reloadMake(List<GoodsDishDO> normalDishList) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNormalDishAdapter.getDatas().clear();
                mNormalDishAdapter.getDatas().addAll(normalDishList);
                mNormalDishAdapter.notifyDataSetChanged();
                updateLeftBordGoodsNum();
            }
        });
    }

    @Override
    public void loadMoreFinished() {
        mLoadingMore = false;
    }

    /**
     * Manufacture mode always reloads. Otherwise a non-merge list reloads only when the last
     * visible row is at the end and hasNext is set. Merge mode reloads when multi-model separate
     * goods is on.
     */
    @Override
    public void refresh() {
        if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {
            initData();
        } else {
            if (!KdsServiceManager.getConfigService().isMergeSystem()) {
                if (mLastVisibleItemPosition + 1 >= mNormalDishAdapter.getItemCount()) {
                    if (hasNext) {
                        // 如果最后可见item和最后条目相等
                        initData();
                        LogUtils.INSTANCE.d("refresh", "重新加载了");
                    }
                }
            }

            if (KdsServiceManager.getConfigService().isMergeSystem() && KdsServiceManager.getConfigService().isMultiModelSeparateGoods()) {
                initData();
            }
        }
    }

    /**
     * Unfiltered paging continues from the number of rows shown. Filtered paging uses oldOffSet,
     * because the shown count is smaller than the number of rows consumed.
     */
    public void loadMoreNormalDish() {
        if (mLoadingMore) {
            return;
        }
        mLoadingMore = true;
        if (currSelectGoodSum == null) {
            mPresenter.getNormalDish(mNormalDishAdapter.getItemCount(), PAGE_SIZE);
        } else {
            mPresenter.getNormalDish(oldOffSet, PAGE_SIZE);
        }
    }

    /**
     * Source offset for filtered paging. It is reset by "show all" and by each first page.
     */
    private int oldOffSet = 0;

    @Override
    public void scanFinished(GoodsDishDO dishDO, int status, String msg) {
        // Status 2 with a dish opens the scan dialog. Statuses 1, 0, -1 and -2 each show a toast,
        // and any other value does nothing.
        if (status == 2 && EmptyUtils.isNotEmpty(dishDO)) {
            //可搜索到商品
            showScanDialog(dishDO);
        } else if (status == 1) {
            if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {
                ToastUtils.showShortSafeInfo("商品已制作");
            } else {
                ToastUtils.showShortSafeInfo("商品已配");
            }
        } else if (status == 0) {
            //搜索不到商品
            ToastUtils.showShortSafeInfo("搜索不到商品，请重试！");
        } else if (status == -1) {
            //扫描失败
            ToastUtils.showShortSafeInfo("扫描失败，请重新扫描正确的菜码！");
        } else if (status == -2) {
            //扫描异常
            ToastUtils.showShortSafeInfo("扫描异常，请联系示例科技客服！");
        }
    }

    /**
     * 显示扫码dialog
     */
    private void showScanDialog(GoodsDishDO menuItemDO) {
        if (getActivity() == null || getActivity().isFinishing() || isHidden() || EmptyUtils.isEmpty(menuItemDO)) {
            return;
        }
        if (mScanDialog == null) {
            mScanDialog = new com.elnolin.kds.module.matchdish.widget.MatchScanDialog(getActivity(), this);
            mScanDialog.setDispatchKeyEventListener(this);
            mScanDialog.setCancelable(false);
        }
        if (mScanDialog.isShowing()) {
            mScanDialog.setData(menuItemDO);
        } else {
            mScanDialog.show(menuItemDO,
                    2,
                    KdsServiceManager.getConfigService().getModeType());
        }
    }

    /**
     * The empty view and the grid are shown one at a time.
     */
    private void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * 收到UI刷新事件时，超过刷新间隔则刷新列表，并检查超时实例
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUIEvent(UIRefreshEvent event) {
        // Only redraws the rows already held; no new data is loaded. mLastRefreshTime changes only
        // in initData. Example: once 30 seconds have passed since the last load, every event
        // redraws until initData runs again. The timeout check runs on every event.
        if (isNeedRefreshUI()) {
            if (KdsServiceManager.getConfigService().isMergeSystem()) {
                mMergeDishAdapter.notifyDataSetChanged();

                if (KdsServiceManager.getConfigService().isMakeMode()) {
                    if (!KdsServiceManager.getConfigService().isMergeDisPlayLarge()) {
                        if (blMergeDish.getRecyclerView().getAdapter() == mSubDishListAdapter) {
                            mSubDishListAdapter.notifyDataSetChanged();
                        } else {
                            if (blMergeDish.getRecyclerView().getAdapter() == mSetMealDishAdapter) {
                                mSetMealDishAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    //配菜
                    if (blMergeDish.getRecyclerView().getAdapter() == mSubDishListAdapter) {
                        mSubDishListAdapter.notifyDataSetChanged();
                    } else {
                        if (blMergeDish.getRecyclerView().getAdapter() == mSetMealDishAdapter) {
                            mSetMealDishAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                mNormalDishAdapter.notifyDataSetChanged();
                if (KdsServiceManager.getConfigService().getGoodsShowMode().equals("3")) {
                    if (blMergeDish.getRecyclerView().getAdapter() == normalDishSumAdapter) {
                        normalDishSumAdapter.notifyDataSetChanged();
                    }
                }
            }
            updateLeftBordGoodsNum();
        }
        checkTimeOutInstance();
    }

    /**
     * True once REFRESH_TIME_INTERVAL milliseconds have passed since the last initData.
     */
    private boolean isNeedRefreshUI() {
        return System.currentTimeMillis() - mLastRefreshTime >= REFRESH_TIME_INTERVAL;
    }


    private NoticeTipsView noticeTipsView;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDingMsgEvent(DingMsEvent event) {
        // Shows the notice view and hands it the received event.
        if (noticeTipsView != null) {
            noticeTipsView.setVisibility(View.VISIBLE);
            noticeTipsView.setData(event);
        }
    }

    private void checkTimeOutInstance() {
        // Which adapter is checked depends on the display model, not on the merge flag. The
        // message plays once, and then the adapter's flag is cleared.
        if (mDisplayModel == DishDisplayModel.DISPLAY_MODEL_MERGE) {
            if (mMergeDishAdapter.isHasTimeOutInstance()) {
                KdsServiceManager.getTtsService().playTimeOutMessage();
                mMergeDishAdapter.setHasTimeOutInstance(false);
            }
        } else {
            if (mNormalDishAdapter.isHasTimeOutInstance()) {
                KdsServiceManager.getTtsService().playTimeOutMessage();
                mNormalDishAdapter.setHasTimeOutInstance(false);
            }
        }
    }

    @Override
    public void onKeyCodeRead(final String code, int type, boolean success) {
        // Failed reads, empty codes and reads while the fragment is hidden are ignored.
        if (success && !isHidden() && EmptyUtils.isNotEmpty(code)) {
            LogUtils.INSTANCE.d("onKeyCodeRead", " readCode: " + code);
            mPresenter.handleScanCode(code);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returns false when no reader exists. Otherwise it returns whatever the reader reports
        // about consuming the event.
        return mCodeReader != null && mCodeReader.dispatchKeyEvent(event);
    }

    @Override
    public void scanResult(GoodsDishDO gddo) {
        // The scan dialog is dismissed only when a user chooser has to appear. The direct make
        // paths leave it open.
        List<KdsPlanUser> users = KdsServiceManager.getMakeCacheService().getUsers(gddo.getPlanId());
        if (EmptyUtils.isNotEmpty(users)) {
            if (users.size() >= 2) {
                if (mScanDialog != null && mScanDialog.isShowing()) {
                    mScanDialog.dismiss();
                }
                showUsers(users, gddo);
            } else {
                mPresenter.doMake(gddo, users.get(0).getUserId());
            }
        } else {
            mPresenter.doMake(gddo, gddo.getUserId());
        }
    }

    /**
     * 更新左侧商品个数
     */
    private void updateLeftBordGoodsNum() {
        double count = 0;
        if (KdsServiceManager.getConfigService().isMergeSystem()) {
            // 同出
            if (mMergeDishAdapter != null) {
                List<MatchMergeGoodsDishDO> data = mMergeDishAdapter.getDatas();
                for (MatchMergeGoodsDishDO mmgddo : data) {
                    if (mmgddo.getData().getType() == InstanceStatus.SETMEAL) {
                        count += mmgddo.getData().getStatusCount().doubleValue();
                    } else {
                        count += mmgddo.getStatusCount(1).doubleValue();
                    }
                }
            }
        } else {
            if (mNormalDishAdapter != null) {
                List<GoodsDishDO> data = mNormalDishAdapter.getDatas();
                for (GoodsDishDO gddo : data) {
                    count += gddo.isRetreatMarked() ? gddo.getDisplayNum() : gddo.getStatusCount();
                }
            }
        }
        // 发送商品个数
        EventBus.getDefault().post(new GoodsCountEvent(count));
    }

    /**
     * preTime moves on every call, so steady fast tapping keeps being rejected. Example: taps at
     * 0, 300 and 650 ms: 300 is rejected, and 650 − 300 = 350 is rejected too.
     */
    private boolean isDoubleClick() {
        boolean flag;
        long curTime = System.currentTimeMillis();
        flag = (curTime - preTime) < DELAY_SECOND;
        preTime = curTime;
        return flag;
    }
}
