/*
 * Connects the five view fields of WaitMakeOrderFragment to the views with matching ids inside the
 * inflated layout, and clears them again on unbind. The constructor does the lookups. unbind nulls
 * its own target reference first, so a second call throws instead of clearing twice.
 */
package com.elnolin.kds.module.make.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnolin.kds.library.sdk.android.keyboardinput.widget.KRecyclerView;
import com.elnolin.kds.module.make.R;

public class WaitMakeOrderFragment_ViewBinding implements Unbinder {
  private WaitMakeOrderFragment target;

  @UiThread
  public WaitMakeOrderFragment_ViewBinding(WaitMakeOrderFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if source has no view with that id or the view has a different
    // type, and the message names the field.
    target.kRecyclerView = Utils.findRequiredViewAsType(source, R.id.KRecyclerView, "field 'kRecyclerView'", KRecyclerView.class);
    target.rlCommonEmpty = Utils.findRequiredViewAsType(source, R.id.rlCommonEmpty, "field 'rlCommonEmpty'", RelativeLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.ivPrePage = Utils.findRequiredViewAsType(source, R.id.ivPrePage, "field 'ivPrePage'", ImageView.class);
    target.ivNextPage = Utils.findRequiredViewAsType(source, R.id.ivNextPage, "field 'ivNextPage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitMakeOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kRecyclerView = null;
    target.rlCommonEmpty = null;
    target.tvNotice = null;
    target.ivPrePage = null;
    target.ivNextPage = null;
  }
}
