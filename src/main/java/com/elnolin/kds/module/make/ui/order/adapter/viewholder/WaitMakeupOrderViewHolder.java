/*
 * Shows one pending order as a compact card: child dishes in a nested list, plus order number,
 * table, dish count and time. The card also handles hang, finish and retreat-acknowledge actions
 * from taps or keyboard keys. setData saves the order in data, and each action later reads that
 * field to call IIntanceProvider via ServiceManager and then broadcast "wait_make_order_refresh"
 * over RxBus. Key presses scroll the nested list item by item or pin it to an end, and a layout
 * listener toggles the expand arrow. The overtime icon and retreat banner come from ViewStubs that
 * are inflated once on demand and only shown or hidden after that.
 */
package com.elnolin.kds.module.make.ui.order.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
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
import com.elnolin.kds.library.sdk.android.keyboardinput.KeyBoardInputConstance;
import com.elnolin.kds.library.sdk.android.keyboardinput.widget.OnKeyBoardInputAction;
import com.elnolin.kds.library.sdk.android.keyboardinput.widget.OnKeyBoardInputScroll;
import com.elnolin.kds.library.sdk.android.keyboardinput.widget.OnKeyBoardInputSelected;
import com.elnolin.kds.library.sdk.android.utils.OrderUtils;
import com.elnolin.kds.library.sdk.android.utils.PrintUtils;
import com.elnolin.kds.library.sdk.android.utils.SafeGetParamsUtils;
import com.elnolin.kds.library.sdk.bean.OrderDish;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.module.make.R;
import com.elnolin.kds.module.make.ui.order.adapter.OrderDetailAdapter;

/**
 * 待制作订单
 */


public class WaitMakeupOrderViewHolder extends BaseRecyclerViewHolder<OrderDish> implements OnKeyBoardInputScroll, OnKeyBoardInputAction,OnKeyBoardInputSelected {

    private TextView tvOrderId, tvTableNumber, tvHung, tvOrderFinish, tvOrderTime, tvOrderCount;
    private View  rlChedan;
    private RelativeLayout root;
    private Button btnIKnow;
    private RecyclerView recyclerView;
    private ViewStub overTimeViewStub, chedanViewStub;
    private ImageView  lvExtendArrow, ivOvertime;
    /**
     * Order from the latest bind; click handlers read it when they fire, not when they were
     * registered.
     */
    private OrderDish data;

