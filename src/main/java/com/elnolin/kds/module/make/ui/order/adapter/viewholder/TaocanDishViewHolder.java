/*
 * Binds a GoodsDish with child dishes to a RecyclerView row. The name, count and extra info go
 * into text views, and the children are listed in a FullListView backed by a TaocanChildAdapter.
 * setData builds a new child adapter from data.getChilds() on every bind, so the nested list
 * always shows the current dish's children.
 */
package com.elnolin.kds.module.make.ui.order.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.android.utils.OrderUtils;
import com.elnolin.kds.library.sdk.android.utils.SafeGetParamsUtils;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.module.make.R;
import com.elnolin.kds.module.make.ui.order.adapter.TaocanChildAdapter;
import com.elnolin.library.comm.utils.EmptyUtils;
import com.elnolin.library.comm.widget.FullListView;

public class TaocanDishViewHolder extends BaseRecyclerViewHolder<GoodsDish> {

    private TextView tvDishName;
    private TextView tvTaocanInfo;
    private TextView tvCount;
    private FullListView nslChildInfo;
    private View viewDivide;
    private View ivTuicai;
    private RelativeLayout root;

    public TaocanDishViewHolder(View itemView, BaseRecyclerViewAdapter adapter) {
        super(itemView, adapter);
        tvDishName = (TextView) itemView.findViewById(R.id.tvDishName);
        tvTaocanInfo = (TextView) itemView.findViewById(R.id.tvDishInfo);
        tvCount = (TextView) itemView.findViewById(R.id.tvCount);
        nslChildInfo = (FullListView) itemView.findViewById(R.id.nslChildInfo);
        root = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
        viewDivide = itemView.findViewById(R.id.viewDivide);
        ivTuicai = itemView.findViewById(R.id.ivTuicai);
    }

    @Override
    public void setData(@NonNull GoodsDish data, int position) {
        tvDishName.setText(SafeGetParamsUtils.getString(data.getInstanceName()));
        setDishExtInfo(data);
        setDishCount(data);
        // The context comes from the base holder, and the children list is handed to the adapter
        // as returned by getChilds.
        TaocanChildAdapter taocanChildAdapter = new TaocanChildAdapter(getContext(), data.getChilds());
        nslChildInfo.setAdapter(taocanChildAdapter);
        // Both branches set visibility, because the holder may be rebound from a retreat-marked
        // dish to one that is not.
        if (data.isRetreatMarked()) {
            ivTuicai.setVisibility(View.VISIBLE);
        } else {
            ivTuicai.setVisibility(View.GONE);
        }
    }


    /**
     * The extra info text and viewDivide share one visibility, and an empty result from
     * OrderUtils.getExtInfo hides both.
     */
    private void setDishExtInfo(@NonNull GoodsDish data) {
        String memo = OrderUtils.getExtInfo(data);
        if (EmptyUtils.isEmpty(memo)) {
            viewDivide.setVisibility(View.GONE);
            tvTaocanInfo.setVisibility(View.GONE);
        } else {
            viewDivide.setVisibility(View.VISIBLE);
            tvTaocanInfo.setText(memo);
            tvTaocanInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The count text comes from OrderUtils.getGoodsAccountAndUnit, as in the other dish rows.
     */
    private void setDishCount(@NonNull GoodsDish data) {
        tvCount.setText(OrderUtils.getGoodsAccountAndUnit(data));
    }

}
