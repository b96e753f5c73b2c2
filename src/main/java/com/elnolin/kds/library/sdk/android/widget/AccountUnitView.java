/*
 * A FrameLayout that shows a quantity next to its unit label in two text views taken from an
 * inflated layout. setData writes the count through setCount, then picks the unit text: a
 * conversion label, unit1 alone, or nothing.
 */
package com.elnolin.kds.library.sdk.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elnolin.kds.library.core.R;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.text.DecimalFormat;

public class AccountUnitView extends FrameLayout {

    private TextView tvCountAccountView;
    private TextView tvUnitAccountView;
    private DecimalFormat decimalFormat;


    public AccountUnitView(Context context) {
        this(context, null);
    }

    public AccountUnitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountUnitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With "####.##" there are at most two fraction digits and no padded zeros. For example,
        // 3.0 shows as "3" and 2.456 as "2.46".
        decimalFormat = new DecimalFormat("####.##");
        initView();
    }

    private void initView() {
        // The layout is inflated with no parent, so the params passed to addView below are the
        // ones that apply.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_account_unit, null);
        tvCountAccountView = view.findViewById(R.id.tvCountAccountView);
        tvUnitAccountView = view.findViewById(R.id.tvUnitAccountView);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    }

    public void setData(Double count1, String unit1, Double count2, String unit2) {
        setCount(count1);
        // 两个单位及换算数量不为空且单位不相等
        if (EmptyUtils.isAllNotEmpty(unit1, count2, unit2) && !unit1.equals(unit2) ) {
            String count2Str = decimalFormat.format(count2);
            tvUnitAccountView.setText(unit1 + "/" + count2Str + unit2);
        } else if (EmptyUtils.isNotEmpty(unit1)) {
            tvUnitAccountView.setText(unit1);
        } else {
            tvUnitAccountView.setText("");
        }
    }

    public void setCount(Double count1) {
        // A null count clears the text instead of formatting.
        if (count1 != null) {
            String count1Str = decimalFormat.format(count1);
            tvCountAccountView.setText(count1Str);
        } else {
            tvCountAccountView.setText("");
        }
    }
}
