/*
 * A detail panel for one dish that shows its table code, memo, elapsed order time and counts. It
 * lists set-meal children and shows refund details for cancelled dishes. Reprint and revert taps
 * are forwarded to the OnButtonClickListener given to setListener, and setRevertVisibility lets
 * the host hide the revert button. initData fills the views after construction and may be called
 * again for another dish.
 */
package com.elnolin.kds.module.swipedish.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.OnSingleClickListener;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.InstanceStatus;
import com.elnolin.kds.lib.widget.GoodsUnitView;
import com.elnolin.kds.module.swipedish.R;
import com.elnolin.kds.module.swipedish.goods.wait.view.adapter.SwipeDishTaocanChildAdapter;

public class DishDetailView extends FrameLayout {

    private TextView tvTableName, tvOrderTime, tvDishInfo, tvRePrint, tvRevert;
    private GoodsUnitView uvCount;
    private RecyclerView rcvTaoCanChild;
    private SwipeDishTaocanChildAdapter mChildAdapter;
    private OnButtonClickListener mListener;
    private LinearLayout cancelDetailLayout;
    private TextView tvRefundReason;
    private TextView tvRefundOpUser;
    private TextView tvRefundTime;
    private TextView tvOrderedTime;

    public DishDetailView(Context context) {
        this(context, null);
    }

    public DishDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so every instance inflates the layout and wires the
     * buttons exactly once.
     */
    public DishDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with this view as root, so the layout's children attach directly to this
        // FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.swipe_dish_detail_view, this);
        tvTableName = view.findViewById(R.id.tv_table_name);
        tvOrderTime = view.findViewById(R.id.tv_order_time);
        tvDishInfo = view.findViewById(R.id.tv_dish_info);
        uvCount = view.findViewById(R.id.uv_dish_count);
        rcvTaoCanChild = view.findViewById(R.id.rcv_taocan_child);
        tvRePrint = view.findViewById(R.id.tv_reprint);
        tvRevert = view.findViewById(R.id.tv_revert);
        //设置撤单信息
        tvRefundReason = view.findViewById(R.id.tv_refund_reason);
        tvRefundOpUser = view.findViewById(R.id.tv_refund_op_user);
        tvRefundTime = view.findViewById(R.id.tv_refund_time);
        tvOrderedTime = view.findViewById(R.id.tv_ordered_time);
        cancelDetailLayout = view.findViewById(R.id.cancel_detail_layout);

        // Taps with no listener set are ignored.
        tvRePrint.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (null != mListener) mListener.onRePrint();
            }
        });
        tvRevert.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (null != mListener) mListener.onRevert();
            }
        });

        uvCount.setMinSize(80, 40);
    }

    public void initData(GoodsDishDO data) {
        // An empty dish leaves every view showing whatever it held before.
        if (EmptyUtils.isEmpty(data)) return;
        tvTableName.setText(OrderUtils.getCode(data));
        tvDishInfo.setText(OrderUtils.getMemo(data));
        // The elapsed time is formatted into the match_order_time string resource.
        String tempStr = getContext().getString(R.string.match_order_time);
        String orderTime = String.format(tempStr, data.getElapsedTime());
        tvOrderTime.setText(orderTime);
        // When the dish or any child is retreat-marked, both counts show the display number;
        // otherwise the count for status 2 and the account count for status 2 are shown.
        uvCount.setData(data.isRetreatMarked() || data.hasChildRetreated() ? data.getDisplayNum() : data.getStatusCount(2)
                , data.getUnit(), data.isRetreatMarked() || data.hasChildRetreated() ? data.getDisplayNum() : data.getStatusAccountCount(2), data.getAccountUnit());
        // Only SETMEAL dishes show the child list; every other type hides it.
        if (data.getType() == InstanceStatus.SETMEAL)
            setTaoCanChild(data);
        else
            rcvTaoCanChild.setVisibility(GONE);
        // Refund fields are written only for cancelled dishes; for any other dish the block is
        // hidden and keeps its earlier text.
        if (data.isCancelInstance()) {//判断菜品是否撤销
            tvRefundReason.setText(data.getRefundInstanceReason());//撤销原因
            tvRefundOpUser.setText(data.getRefundUserName());//撤销人
            tvRefundTime.setText(data.getRefundInstanceTime());//撤销时间
            tvOrderedTime.setText(data.getInstanceOrderTime());//下单时间
            cancelDetailLayout.setVisibility(VISIBLE);
        } else {
            cancelDetailLayout.setVisibility(GONE);
        }
    }

    private void setTaoCanChild(GoodsDishDO data) {
        rcvTaoCanChild.setVisibility(VISIBLE);
        // A new adapter is created on each call, replacing the previous one.
        mChildAdapter = new SwipeDishTaocanChildAdapter(getContext(), R.layout.swipe_dish_wait_taocan_child_item, data.getSubs());
        rcvTaoCanChild.setAdapter(mChildAdapter);
        rcvTaoCanChild.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setListener(OnButtonClickListener listener) {
        this.mListener = listener;
    }

    public void setRevertVisibility(int visibility) {
        tvRevert.setVisibility(visibility);
    }

    public interface OnButtonClickListener {
        void onRePrint();

        void onRevert();
    }
}
