/*
 * Binds one ordinary dish row of an order list: setData fills the name, up to two status tags, the
 * count with its unit, the memo block and the ivTuicai marker from a GoodsDish. Views are looked
 * up once in the constructor and reused on every bind. Because a row can be recycled for another
 * dish, each helper sets the visibility of its views on every branch instead of relying on the
 * layout's default.
 */
package com.elnolin.kds.module.swipe.ui.order.adapter.viewhoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.android.utils.OrderUtils;
import com.elnolin.kds.library.sdk.android.utils.SafeGetParamsUtils;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.module.swipe.R;
import com.elnolin.library.comm.utils.EmptyUtils;

/**
 * 普通的菜品
 * <p>
 */
public class NormalDishViewHolder extends BaseRecyclerViewHolder<GoodsDish> {

    private TextView tvDishName;//菜名
    private TextView tvCount;//份数
    private TextView tvDishInfo;//备注
    private ImageView ivDishInfo;//加菜等标识
    private ImageView ivDishInfoExt;
    private RelativeLayout root;
    private RelativeLayout ivTuicai;
    private View viewDivide;

    public NormalDishViewHolder(View itemView) {
        super(itemView);
        tvDishName = (TextView) itemView.findViewById(R.id.tvDishName);
        tvCount = (TextView) itemView.findViewById(R.id.tvCount);
        tvDishInfo = (TextView) itemView.findViewById(R.id.tvDishInfo);
        ivDishInfo = (ImageView) itemView.findViewById(R.id.ivDishInfo);
        ivDishInfoExt = (ImageView) itemView.findViewById(R.id.ivDishInfoExt);
        root = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
        ivTuicai = (RelativeLayout) itemView.findViewById(R.id.ivTuicai);
        viewDivide = itemView.findViewById(R.id.viewDivide);
    }

    @Override
    public void setData(GoodsDish data, int position) {
        tvDishName.setText(SafeGetParamsUtils.getString(data.getInstanceName()));
        dishStateCheck(data);
        setDishCount(data);
        setDishExtInfo(data);
        // Shown only while isRetreatMarked is true, and GONE otherwise so the row collapses and a
        // recycled row drops the marker of the dish it showed before.
        ivTuicai.setVisibility(data.isRetreatMarked() ? View.VISIBLE : View.GONE);
    }

    /**
     * Chooses up to two tag icons. An added dish takes ivDishInfo for its add tag and moves any
     * hurry or wait tag to ivDishInfoExt; otherwise the hurry or wait tag goes in ivDishInfo.
     * Hurry wins over wait: isWait is read only when hurryFlag is 0, and a hurryFlag other than 0
     * or 1 adds no tag.
     */
    private void dishStateCheck(GoodsDish data) {
        // Both slots are hidden first, so a recycled row never keeps a tag from its previous dish
        // when the current one needs fewer.
        ivDishInfo.setVisibility(View.GONE);
        ivDishInfoExt.setVisibility(View.GONE);
        // Example: isAdd 1, hurryFlag 0 and isWait 1 show the add tag plus the wait tag in the
        // second slot; with hurryFlag 1 the second slot shows the hurry tag and isWait is ignored.
        if (data.getIsAdd() == 1) { //加菜
            ivDishInfo.setImageResource(R.drawable.tag_add_dish);
            ivDishInfo.setVisibility(View.VISIBLE);
            if (data.getHurryFlag() == 0) { //无加急
                if (data.getIsWait() == 1) { //有等叫
                    ivDishInfoExt.setImageResource(R.drawable.tag_wait_call);
                    ivDishInfoExt.setVisibility(View.VISIBLE);
                }
            } else if (data.getHurryFlag() == 1) { //有加急
                ivDishInfoExt.setImageResource(R.drawable.tag_harry_up);
                ivDishInfoExt.setVisibility(View.VISIBLE);
            }
        } else {
            if (data.getHurryFlag() == 0) { //无加急
                if (data.getIsWait() == 1) { //有等叫
                    ivDishInfo.setImageResource(R.drawable.tag_wait_call);
                    ivDishInfo.setVisibility(View.VISIBLE);
                }
            } else if (data.getHurryFlag() == 1) { //有加急
                ivDishInfo.setImageResource(R.drawable.tag_harry_up);
                ivDishInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 点餐备注信息
     */
    private void setDishExtInfo(GoodsDish data) {
        String memo = OrderUtils.getExtInfo(data);
        // An empty memo hides the divider along with the text, so the divider never appears
        // without a memo below it.
        if (EmptyUtils.isEmpty(memo)) {
            viewDivide.setVisibility(View.GONE);
            tvDishInfo.setVisibility(View.GONE);
        } else {
            viewDivide.setVisibility(View.VISIBLE);
            tvDishInfo.setText(memo);
            tvDishInfo.setVisibility(View.VISIBLE);
        }
    }

    private void setDishCount(GoodsDish data) {
        tvCount.setText(OrderUtils.getGoodsAccountAndUnit(data));
    }
}
