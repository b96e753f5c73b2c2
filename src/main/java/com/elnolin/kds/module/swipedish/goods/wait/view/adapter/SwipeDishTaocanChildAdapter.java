/*
 * Binds the sub-dishes of a set meal: each row shows the dish name, its count with unit and an
 * optional memo line, with a divider under every row except the last.
 */
package com.elnolin.kds.module.swipedish.goods.wait.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.ConvertUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.module.swipedish.R;

import java.util.List;

public class SwipeDishTaocanChildAdapter extends CommonAdapter<GoodsDishDO> {

    /**
     * These fields are reassigned on every convert call and point only at the row currently being
     * bound.
     */
    private TextView tvDishInfo;
    private TextView tvDishName;
    private TextView tvCount;
    private View viewDivide;

    public SwipeDishTaocanChildAdapter(Context context, int layoutId, List<GoodsDishDO> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final GoodsDishDO data, int position) {
        viewDivide = holder.getView(R.id.view_divide);
        tvDishInfo = holder.getView(R.id.tv_dish_info);
        tvDishName = holder.getView(R.id.tv_dish_name);
        tvCount = holder.getView(R.id.tv_count);

        //菜品名称
        tvDishName.setText(ConvertUtils.toString(data.getName(), ""));
        //数量
        tvCount.setText(OrderUtils.getNumAndUnit(data));
        //菜品状态信息
        String memoContent = OrderUtils.getMemo(data);
        // An empty memo hides the line so that a reused row does not keep showing another dish's
        // memo.
        if (EmptyUtils.isEmpty(memoContent)) {
            tvDishInfo.setVisibility(View.GONE);
        } else {
            tvDishInfo.setVisibility(View.VISIBLE);
            tvDishInfo.setText(memoContent);
        }

        // With three items, positions 0 and 1 show a divider, while position 2 equals
        // getItemCount() - 1 and hides it.
        viewDivide.setVisibility(position != getItemCount() - 1 ? View.VISIBLE : View.GONE);
    }

}
