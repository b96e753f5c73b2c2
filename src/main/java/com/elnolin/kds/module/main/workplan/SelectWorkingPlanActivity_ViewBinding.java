/*
 * Binds SelectWorkingPlanActivity's widget fields and click handlers to views found under a root
 * view, and undoes both in unbind. The constructor fills each field, wraps each handler in a
 * debouncing click listener, and keeps the clicked views in fields so unbind can remove those
 * listeners. A binding allows one unbind; a second call throws.
 */
package com.elnolin.kds.module.main.workplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.kds.library.sdk.android.widget.xrecyclerview.XRecyclerView;
import com.elnolin.kds.module.main.R;

public class SelectWorkingPlanActivity_ViewBinding implements Unbinder {
  private SelectWorkingPlanActivity target;

  private View view2131624146;

  private View view2131624133;

  private View view2131624134;

  @UiThread
  public SelectWorkingPlanActivity_ViewBinding(SelectWorkingPlanActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectWorkingPlanActivity_ViewBinding(final SelectWorkingPlanActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source, so every id bound here must
    // exist in the layout.
    target.rcvPlanList = Utils.findRequiredViewAsType(source, R.id.rcv_plan_list, "field 'rcvPlanList'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_working, "field 'btnStartWorking' and method 'onViewClicked'");
    target.btnStartWorking = Utils.castView(view, R.id.btn_start_working, "field 'btnStartWorking'", Button.class);
    view2131624146 = view;
    // The start button calls the no-argument onViewClicked, while the two labels below call the
    // View overload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvSelectPlanTip = Utils.findRequiredViewAsType(source, R.id.tv_select_plan_tip, "field 'tvSelectPlanTip'", TextView.class);
    target.tvSelectPlanInfo = Utils.findRequiredViewAsType(source, R.id.tv_select_plan_info, "field 'tvSelectPlanInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvUserName, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    view2131624133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSetting has no field on the activity; only its view is kept, so unbind can clear the
    // listener.
    view = Utils.findRequiredView(source, R.id.tvSetting, "method 'onViewClicked'");
    view2131624134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectWorkingPlanActivity target = this.target;
    // target doubles as the bound flag: it is nulled right after this check, so a repeated unbind
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvPlanList = null;
    target.btnStartWorking = null;
    target.tvSelectPlanTip = null;
    target.tvSelectPlanInfo = null;
    target.tvUserName = null;

    view2131624146.setOnClickListener(null);
    view2131624146 = null;
    view2131624133.setOnClickListener(null);
    view2131624133 = null;
    view2131624134.setOnClickListener(null);
    view2131624134 = null;
  }
}
