/*
 * Lets the user find dishes by typing part of a name, simplified spelling or code, shows the
 * matches in a grid, and opens a dialog for one dish's balance. A sync from the presenter arrives
 * in getAllSuc and is flattened into allMenus. Each query filters allMenus into categoryMenuVos,
 * which backs the adapter, then asks the presenter for balances of the shown ids. Those balances
 * land in searchMenuVosMap, which the adapter reads back through getSearchMenuVosMap. The soft
 * keyboard, the IKeyboardInput callbacks and hardware keys via dispatchKeyEvent all change the
 * field's text or call searchGoods directly, and the text watcher runs searchGoods after each
 * edit.
 */
package com.elnolin.kds.module.setting.cleangoods;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.KeyCodeEventUtils;
import com.solvavex.frame.lib.util.ScreenUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.elnolin.kds.lib.core.DisPatchKetEventListener;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.KeyBoardUtils;
import com.elnolin.kds.lib.entity.clean.CategoryMenuVo;
import com.elnolin.kds.lib.entity.clean.MenuBalanceVo;
import com.elnolin.kds.lib.entity.clean.MenuVo;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.cleangoods.adapter.CleanSearchAdapter;
import com.elnolin.kds.module.setting.cleangoods.contract.CleanGoodsSearchContract;
import com.elnolin.kds.module.setting.cleangoods.presenter.CleanGoodsSearchPresenter;
import com.elnolin.kds.module.setting.cleangoods.widget.IKeyboardInput;
import com.elnolin.kds.module.setting.di.component.DaggerCleanGoodsComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CleanGoodsSearchFragment extends BaseMvpFragment<CleanGoodsSearchPresenter>
        implements CleanGoodsSearchContract.View, IKeyboardInput, CleanSearchAdapter.SetSearchMenuVosMap, DisPatchKetEventListener {

    /**
     * Categories exactly as returned by the last sync; passed on unchanged when batch clean is
     * tapped.
     */
    private List<CategoryMenuVo> allCategoryMenuVos = new ArrayList<>();

    /**
     * Every dish from all categories, flattened; the pool that each search scans.
     */
    private List<MenuVo> allMenus = new ArrayList<>();

    /**
     * Dishes matching the current query; handed to the adapter at construction and afterwards only
     * cleared and refilled in place.
     */
    private List<MenuVo> categoryMenuVos = new ArrayList<>();

    private ImageView ivClear;
    private EditText tvSearch;
    private LinearLayout llSync, llBatchClean;
    CleanGoodsDialog mCleanGoodsDialog;

    private RecyclerView llGoodsView;


    private CleanSearchAdapter adapter;
    /**
     * Dish id to balance for the dishes last looked up; an id missing here is shown as 0 in the
     * dialog.
     */
    private Map<String, Double> searchMenuVosMap;

    @Override
    public int getContentLayoutID() {
        return R.layout.setting_clean_search_fragment;
    }

    @Override
    public void initVariables() {
        searchMenuVosMap = new HashMap<>();
        adapter = new CleanSearchAdapter(getActivity(), categoryMenuVos, this);
    }

    @Override
    public void initViews() {

        ivClear = getRootView().findViewById(R.id.ivClean);
        tvSearch = getRootView().findViewById(R.id.tv_search);
        llSync = getRootView().findViewById(R.id.ll_sync);
        llBatchClean = getRootView().findViewById(R.id.ll_batch_clean);
        llGoodsView = getRootView().findViewById(R.id.recyclerView);

        int screenWidth = ScreenUtils.px2dp(getContext(), ScreenUtils.getScreenWidth());
        //一行商品个数
        int spanCount = (screenWidth - 35 * 2 - 200 * 2 - 50 * 2) / 110;
        // Width is in dp, 570 dp is subtracted, and each column takes 110 dp, e.g. 1280 dp gives
        // (1280 - 570) / 110 = 6 columns. Below 680 dp the result is 0 or negative, so a fixed 7
        // is used.
        if (spanCount <= 0) {
            spanCount = 7;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        llGoodsView.setLayoutManager(gridLayoutManager);
        llGoodsView.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher detaches itself before setText, because setText would call this
                // method again and recurse without end. It reattaches afterwards and puts the
                // caret back at the end, e.g. typing 'a' leaves 'A' with the cursor after it.
                tvSearch.removeTextChangedListener(this);
                tvSearch.setText(s.toString().toUpperCase());
                tvSearch.setSelection(s.toString().length());
                tvSearch.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while there is text, then the search is re-run
                // for the new query.
                ivClear.setVisibility(EmptyUtils.isNotEmpty(s.toString()) ? View.VISIBLE : View.INVISIBLE);
                searchGoods();
            }
        });


        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed, and it just hides the keyboard
                // since results already follow each edit.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);

                    }
                    return true;
                }
                return false;
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher, which empties the result grid.
                tvSearch.setText("");
                ivClear.setVisibility(View.INVISIBLE);

            }
        });

        llSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-downloads all dishes; getAllSuc then replaces allMenus.
                mPresenter.getAllGoods();
            }
        });
        llBatchClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens before a sync has filled allCategoryMenuVos or when no listener
                // is set.
                if (listener != null && EmptyUtils.isNotEmpty(allCategoryMenuVos)) {
                    listener.checkFragment(allCategoryMenuVos);
                }
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The dialog is built once and reused. Its confirm callback reads categoryMenuVos
                // when it runs, so it refreshes balances for the dishes on screen at confirm time.
                if (mCleanGoodsDialog == null) {
                    mCleanGoodsDialog = new CleanGoodsDialog(mContext);
                    mCleanGoodsDialog.setDialogCallBack(new CleanGoodsDialog.DialogCallBack() {
                        @Override
                        public void confirmCallback() {
                            //菜品信息有改变，刷新菜品信息
                            List<String> menuIds = new ArrayList<>();
                            for (MenuVo menuVo : categoryMenuVos) {
                                menuIds.add(menuVo.getMenuId());
                            }
                            mPresenter.getMenuBlanceList(menuIds);
                        }

                    });
                }


                // Skips a position beyond the current list.
                if (adapter.getDatas().size() > position) {
                    MenuVo menuVo = adapter.getDatas().get(position);
                    mCleanGoodsDialog.show();
                    mCleanGoodsDialog.setMenu(menuVo.getMenuId(), menuVo.getMenuName());
                    // A dish with no looked-up balance opens with 0.0.
                    if (searchMenuVosMap.get(menuVo.getMenuId()) != null) {
                        mCleanGoodsDialog.setGoodsNum(searchMenuVosMap.get(menuVo.getMenuId()));
                    } else {
                        mCleanGoodsDialog.setGoodsNum(0.0d);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


    }

    /**
     * 搜索商品
     */
    private void searchGoods() {
        // An empty query clears the list at once. Otherwise the list is refilled and redrawn,
        // and redrawn again when the balance reply arrives.
        String content = tvSearch.getText().toString();
        if (EmptyUtils.isEmpty(content)) {
            categoryMenuVos.clear();
            adapter.notifyDataSetChanged();
        } else {
            categoryMenuVos.clear();
            List<MenuVo> menuVos = getSearch(content);
            List<String> menuIds = new ArrayList<>();
            for (MenuVo menuVo : menuVos) {
                menuIds.add(menuVo.getMenuId());
            }
            categoryMenuVos.addAll(menuVos);
            adapter.notifyDataSetChanged();
            if (mPresenter != null) {
                mPresenter.getMenuBlanceList(menuIds);
            }
        }
    }

    /**
     * Case-sensitive substring match on name, then simplified spelling, then code; the query is
     * already uppercase from the watcher. result.contains compares with equals, so equal entries
     * from different categories appear once. Example: query JD matches a dish whose simplified
     * spelling is JDR even if its name lacks JD.
     */
    private List<MenuVo> getSearch(String content) {
        List<MenuVo> result = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(allMenus)) {
            for (MenuVo menuVo : allMenus) {
                String menuName = menuVo.getMenuName();
                String menuSimpleSpell = menuVo.getMenuSimpleSpell();
                String menuCode = menuVo.getMenuCode();
                if (EmptyUtils.isNotEmpty(menuName) && menuName.contains(content)
                ) {
                    if (!result.contains(menuVo)) {
                        result.add(menuVo);
                    }
                } else if (EmptyUtils.isNotEmpty(menuSimpleSpell) && menuSimpleSpell.contains(content)) {
                    if (!result.contains(menuVo)) {
                        result.add(menuVo);
                    }
                } else if (EmptyUtils.isNotEmpty(menuCode) && menuCode.contains(content)
                ) {
                    if (!result.contains(menuVo)) {
                        result.add(menuVo);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void initInject() {
        DaggerCleanGoodsComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }


    @Override
    public void initData() {
        // Skips the fetch when allMenus already holds dishes.
        if (allMenus == null || allMenus.isEmpty()) {
            mPresenter.getAllGoods();
        }
    }

    @Override
    public void getAllSuc(List<CategoryMenuVo> categoryMenuVos) {
        // The category list is kept by reference, while allMenus is refilled in place. The current
        // results are not recomputed here, so they keep the old data until the query changes.
        ToastUtils.showShortSafeInfo(R.string.setting_sync_goods_suc);
        allCategoryMenuVos = categoryMenuVos;
        allMenus.clear();
        allMenus.addAll(dealData(categoryMenuVos));
    }

    /**
     * 库存
     *
     * @param menuIds
     * @param menuVos
     */
    @Override
    public void getMenuBlanceListSuc(List<String> menuIds, List<MenuBalanceVo> menuVos) {
        // Each reply entry stores its balance and is struck from menuIds. Ids still left got no
        // balance and are dropped from the map. Example: request [A, B] with reply A=3.0 leaves
        // A=3.0 and removes B. The passed menuIds list is modified.
        for (MenuBalanceVo vo : menuVos) {
            String menuId = vo.getMenuId();
            searchMenuVosMap.put(menuId, vo.getBalanceNum());
            menuIds.remove(menuId);
        }

        for (String menuId : menuIds) {
            searchMenuVosMap.remove(menuId);
        }
        adapter.notifyDataSetChanged();

    }


    @Override
    public void confirmInput() {
        // Both keyboard callbacks just re-run the search on the current text.
        searchGoods();
    }

    @Override
    public void letterInput() {
        searchGoods();
    }


    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(tvSearch, 0);
    }

    @Override
    public Map<String, Double> getSearchMenuVosMap() {
        return searchMenuVosMap;
    }

    /**
     * Flattens categories into one dish list in category order, skipping categories whose menu
     * list is empty.
     */
    private List<MenuVo> dealData(List<CategoryMenuVo> categoryMenuVos) {
        List<MenuVo> result = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(categoryMenuVos)) {
            for (CategoryMenuVo vo : categoryMenuVos) {
                List<MenuVo> menus = vo.getMenuList();
                if (EmptyUtils.isNotEmpty(menus)) {
                    result.addAll(menus);
                }
            }
        }
        return result;
    }

    /**
     * Set by the host; receives the synced categories when batch clean is tapped.
     */
    private OnCheckListener listener;

    public void setListener(OnCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Delete is handled here instead of by the field: it removes the last character, and when
        // one or no character remains it also closes the keyboard and clears the text. Returning
        // true stops the event, so the field does not delete a second character.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                String sb = tvSearch.getText().toString();
                if (EmptyUtils.isEmpty(sb) || sb.length() == 1) {
                    KeyBoardUtils.closeKeybord(getContext(), tvSearch);
                    tvSearch.setText("");

                } else {
                    tvSearch.setText(sb.substring(0, sb.length() - 1));
                }
                return true;

            }

        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Any key whose name contains NUMPAD, e.g. KEYCODE_NUMPAD_5, closes the soft keyboard
            // and appends the character that KeyCodeEventUtils maps it to. The text change then
            // starts a search.
            String keyCode = KeyEvent.keyCodeToString(event.getKeyCode());
            if (keyCode.contains("NUMPAD")) {
                KeyBoardUtils.closeKeybord(getContext(), tvSearch);
                String sb = tvSearch.getText().toString();
                tvSearch.setText(String.format("%s%s", sb, KeyCodeEventUtils.getNumPadByKeyCode(event.getKeyCode())));
                return true;
            }

        }

        // All other keys are left for normal handling.
        return false;
    }
}
