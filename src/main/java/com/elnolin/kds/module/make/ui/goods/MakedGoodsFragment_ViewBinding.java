/*
 * Binds the fragment's five view fields to views found in the inflated layout and clears them
 * again on unbind. Each lookup is required, so a missing or wrongly typed view fails at bind time
 * rather than later.
 */
package com.elnolin.kds.module.make.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnolin.kds.library.sdk.android.keyboardinput.widget.KRecyclerView;
import com.elnolin.kds.library.sdk.android.keyboardinput.widget.KXRecyclerView;
import com.elnolin.kds.module.make.R;

public class MakedGoodsFragment_ViewBinding implements Unbinder {
  private MakedGoodsFragment target;

  @UiThread
  public MakedGoodsFragment_ViewBinding(MakedGoodsFragment target, View source) {
    this.target = target;

    target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'listRecyclerView'", KXRecyclerView.class);
    target.detailRecyclerView = Utils.findRequiredViewAsType(source, R.id.detailRecyclerView, "field 'detailRecyclerView'", KRecyclerView.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tvListTitle, "field 'tvListTitle'", TextView.class);
    target.rlCommonEmpty = Utils.findRequiredViewAsType(source, R.id.rlCommonEmpty, "field 'rlCommonEmpty'", RelativeLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakedGoodsFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so any later unbind call fails the check above.
    this.target = null;

    target.listRecyclerView = null;
    target.detailRecyclerView = null;
    target.tvListTitle = null;
    target.rlCommonEmpty = null;
    target.tvNotice = null;
  }
}
