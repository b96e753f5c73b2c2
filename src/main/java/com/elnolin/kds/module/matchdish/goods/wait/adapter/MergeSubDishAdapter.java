/*
 * Binds one sub-order row of a merged order in the dish list. Each convert call looks up the row's
 * views into adapter fields, then fills in the order code, quantity, memo, combo label, elapsed
 * time, timeout colour and stamp icons. The helper methods read those fields instead of taking
 * views as arguments. They therefore act only on the row being bound, and they must run after the
 * lookups at the top of convert. The code, memo and quantity come from OrderUtils and the
 * GoodsDishDO, and the timeout grade comes from the config service.
 */
package com.elnolin.kds.module.matchdish.goods.wait.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.widget.GoodsUnitView;
import com.elnolin.kds.module.matchdish.R;
import com.elnolin.kds.module.matchdish.main.widget.MatchStampView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

//合并单-子单
public class MergeSubDishAdapter extends CommonAdapter<GoodsDishDO> {
    /**
     * Row position held for callers through getPos and setPos.
     */
    private int mPos;
    /**
     * These view fields are reassigned on each convert call, so they refer to the row most
     * recently bound rather than to a fixed row.
     */
    private ImageView ivAddDish;
    private ImageView ivHurryUp;
    private ImageView ivGift;
    private ImageView ivPickUp;
    private ImageView ivWaitCall;
    private TextView tvSeatName;
    private TextView tvDishMark;
    private TextView tvGoodsInstant;
    private View verticalLine;
    private LinearLayout llSetMealLabel;
    private TextView tvSetMealLabelTitle;
    private GoodsUnitView mGoodsUnitView;

    public MergeSubDishAdapter(Context context, int layoutId, List<GoodsDishDO> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
    }

    @Override
    protected void convert(ViewHolder holder, GoodsDishDO goodsDishDO, int position) {
        tvSeatName = holder.getConvertView().findViewById(R.id.tv_seat_name);
        tvGoodsInstant = holder.getConvertView().findViewById(R.id.tv_goods_instant);
        llSetMealLabel = holder.getConvertView().findViewById(R.id.ll_set_meal_label);
        tvSetMealLabelTitle = holder.getConvertView().findViewById(R.id.tv_set_meal_label_title);
        ivAddDish = holder.getConvertView().findViewById(R.id.iv_add_dish);
        ivHurryUp = holder.getConvertView().findViewById(R.id.iv_hurry_up);
        ivGift = holder.getConvertView().findViewById(R.id.iv_gift);
        ivPickUp = holder.getConvertView().findViewById(R.id.iv_pick_up);
        ivWaitCall = holder.getConvertView().findViewById(R.id.iv_wait_call);
        mGoodsUnitView = holder.getConvertView().findViewById(R.id.v_goods_unit);
        tvDishMark = holder.getConvertView().findViewById(R.id.tv_dish_mark);
        verticalLine = holder.getView(R.id.vertical_line);

        String code = OrderUtils.getCode(goodsDishDO);
        tvSeatName.setText(code);
        // A retreat-marked dish shows its display number; any other dish shows the count for its
        // current status, with the account count and account unit passed alongside.
        mGoodsUnitView.setData(
                goodsDishDO.isRetreatMarked() ? goodsDishDO.getDisplayNum() : goodsDishDO.getStatusCount(), goodsDishDO.getUnit(), goodsDishDO.getStatusAccountCount(), goodsDishDO.getAccountUnit());

        String memo = OrderUtils.getMemo(goodsDishDO);
        // The memo line is hidden instead of left blank when there is no memo, so a recycled row
        // does not show an earlier row's memo.
        if (StringUtils.isNotEmpty(memo)) {
            tvDishMark.setVisibility(View.VISIBLE);
            tvDishMark.setText(memo);
        } else {
            tvDishMark.setVisibility(View.GONE);
        }
        //set setMealLabel
        setSetMealLabel(goodsDishDO);
        // The elapsed time is inserted into a localized template, and setGoodsInstant then styles
        // the result.
        setGoodsInstant(String.format(mContext.getString(R.string.match_instant_unit), goodsDishDO.getElapsedTime()));
        setTimeOutFlag(goodsDishDO);
        MatchStampView matchStampView = ((MatchStampView) holder.getView(R.id.stamp_view));
        // The stamp view size is fixed at 26 for every row.
        matchStampView.setMSize(26);
        showStamp(goodsDishDO);
    }

