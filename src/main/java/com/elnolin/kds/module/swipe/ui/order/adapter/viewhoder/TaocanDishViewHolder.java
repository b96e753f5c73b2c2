/*
 * Binds one dish row that carries its own child dishes: name, count with unit, an optional memo
 * block and the ivTuicai marker, plus a nested FullListView of the children. The child list gets a
 * new TaocanChildAdapter on every bind, built from getChilds and the context passed to the
 * constructor, so a recycled row shows only the current dish's children.
 */
package com.elnolin.kds.module.swipe.ui.order.adapter.viewhoder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.android.utils.OrderUtils;
import com.elnolin.kds.library.sdk.android.utils.SafeGetParamsUtils;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.module.swipe.R;
import com.elnolin.kds.module.swipe.ui.order.adapter.TaocanChildAdapter;
import com.elnolin.library.comm.utils.EmptyUtils;
import com.elnolin.library.comm.widget.FullListView;

/**
 * 套餐菜
 * <p>
 */
public class TaocanDishViewHolder extends BaseRecyclerViewHolder<GoodsDish> {

    private TextView tvDishName;//菜名
    private TextView tvCount;//份数
    private View ivTuicai; //退菜
    private FullListView nslChildInfo;//套餐的子菜品
    private TextView tvTaocanInfo;
    private View viewDivide;
    private Context context;

    public TaocanDishViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        this.tvDishName = (TextView) itemView.findViewById(R.id.tvDishName);
        this.tvCount = (TextView) itemView.findViewById(R.id.tvCount);
        this.nslChildInfo = (FullListView) itemView.findViewById(R.id.nslChildInfo);
        // The memo view uses the same tvDishInfo id as the normal dish layout but is held here as
        // tvTaocanInfo.
        this.tvTaocanInfo = (TextView) itemView.findViewById(R.id.tvDishInfo);
        this.viewDivide = itemView.findViewById(R.id.viewDivide);
        this.ivTuicai = itemView.findViewById(R.id.ivTuicai);
    }

    @Override
    public void setData(@NonNull GoodsDish data, int position) {
        tvDishName.setText(SafeGetParamsUtils.getString(data.getInstanceName()));
        setDishCount(data);
        setDishExtInfo(data);

        // No adapter is reused across binds; each call replaces the list's adapter with one over
        // this dish's children.
        TaocanChildAdapter taocanChildAdapter = new TaocanChildAdapter(context, data.getChilds());
        nslChildInfo.setAdapter(taocanChildAdapter);

        // Visibility is set on both branches so a recycled row drops the marker from a previous
        // dish.
        if (data.isRetreatMarked()) {
            ivTuicai.setVisibility(View.VISIBLE);
        } else {
            ivTuicai.setVisibility(View.GONE);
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
            tvTaocanInfo.setVisibility(View.GONE);
        } else {
            viewDivide.setVisibility(View.VISIBLE);
            tvTaocanInfo.setText(memo);
            tvTaocanInfo.setVisibility(View.VISIBLE);
        }
    }

    private void setDishCount(@NonNull GoodsDish data) {
        tvCount.setText(OrderUtils.getGoodsAccountAndUnit(data));
    }
}
