/*
 * Newer order header that writes the count and the elapsed time into two text views each, so both
 * copies always show the same values. Getters expose those texts and two top views, so the caller
 * can choose which are visible. The setters split the work as the older header does:
 * setHeaderTitle fills everything but the count, setCount fills the count, and refreshTime fills
 * only the time.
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

public class MatchOrderDetailNewView extends LinearLayout {

	private TextView tvSeatNum;
	private TextView tvDishCount;
	private TextView tvDishCountNew;
	private TextView tvOrderTime;
	private TextView tvOrderTimeNew;
	private TextView tvOrderNum;

	private TextView tvHungTop;
	private TextView tvMatchTop;

	private RecyclerView rvOrderDish;

	public MatchOrderDetailNewView(Context context) {
		this(context, null);
	}

	public MatchOrderDetailNewView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MatchOrderDetailNewView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater inflater = LayoutInflater.from(context);
		View currentView = inflater.inflate(
				R.layout.order_detail_header_match_new, this);
		tvSeatNum = currentView.findViewById(R.id.tv_table_number);
		tvDishCount = currentView.findViewById(R.id.tv_order_count);
		tvDishCountNew = currentView.findViewById(R.id.tv_order_count_new);
		tvOrderNum = currentView.findViewById(R.id.tv_order_code);
		tvOrderTime = currentView.findViewById(R.id.tv_order_time);
		tvOrderTimeNew = currentView.findViewById(R.id.tv_order_time_new);
		rvOrderDish = currentView.findViewById(R.id.rcv_order_child_list);

		// Bound to layHung and layOrderFinish; this class never writes them, only hands them out.
		tvHungTop=currentView.findViewById(R.id.layHung);
		tvMatchTop=currentView.findViewById(R.id.layOrderFinish);
	}

	public void setHeaderTitle(OrderDishDO item) {
		tvSeatNum.setText(OrderUtils.getCode(item));
		tvOrderNum.setText(String.format(getContext().getString(R.string.match_order_num), item.getOrderCode()));
		// Minutes since the order load time (unit 60000 ms); e.g. an order loaded 120000 ms ago
		// gives 2, written the same way to both time texts.
		long min = TimeUtils.getTimeSpanByNow(item.getOrderLoadTime(), 60000);
		tvOrderTime.setText(String.format(getContext().getString(R.string.match_order_time), min));
		tvOrderTimeNew.setText(String.format(getContext().getString(R.string.match_order_time), min));
	}

	public void refreshTime(OrderDishDO item) {
		// Both time texts are rewritten together, so they never differ between refreshes.
		long min = TimeUtils.getTimeSpanByNow(item.getOrderLoadTime(), 60000);
		tvOrderTime.setText(String.format(getContext().getString(R.string.match_order_time), min));
		tvOrderTimeNew.setText(String.format(getContext().getString(R.string.match_order_time), min));
	}

	public void setCount(int dishCount) {
		// The same formatted count goes into both views; e.g. 4 dishes formats match_order_count
		// with 4, twice.
		tvDishCount.setText(String.format(getContext().getString(R.string.match_order_count), dishCount));
		tvDishCountNew.setText(String.format(getContext().getString(R.string.match_order_count), dishCount));
	}

	public RecyclerView getRecyclerView() {
		return rvOrderDish;
	}

    /**
     * Returned as is, so the caller sets text, visibility or listeners itself.
     */
    public TextView getTvHungTop() {
        return tvHungTop;
    }

    public TextView getTvMatchTop() {
        return tvMatchTop;
    }

	/**
	 * Getters for each copy of the paired texts let the caller style or hide either one.
	 */
	public TextView getTvDishCount() {
		return tvDishCount;
	}

	public TextView getTvDishCountNew() {
		return tvDishCountNew;
	}

	public TextView getTvOrderTime() {
		return tvOrderTime;
	}

	public TextView getTvOrderTimeNew() {
		return tvOrderTimeNew;
	}
}
