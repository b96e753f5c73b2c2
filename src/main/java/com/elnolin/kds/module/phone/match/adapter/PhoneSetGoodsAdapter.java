/*
 * Lists the component dishes of a set meal, showing name, quantity with unit and memo.
 * PhoneGoodsAdapter and PhoneMergeGoodsAdapter use it as their nested list, and it has no click
 * handling.
 */
package com.elnolin.kds.module.phone.match.adapter;

import android.content.Context;
import android.view.View;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.module.phone.R;

import java.util.List;

public class PhoneSetGoodsAdapter extends CommonAdapter<GoodsDishDO> {
    public PhoneSetGoodsAdapter(Context context, List<GoodsDishDO> datas) {
        this(context, R.layout.phone_set_goods_item, datas);
    }

    public PhoneSetGoodsAdapter(Context context, int layoutId, List<GoodsDishDO> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GoodsDishDO data, int position) {
        String memo = OrderUtils.getMemo(data);

        // The memo view is hidden when the memo is empty and shown otherwise, so a recycled row
        // does not keep the previous dish's visibility.
        holder.getView(R.id.tv_mark).setVisibility(EmptyUtils.isEmpty(memo) ? View.GONE : View.VISIBLE);
        holder
                .setText(R.id.tv_goods_name, data.getName())
                .setText(R.id.tv_goods_unit, OrderUtils.getNumAndUnit(data))
                .setText(R.id.tv_mark, memo);
    }
}
