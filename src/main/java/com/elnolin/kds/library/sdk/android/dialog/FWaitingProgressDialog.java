/*
 * Dialog that applies its own style and a library layout, has an empty title, and stays open when
 * the user touches outside it. It then centres its window and sets a light dim of 0.2 behind it.
 * The second constructor only applies the given theme and sets no content view.
 */
package com.elnolin.kds.library.sdk.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.elnolin.kds.library.core.R;

public class FWaitingProgressDialog extends Dialog {

    public FWaitingProgressDialog(Context context) {
        super(context, R.style.FWaitingProgressDialog);
        setContentView(R.layout.views_waitting_progress_bar);
        setTitle("");
        setCanceledOnTouchOutside(false);

        getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        getWindow().setAttributes(lp);

    }


    public FWaitingProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
