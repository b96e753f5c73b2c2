/*
 * Binds a list of language names to rows and shows a check icon on rows whose position is
 * selected. The adapter keeps no selection of its own: it asks the SelectedPosition source for its
 * map each time a row is bound.
 */
package com.elnolin.kds.lib.widget;

import android.content.Context;
import android.view.View;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.widget.R;

import java.util.HashMap;
import java.util.List;

/**
 * Description:支持语言多选adapter
 */

public class MultiSelectAdapter extends CommonAdapter<String> {
    /**
     * Selection source read on every bind. Its map keys are row positions as strings, such as "0"
     * or "3".
     */
    private SelectedPosition chooseLanguageLin;

    public MultiSelectAdapter(Context context, int layoutId, List<String> datas, SelectedPosition chooseLanguageLin) {
        super(context, layoutId, datas);
        this.chooseLanguageLin = chooseLanguageLin;
    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {
        holder.setText(R.id.tv_language_name, item);

        View iv = holder.getView(R.id.iv_choose_language);
        // Reset to GONE before checking, because recycled rows may still show the icon from
        // another position.
        iv.setVisibility(View.GONE);
        if (chooseLanguageLin.getSelectPosition().containsKey(position + "")) {
            iv.setVisibility(View.VISIBLE);
        }
    }

    public interface SelectedPosition {
        public HashMap<String, Boolean> getSelectPosition();
    }
}
