/*
 * Connects a WaitSwipeMergeGoodsFragment's view fields to the views inside an inflated source
 * view, and routes clicks on the search-bar area to the fragment's onViewClickSearchBarRect. The
 * constructor does all lookups and wiring at once, so the source must already hold every id it
 * asks for. unbind reverses that work by nulling the fields and removing the listener, and it may
 * run only once per binding.
 */
package com.elnolin.kds.module.swipe.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.kds.library.sdk.android.widget.SearchBar;
import com.elnolin.kds.library.sdk.android.widget.xrecyclerview.XRecyclerView;
import com.elnolin.kds.module.swipe.R;

public class WaitSwipeMergeGoodsFragment_ViewBinding implements Unbinder {
    private WaitSwipeMergeGoodsFragment target;

    /**
     * Kept apart from the target's field so that unbind can still reach this view and remove its
     * listener after it has cleared the target.
     */
    private View viewSearchBarView;

    @UiThread
    public WaitSwipeMergeGoodsFragment_ViewBinding(final WaitSwipeMergeGoodsFragment target, View source) {
        this.target = target;

        // Each required lookup throws at once if the id is absent from source or the view has
        // another type, so a layout missing any of these ids fails here rather than later.
        target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ListView.class);
        target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", SearchBar.class);
        target.rcyDishDetail = Utils.findRequiredViewAsType(source, R.id.rcyDishDetail, "field 'rcyDishDetail'", XRecyclerView.class);
        target.rcyGoodsList = Utils.findRequiredViewAsType(source, R.id.rcyGoodsList, "field 'rcyGoodsList'", XRecyclerView.class);
        target.tvDishTitle = Utils.findRequiredViewAsType(source, R.id.tvDishTitle, "field 'tvDishTitle'", TextView.class);
        target.incEmptyView = Utils.findRequiredView(source, R.id.incEmptyView, "field 'incEmptyView'");
        View view;
        view = Utils.findRequiredView(source, R.id.viewSearchBar, "field 'viewSearchBar' and method 'onViewClickSearchBarRect'");
        target.viewSearchBar = view;
        viewSearchBarView = view;
        // The debouncing listener drops extra clicks that come in before the current click has
        // been handled, so a fast double tap calls the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClickSearchBarRect();
            }
        });

        target.etFocusGet = Utils.findRequiredViewAsType(source, R.id.etFocusGet, "field 'etFocusGet'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaitSwipeMergeGoodsFragment target = this.target;
        // The first call sets target to null, so a second call lands here and throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSort = null;
        target.searchBar = null;
        target.rcyDishDetail = null;
        target.rcyGoodsList = null;
        target.tvDishTitle = null;
        target.incEmptyView = null;
        target.viewSearchBar = null;
        target.etFocusGet = null;

        // The anonymous listener holds the fragment, so clearing it stops the view from keeping
        // the fragment alive after unbind.
        viewSearchBarView.setOnClickListener(null);
        viewSearchBarView = null;
    }
}
