/*
 * Shows a list of strings in rows of a fixed layout and reports the tapped row's text to the
 * ItemClickLiStener passed in at construction. The listener is called with the string itself, not
 * with its position.
 */
package com.elnolin.kds.module.phone.login.adapter;

import android.content.Context;
import android.view.View;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.module.phone.R;

import java.util.List;

public class AboutLoginAdapter extends CommonAdapter<String> {

    private ItemClickLiStener liStener;

    public AboutLoginAdapter(Context context, List<String> datas, ItemClickLiStener liStener) {
        super(context, R.layout.phone_about_login_item, datas);
        this.liStener = liStener;
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        holder.setText(R.id.tv_info, s);
        // The click listener is set again on every bind, so a recycled row reports the string it
        // currently shows. If the listener given to the constructor is null, the error appears
        // only when a row is tapped.
        holder.getView(R.id.ll_item_login_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liStener.select(s);
            }
        });
    }

    public interface ItemClickLiStener{
        void select(String text);
    }
}
