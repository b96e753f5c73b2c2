/*
 * Binds one OrderDish row of a waiting list. The constructor looks up the child views, gives the
 * nested list a vertical layout and wires two buttons. setData stores the row's OrderDish in the
 * data field and fills the texts. The click handlers read that stored field, so they act on
 * whichever item was last bound to this holder. Both handlers call the IIntanceProvider service
 * and then post "wait_blip_refresh" on RxBus so that a subscriber can reload the list.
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
import com.elnolin.kds.library.sdk.android.utils.SafeGetParamsUtils;
import com.elnolin.kds.library.sdk.bean.OrderDish;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.library.sdk.printer.IPrintService;
import com.elnolin.kds.module.swipe.R;
import com.elnolin.kds.module.swipe.ui.order.adapter.OrderDetailAdapter;
import com.elnolin.library.comm.utils.EmptyUtils;

public class WaitSwipeOrderViewHolder extends BaseRecyclerViewHolder<OrderDish> {
    private TextView tvTableNumber;
    private RelativeLayout root;
    private RecyclerView recyclerView;
    private ImageView lvExtendArrow;
    private TextView tvOrderCount;
    private View rlChedan;
    private TextView tvOrderFinish;
    private Button btnIKnow;
    private TextView tvOrderId;
    private TextView tvOrderTime;
    private OrderDish data;

    public WaitSwipeOrderViewHolder(Context context, final View itemView, BaseRecyclerViewAdapter adapter) {
        super(itemView, adapter);

        recyclerView = itemView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        lvExtendArrow = itemView.findViewById(R.id.lvExtendArrow);
        btnIKnow = itemView.findViewById(R.id.btnIKnow);
        root = itemView.findViewById(R.id.rlRoot);
        tvTableNumber = itemView.findViewById(R.id.tvTableNumber);
        tvOrderCount = itemView.findViewById(R.id.tvOrderCount);
        rlChedan = itemView.findViewById(R.id.rlChedan);
        tvOrderFinish = itemView.findViewById(R.id.tvOrderFinish);
        tvOrderId = itemView.findViewById(R.id.tvOrderId);
        tvOrderTime = itemView.findViewById(R.id.tvOrderTime);

        // This runs after each layout pass. The arrow shows only while the nested list can still
        // scroll down (direction 1), so it goes away once the content fits or the bottom is
        // reached. INVISIBLE keeps the arrow's space so the row does not shift.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (recyclerView.canScrollVertically(1)) {
                    lvExtendArrow.setVisibility(View.VISIBLE);
                } else {
                    lvExtendArrow.setVisibility(View.INVISIBLE);
                }

            }
        });


        tvOrderFinish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The KdsResult from confirmSwiped is passed to print, so the confirm must run
                // before printing. data is null until setData has run at least once.
                KdsResult result = ServiceManager.service(IIntanceProvider.class).confirmSwiped(data.getData());

                ServiceManager.service(IPrintService.class).print(data.getData(),result , null);
                RxBus.get().post("wait_blip_refresh", "");
            }
        });


        btnIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return value of confirmRetreat, if it has one, is not used. The same refresh
                // event as the finish button follows.
                ServiceManager.service(IIntanceProvider.class).confirmRetreat(data.getData());
                RxBus.get().post("wait_blip_refresh", "");

            }
        });

    }

    @Override
    public void setData(@NonNull OrderDish data, int position) {
        this.data = data;
        // A new OrderDetailAdapter is built on every bind, so a recycled holder shows the child
        // rows of the current order, not the previous one.
        if (EmptyUtils.isNotEmpty(data)) {
            OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(data.getChild(), getContext());
            recyclerView.setAdapter(orderDetailAdapter);
        }
        // These setters run whether or not the check above passed.
        tvOrderId.setText("No." + SafeGetParamsUtils.getInteger(data.getCode()));
        tvTableNumber.setText(OrderUtils.getOrderTableNum(data));
        // The count label is the instance number followed by 项; for example, 3 gives "3项".
        tvOrderCount.setText(data.getInstanceNum() + "项");
        tvOrderTime.setText(OrderUtils.getOrderTime(data));
        // rlChedan appears only for orders where isRetreatMarked is true. GONE removes it from the
        // layout, so unmarked rows collapse instead of keeping blank space.
        if (data.isRetreatMarked()) {
            rlChedan.setVisibility(View.VISIBLE);
        } else {
            rlChedan.setVisibility(View.GONE);
        }

    }
}
