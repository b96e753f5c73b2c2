/*
 * Binds the six view fields of SwipedOrderFragment to the views with matching ids in an inflated
 * layout, and sets them back to null on unbind.
 */
package com.elnolin.kds.module.swipe.ui.order;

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

public class SwipedOrderFragment_ViewBinding implements Unbinder {
  private SwipedOrderFragment target;

  @UiThread
  public SwipedOrderFragment_ViewBinding(SwipedOrderFragment target, View source) {
    this.target = target;

    target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'listRecyclerView'", KXRecyclerView.class);
    target.detailRecyclerView = Utils.findRequiredViewAsType(source, R.id.detailRecyclerView, "field 'detailRecyclerView'", KRecyclerView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.llList, "field 'llList'", LinearLayout.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
    target.rlCommonEmpty = Utils.findRequiredViewAsType(source, R.id.rlCommonEmpty, "field 'rlCommonEmpty'", RelativeLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwipedOrderFragment target = this.target;
    // A second unbind call throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, so the view tree can be
    // collected while the fragment lives on.
    target.listRecyclerView = null;
    target.detailRecyclerView = null;
    target.llList = null;
    target.llDetail = null;
    target.rlCommonEmpty = null;
    target.tvNotice = null;
  }
}
