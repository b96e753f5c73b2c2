/*
 * Dialog built in code with a title, a single-line field limited to digits and dots, and Cancel
 * and OK buttons. OK dismisses the dialog and passes the trimmed text to the listener fixed at
 * construction. Cancel only dismisses. setEditText prefills the field before the dialog is shown.
 */
package com.elnolin.kds.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog for typing an IP address (e.g. a printer's). Confirming hands the typed text to the
 * listener, which validates it.
 */
public class EditIpDialog extends Dialog {

    private final EditText etIp;
    private final TextInfoListener mListener;

    public EditIpDialog(Context context, TextInfoListener listener) {
        super(context);
        mListener = listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setText("IP");
        title.setTextSize(18);
        root.addView(title);

        etIp = new EditText(context);
        etIp.setSingleLine(true);
        // Asks for a numeric keyboard with a decimal key; the key listener set next limits typed
        // characters to digits and '.'.
        etIp.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Any number of dots is accepted, so a dotted address can be typed; no format check
        // happens here, and empty text can also reach the listener.
        etIp.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        root.addView(etIp, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The constructor accepts a null listener, in which case OK only closes the
                // dialog.
                if (mListener != null) {
                    mListener.getInfo(etIp.getText().toString().trim());
                }
            }
        });
        setContentView(root);
    }

    /**
     * Prefills the field, cursor at the end.
     */
    public void setEditText(String text) {
        etIp.setText(text == null ? "" : text);
        // The selection uses the field's length after setText, so the position stays in range even
        // when null was passed in.
        etIp.setSelection(etIp.getText().length());
    }

    public interface TextInfoListener {
        void getInfo(String text);
    }
}
