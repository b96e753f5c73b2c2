/*
 * Fills a list adapter with the child dishes of a set meal. getView reuses convert views, caching
 * their child views in a ViewHolder tag. It then sets the name, count, status icons, extra info,
 * retreat badge and bottom divider from one GoodsDish. Every visibility set here is written on
 * each call, so a reused row does not keep state from the dish it showed before.
 */
package com.elnolin.kds.module.swipe.ui.order.adapter;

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
import com.elnolin.kds.module.swipe.R;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.List;

public class TaocanChildAdapter extends BaseListAdapter<GoodsDish> {
    public TaocanChildAdapter(Context context, List<GoodsDish> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        final GoodsDish data = getItem(position);
        if (convertView == null) {
            // Inflating with a null parent means the layout root's own layout_ attributes from XML
            // are not applied.
            convertView = mInflater.inflate(R.layout.swipe_viewholder_blip_dish_tancan_child, null);
            vh = new ViewHolder();
            vh.ivDishInfo = convertView.findViewById(R.id.ivDishInfo);
            vh.tvCount = convertView.findViewById(R.id.tvCount);
            vh.tvDishName = convertView.findViewById(R.id.tvDishName);
            vh.tvDishExt = convertView.findViewById(R.id.tvDishInfo);
            vh.ivDishInfoExt = convertView.findViewById(R.id.ivDishInfoExt);
            vh.ivTuicai =convertView.findViewById(R.id.ivTuicai);
            vh.viewDivide =convertView.findViewById(R.id.viewDivide);
            vh.viewDishInfoDivide =convertView.findViewById(R.id.viewDishInfoDivide);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.tvDishName.setText(SafeGetParamsUtils.getString(data.getInstanceName()));

        setDishCount(data,vh);
        dishStateCheck(data,vh);
        //菜信息
        setDishExtInfo(data, vh);

        // Both branches set visibility, because the reused view may come from a retreat-marked
        // dish.
        if (data.isRetreatMarked()) {
            vh.ivTuicai.setVisibility(View.VISIBLE);
        } else {
            vh.ivTuicai.setVisibility(View.GONE);
        }

        // The last row hides its divider: with 3 children, only position 2 has none.
        if(position==getCount()-1){
            vh.viewDivide.setVisibility(View.GONE);
        }else {
            vh.viewDivide.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    /**
     * Uses two icon slots, both hidden first. An added dish takes the first slot and pushes the
     * hurry or wait icon to the second. A hurry flag of 1 shows the hurry icon, a flag of 0 with
     * isWait 1 shows the wait icon, and any other flag shows neither. Example: isAdd 1, hurry 0,
     * wait 1 gives add then wait; isAdd 0, hurry 1 gives only hurry in the first slot.
     */
    private void dishStateCheck(@NonNull GoodsDish data, ViewHolder v) {
        v.ivDishInfo.setVisibility(View.GONE);
        v.ivDishInfoExt.setVisibility(View.GONE);

        if(data.getIsAdd()==1){
            v.ivDishInfo.setImageResource(R.drawable.tag_add_dish);
            v.ivDishInfo.setVisibility(View.VISIBLE);
            if (data.getHurryFlag()==0){
                if (data.getIsWait()==1){
                    v.ivDishInfoExt.setImageResource(R.drawable.tag_wait_call);
                    v.ivDishInfoExt.setVisibility(View.VISIBLE);
                }
            }else if (data.getHurryFlag()==1){
                v.ivDishInfoExt.setImageResource(R.drawable.tag_harry_up);
                v.ivDishInfoExt.setVisibility(View.VISIBLE);
            }
        }else{
            if (data.getHurryFlag()==0){
                if (data.getIsWait()==1){
                    v.ivDishInfo.setImageResource(R.drawable.tag_wait_call);
                    v.ivDishInfo.setVisibility(View.VISIBLE);
                }
            }else if (data.getHurryFlag()==1){
                v.ivDishInfo.setImageResource(R.drawable.tag_harry_up);
                v.ivDishInfo.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * An empty extra-info string hides both the text and its divider, so no blank line is left in
     * the row.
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
    private void setDishCount(@NonNull GoodsDish data, @NonNull ViewHolder holder) {
        holder.tvCount.setText(OrderUtils.getGoodsAccountAndUnit(data));
    }


    /**
     * Stored in the convert view's tag so lookups run once per inflated view. tvDishExt is bound
     * to the view with id tvDishInfo.
     */
    private class ViewHolder {
        ImageView ivDishInfo;
        ImageView ivDishInfoExt;
        TextView tvCount;
        TextView tvDishName;

        RelativeLayout ivTuicai;
        TextView tvDishExt;
        View viewDivide;
        View viewDishInfoDivide;
    }
}
