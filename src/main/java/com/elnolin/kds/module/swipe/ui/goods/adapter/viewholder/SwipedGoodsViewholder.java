/*
 * Binds a single dish row. On top of the base merged-detail holder it adds the quantity, the order
 * time, the retreat-marked block and the two handlers that clear that block. super.setData runs
 * first, so the data field, name, table number and memo are in place before this class reads them.
 * The tag icons are set last, through dishStateCheck.
 */
package com.elnolin.kds.module.swipe.ui.goods.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.View;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.module.swipe.R;
import com.elnolin.library.comm.utils.ResourceUtils;

public class SwipedGoodsViewholder extends BaseWaitSwipeMergeDetailGoodsViewHolder {

    public SwipedGoodsViewholder(View itemView, BaseRecyclerViewAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void setData(@NonNull GoodsDish data, int position) {
        super.setData(data, position);
        // A part-handled dish shows its marked quantity and any other dish its remaining one. For
        // example, with marked 2 and remaining 3, the row shows 2 only when the status is
        // MARK_PART_HANDLED.
        if (this.data.getMarkStatus() == Instance.MARK_PART_HANDLED) {
            auCountUnit.setData(data.getMarkedNum(), data.getUnit(), data.getAccountNum(), data.getAccountUnit());
        } else {
            auCountUnit.setData(data.getRemainNum(), data.getUnit(), data.getAccountNum(), data.getAccountUnit());
        }
        final String orderTime = String.format(ResourceUtils.getString(R.string.order_time_), this.data.getStringOrderTime());
        tvOrderTime.setText(orderTime);
        // The block is visible only for retreat-marked dishes. Tapping it or btnIKnow calls
        // removeTuicai, which confirms the retreat and drops the row.
        if (this.data.isRetreatMarked()) {
            rlChedan.setVisibility(View.VISIBLE);
        } else {
            rlChedan.setVisibility(View.GONE);
        }
        btnIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeTuicai();
            }
        });

        rlChedan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeTuicai();
            }
        });

        dishStateCheck(this.data);

    }
}
