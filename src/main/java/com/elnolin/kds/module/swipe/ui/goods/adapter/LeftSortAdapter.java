/*
 * Fills a list of dish sorts in which each row shows a sort's name. The row at the base adapter's
 * selected position is red and every other row is white. Rows are reused through a holder stored
 * in the view's tag.
 */
package com.elnolin.kds.module.swipe.ui.goods.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnolin.kds.library.sdk.android.BaseListAdapter;
import com.elnolin.kds.library.sdk.bean.DishSortDO;
import com.elnolin.kds.module.swipe.R;

import java.util.List;

public class LeftSortAdapter extends BaseListAdapter<DishSortDO> {


    public LeftSortAdapter(Context context, List<DishSortDO> dishSorts) {
        super(context, dishSorts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DishSortDO data = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false keeps the row layout's own layout params
            // without adding the row to the list.
            convertView = mInflater.inflate(R.layout.swipe_viewholder_right_sort, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvItemName = convertView.findViewById(R.id.tvItemName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvItemName.setText(data.getName());

        // The color is set on every bind, so a recycled row that was selected before returns to
        // white when it shows an unselected sort.
        viewHolder.tvItemName.setTextColor(getSelectedPosition() == position ? ContextCompat.getColor(getContext(), R.color.common_button_red) : ContextCompat.getColor(getContext(), R.color.white));

        return convertView;

    }

    private class ViewHolder {
        TextView tvItemName;
    }
}
