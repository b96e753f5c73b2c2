/*
 * Renders one order card on the match-dish screen: a header, a list of dishes, action buttons and
 * an overtime badge. The OrderDishDO overload picks and sorts the dishes on a background executor,
 * then applies them on the UI thread only if no newer bind has started since. The
 * ScreenOrderDishDO overload binds at once. setupOrderDish builds the adapter, whose mark
 * callbacks either reorder the list or, once every dish is marked, call doMatch. doMatch runs the
 * match on another executor under a per-order lock and posts an InstanceRefreshEvent. Style
 * methods such as showTop and onlyReprint switch which buttons are visible.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.OnSingleClickListener;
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
import com.elnolin.kds.module.matchdish.order.wait.adapter.MatchOrderDishAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MatchOrderNewView extends LinearLayout {
    private Context mContext;
    private MatchOrderDetailNewView mOrderDetailView;
    private View llMatchBg;
    private ImageView ivShowMore;
    private TextView tvAllMatch;
    private TextView tvHandUp;
    private LinearLayout llMatch;
    private LinearLayout llReturn;
    private TextView tvReprint;
    private TextView tvRevert;
    private View tvHungTop;
    private View tvMatchTop;
    private ViewStub overTimeViewStub;
    private ImageView ivOvertime;
    /**
     * Adapter from the latest setupOrderDish call, kept so refreshTimeOut can redraw its rows;
     * null until a non-empty list has been bound.
     */
    private MatchOrderDishAdapter adapter;
    /**
     * Bind counter raised by both setOrderDishDO overloads; a background result is applied only if
     * no bind happened after it was queued, so a reused card never shows an earlier order's
     * dishes.
     */
    private int mBindSeq;

    public MatchOrderNewView(Context context) {
        this(context, null);
    }

    public MatchOrderNewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchOrderNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.match_view_order_new, this);
        mOrderDetailView = view.findViewById(R.id.view_order_detail_new);
        llMatchBg = view.findViewById(R.id.ll_match_order_bg);
        ivShowMore = view.findViewById(R.id.iv_show_more);
        llMatch = view.findViewById(R.id.ll_match);
        tvHandUp =  view.findViewById(R.id.tv_hand_up);
        tvAllMatch =  view.findViewById(R.id.tv_all_match);
        llReturn = view.findViewById(R.id.ll_return);
        tvReprint = view.findViewById(R.id.tv_reprint);
        tvRevert = view.findViewById(R.id.tv_revert);
        tvHungTop = mOrderDetailView.getTvHungTop();
        tvMatchTop = mOrderDetailView.getTvMatchTop();
        overTimeViewStub = (ViewStub) view.findViewById(R.id.stub_overtime);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so item
        // changes don't trigger a re-layout of the list view itself.
        mOrderDetailView.getRecyclerView().setHasFixedSize(true);
    }

    /**
     * 滑动到底时监听器
     */
    RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Checked on every scroll, so the arrow disappears once the last row is fully shown
            // and comes back when scrolling up again.
            super.onScrolled(recyclerView, dx, dy);
            if(null != ivShowMore) {
                ivShowMore.setVisibility(isSlideToBottom(recyclerView) ? INVISIBLE : VISIBLE);
            }
        }
    };

    public void setOrderDishDO(final Activity activity, final OrderDishDO orderDishDO, int tag, final int status, final OrderOptLock orderOptLock, final Map<String, Integer> menuSortMap) {
        // The number for this bind, compared again on the UI thread before the result is applied.
        final int seq = ++mBindSeq;
        setupAction(tag);
        // Any status other than 1 starts from an empty, hidden list. With status 1 the previous
        // list stays visible until a new one replaces it.
        if (status != 1) {
            mOrderDetailView.setCount(0);
            mOrderDetailView.getRecyclerView().setVisibility(View.GONE);
            ivShowMore.setVisibility(GONE);
        }
        if (EmptyUtils.isNotEmpty(orderDishDO)) {
            mOrderDetailView.setHeaderTitle(orderDishDO);
            // Choosing and sorting the dishes runs on the query executor, off the UI thread; only
            // the final binding is posted back.
            MPThreadManager.queryExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    List<GoodsDishDO> subs;
                    // Status 0 uses the retreat dishes. Otherwise the match-to-bottom setting "1"
                    // picks getSubsByMarkTime(status), and any other value picks
                    // getSubsAllStatus().
                    if (status == 0) {
                        subs = orderDishDO.getRetreatSubs();
                    } else {
                        if("1".equals(KdsServiceManager.getConfigService().isMatchToBottom())) {
                            subs = orderDishDO.getSubsByMarkTime(status);
                        }else {
                            subs = orderDishDO.getSubsAllStatus();
                        }
                    }
                    // Menu-rank sorting applies only with sort style "2" and a non-empty rank map;
                    // otherwise the list keeps the order it came in.
                    if ("2".equals(KdsServiceManager.getConfigService().getSortStyleInOrder()) && !menuSortMap.isEmpty()) {
                        if("1".equals(KdsServiceManager.getConfigService().isMatchToBottom())) {
                            ArrayList<GoodsDishDO> newUnCheckedList = new ArrayList<>();
                            ArrayList<GoodsDishDO> newCheckedList = new ArrayList<>();
                            // Splits dishes into an unchecked group and a checked group; a dish
                            // counts as checked when its match mark flag is set or its cook status
                            // is 2.
                            for (GoodsDishDO gddo : subs) {
                                if (gddo.isMatchMarkFlag() || gddo.getCookStatus() == 2) {
                                    newCheckedList.add(gddo);
                                }else {
                                    newUnCheckedList.add(gddo);
                                }
                            }
                            // Orders by menu rank when both dishes have a rank and the ranks
                            // differ, otherwise by ascending instance load time; e.g. ranks 3 and
                            // 1 put the rank-1 dish first, while equal or missing ranks fall back
                            // to whichever dish loaded earlier.
                            Collections.sort(newUnCheckedList, new Comparator<GoodsDishDO>() {
                                @Override
                                public int compare(GoodsDishDO o1, GoodsDishDO o2) {
                                    Integer sort1 = menuSortMap.get(o1.getMenuId());
                                    Integer sort2 = menuSortMap.get(o2.getMenuId());
                                    if (sort1 != null && sort2 != null && !sort1.equals(sort2)) {
                                        return sort1.compareTo(sort2);
                                    } else {
                                        return SortUtils.compareAsc(o1.getInstanceLoadTime(), o2.getInstanceLoadTime());
                                    }
                                }
                            });
                            Collections.sort(newCheckedList, new Comparator<GoodsDishDO>() {
                                @Override
                                public int compare(GoodsDishDO o1, GoodsDishDO o2) {
                                    Integer sort1 = menuSortMap.get(o1.getMenuId());
                                    Integer sort2 = menuSortMap.get(o2.getMenuId());
                                    if (sort1 != null && sort2 != null && !sort1.equals(sort2)) {
                                        return sort1.compareTo(sort2);
                                    } else {
                                        return SortUtils.compareAsc(o1.getInstanceLoadTime(), o2.getInstanceLoadTime());
                                    }
                                }
                            });
                            // Rewrites subs in place, unchecked dishes first and checked ones
                            // after, so the same list object reaches the adapter; e.g. [checked A,
                            // unchecked B] becomes [B, A].
                            subs.clear();
                            subs.addAll(newUnCheckedList);
                            subs.addAll(newCheckedList);
                        }else {
                            // Without match-to-bottom, the whole list is sorted in one pass with
                            // the same rank-then-load-time rule.
                            Collections.sort(subs, new Comparator<GoodsDishDO>() {
                                @Override
                                public int compare(GoodsDishDO o1, GoodsDishDO o2) {
                                    Integer sort1 = menuSortMap.get(o1.getMenuId());
                                    Integer sort2 = menuSortMap.get(o2.getMenuId());
                                    if (sort1 != null && sort2 != null && !sort1.equals(sort2)) {
                                        return sort1.compareTo(sort2);
                                    } else {
                                        return SortUtils.compareAsc(o1.getInstanceLoadTime(), o2.getInstanceLoadTime());
                                    }
                                }
                            });
                        }
                    }
                    // Without an activity there is no way to reach the UI thread here, so the
                    // result is dropped and the list stays as it was reset above.
                    if (activity != null) {
                        final List<GoodsDishDO> subList = subs;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Drops a stale result, e.g. seq 5 arriving after mBindSeq has
                                // become 6.
                                if (seq == mBindSeq) {
                                    setupOrderDish(orderDishDO, subList, true, activity, orderOptLock);
                                }
                            }
                        });
                    }

                }
            });
        }
    }

    public void setOrderDishDO(ScreenOrderDishDO orderDishDO, int tag, int status, Activity activity, OrderOptLock orderOptLock) {
        // Invalidates any background result still pending from the other overload, since this
        // overload binds at once.
        mBindSeq++;
        setupAction(tag);
        if (status != 1) {
            mOrderDetailView.setCount(0);
            mOrderDetailView.getRecyclerView().setVisibility(View.GONE);
            ivShowMore.setVisibility(GONE);
        }
        if (EmptyUtils.isNotEmpty(orderDishDO)) {
            mOrderDetailView.setHeaderTitle(orderDishDO);
            List<GoodsDishDO> subList = orderDishDO.getScreenWaitOrderSubs();
            // Passes isDev false, so this path adds no scroll listener and never sets the
            // show-more arrow.
            setupOrderDish(orderDishDO, subList, false, activity, orderOptLock);
        }
    }

    public void refreshTime(OrderDishDO orderDishDO) {
        mOrderDetailView.refreshTime(orderDishDO);
    }

    /**
     * Rebinds every row of the current adapter without changing the list; does nothing before a
     * list has been bound.
     */
    public void refreshTimeOut(){
        if(null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Gives all six action views the card's tag, so the shared listeners from setListener and
     * setReturnListener can read which card was clicked through getTag.
     */
    private void setupAction(int tag) {
        tvHandUp.setTag(tag);
        tvAllMatch.setTag(tag);
        tvReprint.setTag(tag);
        tvRevert.setTag(tag);
        tvHungTop.setTag(tag);
        tvMatchTop.setTag(tag);
    }

    private void setupOrderDish(final OrderDishDO orderDishDO, final List<GoodsDishDO> goodsDishDoList, final boolean isDev, final Activity activity, final OrderOptLock orderOptLock) {
        // A null or empty list leaves the view as it is, which for status 1 means the old list and
        // adapter remain.
        if (EmptyUtils.isNotEmpty(goodsDishDoList)) {
            mOrderDetailView.setCount(goodsDishDoList.size());
            RecyclerView recyclerView = mOrderDetailView.getRecyclerView();
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is created on every bind and stored in the field, replacing the
            // previous one.
            adapter = new MatchOrderDishAdapter(getContext(), R.layout.match_order_dish_item, goodsDishDoList);
            adapter.setActivity(activity);
            adapter.setCanMark(true);
            adapter.setMatchMarkFlagListener(new MatchOrderDishAdapter.MatchMarkFlagListener() {
                @Override
                public void allMarked() {
                    doMatch(orderDishDO, orderOptLock, false);
                }

                @Override
                public void refreshData(int position, boolean isAdd) {
                    // Reordering happens only in match-to-bottom mode "1"; otherwise a mark change
                    // just redraws the rows in place.
                    if (!"1".equals(KdsServiceManager.getConfigService().isMatchToBottom())) {
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    // When isAdd is true, the dish gets cook status 4 and moves to the end; e.g.
                    // [A,B,C] at position 0 becomes [A,B,C,A], and removing index 0 leaves
                    // [B,C,A].
                    if (isAdd) {
                        goodsDishDoList.get(position).setCookStatus(4);
                        goodsDishDoList.add(goodsDishDoList.get(position));
                        goodsDishDoList.remove(position);
                    } else {
                        // Otherwise the dish gets cook status 1 and moves to the front; the copy
                        // inserted at 0 shifts the original to position+1, so [A,B,C] at position
                        // 2 becomes [C,A,B,C] and then [C,A,B].
                        goodsDishDoList.get(position).setCookStatus(1);
                        goodsDishDoList.add(0, goodsDishDoList.get(position));
                        goodsDishDoList.remove(position + 1);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // Only the background path tracks scrolling to show or hide the arrow.
            if(isDev) {
                recyclerView.addOnScrollListener(mScrollListener);
            }
            recyclerView.setAdapter(adapter);
            // No scroll has happened yet, so the arrow is set from the initial fit after layout.
            if(isDev) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        ivShowMore.setVisibility(isSlideToBottom(mOrderDetailView.getRecyclerView()) ? INVISIBLE : VISIBLE);
                    }
                });
            }
        }
    }

    public TextView getAllMatch(){
        return tvAllMatch;
    }

    public TextView getHandUp(){
        return tvHandUp;
    }

    public View getAllMatchTop() {
        return tvMatchTop;
    }

    public View getHandUpTop() {
        return tvHungTop;
    }

    /**
     * True when the visible extent plus the scroll offset reaches the full range; e.g. extent 400,
     * offset 600, range 1000 is at the bottom, and a list that fits (offset 0, extent 400, range
     * 400) counts as already there. A null view gives false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    public void onlyAllMatch(boolean isOnlyMatch){
        if (isOnlyMatch){
            // Copies the current layout params with zero margins and hides hand-up, so all-match
            // stands alone; false changes nothing.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tvAllMatch.getLayoutParams());
            layoutParams.setMargins(0,0,0,0);
            tvAllMatch.setLayoutParams(layoutParams);
            tvHandUp.setVisibility(GONE);
        }
    }
    /**
     * Normal style shows the top hang and match views and the original count and time views, and
     * hides the bottom buttons and the new count and time views. The other style does the reverse
     * but makes the old time view INVISIBLE rather than GONE, so it still takes up space.
     */
    public void showTop(boolean isNormalStyle){
        if (isNormalStyle){
            tvHungTop.setVisibility(VISIBLE);
            tvMatchTop.setVisibility(VISIBLE);
            mOrderDetailView.getTvDishCount().setVisibility(VISIBLE);
            mOrderDetailView.getTvOrderTime().setVisibility(VISIBLE);
            mOrderDetailView.getTvDishCountNew().setVisibility(GONE);
            mOrderDetailView.getTvOrderTimeNew().setVisibility(GONE);
            tvHandUp.setVisibility(GONE);
            tvAllMatch.setVisibility(GONE);
        }else {
            tvHungTop.setVisibility(GONE);
            tvMatchTop.setVisibility(GONE);
            mOrderDetailView.getTvDishCount().setVisibility(GONE);
            mOrderDetailView.getTvOrderTime().setVisibility(INVISIBLE);
            mOrderDetailView.getTvDishCountNew().setVisibility(VISIBLE);
            mOrderDetailView.getTvOrderTimeNew().setVisibility(VISIBLE);
            tvHandUp.setVisibility(VISIBLE);
            tvAllMatch.setVisibility(VISIBLE);
        }
    }

    /**
     * Acts only on true: it shows the return bar and hides hand-up and all-match. False does not
     * restore them.
     */
    public void showReturnLayout(boolean isReturnStyle){
        if (isReturnStyle){
            llReturn.setVisibility(VISIBLE);
            tvHandUp.setVisibility(GONE);
            tvAllMatch.setVisibility(GONE);
        }
    }

    /**
     * Like the return layout, but also hides revert and zeroes reprint's margins so reprint stands
     * alone.
     */
    public void onlyReprint(boolean isOnlyReprint){
        if(isOnlyReprint){
            llReturn.setVisibility(VISIBLE);
            tvHandUp.setVisibility(GONE);
            tvAllMatch.setVisibility(GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tvReprint.getLayoutParams());
            layoutParams.setMargins(0,0,0,0);
            tvReprint.setLayoutParams(layoutParams);
            tvRevert.setVisibility(GONE);
        }
    }

    /**
     * Each listener serves a bottom button and its top counterpart, so both styles trigger the
     * same action.
     */
    public void setListener(OnSingleClickListener matchListener, OnSingleClickListener handUpListener) {
        tvHandUp.setOnClickListener(handUpListener);
        tvHungTop.setOnClickListener(handUpListener);
        tvAllMatch.setOnClickListener(matchListener);
        tvMatchTop.setOnClickListener(matchListener);
    }

    public void setReturnListener(OnSingleClickListener reprintListener, OnSingleClickListener revertListener) {
        tvRevert.setOnClickListener(revertListener);
        tvReprint.setOnClickListener(reprintListener);
    }

    /**
     * The stub is inflated on the first positive value and the image is reused after that; the
     * null check on ivOvertime keeps the ViewStub from being inflated a second time. Zero or a
     * negative value hides the badge, but only if it was ever inflated.
     */
    public void setOrderOverTime(int overTime) {
        if (overTime > 0) {
            if (ivOvertime == null) {
                View overTimeView = overTimeViewStub.inflate();
                ivOvertime = (ImageView) overTimeView.findViewById(R.id.ivOvertime);
            }
            ivOvertime.setVisibility(VISIBLE);
        } else {
            if (ivOvertime != null) {
                ivOvertime.setVisibility(GONE);
            }
        }
    }

    private void doMatch(final OrderDishDO orderDishDO, final OrderOptLock orderOptLock, final boolean isPrint) {
        // For a non-null order already locked under its id, the method returns at once, so
        // repeated all-marked callbacks don't start a second match for the same order.
        if (orderDishDO != null && orderOptLock.isLocked(orderDishDO.getOrderId())) {
            return;
        }
        if (orderDishDO != null) {
            orderOptLock.lock(orderDishDO.getOrderId());
        }
        // The lock is taken on the calling thread before the task is queued, so a second call made
        // before the task runs already sees the order as locked.
        MPThreadManager.handleExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // An InstanceRefreshEvent is posted only after doMatch returns normally. The
                // finally block releases the lock even if doMatch throws, so a failed match does
                // not leave the order locked.
                try {
                    KdsServiceManager.getOrderCashService().doMatch(orderDishDO,isPrint);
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
