/*
 * Header and dish list for one order: the constructor binds the seat code, dish count, order
 * number, order time and the list. setHeaderTitle fills the fixed fields and the elapsed order
 * time, and refreshTime updates only that time. The owning view fills the list through
 * getRecyclerView and sets the count with setCount.
 */
package com.elnolin.kds.module.matchdish.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.util.TimeUtils;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.module.matchdish.R;

/**
 * 描述:wait 模式 OrderView
 */

public class WaitStartOrderDetailView extends LinearLayout {
    private TextView tvSeatNum;
    private TextView tvDishCount;
    private TextView tvOrderNum;
    private TextView tvOrderTime;
    private RecyclerView rvOrderDish;

    public WaitStartOrderDetailView(Context context) {
        this(context, null);
    }

    public WaitStartOrderDetailView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public WaitStartOrderDetailView(Context context, AttributeSet attr,
                                    int defStyleAttr) {
        super(context, attr, defStyleAttr);
        View contentView = LayoutInflater.from(context).inflate(R.layout.wait_startorder_detail_header, this);
        tvSeatNum = contentView.findViewById(R.id.tv_table_number);
        tvDishCount = contentView.findViewById(R.id.tv_order_count);
        tvOrderNum = contentView.findViewById(R.id.tv_order_code);
        tvOrderTime = contentView.findViewById(R.id.tv_order_time);
        rvOrderDish = contentView.findViewById(R.id.rcv_order_child_list);
    }

    public void setHeaderTitle(OrderDishDO data) {
        tvSeatNum.setText(OrderUtils.getCode(data));
        tvOrderNum.setText(String.format(getContext().getString(R.string.match_order_num), data.getOrderCode()));
        // Elapsed time is the span from the order load time to now, with 60000 passed as the unit.
        // refreshTime repeats the same formatting, so the two must change together.
        tvOrderTime.setText(String.format(getContext().getString(R.string.match_order_time),
                TimeUtils.getTimeSpanByNow(data.getOrderLoadTime(), 60000)));
    }

    /**
     * Rewrites only the time text, so periodic ticks do not rebind the seat, number or list.
     */
    public void refreshTime(OrderDishDO data) {
        tvOrderTime.setText(String.format(getContext().getString(R.string.match_order_time),
                TimeUtils.getTimeSpanByNow(data.getOrderLoadTime(), 60000)));
    }

    /**
     * Count is shown through the match_order_count format string. The owner passes 0 when it
     * clears the list.
     */
    public void setCount(int count) {
        tvDishCount.setText(String.format(getContext().getString(R.string.match_order_count), count));
    }

    public RecyclerView getRecyclerView() {
        return rvOrderDish;
    }

}
