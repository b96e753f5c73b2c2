/*
 * Binds a combo row in the swiped list. The base holder fills the child list, table number and
 * memo, and this class then sets the quantity and the order time. It adds no click handling and no
 * tag icons.
 */
package com.elnolin.kds.module.swipe.ui.goods.adapter.viewholder;

import android.view.View;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.module.swipe.R;
import com.elnolin.library.comm.utils.ResourceUtils;

public class SwipedTaocanGoodsViewholder extends BaseMergeTaocanDetailViewHolder {

    public SwipedTaocanGoodsViewholder(View itemView, BaseRecyclerViewAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void setData(GoodsDish data, int position) {
        super.setData(data, position);
        // MARK_PART_HANDLED shows the marked count; any other status shows the remaining count.
        if (data.getMarkStatus() == Instance.MARK_PART_HANDLED) {
            auCountUnit.setData(data.getMarkedNum(), data.getUnit(), data.getAccountNum(), data.getAccountUnit());
        } else {
            auCountUnit.setData(data.getRemainNum(), data.getUnit(), data.getAccountNum(), data.getAccountUnit());
        }
        final String orderTime = String.format(ResourceUtils.getString(R.string.order_time_), data.getStringOrderTime());
        tvOrderTime.setText(orderTime);
    }

}
