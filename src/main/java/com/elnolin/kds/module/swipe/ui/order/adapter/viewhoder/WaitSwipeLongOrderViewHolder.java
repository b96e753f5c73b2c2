/*
 * Binds the expanded card of a long order: header fields, a nested dish list, an elapsed-time line
 * and two actions. The finish button marks the order swiped through the IIntanceProvider service,
 * prints using the returned KdsResult, and posts a refresh. btnIKnow confirms the retreat mark and
 * posts the same refresh. Both handlers read the order stored by setData, so a bind must come
 * before any tap.
 */
package com.elnolin.kds.module.swipe.ui.order.adapter.viewhoder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.KdsResult;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.android.utils.OrderUtils;
import com.elnolin.kds.library.sdk.android.utils.PrintUtils;
import com.elnolin.kds.library.sdk.bean.OrderDish;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.module.swipe.R;
import com.elnolin.kds.module.swipe.ui.order.adapter.OrderDetailAdapter;
import com.elnolin.library.comm.utils.EmptyUtils;

/**
 * 长单展开的布局
 * <p>
 */
public class WaitSwipeLongOrderViewHolder extends BaseRecyclerViewHolder<OrderDish> {

    private View rlChedan;
    private RecyclerView recyclerView;
    private OrderDish data;
    private RelativeLayout root;
    private TextView tvTableNumber;
    private TextView tvOrderCount;
    private ImageView lvExtendArrow;
    private TextView tvOrderFinish;
    private TextView tvOrderId;
    private TextView tvOrderTime;
    private Button btnIKnow;

    /**
     * The context is used only to build the layout manager here; setData takes its context from
     * getContext when it creates the nested adapter.
     */
    public WaitSwipeLongOrderViewHolder(Context context, View itemView, BaseRecyclerViewAdapter adapter) {
        super(itemView, adapter);

        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        rlChedan = itemView.findViewById(R.id.rlChedan);
        root = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
        tvTableNumber = (TextView) itemView.findViewById(R.id.tvTableNumber);
        tvOrderCount = (TextView) itemView.findViewById(R.id.tvOrderCount);
        lvExtendArrow = (ImageView) itemView.findViewById(R.id.lvExtendArrow);
        tvOrderFinish = (TextView) itemView.findViewById(R.id.tvOrderFinish);
        tvOrderId = (TextView) itemView.findViewById(R.id.tvOrderId);
        tvOrderTime = (TextView) itemView.findViewById(R.id.tvOrderTime);
        btnIKnow = (Button) itemView.findViewById(R.id.btnIKnow);

        tvOrderFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doChangeOrderStateToPrepared();
            }
        });

        // Runs after every layout pass of the nested list. The arrow appears only while
        // canScrollVertically(1) reports dishes below the visible area, and INVISIBLE keeps its
        // space reserved.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (recyclerView.canScrollVertically(1)){
                    lvExtendArrow.setVisibility(View.VISIBLE);
                } else {
                    lvExtendArrow.setVisibility(View.INVISIBLE);
                }
            }
        });
        btnIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeTuicai();
            }
        });
    }

    @Override
    public void setData(@NonNull OrderDish data, int position) {
        // Kept for the click handlers, which act on the order from the most recent bind.
        this.data = data;

        // A new adapter is set when the order has children, otherwise the list is cleared.
        if (EmptyUtils.isNotEmpty(data.getChild())) {
            OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(data.getChild(), getContext());
            recyclerView.setAdapter(orderDetailAdapter);
        } else {
            recyclerView.setAdapter(null);
        }
        // Unlike the full order card, the code is appended directly, without going through
        // SafeGetParamsUtils.
        tvOrderId.setText("No." + data.getCode());
        tvTableNumber.setText(OrderUtils.getOrderTableNum(data));
        tvOrderCount.setText(data.getInstanceNum() + "项");
        // Shows the elapsed time after the label rather than the formatted order time the full
        // card uses.
        tvOrderTime.setText("已下单：" + data.getElapsedTime());
        // Set on both branches so a recycled card does not keep the previous order's rlChedan
        // state.
        if (data.isRetreatMarked()) {
            rlChedan.setVisibility(View.VISIBLE);
        } else {
            rlChedan.setVisibility(View.GONE);
        }
    }

    ///////////////////////////////////////  事件 ///////////////////////////////////////

    //完成划菜
    private void doChangeOrderStateToPrepared() {
        final IIntanceProvider provider = ServiceManager.service(IIntanceProvider.class);
        // The result of confirmSwiped goes to PrintUtils.print together with the same data, so
        // printing follows the state change and receives its outcome; the refresh is posted last.
        KdsResult result = provider.confirmSwiped(this.data.getData());
        PrintUtils.print(data.getData(), result);
        RxBus.get().post("wait_blip_message_refresh", "");
    }

    private void removeTuicai() {
        final IIntanceProvider provider = ServiceManager.service(IIntanceProvider.class);
        provider.confirmRetreat(this.data.getData());
        // Posts the same refresh tag as the finish handler once the provider call has returned.
        RxBus.get().post("wait_blip_message_refresh", "");
    }
}
