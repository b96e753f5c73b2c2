/*
 * Binds the sub-dishes of one set meal inside a parent row, showing name, count, memo, timeout
 * colour and add or hurry tags, with no tap handling. convert hides the bottom divider on the last
 * item and hands off to setData. setData fills the text, applies the wide layout, colours by
 * timeout grade and then calls checkDishStatus. canMark is read at bind time, so it must be set
 * before the adapter is attached.
 */
package com.elnolin.kds.module.matchdish.order.wait.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.module.matchdish.R;

import java.util.List;

public class MatchOrderSetMealAdapter extends CommonAdapter<GoodsDishDO> {
    /**
     * When false, text colours are left as the layout or an earlier bind set them.
     */
    private boolean canMark;

    private ImageView ivAdddTag, ivHurryTag;
    private LinearLayout llMatchOrderDish;
    private TextView tvDishName;
    private TextView tvCount;
    private TextView tvDishInfo;
    private View dishInfoLine;

    public MatchOrderSetMealAdapter(Context context, int layoutId, List<GoodsDishDO> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, GoodsDishDO data, int position) {
        llMatchOrderDish = holder.getView(R.id.ll_match_order_dish);
        tvDishName = holder.getView(R.id.tv_dish_name);
        tvCount = holder.getView(R.id.tv_count);
        tvDishInfo = holder.getView(R.id.tv_dish_info);
        ivAdddTag = holder.getView(R.id.iv_add_tag);
        ivHurryTag = holder.getView(R.id.iv_hurry_tag);
        dishInfoLine = holder.getView(R.id.view_dish_info_divide);
        View view = holder.getView(R.id.view_divide);
        // Only the last sub-dish loses its bottom divider, so the nested list ends without a
        // trailing line. Example: with 3 items, position 2 hides it.
        if (position == getItemCount() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        setData(data);
    }

    public void setCanMark(boolean canMark) {
        this.canMark = canMark;
    }

    /**
     * 设置菜品数据
     */
    private void setData(GoodsDishDO goodsDishDO) {
        tvDishName.setText(goodsDishDO.getName());
        // Count and memo use getNumAndUnit and the one-argument getMemo, not the display-mode
        // variants the parent row uses.
        tvCount.setText(OrderUtils.getNumAndUnit(goodsDishDO));
        String memo = OrderUtils.getMemo(goodsDishDO);
        // An empty memo hides both the memo text and its divider, so a reused row shows no stale
        // memo.
        if (EmptyUtils.isEmpty(memo)) {
            dishInfoLine.setVisibility(View.GONE);
            tvDishInfo.setVisibility(View.GONE);
        } else {
            tvDishInfo.setText(memo);
            dishInfoLine.setVisibility(View.VISIBLE);
            tvDishInfo.setVisibility(View.VISIBLE);
        }
        // Modes 4 and 5 select the wide layout. The timeout grade is fetched only there, so other
        // modes keep grade 0 and a transparent background.
        int type = KdsServiceManager.getConfigService().getDisplayNumOrderModeUser();
        // 是否是宽模式
        boolean isBigShow = type == 4
                || type == 5;
        int overtimeGrade = 0;
        if (isBigShow) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llMatchOrderDish.setLayoutParams(params);
            llMatchOrderDish.setMinimumHeight(36);
            tvDishName.setTextSize(20f);
            tvDishName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvCount.setTextSize(20f);
            tvDishInfo.setTextSize(20f);
            tvDishInfo.setMinHeight(36);
            tvDishInfo.setMinimumHeight(36);
            overtimeGrade = KdsServiceManager.getConfigService().getTimeoutGrade(goodsDishDO);
        }
        // The grade colour is the row background and also decides the text colour.
        int color = R.color.transparent;
        // Grade 1 is red, 2 orange and 3 yellow; anything else is transparent. The background is
        // set whether or not marking is on.
        switch (overtimeGrade) {
            case 0:
                color = R.color.transparent;
                break;
            case 1:
                color = R.color.out_time_red;
                break;
            case 2:
                color = R.color.out_time_orange;
                break;
            case 3:
                color = R.color.out_time_yellow;
                break;
            default:
                break;
        }
        llMatchOrderDish.setBackgroundResource(color);
        if (canMark) {
            // A marked sub-dish changes colours only in wide mode, to black name and count with a
            // red memo; outside wide mode its colours are left unchanged.
            if (goodsDishDO.isMatchMarkFlag()) {
                if (isBigShow) {
                    tvDishName.setTextColor(mContext.getResources().getColor(R.color.common_front_black));
                    tvCount.setTextColor(mContext.getResources().getColor(R.color.common_front_black));
                    tvDishInfo.setTextColor(mContext.getResources().getColor(R.color.red));
                }
            } else {
                // Unmarked: white text on a coloured grade background in wide mode, otherwise
                // black text with a red memo.
                if (isBigShow && color != R.color.transparent) {
                    tvDishName.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvCount.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvDishInfo.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    tvDishName.setTextColor(mContext.getResources().getColor(R.color.common_front_black));
                    tvCount.setTextColor(mContext.getResources().getColor(R.color.common_front_black));
                    tvDishInfo.setTextColor(mContext.getResources().getColor(R.color.red));
                }
            }

        }
        checkDishStatus(goodsDishDO);
    }

    /**
     * 设置是否加菜、催菜标签
     */
    private void checkDishStatus(GoodsDishDO goodsDishDO) {
        // Both tags are reset first because row views are reused. Sub-dishes have no gift tag.
        ivAdddTag.setVisibility(View.GONE);
        ivHurryTag.setVisibility(View.GONE);
        if (goodsDishDO.getIsAdd() == 1) {
            ivAdddTag.setImageResource(R.drawable.match_icon_add_dish);
            ivAdddTag.setVisibility(View.VISIBLE);
        }
        // Hurry flag 0 with isWait 1 shows the wait icon. Flag 1 shows the normal-size hurry icon.
        // Other flags leave the tag hidden.
        if (goodsDishDO.getHurryFlag() == 0) {
            if (goodsDishDO.getIsWait() == 1) {
                ivHurryTag.setImageResource(R.drawable.match_icon_wait_call);
                ivHurryTag.setVisibility(View.VISIBLE);
            }
        } else if (goodsDishDO.getHurryFlag() == 1) {
            ivHurryTag.setImageResource(R.drawable.match_icon_hurry_up);
            ivHurryTag.setVisibility(View.VISIBLE);
        }

    }

}
