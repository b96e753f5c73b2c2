/*
 * Binds each waiting order of the swipe-dish screen into a card whose width, overtime styling and
 * button placement depend on the configured display mode. convert fills the header views and then
 * calls initChildData, which loads and orders the order's dishes on a query thread and returns to
 * the UI thread to attach a nested SwipeOrderDishAdapter. Swiping an order, from a button or once
 * every dish is marked, goes through doSwipe, which locks a non-null order by its id and runs the
 * service call on a handle thread before posting an InstanceRefreshEvent. The relativeLayout,
 * ivOvertime, orderDishAdapter and hasTimeOutInstance fields are overwritten by the latest bind
 * and read by setOrderOvertime, refreshTimeOut and the adapter's owner.
 */
package com.elnolin.kds.module.swipedish.order.wait.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.OnSingleClickListener;
import com.solvavex.frame.lib.base.adapter.BaseAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.solvavex.frame.lib.util.ScreenUtils;
import com.solvavex.frame.lib.util.SizeUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.core.util.SortUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.common.OrderOptLock;
import com.elnolin.kds.lib.entity.event.InstanceRefreshEvent;
import com.elnolin.kds.module.swipedish.R;
import com.elnolin.kds.module.swipedish.order.adapter.SwipeOrderDishAdapter;
import com.elnolin.kds.module.swipedish.order.wait.presenter.SwipeWaitOrderPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 告知滑菜-待滑菜订单
 */

public class SwipeWaitOrderAdapter extends BaseAdapter<OrderDishDO> {
    /**
     * Sends calling notifications, provides the menu sort map used in initChildData, and is handed
     * on to every child dish adapter.
     */
    private SwipeWaitOrderPresenter presenter;
    /**
     * Child adapter built most recently by initChildData; each bind replaces it, so refreshTimeOut
     * redraws only this one.
     */
    private SwipeOrderDishAdapter orderDishAdapter;

    /**
     * One lock for all cards of this adapter, so a second swipe of an order is ignored while its
     * first swipe still runs on the background executor.
     */
    private OrderOptLock orderOptLock;

    /**
     * Set by convert to the card being bound and read by setOrderOvertime, so that method works
     * only after convert has assigned it.
     */
    RelativeLayout relativeLayout;

    /**
     * Like relativeLayout, it points at the overtime icon of the card bound last.
     */
    ImageView ivOvertime;

    /**
     * Turns true when any bound card is found overtime in either timeout branch of convert;
     * nothing in this class sets it back, so clearing it is left to callers of the setter.
     */
    private boolean hasTimeOutInstance;

    /**
     * Forwarded to each child adapter created in initChildData; it stays null until setActivity is
     * called.
     */
    private Activity activity;

    public void setHasTimeOutInstance(boolean hasTimeOutInstance) {
        this.hasTimeOutInstance = hasTimeOutInstance;
    }

    public boolean isHasTimeOutInstance() {
        return hasTimeOutInstance;
    }

    public SwipeWaitOrderAdapter(Context context, int layoutId, List<OrderDishDO> datas, SwipeWaitOrderPresenter presenter) {
        super(context, layoutId, datas);
        this.presenter = presenter;
        orderOptLock = new OrderOptLock();
    }

    public void setActivity(Activity activity){
        this.activity = activity;
    }

