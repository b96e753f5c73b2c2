package com.elnolin.kds.library.sdk.android.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A message dialog with one confirm button.
 */
public class TipDialog extends AlertDialog {

    public interface IConfirmDialogListener {
        void onPositiveClick(TipDialog dialog);
    }

    private IConfirmDialogListener confirmDialogListener;

    public TipDialog(Activity activity) {
        super(activity);
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (confirmDialogListener != null) {
                    confirmDialogListener.onPositiveClick(TipDialog.this);
                }
            }
        });
    }

    public void setContentText(String text) {
        setMessage(text);
    }

    public void setConfirmDialogListener(IConfirmDialogListener listener) {
        this.confirmDialogListener = listener;
    }
}
