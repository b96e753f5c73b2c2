/*
 * Lets the user pick dishes from a category list and a search box and send the checked ones to a
 * clear-goods dialog. The whole category tree passed to setAllCategoryMenuVos flows through
 * initData: a kind list is built for the left column, and the dishes are flattened and wrapped
 * with a check flag. The goods grid shows currentGoodsVoWrapper, which either filterGoods (by
 * selected kind) or getSearch (by typed key) refills. Only the checked wrappers in that visible
 * list are sent to the dialog, and the back and confirm actions report to the listener with
 * checkFragment(null).
 */
package com.elnolin.kds.module.setting.cleangoods;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.OnSingleClickListener;
import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.ScreenUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.entity.clean.BatchMenuVoWrapper;
import com.elnolin.kds.lib.entity.clean.CategoryMenuVo;
import com.elnolin.kds.lib.entity.clean.MenuVo;
import com.elnolin.kds.lib.entity.swipe.KindMenuEntity;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.cleangoods.adapter.BatchCleanGoodsAdapter;
import com.elnolin.kds.module.setting.cleangoods.adapter.MenuListAdapter;
import com.elnolin.kds.module.setting.cleangoods.contract.BatchCleanGoodsContract;
import com.elnolin.kds.module.setting.cleangoods.presenter.BatchCleanPresenter;
import com.elnolin.kds.module.setting.di.component.DaggerCleanGoodsComponent;

import java.util.ArrayList;
import java.util.List;

public class BatchCleanGoodsFragment extends BaseMvpFragment<BatchCleanPresenter> implements BatchCleanGoodsContract.View {

    private ImageView ivClear;
    private EditText tvSearch;
    private RecyclerView rvGoods;
    private RecyclerView rvKind;

    /**
     * Raw input stored by setAllCategoryMenuVos; the three lists below are rebuilt from it on each
     * initData call.
     */
    private List<CategoryMenuVo> allCategoryMenuVos = new ArrayList<>();
    private List<MenuVo> allMenus = new ArrayList<>();
    private List<BatchMenuVoWrapper> allGoodsVoWrapper = new ArrayList<>();
    /**
     * The visible subset backing the goods adapter; it is never reassigned, only cleared and
     * refilled before notifying the adapter.
     */
    private List<BatchMenuVoWrapper> currentGoodsVoWrapper = new ArrayList<>();
    private List<KindMenuEntity> mKindMenuData = new ArrayList<>();
    /**
     * An empty id selects every category and matches the leading "all" entry that loadMenu adds.
     */
    private String mCurKindMenuId = "";

    private BatchCleanGoodsAdapter adapter;
    private MenuListAdapter mMenuListAdapter;
    private CleanGoodsDialog mCleanGoodsDialog;
    private OnCheckListener listener;

    @Override
    public int getContentLayoutID() {
        return R.layout.setting_batch_clean_goods_fragment;
    }

