/*
 * Connects SwipedGoodsFragment's view fields to the views of an inflated layout and clears them
 * again. The constructor looks up each field's view by id under source and casts it to the field's
 * type. Utils.findRequiredViewAsType throws, quoting the field description, when a view is absent
 * or has another type. unbind nulls the same fields and may be called only once per binding.
 */
package com.elnolin.kds.module.swipe.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnolin.kds.library.sdk.android.keyboardinput.widget.KRecyclerView;
import com.elnolin.kds.library.sdk.android.keyboardinput.widget.KXRecyclerView;
import com.elnolin.kds.module.swipe.R;

public class SwipedGoodsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets it to null, which is how a second call is
     * detected.
     */
    private SwipedGoodsFragment target;

    @UiThread
    public SwipedGoodsFragment_ViewBinding(SwipedGoodsFragment target, View source) {
        this.target = target;

        target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'listRecyclerView'", KXRecyclerView.class);
        target.detailRecyclerView = Utils.findRequiredViewAsType(source, R.id.detailRecyclerView, "field 'detailRecyclerView'", KRecyclerView.class);
        target.llList = Utils.findRequiredViewAsType(source, R.id.llList, "field 'llList'", LinearLayout.class);
        target.llDetail = Utils.findRequiredViewAsType(source, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
        target.rlCommonEmpty = Utils.findRequiredViewAsType(source, R.id.rlCommonEmpty, "field 'rlCommonEmpty'", RelativeLayout.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
        target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tvListTitle, "field 'tvListTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SwipedGoodsFragment target = this.target;
        // A second unbind finds target null and throws instead of clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer refers to the fragment.
        this.target = null;

        target.listRecyclerView = null;
        target.detailRecyclerView = null;
        target.llList = null;
        target.llDetail = null;
        target.rlCommonEmpty = null;
        target.tvNotice = null;
        target.tvListTitle = null;
    }
}
