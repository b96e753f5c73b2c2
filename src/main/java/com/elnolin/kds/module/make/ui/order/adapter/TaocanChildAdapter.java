/*
 * Binds each GoodsDish of a list to a row view for a ListView-style adapter, and reuses inflated
 * rows through a ViewHolder kept in the view's tag. getView sets the name itself and hands the
 * count, status badges and extra info to private helpers. Each helper reads only the dish and
 * writes only the holder's views. Each helper also sets an explicit visibility on every view it
 * touches, so a recycled row never keeps state from the dish it showed before. The last row hides
 * its divider, so the list ends without a trailing line.
 */
package com.elnolin.kds.module.make.ui.order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnolin.kds.library.sdk.android.BaseListAdapter;
import com.elnolin.kds.library.sdk.android.utils.OrderUtils;
import com.elnolin.kds.library.sdk.android.utils.SafeGetParamsUtils;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.module.make.R;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.List;

/**
 * getItem, getCount and mInflater come from BaseListAdapter, which reads the list passed to the
 * constructor.
 */
public class TaocanChildAdapter extends BaseListAdapter<GoodsDish> {
    public TaocanChildAdapter(Context context, List<GoodsDish> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        GoodsDish data = getItem(position);
        // A null convertView means there is no row to recycle, so one is inflated, its child views
        // are looked up once and the holder is stored in the tag; otherwise the tag already holds
        // the holder built for that row.
        if (convertView == null) {
            // Inflated with a null parent, so layout params that would come from the parent
            // ViewGroup are not applied to the row root.
            convertView = mInflater.inflate(R.layout.viewholder_make_dish_tancan_child, null);
            holder = new ViewHolder();

            holder.ivDishInfo = (ImageView) convertView.findViewById(R.id.ivDishInfo);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
            holder.tvDishName = (TextView) convertView.findViewById(R.id.tvDishName);
            // tvDishExt is bound to the view whose id is tvDishInfo.
            holder.tvDishExt = (TextView) convertView.findViewById(R.id.tvDishInfo);
            holder.ivDishInfoExt = (ImageView) convertView.findViewById(R.id.ivDishInfoExt);
            holder.ivTuicai = (RelativeLayout) convertView.findViewById(R.id.ivTuicai);
            holder.viewDivide = convertView.findViewById(R.id.viewDivide);
            holder.viewDishInfoDivide = convertView.findViewById(R.id.viewDishInfoDivide);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvDishName.setText(SafeGetParamsUtils.getString(data.getInstanceName()));
        setDishCount(data, holder);
        dishStateCheck(data, holder);
        setDishExtInfo(data, holder);
        // Both branches set visibility, because a recycled row may still show this view from an
        // earlier dish.
        if (data.isRetreatMarked()) {
            holder.ivTuicai.setVisibility(View.VISIBLE);
        } else {
            holder.ivTuicai.setVisibility(View.GONE);
        }
        // Compares with getCount() - 1: in a list of 3 dishes, position 2 hides viewDivide and
        // positions 0 and 1 show it.
        if (position == getCount() - 1) {
            holder.viewDivide.setVisibility(View.GONE);
        } else {
            holder.viewDivide.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Hides both badge views first, then turns on at most two of them. When getIsAdd() is 1,
     * tag_add_dish fills ivDishInfo and the hurry or wait badge moves to ivDishInfoExt; otherwise
     * that badge fills ivDishInfo. A hurry flag of 1 wins, the wait flag is read only when the
     * hurry flag is 0, and any other hurry value adds no badge. Example: isAdd 1, hurry 0, wait 1
     * gives tag_add_dish in ivDishInfo and tag_wait_call in ivDishInfoExt.
     */
    private void dishStateCheck(@NonNull GoodsDish data, ViewHolder v) {
        v.ivDishInfo.setVisibility(View.GONE);
        v.ivDishInfoExt.setVisibility(View.GONE);
        if (data.getIsAdd() == 1) {
            //加菜
            v.ivDishInfo.setImageResource(R.drawable.tag_add_dish);
            v.ivDishInfo.setVisibility(View.VISIBLE);

            if (data.getHurryFlag() == 0) {
                //不催菜，判断，叫起
                if (data.getIsWait() == 1) {
                    v.ivDishInfoExt.setImageResource(R.drawable.tag_wait_call);
                    v.ivDishInfoExt.setVisibility(View.VISIBLE);
                }
            } else if (data.getHurryFlag() == 1) {
                //催菜
                v.ivDishInfoExt.setImageResource(R.drawable.tag_harry_up);
                v.ivDishInfoExt.setVisibility(View.VISIBLE);
            }

        } else {
            if (data.getHurryFlag() == 0) {
                //不催菜，判断，叫起
                if (data.getIsWait() == 1) {
                    v.ivDishInfo.setImageResource(R.drawable.tag_wait_call);
                    v.ivDishInfo.setVisibility(View.VISIBLE);
                }
            } else if (data.getHurryFlag() == 1) {
                //催菜
                v.ivDishInfo.setImageResource(R.drawable.tag_harry_up);
                v.ivDishInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The text from OrderUtils.getExtInfo and viewDishInfoDivide share one visibility, and an
     * empty result hides both, so no divider sits above a blank line.
     */
    private void setDishExtInfo(@NonNull GoodsDish data, ViewHolder v) {
        String memo = OrderUtils.getExtInfo(data);
        if (EmptyUtils.isEmpty(memo)) {
            v.viewDishInfoDivide.setVisibility(View.GONE);
            v.tvDishExt.setVisibility(View.GONE);
        } else {
            v.tvDishExt.setText(memo);
            v.tvDishExt.setVisibility(View.VISIBLE);
            v.viewDishInfoDivide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The count text is whatever OrderUtils.getGoodsAccountAndUnit builds for the dish.
     */
    private void setDishCount(@NonNull GoodsDish data, @NonNull ViewHolder holder) {
        holder.tvCount.setText(OrderUtils.getGoodsAccountAndUnit(data));
    }

    /**
     * Caches the row's child views after the first findViewById pass, so rebinding a recycled row
     * needs no lookups.
     */
    private class ViewHolder {
        ImageView ivDishInfo;
        TextView tvCount;
        TextView tvDishName;
        TextView tvDishExt;
        ImageView ivDishInfoExt;
        RelativeLayout ivTuicai;
        View viewDivide;
        View viewDishInfoDivide;
    }
}
