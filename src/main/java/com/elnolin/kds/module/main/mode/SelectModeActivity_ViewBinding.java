/*
 * Connects the mode screen's layout views to its fields and click handlers, and releases them
 * again. The constructor looks up each required view by id, casts it and assigns it to the
 * activity's field. The three clickable views get debouncing listeners that call the matching
 * activity method. unbind may run only once: it nulls the fields and detaches the listeners, and a
 * second call throws.
 */
package com.elnolin.kds.module.main.mode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.kds.module.main.R;

public class SelectModeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private SelectModeActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the activity's fields
   * have been cleared.
   */
  private View tvUserNameView;
  private View llMakeDishView;
  private View llBlipDishView;

  @UiThread
  public SelectModeActivity_ViewBinding(SelectModeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectModeActivity_ViewBinding(final SelectModeActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails here, and the message names both the field and the click method that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.tvUserName, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    // The debouncing listener filters rapid repeat taps before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMakeDish, "field 'llMakeDish' and method 'onViewClickedMakeDish'");
    target.llMakeDish = Utils.castView(view, R.id.llMakeDish, "field 'llMakeDish'", LinearLayout.class);
    llMakeDishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedMakeDish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBlipDish, "field 'llBlipDish' and method 'onViewClickedBlipDish'");
    target.llBlipDish = Utils.castView(view, R.id.llBlipDish, "field 'llBlipDish'", LinearLayout.class);
    llBlipDishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedBlipDish(p0);
      }
    });
    target.flSelectModeContainer = Utils.findRequiredViewAsType(source, R.id.flSelectModeContainer, "field 'flSelectModeContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectModeActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the view fields that were nulled
    // the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvTitle = null;
    target.llMakeDish = null;
    target.llBlipDish = null;
    target.flSelectModeContainer = null;

    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    llMakeDishView.setOnClickListener(null);
    llMakeDishView = null;
    llBlipDishView.setOnClickListener(null);
    llBlipDishView = null;
  }
}
