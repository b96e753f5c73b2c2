/*
 * Fills one compact merged-dish cell with the name, count and unit, the set-meal tag and label,
 * the earliest elapsed time, a header background graded by timeout, and a row of status icons.
 * doConvert looks up every view from the holder on each bind, applies sizes from the column
 * model's UI style, then writes the content. setTimeOutFlag runs last and itself calls showStamp,
 * so both rely on the view fields that the same bind has just assigned. The timeout result is kept
 * in a field that the adapter reads right after the bind.
 */
package com.elnolin.kds.module.matchdish.goods.wait.adapter;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.base.AbstractConvert;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.InstanceStatus;
import com.elnolin.kds.lib.entity.common.MatchMergeGoodsDishDO;
import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;
import com.elnolin.kds.lib.widget.GoodsUnitView;
import com.elnolin.kds.module.matchdish.R;
import com.elnolin.kds.module.matchdish.goods.wait.view.DisplayColModel;
import com.elnolin.kds.module.matchdish.main.widget.MatchGoodsHeaderView;
import com.elnolin.kds.module.matchdish.main.widget.MatchStampView;

public class MergeDishNormalConvert extends AbstractConvert<MatchMergeGoodsDishDO> {

    private TextView tvGoodsInstant;
    private DisplayColModel mColModel;
    private MatchGoodsHeaderView mMatchGoodsHeaderView;
    private GoodsUnitView mGoodsUnitView;

    /**
     * Reset to false at the start of every bind and set to true only when a timeout grade of 1 to
     * 3 is found for the current item.
     */
    private boolean hasTimeOutInstance;
    private ImageView ivAddDish;
    private ImageView ivHurryUp;
    private ImageView ivTakeOut;
    private ImageView ivNotice;
    private ImageView ivGift;
    private ImageView ivWaitCall;
    private ImageView ivPickUp;
    private MatchStampView matchStampView;

    public MergeDishNormalConvert(DisplayColModel colModel) {
        mColModel = colModel;
    }

    @Override
    protected void doConvert(ViewHolder holder, MatchMergeGoodsDishDO mmgddo, int position) {
        hasTimeOutInstance = false;
        // One converter instance serves all recycled holders, so the view fields are reassigned on
        // every bind; they must be set before setupStyle and the other helpers read them.
        mMatchGoodsHeaderView = holder.getConvertView().findViewById(R.id.rl_header_view);
        ivTakeOut = holder.getView(R.id.iv_take_out);
        ivNotice = holder.getView(R.id.iv_notice);
        mGoodsUnitView = holder.getView(R.id.v_goods_unit);
        tvGoodsInstant = holder.getView(R.id.tv_goods_instant);
        ivAddDish = holder.getView(R.id.iv_add_dish);
        ivHurryUp = holder.getView(R.id.iv_hurry_up);
        ivGift = holder.getView(R.id.iv_gift);
        ivPickUp = holder.getView(R.id.iv_pick_up);
        ivWaitCall = holder.getView(R.id.iv_wait_call);
        matchStampView = holder.getView(R.id.stamp_view);
        setupStyle();
        //菜品名称
        mMatchGoodsHeaderView.setNormalDishName(mmgddo.getData().getName());

        //合并显示
        //数量
        setUnitView(mmgddo);
        //设置套餐标签
        setSetMeal(mmgddo.getData().getType(), mmgddo.getData().getComboInstanceName());
        //设置时间
        setGoodsInstant(mmgddo.getData().getChildEarliestElapsedTime());
        setTimeOutFlag(mmgddo);
    }

