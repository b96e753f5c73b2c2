// Stand-in for KProgressHUD: a progress HUD shown as an android.app.ProgressDialog, a spinner or,
// in BAR_DETERMINATE style, a horizontal bar, with a label.
package com.kaopiz.kprogresshud;

import android.app.ProgressDialog;
import android.content.Context;

public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE, BAR_DETERMINATE
    }

    private final ProgressDialog mDialog;

    private KProgressHUD(Context context) {
        mDialog = new ProgressDialog(context);
        mDialog.setCancelable(false);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        mDialog.setIndeterminate(style != Style.BAR_DETERMINATE);
        mDialog.setProgressStyle(style == Style.BAR_DETERMINATE
                ? ProgressDialog.STYLE_HORIZONTAL : ProgressDialog.STYLE_SPINNER);
        return this;
    }

    public KProgressHUD setLabel(String label) {
        mDialog.setMessage(label);
        return this;
    }

    public void setMaxProgress(int maxProgress) {
        mDialog.setMax(maxProgress);
    }

    public void setProgress(int progress) {
        mDialog.setProgress(progress);
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public KProgressHUD show() {
        mDialog.show();
        return this;
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
