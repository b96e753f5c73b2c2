/*
 * Builds a title-less dialog in code: the set meal's name at the top, a scrolling list of its
 * dishes, then Cancel and Match buttons side by side. setData fills the name and rebuilds the dish
 * rows, and it can be called again on the same dialog. The Match button does nothing until
 * setMatchListener hands it a listener.
 */
package com.elnolin.kds.module.matchdish.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solvavex.frame.lib.util.NumberUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.module.matchdish.R;

/**
 * Shows a set meal with its dishes before it is matched as a whole; the match button hands over
 * to the caller's listener.
 */
public class MatchSetMealDialog extends Dialog {

    private final TextView tvName;
    private final LinearLayout llSubs;
    private final Button btnMatch;

    public MatchSetMealDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp converted to pixels for this screen's density; used as the outer padding and,
        // halved, as the padding above and below the dish list.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        tvName = new TextView(context);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        root.addView(tvName);

        ScrollView scroll = new ScrollView(context);
        llSubs = new LinearLayout(context);
        llSubs.setOrientation(LinearLayout.VERTICAL);
        llSubs.setPadding(0, pad / 2, 0, pad / 2);
        scroll.addView(llSubs);
        // A height of 0 with weight 1 gives the list only the room left over, so a long set meal
        // scrolls instead of pushing the buttons off the dialog.
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        btnMatch = new Button(context);
        btnMatch.setText(R.string.widget_set_meal_match);
        // Both buttons get width 0 and weight 1, so they split the row evenly.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btnMatch, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; it never reaches the match listener.
                dismiss();
            }
        });
        setContentView(root);
    }

    /**
     * The set meal's name, then one line per dish: name, quantity and unit.
     */
    public void setData(GoodsDishDO setMeal) {
        tvName.setText(setMeal.getName());
        // Clears the old rows so that calling setData again replaces the list rather than adding
        // to it.
        llSubs.removeAllViews();
        for (GoodsDishDO sub : setMeal.getSubs()) {
            TextView line = new TextView(getContext());
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // A null unit becomes an empty string so the row does not end in the word "null".
            String unit = sub.getUnit() == null ? "" : sub.getUnit();
            // Builds, for example, "Rice  x" + the formatted number + "bowl", with two spaces
            // after the name and nothing between the number and the unit.
            line.setText(sub.getName() + "  x" + NumberUtils.format(sub.getDisplayNum()) + unit);
            llSubs.addView(line);
        }
    }

    public void setMatchListener(View.OnClickListener listener) {
        // Replaces any earlier listener. Nothing here dismisses the dialog after a match, so the
        // listener must do that if it is needed.
        btnMatch.setOnClickListener(listener);
    }
}