    private void setTimeOutFlag(MatchMergeGoodsDishDO mmgddo) {
        int res = R.drawable.common_shape_goods_normal_bg;
        boolean hasOvertimeInstance = false;
        // For ordinary dishes the smallest non-zero grade across all subs wins, and zero means no
        // timeout.
        if (mmgddo.getData().getType() != InstanceStatus.SETMEAL) {
            int temLevel = 0;
            for (GoodsDishDO gddo : mmgddo.getSubs()) {
                int level = KdsServiceManager.getConfigService().getTimeoutGrade(gddo);
                // A zero current value is always replaced, while a later positive grade replaces
                // it only if smaller; grades [2, 0, 1] go 2, stay 2, then become 1, and [0, 3]
                // ends at 3.
                if (temLevel == 0 || (level > 0 && level < temLevel)) {//等级较小的优先
                    temLevel = level;
                }
            }
            // Only grades 1, 2 and 3 change the background; any other value leaves the normal
            // background and the gray title.
            if (temLevel == 1) {
                hasOvertimeInstance = true;
                res = R.drawable.common_shape_goods_over_time_1_bg;
            } else if (temLevel == 2) {
                hasOvertimeInstance = true;
                res = R.drawable.common_shape_goods_over_time_2_bg;
            } else if (temLevel == 3) {
                hasOvertimeInstance = true;
                res = R.drawable.common_shape_goods_over_time_3_bg;
            }
        } else {//套餐
            // A set meal takes its grade from the first sub alone; the other subs are not
            // consulted.
            if (EmptyUtils.isNotEmpty(mmgddo.getSubs())) {
                GoodsDishDO gddo = mmgddo.getSubs().get(0);
                int level = KdsServiceManager.getConfigService().getTimeoutGrade(gddo);
                if (level == 1) {
                    hasOvertimeInstance = true;
                    res = R.drawable.common_shape_goods_over_time_1_bg;
                } else if (level == 2) {
                    hasOvertimeInstance = true;
                    res = R.drawable.common_shape_goods_over_time_2_bg;
                } else if (level == 3) {
                    hasOvertimeInstance = true;
                    res = R.drawable.common_shape_goods_over_time_3_bg;
                }
            }
        }
        //套餐没有子菜时不改变背景
        if (mmgddo.getData().getType() != InstanceStatus.SETMEAL || EmptyUtils.isNotEmpty(mmgddo.getSubs())) {
            mMatchGoodsHeaderView.setMatchGoodsBg(res);
            if (hasOvertimeInstance) {
                mMatchGoodsHeaderView.setTitleColor(R.color.white);
                hasTimeOutInstance = true;
            } else {
                mMatchGoodsHeaderView.setTitleColor(R.color.gray_333);
            }
        }
        showStamp(mmgddo);
    }


