/*
 * Binds one pending order (OrderDish) to a wide card: a nested list of its child dishes plus order
 * number, table, item count and time, with handlers for taps and keyboard commands. setData stores
 * the order in the data field, and the hang, finish and retreat-acknowledge actions read that
 * field later, so a bind must come before those actions. Each action calls IIntanceProvider
 * through ServiceManager and then posts "wait_make_order_refresh" on RxBus. Keyboard scroll events
 * move the nested list one item at a time or snap it to an end. A layout listener shows the expand
 * arrow while more dishes lie below.
 */
package com.elnolin.kds.module.make.ui.order.adapter.viewholder;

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
import com.elnolin.library.comm.utils.EmptyUtils;

/**
 * 待制作订单
 */


public class WaitMakeUpLongTypeOrderViewHolder extends BaseRecyclerViewHolder<OrderDish> implements OnKeyBoardInputScroll, OnKeyBoardInputAction,OnKeyBoardInputSelected {

    private TextView tvOrderId, tvTableNumber, tvHung, tvOrderFinish, tvOrderTime, tvOrderCount;
    private View rlChedan;
    private RelativeLayout root;
    private Button btnIKnow;
    private RecyclerView recyclerView;
    private ImageView  lvExtendArrow, ivOvertime;
    /**
     * Order from the most recent setData call; every click action and the retreat button act on
     * whatever is stored here at click time.
     */
    private OrderDish data;
    /**
     * A ViewStub can be inflated only once, so the inflated views are cached in ivOvertime and
     * rlChedan/btnIKnow, and a null cache means the stub has not been inflated yet.
     */
    private ViewStub overTimeViewStub, chedanViewStub;

