/*
 * Binds a full order card: header fields, a nested dish list and action buttons whose handlers
 * call the IIntanceProvider service with the order's underlying data. setData has to run before
 * any button is tapped, since every handler reads the data field it stores. setMode decides which
 * actions appear. The revert and btnIKnow handlers then post a refresh event over RxBus so the
 * listening fragment reloads.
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
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.android.utils.OrderUtils;
import com.elnolin.kds.library.sdk.android.utils.PrintUtils;
import com.elnolin.kds.library.sdk.android.utils.SafeGetParamsUtils;
import com.elnolin.kds.library.sdk.bean.OrderDish;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.module.swipe.R;
import com.elnolin.kds.module.swipe.ui.order.adapter.OrderDetailAdapter;
import com.elnolin.library.comm.utils.EmptyUtils;

/**
 * 整单布局的展示
 */
public class SingleOrderDetailViewHolder extends BaseRecyclerViewHolder<OrderDish> {

    private BaseRecyclerViewAdapter adapter;
    private RecyclerView recyclerView;
    private OrderDish data;
    private TextView tvReprint;//重新打印
    private TextView tvRevert;//恢复挂起状态
    private Context context;
    private RelativeLayout root;
    private Button btnIKnow;
    private TextView tvTableNumber;
    private TextView tvOrderCount;
    private ImageView lvExtendArrow;
    private TextView tvOrderFinish;
    private TextView tvOrderId;
    private TextView tvOrderTime;
    private View rlChedan;

    /**
     * The values setMode acts on; any other value leaves the three action views as they were.
     */
    public static final int MODE_HUNG = 1;
    public static final int MODE_MAKED = 2;

    /**
     * The context is kept because setData builds a new nested adapter on every bind; the list's
     * LinearLayoutManager is set only once, here.
     */
    public SingleOrderDetailViewHolder(final Context context, View itemView, BaseRecyclerViewAdapter adapter) {
        super(itemView, adapter);

        this.context = context;
        this.adapter = adapter;
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        root = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
        tvReprint = (TextView) itemView.findViewById(R.id.tvReprint);
        tvRevert = (TextView) itemView.findViewById(R.id.tvRevert);
        btnIKnow = (Button) itemView.findViewById(R.id.btnIKnow);
        tvTableNumber = (TextView) itemView.findViewById(R.id.tvTableNumber);
        tvOrderCount = (TextView) itemView.findViewById(R.id.tvOrderCount);
        lvExtendArrow = (ImageView) itemView.findViewById(R.id.lvExtendArrow);
        tvOrderFinish = (TextView) itemView.findViewById(R.id.tvOrderFinish);
        tvOrderId = (TextView) itemView.findViewById(R.id.tvOrderId);
        tvOrderTime = (TextView) itemView.findViewById(R.id.tvOrderTime);
        rlChedan = itemView.findViewById(R.id.rlChedan);

        tvReprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doReprint();
            }
        });

        tvRevert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doChangeOrderStateToWaitPrepare();
            }
        });
        tvOrderFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doChangeOrderStateToPrepared();
            }
        });

        // Runs after every layout pass of the nested list. canScrollVertically(1) is true when
        // dishes extend below the visible area, and only then is the arrow shown. INVISIBLE rather
        // than GONE keeps the arrow's space reserved.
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
        // Stored for the click handlers, which act on whatever order was bound most recently.
        this.data = data;

        // A fresh adapter is built per bind from this order's children. When there are none, the
        // list is cleared so no dishes from the previous bind remain.
        if (EmptyUtils.isNotEmpty(data.getChild())) {
            OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(data.getChild(), context);
            recyclerView.setAdapter(orderDetailAdapter);
        } else {
            recyclerView.setAdapter(null);
        }
        tvOrderId.setText("No." + SafeGetParamsUtils.getInteger(data.getCode()));
        tvTableNumber.setText(OrderUtils.getOrderTableNum(data));
        tvOrderCount.setText(data.getInstanceNum() + "项");
        tvOrderTime.setText(OrderUtils.getOrderTime(data));

        // Set on both branches so a recycled card does not keep the previous order's rlChedan
        // state.
        if (data.isRetreatMarked()) {
            rlChedan.setVisibility(View.VISIBLE);
        } else {
            rlChedan.setVisibility(View.GONE);
        }
    }

    ///////////////////////////////////////  事件 ///////////////////////////////////////
    //恢复为未划菜状态
    private void doChangeOrderStateToWaitPrepare() {
        // Asks the provider to return the order to the waiting state, then posts the refresh tag
        // with an empty payload so the fragment listening for it reloads its list.
        final IIntanceProvider provider = ServiceManager.service(IIntanceProvider.class);
        provider.confirmRecoverWaitSwipe(this.data.getData());
        RxBus.get().post("BlipedDishFragment_refresh", "");
    }

    //重新打印
    private void doReprint() {
        // Prints again from the order's underlying data; no state changes and no event is posted.
        PrintUtils.reprint(this.data.getData());
    }

    //完成划菜
    private void doChangeOrderStateToPrepared() {
        // Marks the whole order as swiped through the provider.
        final IIntanceProvider provider = ServiceManager.service(IIntanceProvider.class);
        provider.confirmSwiped(this.data.getData());
    }

    /**
     * MODE_HUNG shows only the finish action; MODE_MAKED hides it and shows reprint and revert
     * instead.
     */
    public void setMode(int mode) {
        if (mode == MODE_HUNG){
            tvOrderFinish.setVisibility(View.VISIBLE);
            tvReprint.setVisibility(View.GONE);
            tvRevert.setVisibility(View.GONE);
        } else if (mode == MODE_MAKED){
            tvOrderFinish.setVisibility(View.GONE);
            tvReprint.setVisibility(View.VISIBLE);
            tvRevert.setVisibility(View.VISIBLE);
        }
    }

    private void removeTuicai() {
        final IIntanceProvider provider = ServiceManager.service(IIntanceProvider.class);
        // Calls confirmRetreat with the order's data, then posts the same refresh tag as the
        // revert handler.
        provider.confirmRetreat(this.data.getData());
        RxBus.get().post("BlipedDishFragment_refresh", "");
    }
}
