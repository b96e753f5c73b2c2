/*
 * Binds each goods dish to a list row: a name, a time label and a selected state. Set-meal
 * sub-items show their combo instance name and other items show the dish name. In manuf mode the
 * time is the make time, otherwise it is the cook time, formatted as HH:mm into a string resource
 * chosen by mode.
 */
package com.elnolin.kds.module.matchdish.goods.matched.adapter;

import android.content.Context;

import com.solvavex.frame.lib.base.adapter.BaseAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.TimeUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.InstanceStatus;
import com.elnolin.kds.module.matchdish.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MatchedDishAdapter extends BaseAdapter<GoodsDishDO> {

    public MatchedDishAdapter(Context context, int layoutId, List<GoodsDishDO> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GoodsDishDO goodsDishDO, int position) {
        // 类型 11 显示套餐实例名
        if (goodsDishDO.getType() == InstanceStatus.SETMEALSUB) {
            holder.setText(R.id.tv_goods_name, goodsDishDO.getComboInstanceName());
        } else {
            holder.setText(R.id.tv_goods_name, goodsDishDO.getName());
        }

        // The mode is read on every bind, so after a mode change each rebound row picks up the
        // other time field and label.
        int mode = KdsServiceManager.getConfigService().getModeType();
        if (mode == ConfigConstant.WORK_TYPE_MANUF) {
            // HH:mm keeps only hour and minute, so a make time at 14:05 on any day shows as 14:05.
            final SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String startTime = TimeUtils.millis2String(goodsDishDO.getData().getMakeTime().longValue(), format);
            holder.setText(R.id.tv_matched_time, String.format(mContext.getString(R.string.match_make_time), startTime));
        } else {
            final SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String startTime = TimeUtils.millis2String(goodsDishDO.getData().getCookTime(), format);
            holder.setText(R.id.tv_matched_time, String.format(mContext.getString(R.string.match_match_time_format), startTime));
        }
        // Selected state is set on every bind, true or false, because a reused row view would
        // otherwise keep the highlight of the item it showed before.
        holder.getConvertView().setSelected(position == getSelectedPosition());
    }


}
