/*
 * Binds each sub-dish of a set meal to a list row showing its name, count with unit, and optional
 * memo. A memo line and its divider appear only when the memo is non-empty. When hiding is turned
 * on, the bottom divider is dropped for the last row only.
 */
package com.elnolin.kds.module.matchdish.goods.wait.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.ConvertUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.module.matchdish.R;

import java.util.List;

public class SetMealSubDishAdapter extends CommonAdapter<GoodsDishDO> {

    /**
     * These view fields are reassigned on every bind, so they only refer to the row most recently
     * bound.
     */
    private View viewDivide;
    private TextView tvDishInfo;
    private TextView tvDishName;
    private View dishMarkDivide;
    private TextView tvCount;
    //隐藏最后一条底部分割线
    private boolean hiddenLastLine = false;

    public SetMealSubDishAdapter(Context context, int mLayoutId, List<GoodsDishDO> datas) {
        super(context, mLayoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GoodsDishDO bean, int position) {
        viewDivide = holder.getView(R.id.view_divide);
        tvDishInfo = (TextView) holder.getView(R.id.tv_dish_info);
        tvDishName = (TextView) holder.getView(R.id.tv_dish_name);
        dishMarkDivide = holder.getView(R.id.view_dish_info_divide);
        tvCount = (TextView) holder.getView(R.id.tv_count);

        // A default of "" is passed so the name view is given a value even when the dish has no
        // name.
        tvDishName.setText(ConvertUtils.toString(bean.getName(), ""));
        tvCount.setText(OrderUtils.getNumAndUnit(bean));
        String remarks = OrderUtils.getMemo(bean);
        // Both the memo text and its divider are set on every bind, because a recycled row may
        // still show the previous dish's memo.
        if (EmptyUtils.isEmpty(remarks)) {
            tvDishInfo.setVisibility(View.GONE);
            dishMarkDivide.setVisibility(View.GONE);
        } else {
            tvDishInfo.setVisibility(View.VISIBLE);
            tvDishInfo.setText(remarks);
            dishMarkDivide.setVisibility(View.VISIBLE);
        }

        if (hiddenLastLine) {
            //最后一个item底部不显示分割线
            viewDivide.setVisibility(position != getItemCount() - 1 ? View.VISIBLE : View.GONE);
        } else {
            viewDivide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏最后一条间隔线
     *
     */
    public void setHiddenLastLine(boolean hiddenLastLine) {
        // The flag is only read in convert, so rows already on screen keep their divider until
        // they are bound again.
        this.hiddenLastLine = hiddenLastLine;
    }

}
