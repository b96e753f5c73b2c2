/*
 * Binds set-meal rows in the pick-up list. Each item wraps a parent GoodsDishDO, whose code,
 * quantity, taste, elapsed time, stamps and timeout colour fill the row header. Below the header,
 * a nested RecyclerView lists the set meal's sub dishes, fetched from the match dish service.
 * Convert first stores the row's views in fields that the helper methods then read, so those
 * helpers work on the row currently being bound. The nested list gets a new adapter and layout
 * manager on every bind.
 */
package com.elnolin.kds.module.matchdish.goods.wait.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.MatchMergeGoodsDishDO;
import com.elnolin.kds.lib.widget.GoodsUnitView;
import com.elnolin.kds.module.matchdish.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

//套餐
public class SetMealDishAdapter extends CommonAdapter<MatchMergeGoodsDishDO> {
    private int mPos;//商品的位置

    /**
     * These fields are reassigned on every convert call and refer only to the row being bound.
     */
    private TextView tvSeatName;
    private ImageView ivAddDish;
    private ImageView ivHurryUp;
    private ImageView ivGift;
    private ImageView ivPickUp;
    private ImageView ivWaitCall;
    private TextView tvDishMark;
    private TextView tvGoodsInstant;
    private LinearLayout llSetMealLabel;
    private TextView tvSetMealLabelTitle;
    private GoodsUnitView mGoodsUnitView;
    private LinearLayout llDishHeader;

    private RecyclerView rvSetMealSubDish;

    public SetMealDishAdapter(Context context, int layoutId, List<MatchMergeGoodsDishDO> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MatchMergeGoodsDishDO matchMergeGoodsDishDO, int position) {
        tvSeatName = (TextView) holder.getConvertView().findViewById(R.id.tv_seat_name);
        tvGoodsInstant = (TextView) holder.getConvertView().findViewById(R.id.tv_goods_instant);
        llSetMealLabel = (LinearLayout) holder.getConvertView().findViewById(R.id.ll_set_meal_label);
        tvSetMealLabelTitle = (TextView) holder.getConvertView().findViewById(R.id.tv_set_meal_label_title);
        ivAddDish = (ImageView) holder.getConvertView().findViewById(R.id.iv_add_dish);
        ivHurryUp = (ImageView) holder.getConvertView().findViewById(R.id.iv_hurry_up);
        ivGift = (ImageView) holder.getConvertView().findViewById(R.id.iv_gift);
        ivPickUp = (ImageView) holder.getConvertView().findViewById(R.id.iv_pick_up);
        ivWaitCall = (ImageView) holder.getConvertView().findViewById(R.id.iv_wait_call);
        mGoodsUnitView = (GoodsUnitView) holder.getConvertView().findViewById(R.id.v_goods_unit);
        tvDishMark = (TextView) holder.getConvertView().findViewById(R.id.tv_dish_mark);
        rvSetMealSubDish = (RecyclerView) holder.getConvertView().findViewById(R.id.rv_set_meal_sub_dish);
        llDishHeader = holder.getView(R.id.ll_wait_dish_header);

        GoodsDishDO goodsDishDO = matchMergeGoodsDishDO.getData();
        String code = OrderUtils.getCode(goodsDishDO);
        tvSeatName.setText(code);
        // A retreat-marked dish shows its display number, and any other dish shows its current
        // status count.
        mGoodsUnitView.setData(
                goodsDishDO.isRetreatMarked() ? goodsDishDO.getDisplayNum(): goodsDishDO.getStatusCount(),goodsDishDO.getUnit(), goodsDishDO.getStatusAccountCount(), goodsDishDO.getAccountUnit());
        showStamp(goodsDishDO);
        // The taste text fills the mark line, and an empty taste hides the line so a recycled row
        // does not keep old text.
        if (StringUtils.isNotEmpty(goodsDishDO.getTaste())) {
            tvDishMark.setVisibility(View.VISIBLE);
            tvDishMark.setText(goodsDishDO.getTaste());
        } else {
            tvDishMark.setVisibility(View.GONE);
        }
        //set setMealLabel
        setSetMealLabel(matchMergeGoodsDishDO);
        // The elapsed time is inserted into the order-time template and shown without the
        // enlarged-number styling.
        tvGoodsInstant.setText(String.format(mContext.getString(R.string.match_order_time), goodsDishDO.getElapsedTime()));
        setTimeOutFlag(goodsDishDO);
    }

    /**
     * Hides all five stamps and then shows them as follows: add and gift follow their own flags.
     * Hurry flag 0 prefers wait-call and otherwise shows pick-up only for a positive start time.
     * Flag 1 shows hurry-up, and other flags show neither.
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
     * Grades 1, 2 and 3 choose red, orange and yellow header backgrounds, and any other grade
     * chooses the default. The background is applied to the whole header layout rather than only
     * to the code text.
     */
    private void setTimeOutFlag(GoodsDishDO goodsDishDO) {
        int timeoutFlag = KdsServiceManager.getConfigService().getTimeoutGrade(goodsDishDO);
        int resColor;

        if (timeoutFlag == 1) {
            resColor = R.drawable.common_sub_item_selector_red;
        } else if (timeoutFlag == 2) {
            resColor = R.drawable.common_sub_item_selector_orange;
        } else if (timeoutFlag == 3) {
            resColor = R.drawable.common_sub_item_selector_yellow;
        } else {
            resColor = R.drawable.common_sub_item_selector;
        }
        if (resColor != 0) {
            llDishHeader.setBackgroundResource(resColor);
        }
    }

    /**
     * The combo label is always hidden here, and the sub dishes are listed instead. For each bind,
     * a new SetMealSubDishAdapter and LinearLayoutManager are created and filled with the subs
     * that the match dish service returns for this merged item.
     */
    private void setSetMealLabel(MatchMergeGoodsDishDO matchMergeGoodsDishDO) {
        llSetMealLabel.setVisibility(View.GONE);

        rvSetMealSubDish.setVisibility(View.VISIBLE);
        SetMealSubDishAdapter adapter = new SetMealSubDishAdapter(mContext, R.layout.match_viewholder_set_meal_sub_dish,
                KdsServiceManager.getMatchDishService().getMergeMainDishSubs(matchMergeGoodsDishDO));
        rvSetMealSubDish.setLayoutManager(new LinearLayoutManager(mContext));
        rvSetMealSubDish.setAdapter(adapter);
    }


    public int getPos() {
        return mPos;
    }

    public void setPos(int pos) {
        mPos = pos;
    }
}
