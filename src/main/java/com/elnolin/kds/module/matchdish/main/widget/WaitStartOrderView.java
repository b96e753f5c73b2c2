/*
 * An order card for wait screens: a WaitStartOrderDetailView header with its dish list, a
 * show-more arrow and an overtime marker. The OrderDishDO overload picks the dish sublist and
 * optionally sorts it on a query worker thread, then posts the list to the UI thread for
 * setupOrderDish. The ScreenOrderDishDO overload binds synchronously without the arrow.
 * setupOrderDish builds an adapter whose mark callback reorders the same list in place.
 * setWaitMatch must be called before setOrderDishDO, because the worker reads isWaitMatch when it
 * runs.
 */
package com.elnolin.kds.module.matchdish.main.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.util.SortUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.common.OrderOptLock;
import com.elnolin.kds.lib.entity.common.ScreenOrderDishDO;
import com.elnolin.kds.lib.entity.event.InstanceRefreshEvent;
import com.elnolin.kds.module.matchdish.R;
import com.elnolin.kds.module.matchdish.order.waitStartDish.view.adapter.WaitStartOrderDishAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WaitStartOrderView extends LinearLayout {

    /**
     * Context from construction, used for the dish list's layout manager.
     */
    private Context mContext;
    private WaitStartOrderDetailView mOrderDetailView;
    private ImageView ivShowMore;
    private ViewStub overTimeViewStub;

    private View llMatchBg;
    private ImageView ivOvertime;
    /**
     * Per-order lock stored by setOrderOptLock; doMatch takes its lock as a parameter instead.
     */
    private OrderOptLock orderOptLock;//锁
    /**
     * Read on the worker thread inside setOrderDishDO to choose which dish sublist to load.
     */
    private boolean isWaitMatch;

    public WaitStartOrderView(Context context) {
        this(context, null);
    }

    public WaitStartOrderView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public WaitStartOrderView(Context context, AttributeSet attr,
                              int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.wait_start_view_order, this);
        mOrderDetailView = contentView.findViewById(R.id.view_order_detail);
        llMatchBg = contentView.findViewById(R.id.ll_match_order_bg);
        ivShowMore = contentView.findViewById(R.id.iv_show_more);
        overTimeViewStub = contentView.findViewById(R.id.stub_overtime);
        mOrderDetailView.getRecyclerView().setHasFixedSize(true);
    }

    public void setOrderDishDO(final Activity activity, final OrderDishDO orderDishDO, final int position, final int status,
                               final Map<String, Integer> menuSortMap) {
        // For any status other than 1, the count is reset to 0 and the list and arrow are hidden
        // before new data arrives. They reappear only if setupOrderDish gets a non-empty list.
        // With status 1 the previous list stays visible until it is replaced.
        if (status != 1) {
            mOrderDetailView.setCount(0);
            mOrderDetailView.getRecyclerView().setVisibility(View.GONE);
            ivShowMore.setVisibility(View.GONE);
        }

        if (EmptyUtils.isNotEmpty(orderDishDO)) {
            mOrderDetailView.setHeaderTitle(orderDishDO);
            // Sublist selection and sorting run off the UI thread; only setupOrderDish touches
            // views, on the UI thread.
            MPThreadManager.queryExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    final List<GoodsDishDO> subs;
                    // Status 0 loads retreated dishes. Waiting-match with match-to-bottom set to
                    // "1" loads dishes ordered by mark time, and waiting-match otherwise loads
                    // dishes of all statuses. Anything else filters by status, for example
                    // getSubs(2) for status 2 when isWaitMatch is false.
                    if (status == 0) {
                        subs = orderDishDO.getRetreatSubs();
                    } else if (isWaitMatch && "1".equals(KdsServiceManager.getConfigService().isMatchToBottom())) {
                        subs = orderDishDO.getSubsByMarkTime(status);
                    } else if (isWaitMatch) {
                        subs = orderDishDO.getSubsAllStatus();
                    } else {
                        subs = orderDishDO.getSubs(status);
                    }

                    // Sorting happens only with sort style "2" and a non-empty menu order map.
                    // Each comparator puts the lower menu order first when both dishes have
                    // different entries, else the earlier instance load time. For example, menu
                    // orders 3 and 1 put the second dish first; missing or equal entries fall back
                    // to load time.
                    if ("2".equals(KdsServiceManager.getConfigService().getSortStyleInOrder()) && !menuSortMap.isEmpty()) {
                        if ("1".equals(KdsServiceManager.getConfigService().isMatchToBottom())) {
                            // With match-to-bottom on, marked dishes (mark flag set or cook status
                            // 2) are sorted after the unmarked ones, and each group uses the same
                            // ordering.
                            List<GoodsDishDO> noMarkList = new ArrayList<>();
                            List<GoodsDishDO> markList = new ArrayList<>();
                            for (GoodsDishDO goodsDishDO : subs) {
                                if (goodsDishDO.isMatchMarkFlag() || goodsDishDO.getCookStatus() == 2) {
                                    markList.add(goodsDishDO);
                                } else {
                                    noMarkList.add(goodsDishDO);
                                }
                            }

                            Collections.sort(noMarkList, new Comparator<GoodsDishDO>() {
                                @Override
                                public int compare(GoodsDishDO o1, GoodsDishDO o2) {
                                    Integer order1 = menuSortMap.get(o1.getMenuId());
                                    Integer order2 = menuSortMap.get(o2.getMenuId());
                                    if (order1 != null && order2 != null && !order1.equals(order2)) {
                                        return order1.compareTo(order2);
                                    } else {
                                        return SortUtils.compareAsc(o1.getInstanceLoadTime(), o2.getInstanceLoadTime());
                                    }
                                }
                            });

                            Collections.sort(markList, new Comparator<GoodsDishDO>() {
                                @Override
                                public int compare(GoodsDishDO o1, GoodsDishDO o2) {
                                    Integer order1 = menuSortMap.get(o1.getMenuId());
                                    Integer order2 = menuSortMap.get(o2.getMenuId());
                                    if (order1 != null && order2 != null && !order1.equals(order2)) {
                                        return order1.compareTo(order2);
                                    } else {
                                        return SortUtils.compareAsc(o1.getInstanceLoadTime(), o2.getInstanceLoadTime());
                                    }
                                }
                            });
                            // The list from OrderDishDO is refilled in place, so clear and addAll
                            // require it to be modifiable; the sorted branch below also sorts it
                            // in place.
                            subs.clear();
                            subs.addAll(noMarkList);
                            subs.addAll(markList);
                        } else {
                            Collections.sort(subs, new Comparator<GoodsDishDO>() {
                                @Override
                                public int compare(GoodsDishDO o1, GoodsDishDO o2) {
                                    Integer order1 = menuSortMap.get(o1.getMenuId());
                                    Integer order2 = menuSortMap.get(o2.getMenuId());
                                    if (order1 != null && order2 != null && !order1.equals(order2)) {
                                        return order1.compareTo(order2);
                                    } else {
                                        return SortUtils.compareAsc(o1.getInstanceLoadTime(), o2.getInstanceLoadTime());
                                    }
                                }
                            });
                        }
                    }

                    // With no activity the loaded list is dropped and the card keeps whatever
                    // state the status check left.
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setupOrderDish(orderDishDO, subs, true, activity);
                            }
                        });
                    }

                }
            });

        }

    }

    /**
     * Screen variant: runs synchronously with no sorting and no scroll listener, and the show-more
     * arrow is never switched on.
     */
    public void setOrderDishDO(final ScreenOrderDishDO orderDishDO, final int position, final int status, final Activity activity) {
        if (status != 1) {
            mOrderDetailView.setCount(0);
            mOrderDetailView.getRecyclerView().setVisibility(View.GONE);
            ivShowMore.setVisibility(View.GONE);
        }

        if (EmptyUtils.isNotEmpty(orderDishDO)) {
            mOrderDetailView.setHeaderTitle(orderDishDO);
            setupOrderDish(orderDishDO, orderDishDO.getScreenWaitOrderSubs(), false, activity);
        }

    }

    public void refreshTime(OrderDishDO orderDishDO) {
        mOrderDetailView.refreshTime(orderDishDO);
    }

    public void setOrderOptLock(OrderOptLock lock) {
        orderOptLock = lock;
    }

    public void setWaitMatch(boolean isWaitMatch) {
        this.isWaitMatch = isWaitMatch;
    }

    /**
     * An empty or missing list returns before anything changes, so the count and visibility stay
     * as the caller left them.
     */
    private void setupOrderDish(final OrderDishDO orderDishDO, final List<GoodsDishDO> goodsDishDoList, boolean isNeedShowMore, final Activity activity) {
        if (!EmptyUtils.isNotEmpty(goodsDishDoList)) {
            return;
        }
        mOrderDetailView.setCount(goodsDishDoList.size());
        RecyclerView recyclerView = mOrderDetailView.getRecyclerView();
        recyclerView.setVisibility(View.VISIBLE);
        final WaitStartOrderDishAdapter adapter = new WaitStartOrderDishAdapter(getContext(), R.layout.wait_start_order_dish_item,
                goodsDishDoList);
        adapter.setActivity(activity);
        adapter.setCanMark(false);
        adapter.setMatchMarkFlagListener(new WaitStartOrderDishAdapter.MatchMarkFlagListener() {
            @Override
            public void allMarked() {
            }

            @Override
            public void refreshData(int position, boolean markFlag) {
                // Without match-to-bottom, a mark only redraws the rows; the order does not
                // change.
                if (!"1".equals(KdsServiceManager.getConfigService().isMatchToBottom())) {
                    adapter.notifyDataSetChanged();
                    return;
                }

                // 标记的菜移到末尾，取消标记的移到开头
                if (markFlag) {
                    // Marking sets cook status 4, appends the dish and removes it from its old
                    // index: [A,B,C] with position 0 becomes [A,B,C,A], then [B,C,A]. Unmarking
                    // sets status 1 and inserts at 0, so the original shifts to position+1 and is
                    // removed there: [A,B,C] with position 2 becomes [C,A,B,C], then [C,A,B].
                    goodsDishDoList.get(position).setCookStatus(4);
                    goodsDishDoList.add(goodsDishDoList.get(position));
                    goodsDishDoList.remove(position);
                } else {
                    goodsDishDoList.get(position).setCookStatus(1);
                    goodsDishDoList.add(0, goodsDishDoList.get(position));
                    goodsDishDoList.remove(position + 1);
                }
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (isNeedShowMore) {
            // The arrow tracks scrolling only for the OrderDishDO path, which passes true.
            recyclerView.addOnScrollListener(mScrollListener);
        }
        recyclerView.setAdapter(adapter);
        if (isNeedShowMore) {
            // Initial arrow state: visible unless the list already reaches its end.
            ivShowMore.setVisibility(isSlideToBottom(mOrderDetailView.getRecyclerView()) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Shared listener that hides the arrow once the list reaches the bottom and shows it
     * otherwise.
     */
    RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (ivShowMore != null) {
                ivShowMore.setVisibility(isSlideToBottom(recyclerView) ? View.INVISIBLE : View.VISIBLE);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    /**
     * 判断RecyclerView是否滚动到底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // Bottom means extent plus offset reaches the range: extent 400 plus offset 600 against
        // range 1000 gives true. A null view gives false.
        if (recyclerView == null) return false;
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * The overtime icon's stub is inflated on the first overtime call only and cached in
     * ivOvertime; later calls just toggle visibility. Clearing overtime before any inflation only
     * swaps the background.
     */
    public void setOrderOverTime(boolean orderOverTime) {
        if (orderOverTime) {
            //订单超时
            llMatchBg.setBackgroundResource(R.drawable.short_overtime_bg);
            if (ivOvertime == null) {
                ivOvertime = overTimeViewStub.inflate().findViewById(R.id.ivOvertime);
            }
            ivOvertime.setVisibility(View.VISIBLE);
        } else {
            //订单当前未超时
            llMatchBg.setBackgroundResource(R.drawable.short_bg_normal);
            if (ivOvertime != null) {
                ivOvertime.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A non-null order is skipped if its id is already locked and locked otherwise, so the same
     * order is not matched twice at once. A null order runs with no lock.
     */
    private void doMatch(final OrderDishDO orderDishDO, final OrderOptLock orderOptLock, final boolean autoPrint) {
        if (orderDishDO != null) {
            if (orderOptLock.isLocked(orderDishDO.getOrderId())) {
                return;
            }
            orderOptLock.lock(orderDishDO.getOrderId());
        }

        MPThreadManager.handleExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    KdsServiceManager.getOrderCashService().doMatch(orderDishDO, autoPrint);
                    // The refresh event is posted only after doMatch returns. If doMatch throws,
                    // no event is posted, but the finally block still releases the lock.
                    EventBus.getDefault().post(new InstanceRefreshEvent());
                } finally {
                    if (orderDishDO != null) {
                        orderOptLock.unLock(orderDishDO.getOrderId());
                    }
                }
            }
        });
    }

}
