/*
 * Binds SystemSettingActivity's two FrameLayout fields to fl_left_system and fl_right_system, and
 * ButterKnife's Utils fails if either view is missing or is not a FrameLayout. The one-argument
 * constructor searches the window's decor view. unbind nulls both fields and the target, and
 * throws IllegalStateException on a second call.
 */
package com.elnolin.kds.module.main.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnolin.kds.module.main.R;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  private SystemSettingActivity target;

  @UiThread
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target, View source) {
    this.target = target;

    target.mLeftView = Utils.findRequiredViewAsType(source, R.id.fl_left_system, "field 'mLeftView'", FrameLayout.class);
    target.mRightView = Utils.findRequiredViewAsType(source, R.id.fl_right_system, "field 'mRightView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mRightView = null;
  }
}
