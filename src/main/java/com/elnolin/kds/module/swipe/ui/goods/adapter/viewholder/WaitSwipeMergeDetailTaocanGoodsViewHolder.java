/*
 * Binds a combo row that is still waiting to be swiped, with its remaining quantity, elapsed time
 * and tags. A tap on the whole row confirms the dish as swiped. Confirming prints with the
 * provider's result, removes the row, redraws the list and posts a sticky SwpieMergeGoodsEvent.
 */
package com.elnolin.kds.module.swipe.ui.goods.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.View;

import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.KdsResult;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.utils.PrintUtils;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.module.swipe.R;
import com.elnolin.kds.module.swipe.ui.goods.event.SwpieMergeGoodsEvent;
import com.elnolin.library.comm.utils.ResourceUtils;

import org.greenrobot.eventbus.EventBus;

public class WaitSwipeMergeDetailTaocanGoodsViewHolder extends BaseMergeTaocanDetailViewHolder {
    public WaitSwipeMergeDetailTaocanGoodsViewHolder(View itemView, BaseRecyclerViewAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void setData(@NonNull final GoodsDish data, int position) {
        super.setData(data, position);
        auCountUnit.setData(data.getRemainNum(), data.getUnit(), data.getAccountNum(), data.getAccountUnit());
        // The elapsed time fills the swipe_order_set_time string resource.
        final String orderTime = String.format(ResourceUtils.getString(R.string.swipe_order_set_time), data.getElapsedTime());
        tvOrderTime.setText(orderTime);
        dishStateCheck(data);

        // The listener is rebuilt on every bind, so it captures the dish currently shown.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doChangeOrderStateToPrepared(data);
            }
        });
    }

    /**
     * confirmSwiped must run first because PrintUtils.print receives its KdsResult. Only
     * afterwards is the row removed at its current adapter position, followed by a full redraw.
     */
    protected void doChangeOrderStateToPrepared(final GoodsDish data) {
        KdsResult result = ServiceManager.service(IIntanceProvider.class).confirmSwiped(data.getData());
        PrintUtils.print(data.getData(), result);
        adapter.remove(getAdapterPosition());
        adapter.notifyDataSetChanged();
        EventBus.getDefault().postSticky(new SwpieMergeGoodsEvent(data));
    }

}
