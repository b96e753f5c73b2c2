/*
 * Order header for the screen layout that binds seat, count, order number and time texts plus a
 * child dish list from one inflated layout. Callers fill it with setHeaderTitle and setCount, call
 * refreshTime to update only the elapsed time, and attach an adapter through getRecyclerView.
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
 * 头部信息View
 */
public class MatchOrderDetaiScreenlView extends LinearLayout {

    private TextView tvSeatNum;
    private TextView tvDishCount;
    private TextView tvOrderTime;
    private TextView tvOrderNum;
    private RecyclerView rvOrderDish;

    public MatchOrderDetaiScreenlView(Context context) {
        this(context, null);
    }

    public MatchOrderDetaiScreenlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchOrderDetaiScreenlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View currentView = inflater.inflate(R.layout.order_detail_header_screen, this);
        tvSeatNum = currentView.findViewById(R.id.tv_table_number);
        tvDishCount = currentView.findViewById(R.id.tv_order_count);
        tvOrderNum = currentView.findViewById(R.id.tv_order_code);
        tvOrderTime = currentView.findViewById(R.id.tv_order_time);
        rvOrderDish = currentView.findViewById(R.id.rcv_order_child_list);
    }

    /**
     * Does not touch the count text, so callers must also call setCount.
     */
    public void setHeaderTitle(OrderDishDO item) {
        tvSeatNum.setText(OrderUtils.getCode(item));
        tvOrderNum.setText(String.format(getContext().getString(R.string.match_order_num), item.getOrderCode()));
        // Elapsed time since the order load time, in units of 60000 ms (whole minutes); e.g. an
        // order loaded 300000 ms ago gives 5, which goes into the match_order_time format.
        long min = TimeUtils.getTimeSpanByNow(item.getOrderLoadTime(), 60000);
        tvOrderTime.setText(String.format(getContext().getString(R.string.match_order_time), min));
    }

    public void refreshTime(OrderDishDO item) {
        // Same computation as in setHeaderTitle, so a caller on a timer can update the time
        // without binding the rest again.
        long min = TimeUtils.getTimeSpanByNow(item.getOrderLoadTime(), 60000);
        tvOrderTime.setText(String.format(getContext().getString(R.string.match_order_time), min));
    }

    public void setCount(int dishCount) {
        tvDishCount.setText(String.format(getContext().getString(R.string.match_order_count), dishCount));
    }


    /**
     * Returned as is, so the caller sets the adapter and layout manager.
     */
    public RecyclerView getRecyclerView() {
        return rvOrderDish;
    }
}
