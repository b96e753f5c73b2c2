/*
 * Binds each dish of a nested dish list to one row: name, count with unit, an optional memo line,
 * the add, hurry and wait icons and, when the configured display mode is 4 or 5, a larger layout
 * with a background tinted by the dish's timeout grade. convert stores the row's views in fields
 * and then calls setData, which styles them and ends in checkDishStatus, so both helpers rely on
 * those fields having just been filled for the same row. setCanMark has to be called before
 * binding for the mark-based text colors to apply.
 */
package com.elnolin.kds.module.swipedish.order.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.module.swipedish.R;

import java.util.List;

public class SwipeOrderTaoCanChildAdapter extends CommonAdapter<GoodsDishDO> {

    /**
     * When false, setData never changes any text color; it is set only through setCanMark.
     */
    private boolean canMark;
    /**
     * These view fields hold only the row currently being bound, since each convert call
     * overwrites them before setData reads them, so they mean nothing outside a bind.
     */
    private LinearLayout llSwipeOrderDish;
    private TextView tvDishName;
    private TextView tvCount;
    private TextView tvDishInfo;
    private ImageView ivAdddTag;
    private ImageView ivHurryTag;
    private View dishInfoLine;

    public SwipeOrderTaoCanChildAdapter(Context context, int layoutId, List<GoodsDishDO> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GoodsDishDO goodsDishDO, int position) {
        llSwipeOrderDish = holder.getView(R.id.ll_swipe_order_dish);
        tvDishName = holder.getView(R.id.tv_dish_name);
        tvCount = holder.getView(R.id.tv_count);
        tvDishInfo = holder.getView(R.id.tv_dish_info);
        ivAdddTag = holder.getView(R.id.iv_add_tag);
        ivHurryTag = holder.getView(R.id.iv_hurry_tag);
        dishInfoLine = holder.getView(R.id.view_dish_info_divide);

        View view_divide = holder.getView(R.id.view_divide);
        // The divider under a row is hidden only for the last row; with 3 items, only position 2
        // hides it.
        if (position == getItemCount() - 1) {
            view_divide.setVisibility(View.GONE);
        } else {
            view_divide.setVisibility(View.VISIBLE);
        }

        setData(goodsDishDO);
    }

    public void setCanMark(boolean canMark) {
        this.canMark = canMark;
    }

    private void setData(GoodsDishDO goodsDishDO) {
        tvDishName.setText(goodsDishDO.getName());
        tvCount.setText(OrderUtils.getNumAndUnit(goodsDishDO));
        String memo = OrderUtils.getMemo(goodsDishDO);
        // An empty memo hides both the memo text and its divider line, and a non-empty memo shows
        // both.
        if (EmptyUtils.isEmpty(memo)) {
            dishInfoLine.setVisibility(View.GONE);
            tvDishInfo.setVisibility(View.GONE);
        } else {
            tvDishInfo.setText(memo);
            dishInfoLine.setVisibility(View.VISIBLE);
            tvDishInfo.setVisibility(View.VISIBLE);
        }

        // Display modes 4 and 5 are the only ones that enable the enlarged layout and the timeout
        // grade lookup; the config value is read twice here.
        boolean hasGoodsTimeout = KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 4 ||
                KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 5;

        if (hasGoodsTimeout) {
            // Sets the row to full width and content height. setMinimumHeight takes pixels while
            // setTextSize takes sp, and these settings are applied in these modes but never
            // reverted in other modes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llSwipeOrderDish.setLayoutParams(params);
            llSwipeOrderDish.setMinimumHeight(36);
            tvDishName.setTextSize(20);
            tvDishName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvCount.setTextSize(20);
            tvDishInfo.setTextSize(20);
            tvDishInfo.setMinHeight(36);
            tvDishInfo.setMinimumHeight(36);
        }

        // Grade stays 0, which means a transparent background, whenever those modes are off, so
        // getTimeoutGrade is only consulted when they are on.
        int grade = 0;
        if (hasGoodsTimeout) {
            //菜品超时显示级别
            grade = KdsServiceManager.getConfigService().getTimeoutGrade(goodsDishDO);
        }

        int color;
        // Grades 1, 2 and 3 map to red, orange and yellow, while 0 and any other value map to
        // transparent; grade 2, for example, gives an orange background.
        switch (grade) {
            case 1:
                color = R.color.out_time_red;
                break;
            case 2:
                color = R.color.out_time_orange;
                break;
            case 3:
                color = R.color.out_time_yellow;
                break;
            case 0:
            default:
                color = R.color.transparent;
                break;
        }
        llSwipeOrderDish.setBackgroundResource(color);
        // A marked dish gets black name and count and a red memo only in the timeout modes. An
        // unmarked dish gets white text on a tinted background and black and red otherwise;
        // unmarked in mode 4 with grade 1, for example, gives white text on red.
        if (canMark) {
            if (goodsDishDO.isMarkFlag()) {
                //表示是已标记的
                if (hasGoodsTimeout) {
                    tvDishName.setTextColor(mContext.getResources().getColor(R.color.common_front_black));
                    tvCount.setTextColor(mContext.getResources().getColor(R.color.common_front_black));
                    tvDishInfo.setTextColor(mContext.getResources().getColor(R.color.red));
                }
            } else {
                //表示是未标记的
                if (hasGoodsTimeout && color != R.color.transparent) {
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
     * Both icons are cleared first so a reused row drops the previous dish's icons. Then isAdd 1
     * shows the add icon, and the hurry slot shows the hurry icon for hurryFlag 1, the wait-call
     * icon for hurryFlag 0 with isWait 1, and nothing otherwise.
     */
    private void checkDishStatus(GoodsDishDO goodsDishDO) {
        ivAdddTag.setVisibility(View.GONE);
        ivHurryTag.setVisibility(View.GONE);

        if (goodsDishDO.getIsAdd() == 1) {
            //加单
            ivAdddTag.setImageResource(R.drawable.common_icon_add_dish);
            ivAdddTag.setVisibility(View.VISIBLE);
        }
        if (goodsDishDO.getHurryFlag() == 0) {
            //未催单
            if (goodsDishDO.getIsWait() == 1) {
                //表示需要等叫
                ivHurryTag.setImageResource(R.drawable.common_icon_wait_call);
                ivHurryTag.setVisibility(View.VISIBLE);
            }
        } else if (goodsDishDO.getHurryFlag() == 1) {
            //表示催菜
            ivHurryTag.setImageResource(R.drawable.common_icon_harry_up);
            ivHurryTag.setVisibility(View.VISIBLE);
        }
    }

}
