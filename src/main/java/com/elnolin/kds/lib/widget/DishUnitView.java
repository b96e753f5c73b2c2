/*
 * Horizontal row of two single-line text views, the count and then the unit, with gravity at the
 * bottom so a larger count and a smaller unit line up along their bottom edges. setData formats
 * the numbers with NumberUtils and builds the unit text. setTextFont and setTextColor style the
 * two views separately, so the count and the unit can differ in size and colour.
 */
package com.elnolin.kds.lib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.util.NumberUtils;

/**
 * Dish quantity with its unit, e.g. "2" + "kg", or "2" + "kg/3 pcs" when a second (account) unit
 * differs from the first. The count and the unit have their own size and colour.
 */
public class DishUnitView extends LinearLayout {

    private final TextView tvCount;
    private final TextView tvUnit;

    public DishUnitView(Context context) {
        this(context, null);
    }

    public DishUnitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DishUnitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        tvCount = new TextView(context);
        tvUnit = new TextView(context);
        tvCount.setSingleLine(true);
        tvUnit.setSingleLine(true);
        addView(tvCount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(tvUnit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * A null count shows 0. The account quantity is shown only when it is above 0 and its unit
     * differs from the main unit.
     */
    public void setData(Double count, String unit, Double accountCount, String accountUnit) {
        // NumberUtils.format decides how the number looks, for example how many decimals are
        // shown.
        tvCount.setText(count == null ? "0" : NumberUtils.format(count));
        // A null or empty unit becomes "", and in that case the account part is not appended
        // either.
        String unitText = TextUtils.isEmpty(unit) ? "" : unit;
        // Example: count 2 in "kg" with account 3 in "pcs" gives the unit text "kg/" plus the
        // formatted 3 and then "pcs", with no space. An account count of null or 0, or an account
        // unit equal to the unit, leaves the text as just "kg".
        if (accountCount != null && accountCount > 0 && !TextUtils.isEmpty(unit)
                && !TextUtils.isEmpty(accountUnit) && !unit.equals(accountUnit)) {
            unitText = unitText + "/" + NumberUtils.format(accountCount) + accountUnit;
        }
        tvUnit.setText(unitText);
    }

    /**
     * Sizes in sp.
     */
    public void setTextFont(float countTextSize, float unitTextSize) {
        tvCount.setTextSize(countTextSize);
        tvUnit.setTextSize(unitTextSize);
    }

    public void setTextColor(int countColor, int unitColor) {
        tvCount.setTextColor(countColor);
        tvUnit.setTextColor(unitColor);
    }
}
