/*
 * Binds menu entries to rows of a list, setting the selected state, icon, title and optional value
 * text. A title that contains the device-label string gets styled spans instead of plain text.
 * Rows are drawn in whatever order the backing list holds them.
 */
package com.elnolin.kds.module.setting.network.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.entity.common.MenuItemEntity;
import com.elnolin.kds.module.setting.R;

import java.util.List;

public class NetWorkAdapter extends CommonAdapter<MenuItemEntity> {

    public NetWorkAdapter(Context context, int layoutId, List<MenuItemEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MenuItemEntity menuItemEntity, int position) {
        // Selection lives on the entity, so the row background follows whatever the fragment last
        // set before notifying the adapter.
        holder.<RelativeLayout>getView(R.id.rl_container).setSelected(menuItemEntity.isSelected());
        holder.setImageResource(R.id.iv_icon, menuItemEntity.getIconRes());
        String title = menuItemEntity.getTitle();
        // The device check is a substring match against a localized resource, so titles with text
        // around the label still qualify.
        if (title.contains(Utils.getContext().getString(R.string.setting_container_device))) {
            // Text after the first four characters is shown smaller and in grey
            SpannableString styledTitle = new SpannableString(title);
            // The pixel size comes from density times 12, floored; for example, density 1.5 gives
            // 18 px and density 2.75 gives 33 px.
            float dis = Utils.getContext().getResources().getDisplayMetrics().density;
            // Both spans start at index 4, which needs a title of at least four characters.
            styledTitle.setSpan(new AbsoluteSizeSpan((int) Math.floor(dis * 12)),
                    4, title.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledTitle.setSpan(new ForegroundColorSpan(Color.GRAY),
                    4, title.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView titleTv = holder.getView(R.id.tv_title);
            titleTv.setText(styledTitle);
        } else {
            holder.setText(R.id.tv_title, title);
        }
        // When the value is null or empty, tv_content is left unchanged.
        if (EmptyUtils.isNotEmpty(menuItemEntity.getValue()))
            holder.setText(R.id.tv_content, menuItemEntity.getValue());
    }
}
