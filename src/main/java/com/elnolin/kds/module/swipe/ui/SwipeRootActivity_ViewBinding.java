/*
 * Binds the annotated view fields of SwipeRootActivity by id and wires the retry-upload label to
 * onClickTryUploadData, then undoes both in unbind. The constructor must run after the layout is
 * set, because each lookup requires its view to exist.
 */
package com.elnolin.kds.module.swipe.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.kds.module.swipe.R;
import com.elnolin.kds.module.swipe.widget.RootLeftMenu;

public class SwipeRootActivity_ViewBinding implements Unbinder {
  private SwipeRootActivity target;

  /**
   * Kept so that unbind can remove the click listener installed on it.
   */
  private View view2131689648;

  @UiThread
  public SwipeRootActivity_ViewBinding(SwipeRootActivity target) {
    // Without an explicit source view, the lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwipeRootActivity_ViewBinding(final SwipeRootActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message that names the field if the id is missing or the
    // view has the wrong type.
    target.rootLeftMenu = Utils.findRequiredViewAsType(source, R.id.rootLeftMenu, "field 'rootLeftMenu'", RootLeftMenu.class);
    target.flMakeupDishRootContainer = Utils.findRequiredViewAsType(source, R.id.flMakeupDishRootContainer, "field 'flMakeupDishRootContainer'", FrameLayout.class);
    target.viewUpLoadDataLabel = Utils.findRequiredView(source, R.id.viewUpLoadDataLabel, "field 'viewUpLoadDataLabel'");
    target.tvMsgUpLoadDataLabel = Utils.findRequiredViewAsType(source, R.id.tvMsgUpLoadDataLabel, "field 'tvMsgUpLoadDataLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTryUpUpLoadDataLabel, "field 'tvTryUpUpLoadDataLabel' and method 'onClickTryUploadData'");
    target.tvTryUpUpLoadDataLabel = Utils.castView(view, R.id.tvTryUpUpLoadDataLabel, "field 'tvTryUpUpLoadDataLabel'", TextView.class);
    view2131689648 = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTryUploadData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SwipeRootActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLeftMenu = null;
    target.flMakeupDishRootContainer = null;
    target.viewUpLoadDataLabel = null;
    target.tvMsgUpLoadDataLabel = null;
    target.tvTryUpUpLoadDataLabel = null;

    // Removing the listener stops the view from holding a reference back to the activity.
    view2131689648.setOnClickListener(null);
    view2131689648 = null;
  }
}
