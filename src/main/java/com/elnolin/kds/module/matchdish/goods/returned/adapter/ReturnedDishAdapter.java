/*
 * Binds each returned dish to a list row, showing its name, the code from OrderUtils, an optional
 * refund reason and the selection state.
 */
package com.elnolin.kds.module.matchdish.goods.returned.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.solvavex.frame.lib.base.adapter.BaseAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.InstanceStatus;
import com.elnolin.kds.module.matchdish.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 已退单商品
 */
public class ReturnedDishAdapter extends BaseAdapter<GoodsDishDO> {

    public ReturnedDishAdapter(Context context, int layoutId, List<GoodsDishDO> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Every branch sets both text and visibility, because rows are recycled and would otherwise
     * keep values from the dish bound before.
     */
    @Override
    protected void convert(ViewHolder holder, GoodsDishDO item, int position) {
        // type 11: combo, shown by its combo instance name
        if (item.getType() == InstanceStatus.SETMEALSUB) {
            holder.setText(R.id.tv_goods_name, item.getComboInstanceName());
        } else {
            holder.setText(R.id.tv_goods_name, item.getName());
        }
        // The second text field shows the code string built from the whole item by OrderUtils.
        holder.setText(R.id.tv_matched_time, OrderUtils.getCode(item));

        LinearLayout layout = (LinearLayout) holder.getView(R.id.return_reason_layout);
        // The reason row is shown only when the reason is non-null and not whitespace-only, and is
        // prefixed with the localized label.
        if (StringUtils.isNoneBlank(item.getRefundInstanceReason())) {
            holder.setText(R.id.tv_refund_reason, mContext.getString(R.string.return_goods_reason) + item.getRefundInstanceReason());
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }

        // Selection is recomputed on each bind, so a recycled row is highlighted only when its
        // position equals the adapter's selected position.
        holder.getConvertView().setSelected(position == getSelectedPosition());
    }
}
