/*
 * Connects a UserConfigListFragment to the views of its layout and later lets them go. The
 * constructor looks up nine views in source by id, checks each against the expected class and
 * stores it in the matching fragment field. unbind nulls those same nine fields. The target field
 * links the two steps, so each binding can be unbound once.
 */
package com.elnolin.kds.module.main.personsetting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.setting.widget.SettingCommonItem;

public class UserConfigListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. The constructor sets it and unbind clears it, and unbind
   * uses null to spot a repeated call.
   */
  private UserConfigListFragment target;

  @UiThread
  public UserConfigListFragment_ViewBinding(UserConfigListFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with this id in source, of the given class. The quoted string
    // names the field in the error raised when it is missing, so a layout without any of these ids
    // fails here and not at first use.
    target.rbtnSingleBill = Utils.findRequiredViewAsType(source, R.id.rbtn_single_bill, "field 'rbtnSingleBill'", RadioButton.class);
    target.rbtnGoods = Utils.findRequiredViewAsType(source, R.id.rbtn_goods, "field 'rbtnGoods'", RadioButton.class);
    target.rgpMode = Utils.findRequiredViewAsType(source, R.id.rgp_mode, "field 'rgpMode'", RadioGroup.class);
    target.tvMenuPlan = Utils.findRequiredViewAsType(source, R.id.tv_menu_plan, "field 'tvMenuPlan'", TextView.class);
    target.tvMenuPlanSelectedNum = Utils.findRequiredViewAsType(source, R.id.tv_menu_plan_selected_num, "field 'tvMenuPlanSelectedNum'", TextView.class);
    target.tvMenuPlanDescri = Utils.findRequiredViewAsType(source, R.id.tv_menu_plan_descri, "field 'tvMenuPlanDescri'", TextView.class);
    target.itemMenuPlan = Utils.findRequiredViewAsType(source, R.id.item_menu_plan, "field 'itemMenuPlan'", RelativeLayout.class);
    target.sciArrangement = Utils.findRequiredViewAsType(source, R.id.sci_arrangement, "field 'sciArrangement'", SettingCommonItem.class);
    target.sciPrintConfig = Utils.findRequiredViewAsType(source, R.id.sci_print_config, "field 'sciPrintConfig'", SettingCommonItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserConfigListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call hits the check above and throws instead of
    // nulling again.
    this.target = null;

    target.rbtnSingleBill = null;
    target.rbtnGoods = null;
    target.rgpMode = null;
    target.tvMenuPlan = null;
    target.tvMenuPlanSelectedNum = null;
    target.tvMenuPlanDescri = null;
    target.itemMenuPlan = null;
    target.sciArrangement = null;
    target.sciPrintConfig = null;
  }
}