    /**
     * Lets the owner redraw dish rows without rebinding cards; it does nothing until initChildData
     * has attached a child adapter.
     */
    public void refreshTimeOut() {
        if (orderDishAdapter != null) {
            orderDishAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);
        // Card width is the screen width minus a fixed dp margin, split into equal columns: modes
        // 3 and 5 give four columns with order show mode "0" or three otherwise, mode 4 gives six
        // or five, and other modes give three. For example, a 1920 px screen at one pixel per dp
        // in mode 4 with show mode "0" gives (1920 - 262) / 6 = 276 px.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if ((KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 3) || KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 5) {
            if ("0".equals(KdsServiceManager.getConfigService().getOrderShowMode())) {
                params.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(198)) / 4;
            } else {
                params.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(586)) / 3;
            }
        } else if(KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 4){
            if ("0".equals(KdsServiceManager.getConfigService().getOrderShowMode())) {
                params.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(262)) / 6;
            } else {
                params.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(650)) / 5;
            }
        }else {
            params.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(166)) / 3;
        }
        // Setting the params again makes the view request a new layout with the new width.
        itemView.setLayoutParams(params);
    }

    @Override
    protected void convert(ViewHolder holder, final OrderDishDO data, int position) {
        // Assigning the shared fields here is what setOrderOvertime below depends on.
        relativeLayout = holder.getView(R.id.rl_swipe_order_bg);
        TextView tvOrderTime = holder.getView(R.id.tv_order_time);
        TextView tvOrderTimeNew = holder.getView(R.id.tv_order_time_new);
        TextView tvTableNumber = holder.getView(R.id.tv_table_number);
        TextView tvOrderCode = holder.getView(R.id.tv_order_code);
        TextView tvOrderBlip = holder.getView(R.id.tv_order_blip);
        View layOrderBlipTop = holder.getView(R.id.lay_order_blip_top);
        TextView tvCallServed = holder.getView(R.id.tv_call_served);
        View layCallServedTop = holder.getView(R.id.lay_call_served_top);
        TextView tvGoodCabinet = holder.getView(R.id.tv_good_cabinet);
        TextView layFoodCabinet = holder.getView(R.id.lay_food_cabinet);
        ivOvertime = holder.getView(R.id.ivOvertime);

        //超时判断
        if ((KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 1) || (KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 2) || (KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 3)) {
            // Modes 1 to 3 colour the whole card: a timeout flag of 1 switches to the overtime
            // background and shows the icon.
            if (KdsServiceManager.getConfigService().getOrderTimeoutFlag(data, 1) == 1) {
                setOrderOvertime(true);
            } else {
                setOrderOvertime(false);
            }
        } else {
            // Other modes always keep the normal background and mark overtime only with the icon,
            // shown when the timeout grade is above zero.
            relativeLayout.setBackgroundResource(R.drawable.bg_order_normal);
            if(KdsServiceManager.getConfigService().getOrderTimeoutGrade(data, 1) > 0 ){
                ivOvertime.setVisibility(View.VISIBLE);
                setHasTimeOutInstance(true);
            }else {
                ivOvertime.setVisibility(View.GONE);
            }
        }

        // 告菜按钮
        if (((KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 1) || (KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 3) || (KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 4))) {
            // Modes 1, 3 and 4 use the bottom swipe and call buttons and hide the top ones; every
            // other mode does the reverse.
            tvOrderBlip.setVisibility(View.VISIBLE);
            if(KdsServiceManager.getConfigService().isCallOrderSystem()){
                tvCallServed.setVisibility(View.VISIBLE);
                // Calling sends the notify message through the presenter and then announces the
                // order's play code by text-to-speech; it does not swipe the order.
                tvCallServed.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        presenter.sendCallingNotifyMsg(data);
                        KdsServiceManager.getTtsService().playServedNumber(OrderUtils.getPlayCode(data),1);
                    }
                });
            }else {
                tvCallServed.setVisibility(View.GONE);
            }
            layOrderBlipTop.setVisibility(View.GONE);
            layCallServedTop.setVisibility(View.GONE);
            tvOrderBlip.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // Button swipes pass sendMsg true, unlike the all-marked path in
                    // initChildData, which passes false.
                    doSwipe(data, true);
                }
            });
        } else {
            tvOrderBlip.setVisibility(View.GONE);
            tvCallServed.setVisibility(View.GONE);
            layOrderBlipTop.setVisibility(View.VISIBLE);
            if(KdsServiceManager.getConfigService().isCallOrderSystem()){
                layCallServedTop.setVisibility(View.VISIBLE);
                layCallServedTop.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        presenter.sendCallingNotifyMsg(data);
                        KdsServiceManager.getTtsService().playServedNumber(OrderUtils.getPlayCode(data),1);
                    }
                });
            }else {
                layCallServedTop.setVisibility(View.GONE);
            }
            layOrderBlipTop.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    doSwipe(data, true);
                }
            });
        }

        // The cabinet button is hidden on every bind, whatever the mode.
        tvGoodCabinet.setVisibility(View.GONE);


        tvTableNumber.setText(OrderUtils.getCode(data));
        // For order code 1024 this shows "No.1024".
        tvOrderCode.setText(String.format("No.%s", data.getOrderCode()));

        tvOrderTime.setText(String.format(mContext.getResources().getString(R.string.match_order_time), data.getElapsedTime()));
        // In mode 4 the time moves to tvOrderTimeNew; the original becomes INVISIBLE rather than
        // GONE so it keeps its space, and layouts without the new view keep the original.
        if(KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 4){
            if(tvOrderTimeNew != null) {
                tvOrderTimeNew.setText(String.format(mContext.getResources().getString(R.string.match_order_time), data.getElapsedTime()));
                tvOrderTime.setVisibility(View.INVISIBLE);
                tvOrderTimeNew.setVisibility(View.VISIBLE);
            }
        }
        // Dishes are filled asynchronously, so the header can appear before the dish list.
        initChildData(data, holder);
    }

    /**
     * Picks dishes needing a cupboard box: first marked dishes with an empty box name, and if
     * none, every dish with an empty box name. For example, with two marked dishes already boxed
     * and one unmarked unboxed dish, the first pass finds nothing and the second sends only the
     * unmarked one. An empty result shows a toast instead of calling the presenter.
     */
    private void goodCabinet(OrderDishDO oddo) {
        List<GoodsDishDO> list = new LinkedList<>();
        List<GoodsDishDO> orderSubs = KdsServiceManager.getOrderCashService().getOrderSubs(oddo, 1);
        //先取已标记且未分配菜柜的菜品
        for (GoodsDishDO gddo : orderSubs) {
            if (gddo.isMarkFlag()) {
                if (EmptyUtils.isEmpty(gddo.getData().getCupboardBoxName())) {
                    list.add(gddo);
                }
            }
        }
        //没有则取所有未分配菜柜的菜品
        if (list.isEmpty()) {
            for (GoodsDishDO gddo : orderSubs) {
                if (EmptyUtils.isEmpty(gddo.getData().getCupboardBoxName())) {
                    list.add(gddo);
                }
            }
        }

        if (!list.isEmpty()) {
            presenter.assignCupboardBox(oddo, list);
        } else {
            ToastUtils.showShortSafeError(R.string.swipe_all_dish_aready_assign);
        }
    }

    /**
     * Styles the card bound last through the shared fields; passing false leaves
     * hasTimeOutInstance unchanged.
     */
    public void setOrderOvertime(boolean isOvertime) {
        if (isOvertime) {
            relativeLayout.setBackgroundResource(R.drawable.match_order_overtime_bg_style);
            ivOvertime.setVisibility(View.VISIBLE);
            setHasTimeOutInstance(true);
        } else {
            relativeLayout.setBackgroundResource(R.drawable.match_order_normal_bg_style);
            ivOvertime.setVisibility(View.GONE);
        }
    }

    private void doSwipe(final OrderDishDO data, final boolean sendMsg) {
        // A null order skips the lock and is still passed to the service.
        if (data != null) {
            // The check and the lock both happen on the calling thread before the task is queued,
            // so a repeated tap on the same order returns here until the finally block unlocks it.
            if (orderOptLock.isLocked(data.getOrderId())) {
                return;
            }
            orderOptLock.lock(data.getOrderId());
        }
        MPThreadManager.handleExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    KdsServiceManager.getOrderCashService().doOrderSwiped(data, sendMsg);
                    // The refresh is posted only when doOrderSwiped returns normally; the finally
                    // still unlocks the order if it throws.
                    EventBus.getDefault().post(new InstanceRefreshEvent());
                } finally {
                    if (data != null) {
                        orderOptLock.unLock(data.getOrderId());
                    }
                }
            }
        });

    }

    private void initChildData(final OrderDishDO data, final ViewHolder viewHolder) {
        final RecyclerView mRcvOrderChildList = viewHolder.getView(R.id.rcv_order_child_list);
        final ImageView mIvArrowDown = viewHolder.getView(R.id.iv_arrow_down);
        final TextView tvCount = viewHolder.getView(R.id.tv_order_count);
        final TextView tvCountNew = viewHolder.getView(R.id.tv_order_count_new);

        // Mode 4 moves the dish count to tvCountNew when the layout has that view.
        if(KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 4){
            if(tvCountNew != null) {
                tvCount.setVisibility(View.GONE);
                tvCountNew.setVisibility(View.VISIBLE);
            }
        }

        //监听向下箭头可用性
        mRcvOrderChildList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The down arrow stays visible while more dishes lie below the visible area.
                mIvArrowDown.setVisibility(isSlideToBottom(recyclerView) ? View.INVISIBLE : View.VISIBLE);
            }
        });

        // Tagging the list with its order lets the UI-thread step below detect that the holder was
        // rebound to another order while dishes were loading, and drop the stale result.
        mRcvOrderChildList.setTag(R.id.rcv_order_child_list, data);
        MPThreadManager.queryExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                //订单内排序
                List<GoodsDishDO> goodsDishDoList;
                // With swipe-to-bottom "1" the dishes come ordered by mark time, otherwise in the
                // service's default order.
                if ("1".equals(KdsServiceManager.getConfigService().isSwipeToBottom())) {
                    goodsDishDoList = KdsServiceManager.getOrderCashService().getOrderSubsByMarkTime(data, 1);
                } else {
                    goodsDishDoList = KdsServiceManager.getOrderCashService().getOrderSubs(data, 1);
                }

                final Map<String, Integer> menuSortMap = presenter.getMenuSortBeanList();
                // Menu ordering applies only for sort style "2" with a non-empty menu sort map;
                // otherwise the list keeps the order from the service.
                if ("2".equals(KdsServiceManager.getConfigService().getSortStyleInOrder())) {
                    //具体菜品排序时
                    if (!menuSortMap.isEmpty()) {
                        if ("1".equals(KdsServiceManager.getConfigService().isSwipeToBottom())) {
                            // Unmarked, unserved dishes go to sortA and marked or served ones to
                            // sortB, so finished dishes sink below pending ones.
                            List<GoodsDishDO> sortA = new ArrayList<>();
                            List<GoodsDishDO> sortB = new ArrayList<>();
                            for (GoodsDishDO gddo : goodsDishDoList) {
                                if (gddo.isMarkFlag() || gddo.getData().getServeFlag() == 1) {
                                    sortB.add(gddo);
                                } else {
                                    sortA.add(gddo);
                                }
                            }

                            // All three comparators rank by menu sort value when both dishes have
                            // one and the values differ, otherwise by ascending instance load
                            // time. For example, values 3 and 1 put the second dish first, while a
                            // missing value or equal values 2 and 2 fall back to load time.
                            Collections.sort(sortA, new Comparator<GoodsDishDO>() {
                                @Override
                                public int compare(GoodsDishDO o1, GoodsDishDO o2) {
                                    Integer menuSortA = menuSortMap.get(o1.getMenuId());
                                    Integer menuSortB = menuSortMap.get(o2.getMenuId());
                                    if ((menuSortA != null) && (menuSortB != null) && (!menuSortA.equals(menuSortB))) {
                                        return menuSortA.compareTo(menuSortB);
                                    }
                                    return SortUtils.compareAsc(o1.getInstanceLoadTime(), o2.getInstanceLoadTime());
                                }
                            });

                            Collections.sort(sortB, new Comparator<GoodsDishDO>() {
                                @Override
                                public int compare(GoodsDishDO o1, GoodsDishDO o2) {
                                    Integer menuSortA = menuSortMap.get(o1.getMenuId());
                                    Integer menuSortB = menuSortMap.get(o2.getMenuId());
                                    if ((menuSortA != null) && (menuSortB != null) && (!menuSortA.equals(menuSortB))) {
                                        return menuSortA.compareTo(menuSortB);
                                    }
                                    return SortUtils.compareAsc(o1.getInstanceLoadTime(), o2.getInstanceLoadTime());
                                }
                            });

                            // The list is rebuilt in place as sortA followed by sortB.
                            goodsDishDoList.clear();
                            goodsDishDoList.addAll(sortA);
                            goodsDishDoList.addAll(sortB);
                        } else {
                            Collections.sort(goodsDishDoList, new Comparator<GoodsDishDO>() {
                                @Override
                                public int compare(GoodsDishDO o1, GoodsDishDO o2) {
                                    Integer menuSortA = menuSortMap.get(o1.getMenuId());
                                    Integer menuSortB = menuSortMap.get(o2.getMenuId());
                                    if ((menuSortA != null) && (menuSortB != null) && (!menuSortA.equals(menuSortB))) {
                                        return menuSortA.compareTo(menuSortB);
                                    }
                                    return SortUtils.compareAsc(o1.getInstanceLoadTime(), o2.getInstanceLoadTime());
                                }
                            });
                        }
                    }
                }

                // The final copy is needed for capture by the anonymous class; the cast below
                // requires the adapter's context to be an Activity, otherwise it throws
                // ClassCastException.
                final List<GoodsDishDO> finalGoodsDishDoList = goodsDishDoList;
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Identity check against the tag set before loading: if the holder now
                        // shows another order, this result is discarded.
                        if (mRcvOrderChildList.getTag(R.id.rcv_order_child_list) != data) {
                            return;
                        }
                        // Counts every dish in the list, marked or not.
                        tvCount.setText(String.format(mContext.getResources().getString(R.string.swipe_count_format), finalGoodsDishDoList.size()));
                        if(KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 4){
                            if(tvCountNew != null){
                                tvCountNew.setText(String.format(mContext.getResources().getString(R.string.swipe_count_format), finalGoodsDishDoList.size()));
                            }
                        }

                        if (EmptyUtils.isNotEmpty(finalGoodsDishDoList)) {
                            // A new child adapter is created on every bind and becomes
                            // orderDishAdapter.
                            final SwipeOrderDishAdapter dishAdapter = new SwipeOrderDishAdapter(mContext, R.layout.swipe_order_detail_dish_item, finalGoodsDishDoList, true, presenter);
                            orderDishAdapter = dishAdapter;
                            orderDishAdapter.setActivity(activity);
                            orderDishAdapter.setSwipeMarkFlagListener(new SwipeOrderDishAdapter.SwipeMarkFlagListener() {
                                @Override
                                public void allMarked() {
                                    // Once every dish is marked the order is swiped without
                                    // sending a message.
                                    doSwipe(data, false);
                                }

                                @Override
                                public void refrashData(int position, boolean isMark) {
                                    // In swipe-to-bottom mode only the mark status changes, 4 for
                                    // marked and 1 for unmarked, without a redraw here; in other
                                    // modes the child list is redrawn.
                                    if ("1".equals(KdsServiceManager.getConfigService().isSwipeToBottom())) {
                                        if (isMark) {
                                            finalGoodsDishDoList.get(position).setMarkStatus(4);
                                        } else {
                                            finalGoodsDishDoList.get(position).setMarkStatus(1);
                                        }
                                    } else {
                                        dishAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                            // Runs right after the listener is set, so any allMarked callback it
                            // makes already reaches doSwipe.
                            orderDishAdapter.checkAllMarked();
                            // Each bind installs a new layout manager along with the new adapter.
                            mRcvOrderChildList.setLayoutManager(new LinearLayoutManager(mContext));
                            mRcvOrderChildList.setAdapter(orderDishAdapter);
                            mRcvOrderChildList.setVisibility(View.VISIBLE);

                            // Sets the first arrow state, since onScrolled fires only when the
                            // list scrolls.
                            mIvArrowDown.setVisibility(isSlideToBottom(mRcvOrderChildList) ? View.INVISIBLE : View.VISIBLE);
                        } else {
                            // An order with no dishes hides both the list and the arrow.
                            mRcvOrderChildList.setVisibility(View.GONE);
                            mIvArrowDown.setVisibility(View.GONE);

                        }
                    }
                });
            }
        });
    }

    /**
     * Bottom means extent plus offset reaches the range: with range 1000, extent 400 and offset
     * 600 it returns true, and a list that fits entirely (offset 0, extent 400, range 400) also
     * counts as at the bottom.
     */
    private boolean isSlideToBottom(RecyclerView recyclerView) {
        return recyclerView != null && recyclerView.computeVerticalScrollExtent()
                + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal adapter positions, so an id follows the position rather than the order.
        return (long) position;
    }

}
