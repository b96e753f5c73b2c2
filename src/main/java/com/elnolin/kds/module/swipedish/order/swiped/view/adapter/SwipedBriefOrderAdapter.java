/*
 * Fills one swiped-order row. The table code, the mark time as HH:mm and the selected state are
 * set at once. The child count is worked out later on the shared executor and then posted back to
 * the UI thread, so it shows up after the rest of the row.
 */
package com.elnolin.kds.module.swipedish.order.swiped.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.BaseAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.solvavex.frame.lib.util.TimeUtils;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.module.swipedish.R;

import java.util.List;

public class SwipedBriefOrderAdapter extends BaseAdapter<OrderDishDO> {

    public SwipedBriefOrderAdapter(Context context, int layoutId, List<OrderDishDO> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    protected void convert(final ViewHolder holder, final OrderDishDO data, final int position) {
        TextView tableNumberTxt = (TextView) holder.getView(R.id.tv_table_number);
        TextView swipeOrderTimeTxt = (TextView) holder.getView(R.id.tv_swiped_order_time);
        final TextView orderChildNum = (TextView) holder.getView(R.id.tv_order_count);

        tableNumberTxt.setText(OrderUtils.getCode(data));

        swipeOrderTimeTxt.setText(String.format(mContext.getString(R.string
                .swipe_swiped_time_format), TimeUtils.millis2String(data.getData().getMarkTime
                (), TimeUtils.FORMAT_HH_MM)));

        // Set on every bind so that a reused row view does not keep the selection of its earlier
        // item.
        holder.getConvertView().setSelected(position == getSelectedPosition());
        // getSubsCount(2) runs on the background executor, and the text is set through
        // runOnUiThread. This cast needs mContext to be an Activity; any other Context throws
        // ClassCastException.
        MPThreadManager.queryExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                final int count = data.getSubsCount(2);
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An exception while setting the text is sent to Monitor and does not
                        // crash the row.
                        try {
                            orderChildNum.setText(String.format(mContext.getString(R.string.swipe_count_format), count));
                        } catch (Exception e) {
                            Monitor.postCatchException(e);
                        }
                    }
                });

            }
        });
    }
}
