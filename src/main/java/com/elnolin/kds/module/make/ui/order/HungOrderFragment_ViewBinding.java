/*
 * Links HungOrderFragment's six view fields to the views with matching ids in the given layout,
 * and clears them again on unbind. The constructor looks up each id and checks its type, so a
 * missing or mismatched view fails at bind time and not at first use. unbind may run once; a
 * second call throws IllegalStateException because target is already null.
 */
package com.elnolin.kds.module.make.ui.order;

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
import com.elnolin.kds.module.make.R;

public class HungOrderFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private HungOrderFragment target;

  @UiThread
  public HungOrderFragment_ViewBinding(HungOrderFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is absent or the view has
    // another type.
    target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'listRecyclerView'", KXRecyclerView.class);
    target.detailRecyclerView = Utils.findRequiredViewAsType(source, R.id.detailRecyclerView, "field 'detailRecyclerView'", KRecyclerView.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tvListTitle, "field 'tvListTitle'", TextView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.llList, "field 'llList'", LinearLayout.class);
    target.rlCommonEmpty = Utils.findRequiredViewAsType(source, R.id.rlCommonEmpty, "field 'rlCommonEmpty'", RelativeLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HungOrderFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later call fails on the check above.
    this.target = null;

    target.listRecyclerView = null;
    target.detailRecyclerView = null;
    target.tvListTitle = null;
    target.llList = null;
    target.rlCommonEmpty = null;
    target.tvNotice = null;
  }
}
