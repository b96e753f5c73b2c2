/*
 * Binds LoginAccountFragment's annotated fields to views found in the inflated layout and sends
 * clicks on four views to its handler methods. Each clickable view is kept in a field so unbind
 * can detach its listener. unbind also nulls every target field and this binding's own reference,
 * so a second call throws IllegalStateException.
 */
package com.elnolin.kds.module.main.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.kds.module.main.R;

public class LoginAccountFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private LoginAccountFragment target;

  /**
   * This field and the next three keep the clear-phone, show-password, login and scan views so
   * that unbind can remove their listeners.
   */
  private View view2131624208;

  private View view2131624210;

  private View view2131624211;

  private View view2131624212;

  @UiThread
  public LoginAccountFragment_ViewBinding(final LoginAccountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has a different type; the
    // message string names the field in that error.
    target.edPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edPhoneNumber, "field 'edPhoneNumber'", EditText.class);
    // A view that also takes a click is found once, cast for the field and then given a listener
    // that forwards to the annotated method.
    view = Utils.findRequiredView(source, R.id.ivCleanPhone, "field 'ivCleanPhone' and method 'onViewClickedCleanPhone'");
    target.ivCleanPhone = Utils.castView(view, R.id.ivCleanPhone, "field 'ivCleanPhone'", ImageView.class);
    view2131624208 = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a fast
    // double tap on a view is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedCleanPhone(p0);
      }
    });
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'edPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivShowPassword, "field 'ivShowPassword' and method 'onViewClickedShowPassword'");
    target.ivShowPassword = Utils.castView(view, R.id.ivShowPassword, "field 'ivShowPassword'", ImageView.class);
    view2131624210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedShowPassword(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClickedLogin'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    view2131624211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoScan, "field 'tvGoScan' and method 'onViewClickedGoScan'");
    target.tvGoScan = Utils.castView(view, R.id.tvGoScan, "field 'tvGoScan'", TextView.class);
    view2131624212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedGoScan(p0);
      }
    });
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tvVersionCode, "field 'tvVersionCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAccountFragment target = this.target;
    // Guards against a double unbind: the target is copied into a local and the field is cleared
    // before any views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhoneNumber = null;
    target.ivCleanPhone = null;
    target.edPassword = null;
    target.ivShowPassword = null;
    target.btnLogin = null;
    target.tvGoScan = null;
    target.tvVersionCode = null;

    // Listeners are removed from the kept views so they no longer reach the fragment through the
    // anonymous listener classes.
    view2131624208.setOnClickListener(null);
    view2131624208 = null;
    view2131624210.setOnClickListener(null);
    view2131624210 = null;
    view2131624211.setOnClickListener(null);
    view2131624211 = null;
    view2131624212.setOnClickListener(null);
    view2131624212 = null;
  }
}
