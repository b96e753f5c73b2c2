/*
 * Binds each language label to a row and shows the tick icon only on the row whose position equals
 * the index returned by the ChooseLanguageLin callback. The selection is therefore owned by the
 * callback's implementer, not by the adapter.
 */
package com.elnolin.kds.module.phone.language;

import android.content.Context;
import android.view.View;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.module.phone.R;

import java.util.List;

public class PhoneLanguageAdapter extends CommonAdapter<String> {

    private ChooseLanguageLin chooseLanguageLin;

    public PhoneLanguageAdapter(Context context, int layoutId, List<String> datas, ChooseLanguageLin chooseLanguageLin) {
        super(context, layoutId, datas);
        this.chooseLanguageLin = chooseLanguageLin;
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        holder.setText(R.id.tv_language_name, s);
        View view = holder.getView(R.id.iv_choose_language);
        // The tick is hidden first because a recycled row may still show the tick from an earlier
        // binding. Only the selected position turns it back on.
        view.setVisibility(View.GONE);
        if (position == chooseLanguageLin.getSelectPosition()) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public interface ChooseLanguageLin {
        int getSelectPosition();
    }
}