    /**
     * The passed Context is used only for the layout manager; setData builds the dish adapter with
     * getContext().
     */
    public WaitMakeupOrderViewHolder(Context context, View itemView, BaseRecyclerViewAdapter adapter) {
        super(itemView, adapter);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        // scrollToTop and scrollBottom cast this manager to LinearLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        lvExtendArrow = (ImageView) itemView.findViewById(R.id.lvExtendArrow);
        // Re-checked after every layout pass, so swapping adapters in setData updates the arrow.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (recyclerView.canScrollVertically(1)) {
                    lvExtendArrow.setVisibility(View.VISIBLE);
                } else {

                    // INVISIBLE rather than GONE keeps the arrow's space, so the card layout does
                    // not shift when it toggles.
                    lvExtendArrow.setVisibility(View.INVISIBLE);
                }
            }
        });

        root = itemView.findViewById(R.id.rlRoot);
        tvHung = itemView.findViewById(R.id.tvHung);
        tvTableNumber = itemView.findViewById(R.id.tvTableNumber);
        tvOrderCount = itemView.findViewById(R.id.tvOrderCount);

        tvOrderFinish = itemView.findViewById(R.id.tvOrderFinish);
        tvOrderId = itemView.findViewById(R.id.tvOrderId);
        tvOrderTime = itemView.findViewById(R.id.tvOrderTime);
        overTimeViewStub = (ViewStub)itemView.findViewById(R.id.stub_overtime);
        chedanViewStub = (ViewStub)itemView.findViewById(R.id.stub_tuicai);
        tvHung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doChangeOrderStateToHung();
            }
        });

        tvOrderFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doChangeOrderStateToPrepared();
            }
        });
    }

    @Override
    public void setData(@NonNull OrderDish data, int position) {
        this.data = data;
        // An order with a null or empty child list clears the list's adapter.
        if (data.getChild() != null && data.getChild().size() > 0) {
            // Each bind gets its own adapter, and an empty order gets null, so no dishes carry
            // over between recycled uses.
            OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(data.getChild(),getContext());
            recyclerView.setAdapter(orderDetailAdapter);
        } else {
            recyclerView.setAdapter(null);
        }
        tvOrderId.setText("No." + SafeGetParamsUtils.getInteger(data.getCode()));
        tvTableNumber.setText(OrderUtils.getOrderTableNum(data));
        tvOrderCount.setText(data.getInstanceNum() + "项");
        tvOrderTime.setText(OrderUtils.getOrderTime(data));
        // Only a flag of 1 selects the overtime background and shows the icon; every other value
        // restores the normal background and hides the icon.
        if(data.getOrderTimeoutFlag() == 1){
            root.setBackgroundResource(R.drawable.makedish_short_overtime_bg_style);
            setOverTimeTag(true);
        }else {
            root.setBackgroundResource(R.drawable.makedish_short_normal_bg_style);
            setOverTimeTag(false);
        }
        // Reapplied on each bind so a recycled card drops a banner left from a previous order.
        setChedanTag(data.isRetreatMarked());
    }

    @Override
    public void onScroll(int orientation) {
        if (orientation == KeyBoardInputConstance.TOP) {
            scrollToTop();
        } else if (orientation == KeyBoardInputConstance.BOTTOM) {
            scrollBottom();
        }
    }

    @Override
    public void onActionInput(int keycode) {
        // Keys reuse the tap listeners through callOnClick, so both inputs run identical code.
        if (keycode == KeyBoardInputConstance.HUNG_PAGE) {
            tvHung.callOnClick();
        }
        if (keycode == KeyBoardInputConstance.DONE) {
            tvOrderFinish.callOnClick();
        }
    }

    /**
     * 挂单
     */
    private void doChangeOrderStateToHung() {
        // Suspends the bound order, then posts the refresh event for listeners of the pending
        // list.
        ServiceManager.service(IIntanceProvider.class).suspend(data.getData());
        RxBus.get().post("wait_make_order_refresh", "");
    }

    /**
     * 完成
     */
    private void doChangeOrderStateToPrepared() {
        // Confirms the order as made and prints with the provider's result before posting the
        // refresh.
        KdsResult result = ServiceManager.service(IIntanceProvider.class).confirmMaked(data.getData());
        PrintUtils.print(data.getData(),result);

        RxBus.get().post("wait_make_order_refresh", "");
    }

    /**
     * 滚动到页面顶部，以第一个可显示的item为基准
     */
    private void scrollToTop() {
        // Steps up one row per call. For example, a first visible position of 2 smooth-scrolls to
        // 1.
        int currentFirstViewItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                .findFirstVisibleItemPosition();
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0
                || currentFirstViewItemPosition != 0) {
            currentFirstViewItemPosition -= 1;
            recyclerView.smoothScrollToPosition(currentFirstViewItemPosition);
        } else {
            // When item 0 is first but partly hidden, the current scroll offset is used as its
            // offset in scrollToPositionWithOffset.
            if (recyclerView.canScrollVertically(-1)) {
                int distance = recyclerView.computeVerticalScrollOffset();
                ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .scrollToPositionWithOffset(currentFirstViewItemPosition, distance);
            }
        }
    }

    /**
     * 滚动到页面底部,以最后一个可显示的item为基准，
     */
    private void scrollBottom() {
        // Steps down one row per call. For example, with 6 items and item 4 last visible, 4 is not
        // 5, so the target is 5.
        int currentLastViewItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                .findLastVisibleItemPosition();
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0
                || currentLastViewItemPosition
                != recyclerView.getAdapter().getItemCount() - 1) {
            currentLastViewItemPosition += 1;
            recyclerView.smoothScrollToPosition(currentLastViewItemPosition);
        } else {
            if (recyclerView.canScrollVertically(1)) {
                // The last item is visible but clipped. A range of 900 and an extent of 700 give
                // 200, so the last item is placed at offset -200.
                int distance = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
                ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .scrollToPositionWithOffset(currentLastViewItemPosition, -distance);

            }
        }
    }

    /**
     * Mirrors keyboard selection onto the root view's selected state.
     */
    @Override
    public void onSelected(boolean isSelected) {
        if (isSelected) {
            root.setSelected(true);
        } else {
            root.setSelected(false);
        }
    }

    /**
     * Invoked by the banner's button: it acknowledges the retreat for the current order, then
     * requests a refresh.
     */
    private void removeTuicai(){
        ServiceManager.service(IIntanceProvider.class).confirmRetreat(data.getData());
        RxBus.get().post("wait_make_order_refresh", "");
    }

    /**
     * 显示或隐藏超时标记
     */
    private void setOverTimeTag(boolean b) {
        // Inflates the overtime stub on first use and caches the icon; after that only its
        // visibility changes.
        if (b) {
            if (ivOvertime == null) {
                View view = overTimeViewStub.inflate();
                ivOvertime = (ImageView) view.findViewById(R.id.ivOvertime);
            }
            ivOvertime.setVisibility(View.VISIBLE);
        } else {
            // A null icon means the stub was never inflated, so hiding is skipped.
            if (ivOvertime != null) {
                ivOvertime.setVisibility(View.GONE);
            }
        }
    }

    /**
     * b comes from isRetreatMarked. The banner stub is inflated on the first marked order, and the
     * cached views are then reused.
     */
    private void setChedanTag(boolean b) {
        if (b) {
            if (rlChedan == null) {
                View view = chedanViewStub.inflate();
                rlChedan = view.findViewById(R.id.rlChedan);
                btnIKnow = (Button) view.findViewById(R.id.btnIKnow);
            }
            rlChedan.setVisibility(View.VISIBLE);
            // The listener is reattached on each marked bind; it goes through removeTuicai, which
            // uses the data field, so it targets the currently bound order.
            btnIKnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeTuicai();
                }
            });
        } else {
            if (rlChedan != null) {
                rlChedan.setVisibility(View.GONE);
            }
        }
    }
}
