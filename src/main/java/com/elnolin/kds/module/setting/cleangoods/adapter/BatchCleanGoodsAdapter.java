/*
 * Binds each batch-clean row to its menu name and to a selected or unselected icon taken from the
 * wrapper's check flag.
 */
package com.elnolin.kds.module.setting.cleangoods.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.entity.clean.BatchMenuVoWrapper;
import com.elnolin.kds.module.setting.R;

import java.util.List;

public class BatchCleanGoodsAdapter extends CommonAdapter<BatchMenuVoWrapper> {

    public BatchCleanGoodsAdapter(Context context, List<BatchMenuVoWrapper> datas) {
        super(context, R.layout.setting_batch_clean_goods_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BatchMenuVoWrapper bean, int position) {
        holder.setText(R.id.tv_menu_name_search, bean.getMenuVo().getMenuName());
        ImageView iv = (ImageView) holder.getView(R.id.iv_selected);
        // The icon is set on every bind, in both states, because recycled rows keep the image of
        // the item they showed before. A flipped check flag shows only after the row is bound
        // again.
        iv.setImageResource(bean.isCheck() ? R.drawable.ic_batch_goods_selected : R.drawable.ic_batch_goods_new_unselected);
    }

}
