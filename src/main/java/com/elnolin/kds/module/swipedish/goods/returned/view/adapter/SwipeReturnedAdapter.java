/*
 * Fills one row of a list of returned goods with the dish name, the order code from OrderUtils,
 * and a refund-reason line that appears only when a reason exists. The row's selected state
 * follows the adapter's selected position, so the highlight is reapplied each time a row is bound.
 */
package com.elnolin.kds.module.swipedish.goods.returned.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.BaseAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.module.swipedish.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SwipeReturnedAdapter extends BaseAdapter<GoodsDishDO> {
    public SwipeReturnedAdapter(Context context, int layoutResId, List<GoodsDishDO> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GoodsDishDO orderDishDO, int position) {
        TextView tvDish = holder.getView(R.id.tv_dish_name);
        TextView tvTime = holder.getView(R.id.tv_swiped_time);
        tvDish.setText(orderDishDO.getName());
        tvTime.setText(OrderUtils.getCode(orderDishDO));

        TextView tvRefundReason = holder.getView(R.id.tv_refund_reason);
        // isNoneBlank treats null, empty and whitespace-only reasons alike, so those rows hide the
        // reason view with GONE instead of showing the label prefix with nothing after it.
        if (StringUtils.isNoneBlank(orderDishDO.getRefundInstanceReason())) {
            tvRefundReason.setText(mContext.getString(R.string.return_goods_reason) + orderDishDO.getRefundInstanceReason());
            tvRefundReason.setVisibility(View.VISIBLE);
        } else {
            tvRefundReason.setVisibility(View.GONE);
        }

        // This is set on every bind because row views are reused, and the false case is needed
        // too: without it, a reused row would keep the highlight of the row it showed before.
        holder.getConvertView().setSelected(position == getSelectedPosition());
    }
}
