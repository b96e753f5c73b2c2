/*
 * Binds each stored mobile number to a history row. A tap on the row's clear area is passed to the
 * registered OnItemClearClickListener with the row's position and number.
 */
package com.elnolin.kds.module.login.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.module.login.R;

import java.util.List;

public class MobileHistoryAdapter extends CommonAdapter<String> {
    /**
     * Must be set before any clear area is tapped, because the click handler calls it without a
     * null check.
     */
    private OnItemClearClickListener itemClearClickListener;

    public void setOnItemClearClickListener(OnItemClearClickListener itemClearClickListener) {
        this.itemClearClickListener = itemClearClickListener;
    }

    public MobileHistoryAdapter(Context context, List<String> datas) {
        super(context, R.layout.login_mobile_history_popup_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final String mobile, int position) {
        TextView txtMobile = holder.getView(R.id.txt_mobile);
        FrameLayout flClear = holder.getView(R.id.fl_clear_phone);
        txtMobile.setText(mobile);
        flClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read at click time, not the position captured when the
                // row was bound, so it reflects where the row is now.
                itemClearClickListener.OnItemClearClickListener(holder.getLayoutPosition(), mobile);
            }
        });
    }
}
