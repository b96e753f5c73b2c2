/*
 * Connects SortTypeFragment's radio group and its two radio buttons to views found by id in the
 * inflated layout. No click listeners are attached here. unbind clears the three fields, and it
 * may be called only once.
 */
package com.elnolin.kds.module.main.personsetting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnolin.kds.module.main.R;

public class SortTypeFragment_ViewBinding implements Unbinder {
  private SortTypeFragment target;

  @UiThread
  public SortTypeFragment_ViewBinding(SortTypeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected type.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rgp_sort_type, "field 'mRadioGroup'", RadioGroup.class);
    target.mTypeOneRadioBtn = Utils.findRequiredViewAsType(source, R.id.rbtn_sort_type_one, "field 'mTypeOneRadioBtn'", RadioButton.class);
    target.mTypeTwoRadioBtn = Utils.findRequiredViewAsType(source, R.id.rbtn_sort_type_two, "field 'mTypeTwoRadioBtn'", RadioButton.class);
  }

  /**
   * Throws on a second call, because target is already null after the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    SortTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mTypeOneRadioBtn = null;
    target.mTypeTwoRadioBtn = null;
  }
}
