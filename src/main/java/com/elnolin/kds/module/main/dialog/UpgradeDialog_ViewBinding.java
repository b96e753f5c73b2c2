/*
 * Connects UpgradeDialog's annotated fields and click methods to its views. The constructor finds
 * each required view, stores it in the dialog's field, and routes the two button clicks to the
 * dialog's handlers. unbind clears those fields and click listeners. ButterKnife.bind(dialog)
 * creates this object, and unbind may run only once.
 */
package com.elnolin.kds.module.main.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.elnolin.kds.module.main.R;

public class UpgradeDialog_ViewBinding implements Unbinder {
  private UpgradeDialog target;

  private View btnDownUpgradeDialogView;
  private View viewNextTimeUpgradeDialogView;

  @UiThread
  public UpgradeDialog_ViewBinding(UpgradeDialog target) {
    // Searches from the window's decor view, so the content must already be set or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeDialog_ViewBinding(final UpgradeDialog target, View source) {
    this.target = target;

    target.tvVersionUpgradeDialog = Utils.findRequiredViewAsType(source, R.id.tvVersionUpgradeDialog, "field 'tvVersionUpgradeDialog'", TextView.class);
    target.tvMsgUpgradeDialog = Utils.findRequiredViewAsType(source, R.id.tvMsgUpgradeDialog, "field 'tvMsgUpgradeDialog'", TextView.class);
    // If the layout lacks the id, findRequiredView throws an IllegalStateException naming this
    // field and method.
    View view = Utils.findRequiredView(source, R.id.btnDownUpgradeDialog, "field 'btnDownUpgradeDialog' and method 'onViewClickedBtnDownUpgrade'");
    target.btnDownUpgradeDialog = Utils.castView(view, R.id.btnDownUpgradeDialog, "field 'btnDownUpgradeDialog'", Button.class);
    // Kept so that unbind can detach the click listener after the dialog's field is cleared.
    btnDownUpgradeDialogView = view;
    // DebouncingOnClickListener ignores further clicks until a posted main-thread reset runs, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedBtnDownUpgrade(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewNextTimeUpgradeDialog, "field 'viewNextTimeUpgradeDialog' and method 'onViewClickedNextTimeUpgrade'");
    target.viewNextTimeUpgradeDialog = Utils.castView(view, R.id.viewNextTimeUpgradeDialog, "field 'viewNextTimeUpgradeDialog'", TextView.class);
    viewNextTimeUpgradeDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedNextTimeUpgrade(p0);
      }
    });
    target.rpProgressDownUpgrade = Utils.findRequiredViewAsType(source, R.id.rpProgressDownUpgrade, "field 'rpProgressDownUpgrade'", RoundCornerProgressBar.class);
    target.viewOperateUpgradeDialog = Utils.findRequiredViewAsType(source, R.id.viewOperateUpgradeDialog, "field 'viewOperateUpgradeDialog'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeDialog target = this.target;
    // Clearing target first makes a second call throw here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionUpgradeDialog = null;
    target.tvMsgUpgradeDialog = null;
    target.btnDownUpgradeDialog = null;
    target.viewNextTimeUpgradeDialog = null;
    target.rpProgressDownUpgrade = null;
    target.viewOperateUpgradeDialog = null;

    // Removing the listeners drops the references from the views back to the dialog.
    btnDownUpgradeDialogView.setOnClickListener(null);
    btnDownUpgradeDialogView = null;
    viewNextTimeUpgradeDialogView.setOnClickListener(null);
    viewNextTimeUpgradeDialogView = null;
  }
}
