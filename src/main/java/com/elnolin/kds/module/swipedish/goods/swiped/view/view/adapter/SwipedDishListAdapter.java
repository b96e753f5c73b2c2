/*
 * List adapter that binds each swiped GoodsDishDO to a row showing the dish name and its mark
 * time, formatted through a string resource and highlighted when its position is the selected one.
 */
package com.elnolin.kds.module.swipedish.goods.swiped.view.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.BaseAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.TimeUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.module.swipedish.R;

import java.util.List;

public class SwipedDishListAdapter extends BaseAdapter<GoodsDishDO> {

	public SwipedDishListAdapter(Context context, int layoutId, List<GoodsDishDO> dataList) {
		super(context, layoutId, dataList);
	}

	@Override
	protected void convert(ViewHolder holder, GoodsDishDO item, int position) {
		TextView tvDishName = holder.getView(R.id.tv_dish_name);
		TextView tvTime = holder.getView(R.id.tv_swiped_time);
		tvDishName.setText(item.getName());
		// The mark time is milliseconds, rendered with TimeUtils' year-month-day-hour-minute
		// pattern and inserted into the swipe_time_for_serving_format template.
		tvTime.setText(String.format(mContext.getString(R.string.swipe_time_for_serving_format), TimeUtils.millis2String(item.getData().getMarkTime(), TimeUtils.FORMAT_YY_MM_DD_HH_MM)));

		// Set on every bind, both true and false, so a reused row does not keep an earlier row's
		// selection.
		holder.getConvertView().setSelected(position == getSelectedPosition());
	}
}
