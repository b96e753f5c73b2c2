/*
 * Generated ButterKnife binder for SystemMakeFragment. It sets tvComputerPercentageTip from the
 * inflated view, and the call fails if that view is missing. unbind clears that field again.
 */
package com.elnolin.kds.module.main.setting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnolin.kds.module.main.R;

public class SystemMakeFragment_ViewBinding implements Unbinder {
  private SystemMakeFragment target;

  @UiThread
  public SystemMakeFragment_ViewBinding(SystemMakeFragment target, View source) {
    this.target = target;

    target.tvComputerPercentageTip = Utils.findRequiredViewAsType(source, R.id.tv_computer_percentage_tip, "field 'tvComputerPercentageTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMakeFragment target = this.target;
    // A second unbind throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComputerPercentageTip = null;
  }
}
