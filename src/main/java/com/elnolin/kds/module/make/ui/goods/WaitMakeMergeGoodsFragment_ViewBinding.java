/*
 * Connects a WaitMakeMergeGoodsFragment to the views of its inflated layout. The constructor looks
 * up five required views by id in the source view and stores them in the fragment's fields, and
 * unbind later clears those same fields. The binding holds the fragment until unbind runs, and
 * unbind can succeed only once.
 */
package com.elnolin.kds.module.make.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnolin.kds.library.sdk.android.widget.xrecyclerview.XRecyclerView;
import com.elnolin.kds.module.make.R;

public class WaitMakeMergeGoodsFragment_ViewBinding implements Unbinder {
  private WaitMakeMergeGoodsFragment target;

  @UiThread
  public WaitMakeMergeGoodsFragment_ViewBinding(WaitMakeMergeGoodsFragment target, View source) {
    this.target = target;

    // Each ButterKnife lookup throws if the id is missing or the view has a different type, and
    // the message names the field. The recyclerView field is found under the KRecyclerView id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.KRecyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlCommonEmpty = Utils.findRequiredViewAsType(source, R.id.rlCommonEmpty, "field 'rlCommonEmpty'", RelativeLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.recyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.rclViewDetail, "field 'recyclerViewDetail'", RecyclerView.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tvListTitle, "field 'tvListTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitMakeMergeGoodsFragment target = this.target;
    // A second call throws here, because the first call sets target to null on the next line
    // before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rlCommonEmpty = null;
    target.tvNotice = null;
    target.recyclerViewDetail = null;
    target.tvListTitle = null;
  }
}