    @Override
    public void initVariables() {
        adapter = new BatchCleanGoodsAdapter(getActivity(), currentGoodsVoWrapper);
        mMenuListAdapter = new MenuListAdapter(mContext, R.layout.setting_clean_goods_menu_item, mKindMenuData);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    @Override
    public void initViews() {
        ivClear = getRootView().findViewById(R.id.ivClean);
        tvSearch = getRootView().findViewById(R.id.tv_search);
        rvGoods = getRootView().findViewById(R.id.rv_goods);
        rvKind = getRootView().findViewById(R.id.rv_kind);

        // Column count depends on screen width; see getContainerCount.
        int itemCount = getContainerCount();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), itemCount);
        rvGoods.setLayoutManager(layoutManager);
        rvGoods.setAdapter(adapter);
        LinearLayoutManager mMenuLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvKind.setLayoutManager(mMenuLayoutManager);
        rvKind.setAdapter(mMenuListAdapter);
    }

    @Override
    public void initEvents() {
        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                showKeyboard();
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The listener is detached while the upper-cased text is written back, so that
                // setText does not call this watcher again and loop.
                tvSearch.removeTextChangedListener(this);
                tvSearch.setText(s.toString().toUpperCase());
                // Puts the cursor at the end after the replacement, which would otherwise move it.
                tvSearch.setSelection(s.toString().length());
                tvSearch.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                ivClear.setVisibility(EmptyUtils.isNotEmpty(editable.toString()) ? View.VISIBLE : View.INVISIBLE);
                // Runs on every edit, so the list tracks the key as it is typed; the key is always
                // upper case and matching uses case-sensitive contains.
                searchGoods();
            }
        });

        mMenuListAdapter.setOnItemClickListener(mMenuOnItemClickListener);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position indexes the adapter's current data, so the toggle hits the item shown,
                // even in a filtered or searched list.
                BatchMenuVoWrapper batchMenuVo = adapter.getDatas().get(position);
                batchMenuVo.setCheck(!batchMenuVo.isCheck());
                adapter.notifyItemChanged(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which sees an empty key and falls back to
                // the category filter.
                tvSearch.setText("");
                ivClear.setVisibility(View.INVISIBLE);
            }
        });

        getRootView().findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.checkFragment(null);
                }
            }
        });

        //全选
        getRootView().findViewById(R.id.ll_select_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // all stays true only if every visible item is checked; with none visible it stays
                // true and the next loop does nothing.
                boolean all = true;
                for (BatchMenuVoWrapper wrapper : currentGoodsVoWrapper) {
                    if (all && wrapper.isCheck()) {
                        all = true;
                    } else {
                        all = false;
                    }
                }
                // Toggles as a group: if every item was checked, all are unchecked; otherwise all
                // are checked. Example: 3 visible, 2 checked gives all false, so all 3 become
                // checked. Hidden items are untouched.
                for (BatchMenuVoWrapper wrapper : currentGoodsVoWrapper) {
                    wrapper.setCheck(!all);
                }
                adapter.notifyDataSetChanged();
            }
        });

        getRootView().findViewById(R.id.ll_batch_clean).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The dialog is created on first use and reused, and its callback is replaced each
                // time.
                if (mCleanGoodsDialog == null) {
                    mCleanGoodsDialog = new CleanGoodsDialog(mContext);
                }
                // Only checked items in the visible list count; items checked and then filtered
                // out are not sent.
                List<String> menuIds = getCurrentMenuIdList();
                if (EmptyUtils.isEmpty(menuIds)) {
                    ToastUtils.showShortSafeInfo(getString(R.string.setting_chooes_one));
                } else {
                    mCleanGoodsDialog.setDialogCallBack(new CleanGoodsDialog.DialogCallBack() {
                        @Override
                        public void confirmCallback() {
                            if (listener != null) {
                                listener.checkFragment(null);
                            }
                        }
                    });
                    mCleanGoodsDialog.show();
                    mCleanGoodsDialog.setCurrentMenuIdList(menuIds);
                    mCleanGoodsDialog.setGoodsNum(0.0d);
                }
            }
        });

    }

    @Override
    public void initInject() {
        // Builds the Dagger component on the shared API component and injects the presenter into
        // this fragment.
        DaggerCleanGoodsComponent.builder()
                .apiComponent(ApiDI.getInstance().getApiComponent())
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
        // Order matters: the kind list, the flat dish list and the wrappers must exist before
        // searchGoods fills the visible list from allGoodsVoWrapper.
        loadMenu(allCategoryMenuVos);
        allMenus = dealData(allCategoryMenuVos);
        allGoodsVoWrapper = wrapperGoods(allMenus);
        searchGoods();
    }

    public void loadMenu(List<CategoryMenuVo> categoryMenuVos) {
        // Index 0 is always the synthetic "all" entry, so category rows start at index 1.
        mKindMenuData.clear();
        KindMenuEntity kindEntity = new KindMenuEntity();
        kindEntity.setKindMenuId("");
        kindEntity.setName(getString(R.string.all));
        mKindMenuData.add(kindEntity);

        for (CategoryMenuVo categoryMenuVo : categoryMenuVos) {
            kindEntity = new KindMenuEntity();
            kindEntity.setKindMenuId(categoryMenuVo.getKindMenuId());
            kindEntity.setName(categoryMenuVo.getKindMenuName());
            mKindMenuData.add(kindEntity);
        }
        mMenuListAdapter.notifyDataSetChanged();
    }

    MultiItemTypeAdapter.OnItemClickListener mMenuOnItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
            // Ignores positions outside the adapter's data.
            if (pos < 0 || pos > mMenuListAdapter.getDatas().size() - 1) {
                return;
            }
            KindMenuEntity menuEntity = mMenuListAdapter.getDatas().get(pos);
            // Clicking the already selected kind does nothing, which skips a redundant refresh.
            if (mCurKindMenuId.equals(menuEntity.getKindMenuId())) {
                return;
            }
            mCurKindMenuId = menuEntity.getKindMenuId();
            mMenuListAdapter.setSelectPosition(pos);
            mMenuListAdapter.notifyDataSetChanged();
            filterGoods();

            // This also clears the search text, so after a category change the list is set by the
            // category, not a leftover key.
            hideKeyBoard();
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(tvSearch, 0);
    }

    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The text is cleared before the keyboard is hidden, which fires the search watcher.
        tvSearch.getText().clear();
        imm.hideSoftInputFromWindow(tvSearch.getWindowToken(), 0);
    }

    private void searchGoods() {
        String key = tvSearch.getText().toString();
        // A non-empty key searches all goods and ignores the selected category; an empty key
        // restores the category filter.
        if (EmptyUtils.isEmpty(key)) {
            filterGoods();
        } else {
            currentGoodsVoWrapper.clear();
            currentGoodsVoWrapper.addAll(getSearch(key));
            adapter.notifyDataSetChanged();
        }
    }

    private List<BatchMenuVoWrapper> getSearch(String key) {
        //按名称、助记符和编码搜索出列表
        List<BatchMenuVoWrapper> searchList = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(allGoodsVoWrapper)) {
            // A dish is taken if the key is in its name, else in its simple spell, else in its
            // menu code; the first match wins. Example: key "AB" matches name "CRAB".
            for (BatchMenuVoWrapper menuVoWrapper : allGoodsVoWrapper) {
                String name = menuVoWrapper.getMenuVo().getMenuName();
                String spell = menuVoWrapper.getMenuVo().getMenuSimpleSpell();
                String simpleSpell = menuVoWrapper.getMenuVo().getMenuCode();
                if (EmptyUtils.isNotEmpty(name) && name.contains(key)) {
                    if (!searchList.contains(menuVoWrapper)) {
                        searchList.add(menuVoWrapper);
                    }
                } else if (EmptyUtils.isNotEmpty(spell) && spell.contains(key)) {
                    if (!searchList.contains(menuVoWrapper)) {
                        searchList.add(menuVoWrapper);
                    }
                } else if (EmptyUtils.isNotEmpty(simpleSpell) && simpleSpell.contains(key)) {
                    if (!searchList.contains(menuVoWrapper)) {
                        searchList.add(menuVoWrapper);
                    }
                }
            }
        }

        return searchList;
    }

    private void filterGoods() {
        currentGoodsVoWrapper.clear();
        if (EmptyUtils.isEmpty(mCurKindMenuId)) {
            currentGoodsVoWrapper.addAll(allGoodsVoWrapper);
        } else {
            for (BatchMenuVoWrapper wrapper : allGoodsVoWrapper) {
                // Keeps only dishes whose kind id equals the selected one.
                if (mCurKindMenuId.equals(wrapper.getMenuVo().getKindMenuId())) {
                    currentGoodsVoWrapper.add(wrapper);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 将菜品多包装一层
     *
     * @param menuVos
     * @return
     */
    private List<BatchMenuVoWrapper> wrapperGoods(List<MenuVo> menuVos) {
        // Each dish gets a new unchecked wrapper; a null list gives an empty result.
        List<BatchMenuVoWrapper> wrapperMenuVos = new ArrayList<>();
        if (menuVos == null) {
            return wrapperMenuVos;
        }
        for (MenuVo menuVo : menuVos) {
            wrapperMenuVos.add(new BatchMenuVoWrapper(menuVo, false));
        }
        return wrapperMenuVos;
    }

    private int getContainerCount() {
        int width = ScreenUtils.getScreenWidth();
        int px2dp = ScreenUtils.px2dp(getContext(), width);
        // Screen width in dp minus 570 dp of fixed space, divided by 110 dp per column. Example:
        // 1280 dp gives (1280 - 570) / 110 = 6 columns.
        int count = (px2dp - 70 - 400 - 50 - 50) / 110;
        // Integer division truncates, so any width that leaves less than one full column gives 0
        // or less, and the grid then uses 7 columns.
        if (count <= 0) {
            count = 7;
        }
        return count;
    }

    private List<String> getCurrentMenuIdList() {
        List<String> list = new ArrayList<>();
        for (BatchMenuVoWrapper wrapper : currentGoodsVoWrapper) {
            if (wrapper.isCheck()) {
                // Collects menu ids in visible-list order.
                list.add(wrapper.getMenuVo().getMenuId());
            }
        }
        return list;
    }

    public void setAllCategoryMenuVos(List<CategoryMenuVo> allCategoryMenuVos) {
        // Only stores the reference; nothing is displayed until initData next runs.
        this.allCategoryMenuVos = allCategoryMenuVos;
    }

    private List<MenuVo> dealData(List<CategoryMenuVo> allCategoryMenuVos) {
        List<MenuVo> result = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(allCategoryMenuVos)) {
            // Flattens dishes in category order, skipping categories whose menu list is null or
            // empty; a null or empty input gives an empty list.
            for (CategoryMenuVo vo : allCategoryMenuVos) {
                List<MenuVo> menuList = vo.getMenuList();
                if (EmptyUtils.isNotEmpty(menuList)) {
                    result.addAll(menuList);
                }
            }
        }
        return result;
    }

    public void setListener(OnCheckListener listener) {
        // Receives checkFragment(null) from the back button and from confirmation of the clear
        // dialog.
        this.listener = listener;
    }
}
