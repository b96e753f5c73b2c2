// Stand-in for iosdialog's AlertDialog: title, message and up to two buttons shown in a plain
// android.app.AlertDialog; a button runs its listener with the button view, then closes the dialog.
package zhangphil.iosdialog.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog {

    private final Context mContext;
    private String mTitle;
    private String mMsg;
    private boolean mCancelable = true;
    private String mPositiveText;
    private View.OnClickListener mPositiveListener;
    private String mNegativeText;
    private View.OnClickListener mNegativeListener;

    public AlertDialog(Context context) {
        mContext = context;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    public void setPositiveButton(String text) {
        setPositiveButton(text, null);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        mPositiveText = text;
        mPositiveListener = listener;
    }

    public void setNegativeButton(String text) {
        setNegativeButton(text, null);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        mNegativeText = text;
        mNegativeListener = listener;
    }

    public void show() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setMessage(mMsg)
                .setCancelable(mCancelable);
        if (mPositiveText != null) {
            builder.setPositiveButton(mPositiveText, clickOf(mPositiveListener));
        }
        if (mNegativeText != null) {
            builder.setNegativeButton(mNegativeText, clickOf(mNegativeListener));
        }
        builder.show();
    }

    private static DialogInterface.OnClickListener clickOf(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(((android.app.AlertDialog) dialog).getButton(which));
                }
            }
        };
    }
}
