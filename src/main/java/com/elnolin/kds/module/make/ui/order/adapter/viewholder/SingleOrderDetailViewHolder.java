/*
 * Shows one full order card, with its dishes in a nested RecyclerView and buttons that act on the
 * order through the IIntanceProvider service. setData stores the order in a field that the click
 * handlers read later, so a button acts on the order last bound to this holder. setMode has to be
 * called before setData, which reads mode to pick the hung layout (finish button, timeout
 * background) or the maked layout (reprint and revert buttons). After each service call, the
 * action posts "HungOrderFragment_refresh" on the RxBus. onScroll steps the nested list up or down
 * in answer to keyboard input.
 */
package com.elnolin.kds.module.make.ui.order.adapter.viewholder;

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
import com.elnolin.kds.library.sdk.android.keyboardinput.KeyBoardInputConstance;
import com.elnolin.kds.library.sdk.android.keyboardinput.widget.OnKeyBoardInputScroll;
import com.elnolin.kds.library.sdk.android.utils.OrderUtils;
import com.elnolin.kds.library.sdk.android.utils.PrintUtils;
import com.elnolin.kds.library.sdk.android.utils.SafeGetParamsUtils;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.library.sdk.bean.OrderDish;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.module.make.R;
import com.elnolin.kds.module.make.ui.order.adapter.OrderDetailAdapter;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.List;

public class SingleOrderDetailViewHolder extends BaseRecyclerViewHolder<OrderDish> implements OnKeyBoardInputScroll {
    private RelativeLayout root;
    private TextView tvOrderId;
    private TextView tvReprint;
    private TextView tvRevert;
    private TextView tvTableNumber;
    private TextView tvOrderTime;
    private TextView tvOrderCount;
    private TextView tvOrderFinish;
    private RecyclerView recyclerView;
    private ImageView lvExtendArrow;
    private Context context;
    private ImageView ivOvertime;
    private View rlChedan;
    private Button btnIKnow;

    /**
     * Values for mode as read by setData; the field starts at 0, which matches neither case, so
     * with no setMode call all three action buttons stay hidden.
     */
    public static final int MODE_HUNG = 1;
    public static final int MODE_MAKED = 2;
    private int mode;
    /**
     * The order last bound by setData; every button handler passes its getData() to the service or
     * printer.
     */
    private OrderDish data;