    private void showStamp(MatchMergeGoodsDishDO mddo) {
        // Every icon is hidden first because holders are recycled; the loop then turns an icon on
        // if any sub qualifies, and nothing turns one off again.
        ivAddDish.setVisibility(View.GONE);
        ivHurryUp.setVisibility(View.GONE);
        ivGift.setVisibility(View.GONE);
        ivWaitCall.setVisibility(View.GONE);
        ivPickUp.setVisibility(View.GONE);
        ivTakeOut.setVisibility(View.GONE);
        ivNotice.setVisibility(View.GONE);
        for (GoodsDishDO gddo : mddo.getSubs()) {
            //加菜/催菜显示
            if (gddo.getIsAdd() == 1) {
                ivAddDish.setVisibility(View.VISIBLE);
            }
            // Hurry flag 0 shows the wait-call icon for waiting subs, and only when the config
            // enables it, or the pick-up icon for non-waiting subs with a positive start time;
            // flag 1 shows the hurry icon, and any other value shows neither.
            if (gddo.getHurryFlag() == 0) {
                if (gddo.getIsWait() == 1) {//等叫
                    if (KdsServiceManager.getConfigService().getShowWaitGoods()) {//显示等叫
                        ivWaitCall.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (gddo.getStarTime() > 0) {//取菜
                        ivPickUp.setVisibility(View.VISIBLE);
                    }
                }
            } else if (gddo.getHurryFlag() == 1) {
                ivHurryUp.setVisibility(View.VISIBLE);
            }
            //赠送菜
            if (gddo.getIsGift()) {
                ivGift.setVisibility(View.VISIBLE);
            }
            //外卖
            InstanceSplitUserTable isut = gddo.getData();
            // Order kinds 4 and 5 show the take-out icon.
            if (isut.orderOrderKind == 4 || isut.orderOrderKind == 5) {
                ivTakeOut.setVisibility(View.VISIBLE);
            }
            //规格、做法、口味或备注
            if (hasSpecOrNotice(gddo)) {
                ivNotice.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns true as soon as the make name, spec detail, taste, combo taste or order memo is
     * non-empty; otherwise it is true only when the additions list has entries.
     */
    private boolean hasSpecOrNotice(GoodsDishDO gddo) {
        if (!TextUtils.isEmpty(gddo.getMakename())) {
            return true;
        }
        if (!TextUtils.isEmpty(gddo.getSpecDetailName())) {
            return true;
        }
        if (!TextUtils.isEmpty(gddo.getTaste())) {
            return true;
        }
        if (!TextUtils.isEmpty(gddo.getComboInstanceTaste())) {
            return true;
        }
        if (!TextUtils.isEmpty(gddo.getOrderMemo())) {
            return true;
        }
        return !gddo.getAdditions().isEmpty();
    }


    private void setUnitView(MatchMergeGoodsDishDO mmgddo) {
        // A set meal reads its counts and units from its own record; other dishes take their
        // counts from the merged object but still use the record's units.
        if (mmgddo.getData().getType() == InstanceStatus.SETMEAL) {
            mGoodsUnitView.setData(mmgddo.getData().getStatusCount(), mmgddo.getData().getUnit(), mmgddo.getData().getStatusAccountCount(), mmgddo.getData().getAccountUnit());
        } else {
            mGoodsUnitView.setData(mmgddo.getStatusCount(1), mmgddo.getData().getUnit(), mmgddo.getStatusAccountCount(1), mmgddo.getData().getAccountUnit());
        }
    }

    /**
     * 设置套餐
     */
    private void setSetMeal(int type, String comboName) {
        // The tag follows the type while the label follows the combo name, so a dish that is not a
        // set meal but has a combo name still shows the label.
        mMatchGoodsHeaderView.showSetMealTag(type == InstanceStatus.SETMEAL);
        if (EmptyUtils.isEmpty(comboName)) {
            mMatchGoodsHeaderView.showSetMealLabel(false);
        } else {
            mMatchGoodsHeaderView.showSetMealLabel(true);
            mMatchGoodsHeaderView.setSetMealLabel(comboName);
        }
    }


    /**
     * 设置上菜即时时间
     */
    private void setGoodsInstant(String instantTime) {
        if (tvGoodsInstant != null) {
            // Text from the start up to the first occurrence of the mins string is drawn 1.4 times
            // larger, so for a number followed by that string only the number grows.
            SpannableString ss = new SpannableString(instantTime);
            ss.setSpan(new RelativeSizeSpan(1.4f), 0, instantTime.indexOf(Utils.getContext().getString(com.elnolin.kds.lib.entity.R.string.mins)), 0);
            tvGoodsInstant.setText(ss);
        }
    }

    private void setupStyle() {
        // The null checks let layouts that lack one of these views still bind.
        if (mMatchGoodsHeaderView != null) {
            if (KdsServiceManager.getConfigService().isMergeDisPlayLarge()) {
                mMatchGoodsHeaderView.setDishNameSingleLine();
            }
            mMatchGoodsHeaderView.setTextSize(mColModel.getUIStyle().getGoodsNameFont(), mColModel.getUIStyle().getGoodsSetMealTagFont(), mColModel.getUIStyle().getGoodsSetMealTitleFont());
        }
        if (mGoodsUnitView != null) {
            mGoodsUnitView.setTextFont(mColModel.getUIStyle().getCountFont(), mColModel.getUIStyle().getUnitFont());
            mGoodsUnitView.setMinSize(mColModel.getUIStyle().getCountUnitViewMinWidth(), mColModel.getUIStyle().getCountUnitViewHeight());
        }
        if (tvGoodsInstant != null) {
            tvGoodsInstant.setTextSize(mColModel.getUIStyle().getInstantFont());
        }
        if (matchStampView != null) {
            matchStampView.setMSize(mColModel.getUIStyle().getIconSize());
        }
    }

    public boolean isHasTimeOutInstance() {
        return hasTimeOutInstance;
    }
}