    /**
     * Enlarges the text before the minutes label to 1.4 times its size and leaves the label itself
     * unchanged; for example, if the label starts at index 2, characters 0 and 1 (the number) are
     * enlarged. If the label is absent, the string is shown unstyled, and nothing happens when the
     * time view was not found.
     */
    private void setGoodsInstant(String instant) {
        if (tvGoodsInstant != null) {
            if (instant.contains(Utils.getContext().getString(com.elnolin.kds.lib.entity.R.string.mins))) {
                SpannableString spannableString = new SpannableString(instant);
                spannableString.setSpan(new RelativeSizeSpan(1.4f), 0, instant.indexOf(Utils.getContext().getString(com.elnolin.kds.lib.entity.R.string.mins)), 0);
                tvGoodsInstant.setText(spannableString);
            } else {
                tvGoodsInstant.setText(instant);
            }
        }
    }

    /**
     * All five stamps are hidden first because row views are recycled. The add and gift stamps
     * then follow their own flags. Hurry flag 0 shows wait-call in preference to pick-up, and
     * pick-up appears only when the start time is positive. Flag 1 shows hurry-up, and any other
     * flag shows neither.
     */
    private void showStamp(GoodsDishDO dishDO) {
        ivAddDish.setVisibility(View.GONE);
        ivHurryUp.setVisibility(View.GONE);
        ivGift.setVisibility(View.GONE);
        ivWaitCall.setVisibility(View.GONE);
        ivPickUp.setVisibility(View.GONE);
        if (dishDO.getIsAdd() == 1) {
            ivAddDish.setVisibility(View.VISIBLE);
        }
        if (dishDO.getHurryFlag() == 0) {
            if (dishDO.getIsWait() == 1) {
                ivWaitCall.setVisibility(View.VISIBLE);
            } else if (dishDO.getStarTime() > 0) {
                ivPickUp.setVisibility(View.VISIBLE);
            }
        } else if (dishDO.getHurryFlag() == 1) {
            ivHurryUp.setVisibility(View.VISIBLE);
        }
        if (dishDO.getIsGift()) {
            ivGift.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Timeout grades 1, 2 and 3 give red, orange and yellow code backgrounds, and any other grade
     * gives the default background. Any non-zero grade also hides the vertical line and turns the
     * code text white, while grade 0 restores the line and the dark text.
     */
    private void setTimeOutFlag(GoodsDishDO goodsDishDO) {
        int timeoutGrade = KdsServiceManager.getConfigService().getTimeoutGrade(goodsDishDO);
        int backDrawableRes;
        if (timeoutGrade == 1) {
            backDrawableRes = R.drawable.common_sub_item_selector_red;
        } else if (timeoutGrade == 2) {
            backDrawableRes = R.drawable.common_sub_item_selector_orange;
        } else if (timeoutGrade == 3) {
            backDrawableRes = R.drawable.common_sub_item_selector_yellow;
        } else {
            backDrawableRes = R.drawable.common_sub_item_selector;
        }
        tvSeatName.setBackgroundResource(backDrawableRes);

        if (timeoutGrade != 0) {
            verticalLine.setVisibility(View.INVISIBLE);
            tvSeatName.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            verticalLine.setVisibility(View.VISIBLE);
            tvSeatName.setTextColor(mContext.getResources().getColor(R.color.gray_333));
        }
    }

    /**
     * Shows the combo title only when the dish carries a combo instance name; an empty or missing
     * name hides the whole label.
     */
    private void setSetMealLabel(GoodsDishDO goodsDishDO) {
        if (EmptyUtils.isEmpty(goodsDishDO.getComboInstanceName())) {
            llSetMealLabel.setVisibility(View.GONE);
        } else {
            llSetMealLabel.setVisibility(View.VISIBLE);
            tvSetMealLabelTitle.setText(goodsDishDO.getComboInstanceName());
        }
    }

    public int getPos() {
        return mPos;
    }

    public void setPos(int position) {
        this.mPos = position;
    }
}