    public SingleOrderDetailViewHolder(Context context, View itemView, BaseRecyclerViewAdapter adapter) {
        super(itemView, adapter);
        this.context = context;

        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        // Each holder gets its own LinearLayoutManager, which scrollToTop and scrollBottom cast
        // back to.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        root = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
        tvReprint = (TextView) itemView.findViewById(R.id.tvReprint);
        tvRevert = (TextView) itemView.findViewById(R.id.tvRevert);
        tvTableNumber = (TextView) itemView.findViewById(R.id.tvTableNumber);
        tvOrderCount = (TextView) itemView.findViewById(R.id.tvOrderCount);
        lvExtendArrow = (ImageView) itemView.findViewById(R.id.lvExtendArrow);
        btnIKnow = (Button) itemView.findViewById(R.id.btnIKnow);
        tvOrderFinish = (TextView) itemView.findViewById(R.id.tvOrderFinish);
        tvOrderId = (TextView) itemView.findViewById(R.id.tvOrderId);
        tvOrderTime = (TextView) itemView.findViewById(R.id.tvOrderTime);
        ivOvertime = (ImageView) itemView.findViewById(R.id.ivOvertime);
        rlChedan = itemView.findViewById(R.id.rlChedan);

        ivOvertime.setVisibility(View.INVISIBLE);
        tvReprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reprints the underlying data of the order currently held in the data field.
                PrintUtils.reprint(data.getData());
            }
        });
        tvRevert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doChangeOrderStateToWaitPrepare();
            }
        });
        tvOrderFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doChangeOrderStateToPrepared();
            }
        });
        // Runs after every layout pass of the nested list; canScrollVertically(1) stays true while
        // rows lie below the visible area, so the arrow shows only when the content overflows
        // downward.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (recyclerView.canScrollVertically(1)) {
                    lvExtendArrow.setVisibility(View.VISIBLE);
                } else {
                    lvExtendArrow.setVisibility(View.GONE);
                }
            }
        });

        btnIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeTuicai();
            }
        });
    }

    @Override
    public void setData(@NonNull OrderDish data, int position) {
        // Stored so the listeners registered in the constructor act on this order when they fire
        // later.
        this.data = data;

        List<GoodsDish> goodsDishList = data.getChild();
        // The dish adapter is replaced when the order has dishes and cleared when it has none.
        if (EmptyUtils.isNotEmpty(goodsDishList)) {
            OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(goodsDishList, context);
            recyclerView.setAdapter(orderDetailAdapter);
        } else {
            recyclerView.setAdapter(null);
        }
        // The code goes through SafeGetParamsUtils.getInteger before being appended to "No.".
        tvOrderId.setText("No." + SafeGetParamsUtils.getInteger(data.getCode()));
        tvTableNumber.setText(OrderUtils.getOrderTableNum(data));
        if (data.isRetreatMarked()) {
            rlChedan.setVisibility(View.VISIBLE);
        } else {
            rlChedan.setVisibility(View.GONE);
        }
        tvOrderCount.setText(data.getInstanceNum() + "项");
        tvOrderTime.setText(OrderUtils.getOrderTime(data));

        // All three buttons are hidden first, so each mode only turns on its own and a recycled
        // holder cannot keep buttons from another mode.
        tvOrderFinish.setVisibility(View.GONE);
        tvReprint.setVisibility(View.GONE);
        tvRevert.setVisibility(View.GONE);
        switch (mode) {
            case MODE_HUNG:
                tvOrderFinish.setVisibility(View.VISIBLE);
                // A timeout flag of 1 selects the overtime background and shows the overtime icon,
                // and any other value restores the normal background and hides it; only MODE_HUNG
                // sets the background at all.
                if (data.getOrderTimeoutFlag() == 1) {
                    root.setBackgroundResource(R.drawable.makedish_long_overtime_bg_style);
                    ivOvertime.setVisibility(View.VISIBLE);
                } else {
                    root.setBackgroundResource(R.drawable.makedish_long_normal_bg_style);
                    ivOvertime.setVisibility(View.GONE);
                }
                break;
            case MODE_MAKED:
                tvReprint.setVisibility(View.VISIBLE);
                tvRevert.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onScroll(int orientation) {
        // 13: keyboard up, 12: keyboard down
        if (orientation == KeyBoardInputConstance.TOP) {
            scrollToTop();
        } else if (orientation == KeyBoardInputConstance.BOTTOM) {
            scrollBottom();
        }
    }

    /**
     * Asks the provider to move the order back to waiting, then posts the refresh event so the
     * fragment can reload its list.
     */
    private void doChangeOrderStateToWaitPrepare() {
        ServiceManager.service(IIntanceProvider.class).confirmRecoverWaitMake(data.getData());
        RxBus.get().post("HungOrderFragment_refresh", "");
    }

    //改变订单状态为已制作 调用此方法
    private void doChangeOrderStateToPrepared() {
        KdsResult result = ServiceManager.service(IIntanceProvider.class).confirmMaked(data.getData());
        PrintUtils.print(data.getData(), result);
        RxBus.get().post("HungOrderFragment_refresh", "");
    }

    /**
     * When the first visible item is not 0, smooth-scrolls one item up, so a first visible item of
     * 4 scrolls to 3. When item 0 is first but partly scrolled off, computeVerticalScrollOffset
     * gives how far, and scrollToPositionWithOffset places item 0 at that offset.
     */
    private void scrollToTop() {
        int currentFirstViewItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0 || currentFirstViewItemPosition != 0) {
            recyclerView.smoothScrollToPosition(--currentFirstViewItemPosition);
        } else if (recyclerView.canScrollVertically(-1)) { //判断是否可以向上滚动
            int distance = recyclerView.computeVerticalScrollOffset();
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(currentFirstViewItemPosition, distance);
        }
    }

    /**
     * While the last visible item is not the final one, smooth-scrolls one item further, so last
     * visible 5 of 10 items scrolls to 6. Once the final item is visible but the list can still
     * move down, the distance is scroll range minus visible extent, passed as a negative offset
     * for that item.
     */
    private void scrollBottom() {
        int currentLastViewItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0 || currentLastViewItemPosition == recyclerView.getAdapter().getItemCount() - 1) {
            //判断是否可以向下滚动
            if (recyclerView.canScrollVertically(1)) {
                int distance = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(currentLastViewItemPosition, -distance);
            }
        } else {
            recyclerView.smoothScrollToPosition(++currentLastViewItemPosition);
        }
    }

    /**
     * Expects MODE_HUNG or MODE_MAKED, set before setData, for the buttons to match the list the
     * holder sits in.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    //确认退菜
    private void removeTuicai() {
        // Confirms the retreat mark through the provider, then posts the same refresh event as the
        // other actions.
        ServiceManager.service(IIntanceProvider.class).confirmRetreat(data.getData());
        RxBus.get().post("HungOrderFragment_refresh", "");
    }
}
