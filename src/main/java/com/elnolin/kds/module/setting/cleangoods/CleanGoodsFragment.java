/*
 * Shows a paged list of dish balances in browse mode (type 1) and manage mode (type 2), where rows
 * can be selected, then cleared or edited in bulk. Button clicks, list scrolling and a sticky
 * RefreshCleanEvent ask the presenter for a page. The presenter answers through getGoodsListSuc or
 * getGoodsListFail: a new page either replaces datas or is appended to it, and reLoadWrapper then
 * rebuilds the adapter's wrappers from datas. Paging is steered by shared flags (currentPuge,
 * loadMore, isAdd, isRefrash, isLoadingMore, allSelectTimes), which each handler sets before
 * asking for a page. A right-hand pane swaps between a search fragment and a batch fragment
 * through checkFragment.
 */
package com.elnolin.kds.module.setting.cleangoods;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.SPUtils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.DisPatchKetEventListener;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.clean.BatchMenuBlanceVoWarpper;
import com.elnolin.kds.lib.entity.clean.CategoryMenuVo;
import com.elnolin.kds.lib.entity.clean.MenuBalanceVo;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.cleangoods.adapter.CleanGoodsAdapter;
import com.elnolin.kds.module.setting.cleangoods.contract.CleanGoodsContract;
import com.elnolin.kds.module.setting.cleangoods.event.RefreshCleanEvent;
import com.elnolin.kds.module.setting.cleangoods.presenter.CleanGoodsPresenter;
import com.elnolin.kds.module.setting.di.component.DaggerCleanGoodsComponent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CleanGoodsFragment extends BaseMvpFragment<CleanGoodsPresenter>
        implements CleanGoodsContract.View, CleanGoodsAdapter.IsAllSelectLisenter, CleanGoodsAdapter.OnCheckItemListener, OnCheckListener, DisPatchKetEventListener {


    /**
     * 1-based page number passed to the presenter; it goes back to 1 whenever the list reloads
     * from the start, and rises with load-more or the select-all chain.
     */
    private int currentPuge = 1;


    private CleanGoodsAdapter adapter;


    /**
     * Loaded balances in display order; index i is shown at adapter position i + 1. An append
     * replaces this reference with a new merged list.
     */
    private List<MenuBalanceVo> datas;

    /**
     * Set when the refresh button asks for page 1 and cleared by the response; while set,
     * onLoadMore asks for no further page.
     */
    private boolean isRefrash;

    /**
     * True once a non-empty page has arrived, which lets onLoadMore fetch the next page; an empty
     * page, a failure or a confirmed clear resets it.
     */
    private boolean isAdd = false;

    /**
     * 1 = browse, 2 = manage; passed to the adapter and read by refrashView, which changes nothing
     * while it is still 0.
     */
    private int CLEAN_GOODS_TYPE = 0; //默认正常显示类型

    private LinearLayout llClear;

    private LinearLayout llRefresh;

    private LinearLayout llEdit;

    private View tvManage; //管理

    private CheckBox allSelect;

    private View tvOver; //完成

    private LinearLayout llAllSelect;

    private CleanGoodsDialog cleanGoodsDialog;

    /**
     * Rows the adapter displays, rebuilt from datas after each successful load; their check flags
     * are the selection that clear and edit act on.
     */
    List<BatchMenuBlanceVoWarpper> blanceVoWarppers;

    /**
     * True while an onLoadMore page is pending, so its response is appended rather than replacing
     * the list.
     */
    private boolean loadMore;  //是否是分页

    private int times; //用于是否是第一次进的标志

    /**
     * Set by the first select-all; while set, each non-empty page after page 1 immediately
     * requests the next one.
     */
    private boolean isLoadingMore; //是否在全选状态下加载全部分页

    private CleanGoodsSearchFragment mSearchFragment;
    private BatchCleanGoodsFragment mBatchCleanGoodsFragment;

    @Override
    public void initData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated can run again when the view is recreated, and EventBus throws on a second
        // register; because the subscriber is sticky, a RefreshCleanEvent posted earlier is
        // delivered on registration.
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

    @Override
    public void initInject() {
        // The component's inject goes through CleanGoodsFragment_MembersInjector, which sets
        // mPresenter.
        DaggerCleanGoodsComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build().inject(this);
    }

    /**
     * Makes the edit dialog non-cancelable, shows it only if it is not already open, and always
     * passes it the current selected ids.
     */
    private void cleanGoodsDialog(List<String> menuIds) {
        if (cleanGoodsDialog != null) {
            cleanGoodsDialog.setCancelable(false);
        }

        if (!cleanGoodsDialog.isShowing()) {
            cleanGoodsDialog.show();
        }

        cleanGoodsDialog.setCurrentMenuIdList(menuIds);
    }

    /**
     * Switches the bottom bar between browse and manage controls. Entering browse also drops the
     * stored "menuVos" selection and resets allSelectTimes, so the next select-all loads the
     * remaining pages again.
     */
    private void refrashView() {
        switch (CLEAN_GOODS_TYPE) {
            case 1: //浏览
                tvOver.setVisibility(View.GONE);
                llAllSelect.setVisibility(View.GONE);
                tvManage.setVisibility(View.VISIBLE);
                llClear.setVisibility(View.GONE);
                llEdit.setVisibility(View.GONE);
                llRefresh.setVisibility(View.VISIBLE);
                SPUtils.remove(getActivity(), "menuVos");
                allSelect.setChecked(false);
                allSelectTimes = 0;
                break;
            case 2: //管理
                tvOver.setVisibility(View.VISIBLE);
                llAllSelect.setVisibility(View.VISIBLE);
                tvManage.setVisibility(View.GONE);
                llRefresh.setVisibility(View.GONE);
                llClear.setVisibility(View.VISIBLE);
                llEdit.setVisibility(View.VISIBLE);
                break;
        }

    }


    private void showTip() {
        new MPAlertDialog(getActivity(), getString(R.string.tip), getString(R.string.setting_chooes_one), null, new
                String[]{getString(R.string.i_know)}, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {

            }
        }).show();

    }

    /**
     * The cancel label is passed separately and the items array holds only the confirm label, so
     * position 0 is confirm; clearing isAdd stops load-more until a fresh page arrives.
     */
    private void showTip(final List<String> menuIds) {


        new MPAlertDialog(getActivity(), getString(R.string.tip), getString(R.string.setting_clear_all_clean), getString(R.string.cancel), new
                String[]{getString(R.string.confirm)}, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) { //确定
                    isAdd = false;

                    mPresenter.clearCleanGoods(menuIds);

                }
            }
        }).show();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, it returns to browse mode and reloads page 1; the
        // bar is updated by reLoadWrapper once that response arrives.
        if (!hidden) {
            CLEAN_GOODS_TYPE = 1;
            adapter.setType(CLEAN_GOODS_TYPE);
            loadMore = false;
            currentPuge = 1;
            mPresenter.getCleanGoodsList(currentPuge, true, false);
            Object obj = SPUtils.get(getActivity(), "menuVos", "");
            if (obj != null) {
                SPUtils.remove(mContext, "menuVos");
            }
        }

    }

    @Override
    public void getGoodsListSuc(List<MenuBalanceVo> menuBalanceVos) {

        lvMenuList.setNoMore(false);

        if (EmptyUtils.isNotEmpty(menuBalanceVos) && menuBalanceVos.size() > 0) {
            mPresenter.loadedAllDatas(true);
            isAdd = true;

            // && binds tighter than ||, so this reads (isAdd && loadMore) || (isLoadingMore &&
            // currentPuge > 1); isAdd was just set, so this appends for a pending load-more or for
            // the select-all chain.
            if ((isAdd && loadMore) || isLoadingMore && currentPuge > 1) {

                List<MenuBalanceVo> tempData = new ArrayList<>(); //合并后数据
                List<MenuBalanceVo> tempData2 = new ArrayList<>(); //添加新增加的数据

                tempData.clear();
                tempData2.clear();
                tempData.addAll(datas);
                tempData2.addAll(menuBalanceVos);

                // New-page entries whose menu id is in the adapter's changed-id set are not
                // appended. Example: 20 loaded rows plus a 20-row page with 2 such ids gives 38
                // rows.
                Set<String> set = adapter.getChgMenuIds();

                for (int i = 0; i < menuBalanceVos.size(); i++) {

                    for (String str : set) {
                        if (str.equals(menuBalanceVos.get(i).getMenuId())) {
                            tempData2.remove(menuBalanceVos.get(i));
                        }
                    }

                }

                // Inserting at datas.size() puts the filtered page at the end of the copy.
                tempData.addAll(datas.size(), tempData2);
                datas = tempData;

            } else {
                // A first page or a refresh replaces the list in place and forgets the ids the
                // adapter had marked as changed.
                datas.clear();
                datas.addAll(menuBalanceVos);

                //清空之前改变数据集的菜品ID
                adapter.setRefrashChgMenuIds();
            }

            // Chains the select-all load: page 2 arrives non-empty, so page 3 is requested, and so
            // on until an empty page clears isLoadingMore.
            if (isLoadingMore && currentPuge > 1) {
                ++currentPuge;
                mPresenter.getCleanGoodsList(currentPuge, false, true);
            }

            loadMore = false;
            isRefrash = false;
        } else {

            // Only an empty page 1 clears the list. An empty next page keeps what was loaded.
            if (currentPuge == 1) {
                datas.clear();
            }
            times++;

            // An empty page ends the select-all chain and blocks onLoadMore until a non-empty page
            // sets isAdd again.
            isLoadingMore = false;
            isAdd = false;

            loadMore = false;
            isRefrash = false;

            mPresenter.loadedAllDatas(true);
        }

        // Runs after every successful response, so the bar and the adapter rows always match
        // datas.
        reLoadWrapper();

    }

    @Override
    public void getGoodsListFail() {
        // Resets the select-all counter and chain, so the next select-all tap starts a new chain.
        allSelectTimes = 0;
        isLoadingMore = false;

        isAdd = false;


        times = 0;

    }


    /**
     * Wraps each balance unchecked; null input gives an empty list.
     */
    private List<BatchMenuBlanceVoWarpper> wrapperGoods(List<MenuBalanceVo> datas) {
        List<BatchMenuBlanceVoWarpper> batchBalanceVoWrapper = new ArrayList<>();
        if (datas == null) {
            return batchBalanceVoWrapper;
        }
        for (MenuBalanceVo vo : datas) {
            BatchMenuBlanceVoWarpper warpper = new BatchMenuBlanceVoWarpper(vo, false);
            batchBalanceVoWrapper.add(warpper);
        }
        return batchBalanceVoWrapper;
    }

    /**
     * Rebuilding from datas drops single-row checks; rows come back checked only when select-all
     * is on.
     */
    private void reLoadWrapper() {
        blanceVoWarppers = wrapperGoods(datas);
        if (allSelect.isChecked()) {
            for (BatchMenuBlanceVoWarpper warpper : blanceVoWarppers) {
                warpper.setCheck(true);
            }
        }
        refrashView();
        adapter.reLoadData(blanceVoWarppers);
    }


    @Override
    public void clearSuc(Integer integer) {

        // After a clear, it goes back to browse with select-all off and reloads from page 1.
        loadMore = false; //清空恢复为false

        currentPuge = 1;
        CLEAN_GOODS_TYPE = 1;
        times = 0;
        allSelect.setChecked(false);
        adapter.setType(CLEAN_GOODS_TYPE);
        mPresenter.getCleanGoodsList(currentPuge, true, false);
    }


    @Override
    public void saveNumSuc(int adapterPosition, Double balanceNum) {

        // The adapter position is one ahead of the datas index: adapter position 3 is datas index
        // 2. The adapter's wrappers hold these same objects, so the row shows the new number.
        datas.get(adapterPosition - 1).setBalanceNum(balanceNum);
        adapter.setRefrash(true);
        adapter.notifyItemChanged(adapterPosition);

    }


    @Override
    public void saveMenuBlance(String warnID, Double number, int position) {

        // The position is passed through to the presenter; saveNumSuc treats the position it gets
        // as an adapter position.
        if (mPresenter != null) {
            mPresenter.saveNum(warnID, number, position);
        }

    }

    @Override
    public int getContentLayoutID() {
        return R.layout.setting_clean_goods_fragment;
    }

    XRecyclerView lvMenuList;

    /**
     * The keyboard counts as shown when the visible frame ends above two thirds of the window
     * height: with a decor height of 1200 the threshold is 800, so a bottom of 700 gives true.
     */
    private boolean isSoftSHowing() {
        //获取当屏幕内容的高度
        int screenHeight = getActivity().getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * A sticky event delivered on the main thread keeps the adapter's refresh flag, unchecks
     * select-all and reloads page 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshCleanEvent event) {
        adapter.setRefrash(event.isRefrash());
        //重新加载数据
        loadMore = false;
        currentPuge = 1;
        allSelectTimes = 0;
        allSelect.setChecked(false);
        mPresenter.getCleanGoodsList(currentPuge, true, false);
    }


    @Override
    public void initVariables() {

        // initViews reads the adapter and these two fragments, so this must run first. This
        // fragment is set as the listener of both, and it receives checkFragment.
        mSearchFragment = (CleanGoodsSearchFragment) RouterHelper.navigation("/cleangoods/search");
        mBatchCleanGoodsFragment = (BatchCleanGoodsFragment) RouterHelper.navigation("/cleangoods/batch");
        mSearchFragment.setListener(this);
        mBatchCleanGoodsFragment.setListener(this);
        datas = new ArrayList<>();
        blanceVoWarppers = new ArrayList<>();
        adapter = new CleanGoodsAdapter(getActivity(), blanceVoWarppers, this, this);
        cleanGoodsDialog = new CleanGoodsDialog(getActivity());
    }

    @Override
    public void initViews() {
        lvMenuList = getRootView().findViewById(R.id.lv_menu_list);

        llRefresh = getRootView().findViewById(R.id.ll_refresh_container);
        llClear = getRootView().findViewById(R.id.ll_clear_container);
        llEdit = getRootView().findViewById(R.id.ll_edit_container);
        tvManage = getRootView().findViewById(R.id.tv_manage);

        allSelect = getRootView().findViewById(R.id.cb_all_select);
        tvOver = getRootView().findViewById(R.id.tv_over);
        llAllSelect = getRootView().findViewById(R.id.ll_all_select);

        allSelect.setChecked(false);
        //Fragment初始化是将此类型初始化
        CLEAN_GOODS_TYPE = 1;
        adapter.setType(CLEAN_GOODS_TYPE);
        lvMenuList.setLayoutManager(new LinearLayoutManager(getActivity()));
        lvMenuList.setAdapter(adapter);
        //为右边容器添加Fragment
        loadMultipleRootFragment(R.id.ll_right_clean_container, 0,
                mSearchFragment, mBatchCleanGoodsFragment);

    }

    @Override
    public void initEvents() {
        // Pull-to-refresh is off; page 1 is reloaded through the refresh button instead.
        lvMenuList.setPullRefreshEnabled(false);
        lvMenuList.setLoadingMoreEnabled(true);
        lvMenuList.setLayoutManager(new LinearLayoutManager(getActivity()));
        lvMenuList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

                // After any select-all tap, manual paging is skipped because the chain loads the
                // pages. Otherwise the next page is fetched only once a page has arrived and no
                // refresh is pending; if not, the spinner is stopped.
                if (allSelectTimes < 1) {

                    if (isAdd && !isRefrash) {
                        loadMore = true;
                        currentPuge++;
                        mPresenter.getCleanGoodsList(currentPuge, false, false);
                    } else {
                        loadMore = false;
                        lvMenuList.refreshComplete();
                    }

                } else {
                    lvMenuList.setNoMore(false);
                }

            }
        });

        //清空
        llClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<String> menuIds = getCurrentMenuIdList();
                if (EmptyUtils.isNotEmpty(menuIds)) {
                    showTip(menuIds);
                } else {
                    showTip();
                }


            }
        });

        //刷新
        llRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While a load-more is pending, a page-1 response would be appended because
                // loadMore is still true, so the refresh is ignored.
                if (!loadMore) { //不在分页状态
                    isRefrash = true;
                    currentPuge = 1;
                    mPresenter.getCleanGoodsList(currentPuge, true, false);
                } else {
                    isRefrash = false;
                }

            }
        });

        if (tvManage != null) {
            //管理
            tvManage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Manage mode shows the row check boxes through the adapter type and the
                    // select-all and action controls through refrashView.
                    CLEAN_GOODS_TYPE = 2;
                    adapter.setType(CLEAN_GOODS_TYPE);

                    allSelect.setChecked(false);
                    llAllSelect.setVisibility(View.VISIBLE);

                    adapter.notifyDataSetChanged();
                    refrashView();

                }
            });
        }

        //全选
        llAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click lands on the container, so the box is toggled here and its new state
                // is read at once.
                allSelect.setChecked(!allSelect.isChecked());

                //全选点击次数，首次全选时加载剩余分页
                allSelectTimes++;

                //CheckBox在点击全选的时候是同步于当前Click事件的
                if (allSelect.isChecked()) { //当为全选状态
                    // Only the first check since the last reset starts loading the remaining
                    // pages. For example, tap 1 checks (count 1) and loads; tap 2 unchecks; tap 3
                    // checks (count 3) and only marks the rows already loaded.
                    if (allSelectTimes < 2) {
                        isLoadingMore = true;
                        currentPuge++;
                        mPresenter.getCleanGoodsList(currentPuge, false, true);
                    } else { //恢复之前加载的数据

                        for (BatchMenuBlanceVoWarpper warpper : blanceVoWarppers) {
                            warpper.setCheck(true);
                        }
                        adapter.reLoadData(blanceVoWarppers);

                    }

                } else { //全选取消

                    for (BatchMenuBlanceVoWarpper warpper : blanceVoWarppers) {
                        warpper.setCheck(false);
                    }
                    adapter.reLoadData(blanceVoWarppers);

                }
            }
        });

        //完成
        tvOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done returns to browse and reloads page 1 after 500 ms, keeping the adapter's
                // refresh flag off.
                CLEAN_GOODS_TYPE = 1;
                adapter.setType(CLEAN_GOODS_TYPE);
                //不刷新料理数
                adapter.setRefrash(false);
                currentPuge = 1;

                loadMore = false; //分页状态改变

                refrashView();
                v.requestFocus();
                // A no-argument Handler uses the current thread's looper, here the main thread of
                // the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getCleanGoodsList(currentPuge, true, false);
                    }
                }, 500);

            }
        });


        llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> menuIds = getCurrentMenuIdList();
                if (EmptyUtils.isNotEmpty(menuIds)) {
                    cleanGoodsDialog(menuIds);

                } else {
                    showTip();
                }

            }
        });

    }

    /**
     * Counts select-all taps since the last reset in refrashView, the refresh event or a failed
     * load.
     */
    private int allSelectTimes = 0;

    @Override
    public void setCheckItemListener(BatchMenuBlanceVoWarpper selectMenu, int position) {
        selectMenu.setCheck(!selectMenu.isCheck());
        try {
            blanceVoWarppers.get(position - 1).setCheck(selectMenu.isCheck());
            if (!selectMenu.isCheck()) {
                allSelect.setChecked(false);
            }
            adapter.notifyItemChanged(position);
        } catch (Exception e) {

        }

    }

    /**
     * Collects the ids of checked rows in list order and also stores them in shared preferences as
     * "menuVos". The stored set drops duplicate ids, but the returned list keeps them; the key is
     * removed when browse mode is entered or the fragment is shown again.
     */
    private List<String> getCurrentMenuIdList() {
        List<String> menuIds = new ArrayList<>();

        for (BatchMenuBlanceVoWarpper vo : blanceVoWarppers) {
            if (vo.isCheck()) {
                menuIds.add(vo.getMenuBalanceVo().getMenuId());
            }
        }

        // 将选中的菜品存入SP
        Set<String> menuVos = new HashSet<String>();

        menuVos.addAll(menuIds);

        SPUtils.put(getActivity(), "menuVos", menuVos);

        return menuIds;
    }

    /**
     * A non-empty category list goes to the batch fragment, which is then shown; null or empty
     * shows the search fragment.
     */
    @Override
    public void checkFragment(List<CategoryMenuVo> vos) {
        if (EmptyUtils.isNotEmpty(vos)) {
            mBatchCleanGoodsFragment.setAllCategoryMenuVos(vos);
            showHideFragment(mBatchCleanGoodsFragment);
        } else {
            showHideFragment(mSearchFragment);
        }
    }


    /**
     * Key events go to the search fragment; false means none was handled.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mSearchFragment == null || !(mSearchFragment instanceof DisPatchKetEventListener)) {
            return false;
        }

        return mSearchFragment.dispatchKeyEvent(event);


    }
}
