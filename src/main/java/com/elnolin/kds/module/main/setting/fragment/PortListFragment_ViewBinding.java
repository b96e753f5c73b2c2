/*
 * Binds five required views from an inflated layout to a PortListFragment's fields and clears them
 * again on unbind. No click listeners are attached here.
 */
package com.elnolin.kds.module.main.setting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnolin.kds.library.sdk.android.widget.xrecyclerview.XRecyclerView;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.setting.widget.SettingFragTitle;

public class PortListFragment_ViewBinding implements Unbinder {
  private PortListFragment target;

  @UiThread
  public PortListFragment_ViewBinding(PortListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected type.
    target.xcvPortList = Utils.findRequiredViewAsType(source, R.id.xcvPortList, "field 'xcvPortList'", XRecyclerView.class);
    target.sftPortList = Utils.findRequiredViewAsType(source, R.id.sft_port_list, "field 'sftPortList'", SettingFragTitle.class);
    target.rlPlanListEmpty = Utils.findRequiredViewAsType(source, R.id.rlPlanListEmpty, "field 'rlPlanListEmpty'", RelativeLayout.class);
    target.tvNoListTip = Utils.findRequiredViewAsType(source, R.id.tvNoListTip, "field 'tvNoListTip'", TextView.class);
    target.btnAddPort = Utils.findRequiredViewAsType(source, R.id.btn_add_port, "field 'btnAddPort'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PortListFragment target = this.target;
    // A second call to unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the bindings as released before the fragment's fields are
    // nulled.
    this.target = null;

    target.xcvPortList = null;
    target.sftPortList = null;
    target.rlPlanListEmpty = null;
    target.tvNoListTip = null;
    target.btnAddPort = null;
  }
}
