/*
 * A detail panel for a whole order. It shows the table code, order code, elapsed time and dish
 * count, then loads the dish list on a query thread and hands the result back to the UI thread.
 * The flags passed to initData decide which dishes are listed: retreated subs, local subs for a
 * status, or all-plan subs. Reprint and revert taps go to the OnButtonClickListener set through
 * setListener, and the cabinet button calls its onCancelAssignBox. The host drives the call-served
 * view through showCallServed and setCallServedClick, and shows the cabinet button through
 * setCallingTake. An upload-log listener set after the list is built is not passed to that list's
 * adapter.
 */
package com.elnolin.kds.module.swipedish.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.OnSingleClickListener;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.module.swipedish.R;
import com.elnolin.kds.module.swipedish.order.adapter.SwipeOrderDishAdapter;

import java.util.List;

public class OrderDetailView extends FrameLayout {

    TextView tvTableNumber, tvCount, tvOrderCode, tvOrderTime;
    TextView tvRePrint;
    TextView tvRevert;
    TextView tvCancelLinkCabinet;
    View tvCallServed;
    private RecyclerView mRcvOrderChildList;
    private OnButtonClickListener mListener;

    /**
     * Handed to each dish list adapter when initChildData builds it.
     */
    private SwipeOrderDishAdapter.UploadLogClickListener uploadLogClickListener;

    public OrderDetailView(Context context) {
        this(context, null);
    }

    public OrderDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.swipe_order_detail_view, this);
        tvTableNumber = view.findViewById(R.id.tv_table_number);
        tvCount = view.findViewById(R.id.tv_order_count);
        tvOrderCode = view.findViewById(R.id.tv_order_code);
        tvOrderTime = view.findViewById(R.id.tv_order_time);
        tvRePrint = view.findViewById(R.id.tv_reprint);
        tvRevert = view.findViewById(R.id.tv_revert);
        tvCallServed = view.findViewById(R.id.tv_call_served);
        tvCancelLinkCabinet = view.findViewById(R.id.tv_cancel_link_cabinet);
        mRcvOrderChildList = view.findViewById(R.id.rcv_order_child_list);
        tvCancelLinkCabinet.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                mListener.onCancelAssignBox();
            }
        });
        tvRePrint.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (null != mListener) mListener.onRePrint();
            }
        });
        // Unlike the other buttons, revert uses a plain OnClickListener.
        tvRevert.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) mListener.onRevert();
            }
        });
    }

    public void initData(final Activity activity, final OrderDishDO data, final int status, final boolean isRetreat, final boolean queryLocalDeviceData) {
        tvTableNumber.setText(OrderUtils.getCode(data));
        // Shown as No. followed by the code, e.g. No.1024.
        tvOrderCode.setText(String.format("No.%s", data.getOrderCode()));
        String tempStr = getContext().getResources().getString(R.string.match_order_time);
        String orderTime = String.format(tempStr, data.getElapsedTime());
        tvOrderTime.setText(orderTime);
        // The cabinet button is hidden again on every load; setCallingTake shows it with a label.
        tvCancelLinkCabinet.setVisibility(GONE);
        initChildData(activity, data, status, isRetreat, queryLocalDeviceData);
    }

    public void setCallingTake(String str) {
        tvCancelLinkCabinet.setVisibility(VISIBLE);
        tvCancelLinkCabinet.setText(str);
    }

    private void initChildData(final Activity activity, final OrderDishDO data, final int status, final boolean isRetreat, final boolean queryLocalDeviceData) {
        // The list is hidden and the count reset to 0 before the background query, so the previous
        // order's list is not shown while this one loads.
        mRcvOrderChildList.setVisibility(View.INVISIBLE);
        tvCount.setText(String.format(getContext().getResources().getString(R.string.swipe_count_format), 0));
        MPThreadManager.queryExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // isRetreat takes precedence. When it is true, the retreated subs are listed.
                // Otherwise queryLocalDeviceData picks the subs for the given status, and without
                // it the all-plan subs for that status are listed, with false as the second
                // argument.
                final List<GoodsDishDO> goodsDishDOList =
                        isRetreat ? data.getRetreatSubs() : queryLocalDeviceData ? data.getSubs(status) : data.getSubsAllPlan(status, false);
                // The views are updated on the activity's UI thread because the query ran on a
                // worker thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A non-empty result sets the count to its size (e.g. 3 dishes gives 3)
                        // and builds a new adapter and layout manager. Otherwise the list stays
                        // hidden and the count stays at 0.
                        if (EmptyUtils.isNotEmpty(goodsDishDOList)) {
                            tvCount.setText(String.format(getContext().getResources().getString(R.string.swipe_count_format), goodsDishDOList.size()));
                            mRcvOrderChildList.setVisibility(View.VISIBLE);
                            SwipeOrderDishAdapter adapter = new SwipeOrderDishAdapter(getContext(), R.layout.swipe_order_detail_dish_item, goodsDishDOList, false, null);
                            adapter.setUploadLogClickListener(uploadLogClickListener);
                            mRcvOrderChildList.setLayoutManager(new LinearLayoutManager(getContext()));
                            mRcvOrderChildList.setAdapter(adapter);
                        } else {
                            mRcvOrderChildList.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void showCallServed(int visible) {
        tvCallServed.setVisibility(visible);
    }

    public void setCallServedClick(OnClickListener listener) {
        tvCallServed.setOnClickListener(listener);
    }

    public void setListener(OnButtonClickListener listener) {
        this.mListener = listener;
    }

    public void setRevertVisibility(int visibility) {
        tvRevert.setVisibility(visibility);
    }

    public void setUploadLogClickListener(SwipeOrderDishAdapter.UploadLogClickListener uploadLogClickListener) {
        this.uploadLogClickListener = uploadLogClickListener;
    }

    public interface OnButtonClickListener {
        void onCancelAssignBox();

        void onRePrint();

        void onRevert();
    }

}
