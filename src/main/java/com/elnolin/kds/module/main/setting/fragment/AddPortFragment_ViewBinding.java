/*
 * Binds views in an inflated layout to an AddPortFragment and wires three of them to its click
 * handlers. The constructor stores each required view into the fragment's fields and attaches a
 * debounced listener to the cancel, confirm and delete views. It keeps those three views in its
 * own fields so that unbind can later detach the listeners. unbind is meant to run once and clears
 * both the fragment's fields and its own references.
 */
package com.elnolin.kds.module.main.setting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.setting.widget.SettingFragTitle;
import com.elnolin.library.comm.widget.SwitchButton;

public class AddPortFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AddPortFragment target;

  /**
   * Only the views that get click listeners are kept here, because unbind needs them to remove
   * those listeners after the fragment's fields are nulled.
   */
  private View tvCancelAddView;
  private View tvConfirmAddView;
  private View btnDeletePortView;

  @UiThread
  public AddPortFragment_ViewBinding(final AddPortFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is missing or the view has the wrong type, so
    // the layout must contain every view bound below.
    target.sbSelectAll = Utils.findRequiredViewAsType(source, R.id.sb_select_all, "field 'sbSelectAll'", SwitchButton.class);
    target.etPortName = Utils.findRequiredViewAsType(source, R.id.et_port_name, "field 'etPortName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_add, "field 'tvCancelAdd' and method 'onViewClicked'");
    target.tvCancelAdd = Utils.castView(view, R.id.tv_cancel_add, "field 'tvCancelAdd'", TextView.class);
    tvCancelAddView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_add, "field 'tvConfirmAdd' and method 'onViewClicked'");
    target.tvConfirmAdd = Utils.castView(view, R.id.tv_confirm_add, "field 'tvConfirmAdd'", TextView.class);
    tvConfirmAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stAddPortTitle = Utils.findRequiredViewAsType(source, R.id.st_add_port_title, "field 'stAddPortTitle'", SettingFragTitle.class);
    view = Utils.findRequiredView(source, R.id.btn_delete_port, "field 'btnDeletePort' and method 'onViewClicked'");
    target.btnDeletePort = Utils.castView(view, R.id.btn_delete_port, "field 'btnDeletePort'", Button.class);
    btnDeletePortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike cancel and confirm, delete calls the no-argument onViewClicked overload, so the
        // fragment must declare both forms.
        target.onViewClicked();
      }
    });
    target.tvMenuPlan = Utils.findRequiredViewAsType(source, R.id.tv_menu_plan, "field 'tvMenuPlan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPortFragment target = this.target;
    // Calling unbind twice fails here rather than silently nulling already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbSelectAll = null;
    target.etPortName = null;
    target.tvCancelAdd = null;
    target.tvConfirmAdd = null;
    target.stAddPortTitle = null;
    target.btnDeletePort = null;
    target.tvMenuPlan = null;

    // The listeners are removed so the views no longer hold anonymous classes that reference the
    // fragment.
    tvCancelAddView.setOnClickListener(null);
    tvCancelAddView = null;
    tvConfirmAddView.setOnClickListener(null);
    tvConfirmAddView = null;
    btnDeletePortView.setOnClickListener(null);
    btnDeletePortView = null;
  }
}
