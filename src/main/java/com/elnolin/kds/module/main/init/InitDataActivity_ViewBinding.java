/*
 * Binds InitDataActivity's status text and retry button from its layout, and wires the button to
 * onViewClicked through a debouncing listener. unbind clears both fields and the button's
 * listener. It may be called only once; a second call throws IllegalStateException.
 */
package com.elnolin.kds.module.main.init;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.kds.module.main.R;

public class InitDataActivity_ViewBinding implements Unbinder {
  private InitDataActivity target;

  private View view2131624138;

  @UiThread
  public InitDataActivity_ViewBinding(InitDataActivity target) {
    // With no explicit source, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InitDataActivity_ViewBinding(final InitDataActivity target, View source) {
    this.target = target;

    View view;
    target.tvStatusInitPhone = Utils.findRequiredViewAsType(source, R.id.tvStatusInitPhone, "field 'tvStatusInitPhone'", TextView.class);
    // The button is looked up once and also kept in view2131624138, so unbind can still detach its
    // click listener after the activity's fields are cleared.
    view = Utils.findRequiredView(source, R.id.btnTryAgainInitPhone, "field 'btnTryAgainInitPhone' and method 'onViewClicked'");
    target.btnTryAgainInitPhone = Utils.castView(view, R.id.btnTryAgainInitPhone, "field 'btnTryAgainInitPhone'", Button.class);
    view2131624138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InitDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatusInitPhone = null;
    target.btnTryAgainInitPhone = null;

    view2131624138.setOnClickListener(null);
    view2131624138 = null;
  }
}
