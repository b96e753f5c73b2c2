/*
 * Binds WaitSwipeOrderFragment's list, empty view, notice text and page buttons to views found by
 * id in an inflated layout, and sets them back to null on unbind.
 */
package com.elnolin.kds.module.swipe.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnolin.kds.library.sdk.android.keyboardinput.widget.KRecyclerView;
import com.elnolin.kds.module.swipe.R;

public class WaitSwipeOrderFragment_ViewBinding implements Unbinder {
  private WaitSwipeOrderFragment target;

  @UiThread
  public WaitSwipeOrderFragment_ViewBinding(WaitSwipeOrderFragment target, View source) {
    this.target = target;

    target.kRecyclerView = Utils.findRequiredViewAsType(source, R.id.KRecyclerView, "field 'kRecyclerView'", KRecyclerView.class);
    target.rlCommonEmpty = Utils.findRequiredViewAsType(source, R.id.rlCommonEmpty, "field 'rlCommonEmpty'", RelativeLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.ivPrePage = Utils.findRequiredViewAsType(source, R.id.ivPrePage, "field 'ivPrePage'", ImageView.class);
    target.ivNextPage = Utils.findRequiredViewAsType(source, R.id.ivNextPage, "field 'ivNextPage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitSwipeOrderFragment target = this.target;
    // Unbinding twice throws because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment no longer holds the views.
    target.kRecyclerView = null;
    target.rlCommonEmpty = null;
    target.tvNotice = null;
    target.ivPrePage = null;
    target.ivNextPage = null;
  }
}
