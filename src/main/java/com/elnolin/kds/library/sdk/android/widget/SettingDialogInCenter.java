/*
 * A centered dialog with a title, a LoopView wheel of strings, a cancel button and a confirm
 * button. Callers fill it through setData, giving the list, a name that is echoed back, and a
 * default chosen by value or by index. Confirm passes that name and the currently selected string
 * to IOnItemSelect, then dismisses. Cancel, or a touch outside the dialog, dismisses without any
 * callback.
 */
package com.elnolin.kds.library.sdk.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elnolin.kds.library.core.R;
import com.elnolin.kds.library.sdk.android.widget.loopview.LoopView;

import java.util.List;

/**
 * dialog工具
 */
public class SettingDialogInCenter extends Dialog {
    private static final String TAG = "SettingDialog";
    private LoopView loopView;
    private List<String> data;
    private TextView tvCancel;
    private TextView tvOk;
    private TextView tvTitle;
    private IOnItemSelect iOnItemSelect;
    private String valueName;

    public SettingDialogInCenter(Context context) {
        // The list starts null here. setData must supply items before confirm is pressed, because
        // confirm indexes into data.
        this(context, null);
    }

    public SettingDialogInCenter(Context context, List<String> data) {
        super(context, R.style.color_dialog);
        // The window gravity is set before the content view, so the dialog appears centered.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setContentView(R.layout.views_setting_dialog_in_center);
        setCanceledOnTouchOutside(true);
        init(data);
    }

    private void init(List<String> d) {
        data = d;
        tvCancel = (TextView) findViewById(R.id.cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk = (TextView) findViewById(R.id.confirm);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnItemSelect != null) {
                    // The name is null until setData succeeds. With no listener set, confirm does
                    // nothing and the dialog stays open.
                    iOnItemSelect.onItemSelected(valueName, data.get(loopView.getSelectedItem()));
                    dismiss();
                }
            }
        });
        loopView = (LoopView) findViewById(R.id.loopView);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        if (data != null) {
            loopView.setItems(data);
        }
        loopView.setInitPosition(0);
        loopView.setTextSize(22.0F);
        loopView.setNotLoop();
    }

    public void setData(List<String> data, String valueName, String defaultValue) {
        // A null or empty list is ignored, leaving the previous items and name in place.
        if (data != null && data.size() > 0) {
            this.data = data;
            loopView.setItems(this.data);
            loopView.setInitItem(defaultValue);
            this.valueName = valueName;
        }
    }

    /**
     * The default here is an index into data rather than a value to look up.
     */
    public void setData(List<String> data, String valueName, int defaultValue) {
        if (data != null && data.size() > 0) {
            this.data = data;
            loopView.setInitPosition(defaultValue);
            loopView.setItems(this.data);
            this.valueName = valueName;
        }
    }

    public void setTitle(@NonNull String title) {
        tvTitle.setText(title);
    }

    /**
     * Only delegates to Dialog.show. Data and title must be set beforehand to appear.
     */
    @Override
    public void show() {
        super.show();
    }


    /**
     * With no listener registered, confirm has no effect.
     */
    public void setIOnItemSelect(IOnItemSelect l) {
        iOnItemSelect = l;
    }


    public interface IOnItemSelect {
        void onItemSelected(String name, String value);
    }

}
