/*
 * Dialog that cannot be cancelled and shows only an indeterminate ProgressBar, with its window
 * background made transparent so just the spinner appears.
 */
package com.solvavex.frame.lib.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * A loading dialog: a spinning indicator on a transparent window. Back and outside taps do not
 * close it; hide it with dismiss.
 */
public class AviLoadingProgressDialog extends Dialog {

    public AviLoadingProgressDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        // getWindow can return null, so the background is set only when a window exists.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