    public WaitMakeUpLongTypeOrderViewHolder(View itemView, BaseRecyclerViewAdapter adapter) {
        super(itemView, adapter);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        // The scroll helpers cast the layout manager to LinearLayoutManager, so the list must keep
        // this manager type.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        root = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
        tvHung = (TextView) itemView.findViewById(R.id.tvHung);
        tvTableNumber = (TextView) itemView.findViewById(R.id.tvTableNumber);
        tvOrderCount = (TextView) itemView.findViewById(R.id.tvOrderCount);
        lvExtendArrow = (ImageView) itemView.findViewById(R.id.lvExtendArrow);

        tvOrderFinish = (TextView) itemView.findViewById(R.id.tvOrderFinish);
        tvOrderId = (TextView) itemView.findViewById(R.id.tvOrderId);
        tvOrderTime = (TextView) itemView.findViewById(R.id.tvOrderTime);
        tvHung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doChangeOrderStateToHung();
            }
        });
        overTimeViewStub = (ViewStub)itemView.findViewById(R.id.stub_overtime);
        chedanViewStub = (ViewStub)itemView.findViewById(R.id.stub_tuicai);
        tvOrderFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doChangeOrderStateToPrepared();
            }
        });

        //列表还能向下滚动时显示展开箭头
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Direction 1 asks whether content still extends below the visible area.
                if (recyclerView.canScrollVertically(1)) {
                    lvExtendArrow.setVisibility(View.VISIBLE);
                } else {

                    lvExtendArrow.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void setData(@NonNull OrderDish data, int position) {
        this.data = data;
        // A new adapter is set when the order has child dishes, otherwise the list is cleared.
        if (EmptyUtils.isNotEmpty(data.getChild())) {
            // A fresh adapter on every bind, or a null one in the else branch, keeps a recycled
            // holder from showing the previous order's dishes.
            OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(data.getChild(), getContext());
            recyclerView.setAdapter(orderDetailAdapter);
        } else {
            recyclerView.setAdapter(null);
        }
        tvOrderId.setText("No." + SafeGetParamsUtils.getInteger(data.getCode()));
        tvTableNumber.setText(OrderUtils.getOrderTableNum(data));
        tvOrderCount.setText(data.getInstanceNum() + "项");
        tvOrderTime.setText(OrderUtils.getOrderTime(data));

        // Both the overtime style and the retreat banner are applied on every bind, including the
        // hiding branches, because the holder is reused and may still carry the last order's
        // state.
        setOverTimeStyle(data);

        setChedanTag(data.isRetreatMarked());
    }

    /**
     * 设置超时显示样式
     */
    private void setOverTimeStyle(@NonNull OrderDish data) {
        // Only a flag of exactly 1 counts as overtime; any other value gets the normal background.
        if (data.getOrderTimeoutFlag() == 1) {
            root.setBackgroundResource(R.drawable.makedish_long_overtime_bg_style);
            // The first overtime order inflates the stub; later binds only toggle the cached
            // icon's visibility.
            if (ivOvertime == null) {
                View view = overTimeViewStub.inflate();
                ivOvertime = (ImageView) view.findViewById(R.id.ivOvertime);
            }
            ivOvertime.setVisibility(View.VISIBLE);
        } else {
            root.setBackgroundResource(R.drawable.makedish_long_normal_bg_style);
            // A null icon means the stub was never inflated, so there is nothing to hide.
            if (ivOvertime != null) {
                ivOvertime.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onScroll(int orientation) {
        // Orientations other than TOP and BOTTOM are ignored.
        if (orientation == KeyBoardInputConstance.TOP) {
            scrollToTop();
        } else if (orientation == KeyBoardInputConstance.BOTTOM) {
            scrollBottom();
        }
    }

    @Override
    public void onActionInput(int keycode) {
        // Keyboard commands go through callOnClick, so keys and taps share the same listeners and
        // actions.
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
        // The order is suspended through the provider, then the refresh event is posted so
        // subscribers can reload the pending list.
        ServiceManager.service(IIntanceProvider.class).suspend(data.getData());
        RxBus.get().post("wait_make_order_refresh", "");
    }

    /**
     * 完成
     */
    private void doChangeOrderStateToPrepared() {
        // The result of confirmMaked is passed to PrintUtils.print together with the order data,
        // and the refresh is posted only after printing returns.
        KdsResult result = ServiceManager.service(IIntanceProvider.class).confirmMaked(data.getData());
        PrintUtils.print(data.getData(),result);

        RxBus.get().post("wait_make_order_refresh", "");
    }

    /**
     * 滚动到页面顶部，以第一个可显示的item为基准
     */
    private void scrollToTop() {
        // Moves up one item per key press. For example, if the first visible position is 5, the
        // list smooth-scrolls to 4.
        int currentFirstViewItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                .findFirstVisibleItemPosition();
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0
                || currentFirstViewItemPosition != 0) {
            currentFirstViewItemPosition -= 1;
            recyclerView.smoothScrollToPosition(currentFirstViewItemPosition);
        } else {
            // This branch runs when item 0 is already the first visible item but is partly
            // scrolled off. The current vertical scroll offset becomes the offset passed to
            // scrollToPositionWithOffset for item 0.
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
        // Moves down one item per key press. For example, with 10 items and item 3 last visible, 3
        // is not 9, so the list smooth-scrolls to 4.
        int currentLastViewItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                .findLastVisibleItemPosition();
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0
                || currentLastViewItemPosition
                != recyclerView.getAdapter().getItemCount() - 1) {
            currentLastViewItemPosition += 1;
            recyclerView.smoothScrollToPosition(currentLastViewItemPosition);
        } else {
            // The last item is visible but may be cut off. With a scroll range of 1200 and an
            // extent of 800, the distance is 400, and the last item is placed with an offset of
            // -400.
            if (recyclerView.canScrollVertically(1)) {
                int distance = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
                ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .scrollToPositionWithOffset(currentLastViewItemPosition, -distance);

            }
        }
    }

    /**
     * Keyboard focus on this card is copied onto the root view's selected state.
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
     * 超时标记，目前未使用
     */
    private void setOverTimeTag(boolean b) {
    }

    /**
     * Reached only from the retreat banner's button: it confirms the retreat for the bound order
     * through the provider, then posts the refresh event.
     */
    private void removeTuicai(){
        ServiceManager.service(IIntanceProvider.class).confirmRetreat(data.getData());
        RxBus.get().post("wait_make_order_refresh", "");
    }

    /**
     * b is the order's retreat mark. The first marked order inflates the banner stub and caches
     * rlChedan and btnIKnow.
     */
    private void setChedanTag(boolean b) {
        if (b) {
            if (rlChedan == null) {
                View view = chedanViewStub.inflate();
                rlChedan = (RelativeLayout) view.findViewById(R.id.rlChedan);
                btnIKnow = (Button) view.findViewById(R.id.btnIKnow);
            }
            rlChedan.setVisibility(View.VISIBLE);
            // The listener is set again on every marked bind. It calls removeTuicai, which reads
            // the data field, so it always acts on the order bound now.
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
