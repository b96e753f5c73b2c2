/*
 * Drives a waiting-goods screen with three parts: a category ListView, a four-column grid of
 * MenuDish entries for the chosen category or search, and a detail list of the GoodsDish children
 * of a tapped entry. Requests go through WaitSwipeGoodsPresenter, and results return through the
 * contract callbacks, which refill the adapters. menuDishListSource keeps the last dish-count
 * result and is handed to every search request. Tapping the search overlay switches mode to
 * search, and resetSearch switches it back. Bus events and visibility changes trigger reloads, and
 * a MediaPlayer plays a sound when the presenter calls playMessage.
 */
package com.elnolin.kds.module.swipe.ui.goods;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.elnolin.kds.R;
import com.elnolin.kds.library.sdk.android.BaseFragment;
import com.elnolin.kds.library.sdk.android.utils.RxBusUtils;
import com.elnolin.kds.library.sdk.android.widget.SearchBar;
import com.elnolin.kds.library.sdk.android.widget.xrecyclerview.XRecyclerView;
import com.elnolin.kds.library.sdk.bean.DishSortDO;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.library.sdk.bean.MenuDish;
import com.elnolin.kds.library.sdk.instanceprovider.event.InstanceRefreshEvent;
import com.elnolin.kds.module.swipe.ui.goods.adapter.LeftSortAdapter;
import com.elnolin.kds.module.swipe.ui.goods.adapter.WaitSwipeMergeDetailGoodsAdapter;
import com.elnolin.kds.module.swipe.ui.goods.adapter.WaitSwipeMergeGoodsAdapter;
import com.elnolin.kds.module.swipe.ui.goods.contract.WaitSwipeGoodsContract;
import com.elnolin.kds.module.swipe.ui.goods.event.SwpieMergeGoodsEvent;
import com.elnolin.kds.module.swipe.ui.goods.presenter.WaitSwipeGoodsPresenter;
import com.elnolin.library.comm.utils.DisplayUtil;
import com.elnolin.library.comm.utils.EmptyUtils;
import com.elnolin.library.comm.utils.KeyBoardUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class WaitSwipeMergeGoodsFragment extends BaseFragment implements WaitSwipeGoodsContract.View {
    /**
     * RxBus tag whose MenuDish payload fills the detail list; mergeDishClicked handles it.
     */
    public static final String MERGE_DISH_CLICKED = "merge_dish_clicked";

    @BindView(R.id.rcyDishDetail)
    XRecyclerView rcyDishDetail;
    @BindView(R.id.rcyGoodsList)
    XRecyclerView rcyGoodsList;
    @BindView(R.id.incEmptyView)
    View incEmptyView;
    /**
     * Category list fed by leftSortAdapter; taps go to sortItemClickListener.
     */
    @BindView(R.id.ivSort)
    ListView ivSort;
    /**
     * Overlay over the search bar; tapping it enters search mode, and it stays unclickable until
     * resetSearch.
     */
    @BindView(R.id.viewSearchBar)
    View viewSearchBar;


    private WaitSwipeMergeDetailGoodsAdapter waitSwipeMergeDetailGoodsAdapter;
    private WaitSwipeMergeGoodsAdapter waitSwipeMergeGoodsAdapter;
    private LeftSortAdapter leftSortAdapter;

    @BindView(R.id.searchBar)
    SearchBar searchBar;

    /**
     * Takes focus in resetSearch so the search field no longer holds it.
     */
    @BindView(R.id.etFocusGet)
    EditText etFocusGet;

    @BindView(R.id.tvDishTitle)
    TextView tvDishTitle;

    /**
     * mode selects which requests reloadLeftData makes; every request in this class uses page 0
     * with a size of 1000.
     */
    private final int MODE_NORMAL = 0;
    private final int MODE_SEARCH = 1;
    private final int PAGE_SIZE = 1000;
    private int curPage = 0;
    private int mode = MODE_NORMAL;
    /**
     * Latest list from refreshRequestDishCountList, passed as the source list to every search
     * request.
     */
    private List<MenuDish> menuDishListSource = new ArrayList<>();
    /**
     * Stays null until a category is tapped or finishRequestLeftSortList selects index 0.
     */
    private String currentMenuKindId;

    private WaitSwipeGoodsPresenter presenter;

    private SearchBar.ISearchBarCallBack searchBarCallBack = new SearchBar.ISearchBarCallBack() {
        @Override
        public void onSearTextChanged(String searText) {
            // The title and detail list are cleared first; the query comes from searchBar itself,
            // not from the argument.
            reloadRightData();
            presenter.requestDishListBySearch(searchBar.getSearchText(), menuDishListSource);
        }

        @Override
        public void onSearchButtonClicked() {
        }

        @Override
        public void onCleanButtonClicked() {
            searchBar.resetInput();
            // Clearing the text reloads both panes and leaves mode as it was.
            reloadData();
        }
    };
    private MediaPlayer mediaPlayer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBusUtils.register(this);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        presenter = new WaitSwipeGoodsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(com.elnolin.kds.module.swipe.R.layout.swipe_fragment_blip_dish_goods_wait_prepare, container, false);
        ButterKnife.bind(this, contentView);
        init();
        initData();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with the current currentMenuKindId, then asks for categories; a non-empty list
        // reaching finishRequestLeftSortList resets the selection to index 0 and requests that
        // entry.
        reloadData();
        presenter.getGoodsSort();
        presenter.doInitDataChangeNotice();
    }

    private void initData() {
        // Created for each view and released in onDestroyView, which is why playMessage checks for
        // null.
        mediaPlayer = MediaPlayer.create(getActivity(), com.elnolin.kds.module.swipe.R.raw.message);
    }


    private void init() {
        leftSortAdapter = new LeftSortAdapter(getContext(), new ArrayList<DishSortDO>());
        ivSort.setAdapter(leftSortAdapter);
        ivSort.setOnItemClickListener(sortItemClickListener);
        waitSwipeMergeDetailGoodsAdapter = new WaitSwipeMergeDetailGoodsAdapter(new ArrayList<GoodsDish>(), getActivity());
        rcyDishDetail.setAdapter(waitSwipeMergeDetailGoodsAdapter);
        rcyDishDetail.setLayoutManager(new LinearLayoutManager(getActivity()));

        waitSwipeMergeGoodsAdapter = new WaitSwipeMergeGoodsAdapter(new ArrayList<MenuDish>(), getActivity());
        // Four columns; SpaceItemDecoration adds the gaps.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        rcyGoodsList.setAdapter(waitSwipeMergeGoodsAdapter);
        rcyGoodsList.addItemDecoration(new WaitSwipeMergeGoodsFragment.SpaceItemDecoration());
        rcyGoodsList.setEmptyView(incEmptyView);
        rcyGoodsList.setLayoutManager(gridLayoutManager);

        searchBar.setHintString(getString(com.elnolin.kds.module.swipe.R.string.swipe_waiting_please_input_tip));
        searchBar.resetInput();
        searchBar.setiSearchBarCallBack(searchBarCallBack);
    }


    @Override
    public void finishRequestLeftSortList(List<DishSortDO> data) {
        if (EmptyUtils.isNotEmpty(data)) {
            // Inserts into the caller's list in place, so index 0 below is the added option with
            // an empty kind id. Example: 3 categories become 4, and the request uses "" rather
            // than the first real category.
            addFirstOption(data);
            leftSortAdapter.clear();
            leftSortAdapter.addData(data);
            leftSortAdapter.notifyDataSetChanged();
            // Selection returns to index 0 on every category refresh, replacing an earlier tap.
            leftSortAdapter.setSelectedItem(0);
            currentMenuKindId = data.get(0).getKindMenuId();
            presenter.requestDishListByMenu(data.get(0).getKindMenuId(), 0, PAGE_SIZE);
        }
    }

    @Override
    public void finishRequestSearch(List<MenuDish> data) {
        waitSwipeMergeGoodsAdapter.reloadData(data);
    }

    @Override
    public void refreshRequestDishCountList(List<MenuDish> data, boolean haveNextPage, int page) {
        // The presenter gets the new list while menuDishListSource still holds the previous one,
        // because the field is replaced only afterwards.
        presenter.doPlayDataChangeNotice(data);
        menuDishListSource = data;
        waitSwipeMergeGoodsAdapter.reloadData(data);
    }

    /**
     * Builds the first option with an empty kind id and puts it at index 0, so the passed list
     * must be modifiable.
     */
    private void addFirstOption(List<DishSortDO> dishSortDOList) {
        DishSortDO dishSortDO = new DishSortDO();
        dishSortDO.setName("全部");
        dishSortDO.setKindMenuId("");
        dishSortDOList.add(0, dishSortDO);
    }

    @Subscribe(tags = {@Tag(WaitSwipeMergeGoodsFragment.MERGE_DISH_CLICKED)}, thread = EventThread.MAIN_THREAD)
    public void mergeDishClicked(MenuDish menuDish) {
        if (isShow()) {
            // Title and detail list come from the tapped entry, and the search keyboard is closed.
            tvDishTitle.setText(menuDish.getMenuName());
            waitSwipeMergeDetailGoodsAdapter.reloadData(menuDish.getChilds());
            KeyBoardUtils.closeKeybord(getContext(), searchBar.getEditText());
        }
    }

    @Subscribe(tags = {@Tag("swipe_wait_merge_dish_detail_clicked")}, thread = EventThread.MAIN_THREAD)
    public void reSet(GoodsDish goodsDish) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Becoming visible reloads both panes in the current mode; becoming hidden leaves search
        // mode and clears the text.
        if (!hidden) {
            reloadData();
        } else {
            resetSearch();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InstanceRefreshEvent event) {
        if (isShow()) {
            // Both bus events reload only the grid, and the detail pane keeps its content.
            reloadLeftData();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwpieMergeGoodsEvent event) {
        if (isShow()) {
            reloadLeftData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field makes playMessage do nothing until onCreateView creates a new player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtils.unregister(this);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void playMessage() {
        if (mediaPlayer != null) {
            // A MediaPlayer must be prepared again after stop before start works, so the sound
            // restarts from the beginning each time.
            mediaPlayer.stop();
            try {
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                // If prepare fails, the error is printed and nothing plays.
                e.printStackTrace();
            }
        }
    }

    public void reloadData() {
        reloadLeftData();
        reloadRightData();
    }

    private void reloadLeftData() {
        // Clears the grid before the request; the detail pane is left untouched.
        curPage = 0;
        waitSwipeMergeGoodsAdapter.clearData();
        switch (mode) {
            case MODE_NORMAL:
                presenter.requestDishListByMenu(currentMenuKindId, curPage, PAGE_SIZE);
                break;
            // Search mode refetches the category's dishes and reapplies the search text to
            // menuDishListSource as it stands when this runs.
            case MODE_SEARCH:
                presenter.requestDishListByMenu(currentMenuKindId, curPage, PAGE_SIZE);
                presenter.requestDishListBySearch(searchBar.getSearchText(), menuDishListSource);
                break;
        }
    }

    private void reloadRightData() {
        // Empties the title and detail list; no request follows.
        tvDishTitle.setText("");
        waitSwipeMergeDetailGoodsAdapter.clearData();
    }

    @OnClick(R.id.viewSearchBar)
    public void onViewClickSearchBarRect() {
        List<DishSortDO> dishSortDOS = leftSortAdapter.getData();
        if (EmptyUtils.isNotEmpty(dishSortDOS)) {
            // Highlights the first option without changing currentMenuKindId; the request below
            // passes null as the kind id instead.
            leftSortAdapter.setSelectedItem(0);
        }
        mode = MODE_SEARCH;
        presenter.requestDishListByMenu(null, 0, PAGE_SIZE);
        // The overlay stops taking taps until resetSearch makes it clickable again.
        viewSearchBar.setClickable(false);
        searchBar.getEditText().requestFocus();
        KeyBoardUtils.openKeybord(getContext(), searchBar.getEditText());
    }

    AdapterView.OnItemClickListener sortItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Order matters here. currentMenuKindId is set before reloadData reads it, and
            // reloadData runs before resetSearch. If search mode was on, the reload still takes
            // the search branch, using the text that was just cleared.
            DishSortDO dishSortDO = leftSortAdapter.getData().get(position);
            searchBar.resetInput();
            currentMenuKindId = dishSortDO.getKindMenuId();
            leftSortAdapter.setSelectedItem(position);
            reloadData();
            resetSearch();
        }
    };

    private void resetSearch() {
        searchBar.resetInput();
        viewSearchBar.setClickable(true);
        KeyBoardUtils.closeKeybord(getContext(), searchBar.getEditText());
        // Moving focus to etFocusGet takes it off the search field once the keyboard is closed.
        etFocusGet.requestFocus();
        mode = MODE_NORMAL;
    }

    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Each grid item gets 16dp to its right and above it, converted to pixels for the
            // current screen.
            outRect.right = DisplayUtil.dp2px(getActivity(), 16);
            outRect.top = DisplayUtil.dp2px(getActivity(), 16);
        }
    }
}
