/*
 * A dish detail card that inflates its layout and fills it from a GoodsDishDO. The constructor
 * binds every child view once and sets up the revert and reprint buttons from the configured work
 * mode. setData then fills the header, quantity, seat code and order time. In the shared llMark
 * area it shows either the set-meal sub-dish list or a memo with a gift icon, and it shows or
 * hides the refund block. Callers attach the reprint and revert listeners separately, and
 * onlyReprint can later hide revert and strip the reprint margins.
 */
package com.elnolin.kds.module.matchdish.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.InstanceStatus;
import com.elnolin.kds.lib.entity.common.MatchMergeGoodsDishDO;
import com.elnolin.kds.lib.widget.GoodsUnitView;
import com.elnolin.kds.module.matchdish.R;
import com.elnolin.kds.module.matchdish.goods.wait.adapter.SetMealSubDishAdapter;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MatchedGoodsDetailView extends RelativeLayout {
    /**
     * Position passed to the most recent setData call, public so outside code can read which item
     * this card shows.
     */
    public int mPos;
    private MatchGoodsHeaderView mMatchGoodsHeaderView;
    private GoodsUnitView mGoodsUnitView;//份数

    private TextView tvGoodSeat;//领取座位码
    private TextView tvGoodsInstant;//下单时间
    private TextView tvReprint;//重打
    private TextView tvRevert;//退菜

    private LinearLayout llMark;//备注
    private TextView tvMark;//备注
    private RecyclerView rvSubDish;//套餐子菜

    private TextView tvRefundReason;//退菜原因
    private TextView tvRefundOpUser;//退菜人
    private TextView tvRefundTime;//退菜时间
    private TextView tvOrderTime;//下单时间
    private LinearLayout cancelDetailLayout;//退菜详情
    private ImageView ivGift;

    public MatchedGoodsDetailView(Context context) {
        this(context, null);
    }

    public MatchedGoodsDetailView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public MatchedGoodsDetailView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        View contentView = LayoutInflater.from(context).inflate(R.layout.match_view_matched_goods_detail, this);
        mMatchGoodsHeaderView = contentView.findViewById(R.id.rl_header_view);
        mGoodsUnitView = contentView.findViewById(R.id.v_goods_unit);
        tvGoodSeat = contentView.findViewById(R.id.tv_goods_seat);
        tvGoodsInstant = contentView.findViewById(R.id.tv_goods_instant);
        tvReprint = contentView.findViewById(R.id.tv_reprint);
        tvRevert = contentView.findViewById(R.id.tv_revert);

        llMark = contentView.findViewById(R.id.ll_mark);
        tvMark = contentView.findViewById(R.id.tv_dish_mark);
        rvSubDish = contentView.findViewById(R.id.rv_sub_dish);

        tvRefundReason = contentView.findViewById(R.id.tv_refund_reason);
        tvRefundOpUser = contentView.findViewById(R.id.tv_refund_op_user);
        tvRefundTime = contentView.findViewById(R.id.tv_refund_time);
        tvOrderTime = contentView.findViewById(R.id.tv_order_time);
        cancelDetailLayout = contentView.findViewById(R.id.cancel_detail_layout);

        ivGift = contentView.findViewById(R.id.iv_gift);

        // The mode is read only here, so a card built before a mode change keeps its old revert
        // label and reprint visibility.
        if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {
            tvRevert.setText(Utils.getContext().getString(R.string.match_revert_wait));
            tvReprint.setVisibility(View.GONE);
        } else {
            tvRevert.setText(Utils.getContext().getString(R.string.match_revert));
            tvReprint.setVisibility(View.VISIBLE);
        }
    }

    public void setData(GoodsDishDO data, int pos, boolean isAll) {
        mPos = pos;
        mMatchGoodsHeaderView.setData(data);
        // When isAll is true or a child dish was retreated, both the count and the account count
        // show getDisplayNum. Otherwise they show the status-specific counts, for example
        // getStatusCount and getStatusAccountCount for a non-set dish with no retreated child.
        mGoodsUnitView.setData(isAll || data.hasChildRetreated() ? data.getDisplayNum() : data.getStatusCount(), data.getUnit(), isAll || data.hasChildRetreated() ? data.getDisplayNum() : data.getStatusAccountCount(), data.getAccountUnit());
        tvGoodSeat.setText(OrderUtils.getCode(data));
        tvGoodsInstant.setText(String.format(Utils.getContext().getString(R.string.match_place_the_order_time_format), data.getOrderLoadTimeDisplay()));
        // Set meals fill the mark area with their sub-dishes, and any memo is not shown; every
        // other type goes through the memo and gift branch.
        if (data.getType() == InstanceStatus.SETMEAL) {
            List<GoodsDishDO> subs;
            if (isAll) {
                subs = data.getSubs(-1);
            } else {
                // Outside the all view, the sub-dish list comes from a merged form of this dish
                // built with the show-wait-goods setting, so the rows follow the match dish
                // service's merge rules rather than the raw subs.
                MatchMergeGoodsDishDO mergeGddo = MatchMergeGoodsDishDO.transToMergeDO(data, KdsServiceManager.getConfigService().getShowWaitGoods());
                subs = KdsServiceManager.getMatchDishService().getMergeMainDishSubs(mergeGddo);
            }
            SetMealSubDishAdapter subDishAdapter = new SetMealSubDishAdapter(getContext(), R.layout.match_viewholder_set_meal_sub_dish, subs);
            subDishAdapter.setHiddenLastLine(true);
            rvSubDish.setLayoutManager(new LinearLayoutManager(getContext()));
            setAdapter(subDishAdapter);
        } else {
            // The block appears when there is a memo or the dish is a gift; a gift with an empty
            // memo still shows the block, with empty text beside the gift icon.
            if (StringUtils.isNotEmpty(OrderUtils.getMemo(data)) || data.getIsGift()) {
                setMark(OrderUtils.getMemo(data));
                if (data.getIsGift()) {
                    ivGift.setVisibility(View.VISIBLE);
                } else {
                    ivGift.setVisibility(View.GONE);
                }
            } else {
                llMark.setVisibility(View.GONE);
            }

        }
        // Sizes are reapplied on every bind, so they override whatever the child views set during
        // their own setData.
        mMatchGoodsHeaderView.setTextSize(20, 12, 14);
        mGoodsUnitView.setTextFont(28, 14);

        // Refund reason, operator, refund time and order time are shown only for cancelled
        // instances; otherwise the whole block is hidden.
        if (data.isCancelInstance()) {
            tvRefundReason.setText(data.getRefundInstanceReason());
            tvRefundOpUser.setText(data.getRefundUserName());
            tvRefundTime.setText(data.getRefundInstanceTime());
            tvOrderTime.setText(data.getInstanceOrderTime());
            cancelDetailLayout.setVisibility(View.VISIBLE);
        } else {
            cancelDetailLayout.setVisibility(View.GONE);
        }
    }

    /**
     * setMark and setAdapter both show llMark but swap which child fills it: memo text here, the
     * sub-dish list in setAdapter, which also hides the gift icon.
     */
    private void setMark(String markStr) {
        llMark.setVisibility(View.VISIBLE);
        tvMark.setVisibility(View.VISIBLE);
        rvSubDish.setVisibility(View.GONE);
        tvMark.setText(markStr);
    }

    private void setAdapter(RecyclerView.Adapter adapter) {
        llMark.setVisibility(View.VISIBLE);
        tvMark.setVisibility(View.GONE);
        ivGift.setVisibility(View.GONE);
        rvSubDish.setVisibility(View.VISIBLE);
        rvSubDish.setAdapter(adapter);
    }

    public void setReprintClickListener(OnClickListener l) {
        tvReprint.setOnClickListener(l);
    }

    public void setRevertClickListener(OnClickListener l) {
        tvRevert.setOnClickListener(l);
    }

    /**
     * When true, reprint gets a copy of its layout params with all margins zeroed and revert is
     * hidden. False changes nothing, so on a reused card the effect of an earlier true call stays.
     */
    public void onlyReprint(boolean mergePrintTvVisible) {
        if (mergePrintTvVisible) {
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(tvReprint.getLayoutParams());
            layoutParams.setMargins(0, 0, 0, 0);
            tvReprint.setLayoutParams(layoutParams);
            tvRevert.setVisibility(GONE);
        }
    }
}
