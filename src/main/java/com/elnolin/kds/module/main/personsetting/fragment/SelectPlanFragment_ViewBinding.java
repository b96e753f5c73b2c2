/*
 * Connects SelectPlanFragment's annotated fields to views found by id in the inflated layout, and
 * routes clicks on the add-plan button to onViewClicked. The constructor performs the lookups and
 * sets the click listener. unbind reverses them, and it may be called only once.
 */
package com.elnolin.kds.module.main.personsetting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.kds.library.sdk.android.widget.xrecyclerview.XRecyclerView;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.setting.widget.SettingFragTitle;

public class SelectPlanFragment_ViewBinding implements Unbinder {
  private SelectPlanFragment target;

  private View viewBtnAddPlan;

  @UiThread
  public SelectPlanFragment_ViewBinding(final SelectPlanFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has a different type, so
    // a layout change fails fast at bind time.
    target.sftTitle = Utils.findRequiredViewAsType(source, R.id.sft_title, "field 'sftTitle'", SettingFragTitle.class);
    target.rcvPlanList = Utils.findRequiredViewAsType(source, R.id.rcv_plan_list, "field 'rcvPlanList'", XRecyclerView.class);
    target.llEmptyWorkingPlan = Utils.findRequiredViewAsType(source, R.id.ll_empty_working_plan, "field 'llEmptyWorkingPlan'", LinearLayout.class);
    target.tvNoPlanTip = Utils.findRequiredViewAsType(source, R.id.tv_no_plan_tip, "field 'tvNoPlanTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_plan, "method 'onViewClicked'");
    viewBtnAddPlan = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, which avoids duplicate permission checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears the fragment's view fields and the button listener so that the views are no longer
   * referenced. A second call throws, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectPlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sftTitle = null;
    target.rcvPlanList = null;
    target.llEmptyWorkingPlan = null;
    target.tvNoPlanTip = null;

    viewBtnAddPlan.setOnClickListener(null);
    viewBtnAddPlan = null;
  }
}
