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
import com.elnolin.kds.lib.entity.event.InstanceRefreshEvent;
import com.elnolin.kds.module.matchdish.R;
import com.elnolin.kds.module.matchdish.order.wait.adapter.MatchOrderDishAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Order card of the order screens (waiting, hung up, matched, returned): header, dish list and
 * the action buttons, which all carry the caller's tag. Only a waiting order (setWaitMatch(true))
 * lets dishes be marked; marking the last one matches the order.
 */
public class MatchOrderView extends LinearLayout {
    private final Context mContext;
    private final MatchOrderDetailNewView mOrderDetailView;
    private final View llMatchBg;
    private final ImageView ivShowMore;
    private final TextView tvAllMatch;
    private final TextView tvHandUp;
    private final LinearLayout llReturn;
    private final TextView tvReprint;
    private final TextView tvRevert;
    private final View tvHungTop;
    private final View tvMatchTop;
    private final ViewStub overTimeViewStub;
    private ImageView ivOvertime;
    private OrderOptLock orderOptLock;
    private boolean isWaitMatch;

    public MatchOrderView(Context context) {
        this(context, null);
    }

    public MatchOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.match_view_order_new, this);
        mOrderDetailView = view.findViewById(R.id.view_order_detail_new);
        llMatchBg = view.findViewById(R.id.ll_match_order_bg);
        ivShowMore = view.findViewById(R.id.iv_show_more);
        tvHandUp = view.findViewById(R.id.tv_hand_up);
        tvAllMatch = view.findViewById(R.id.tv_all_match);
        llReturn = view.findViewById(R.id.ll_return);
        tvReprint = view.findViewById(R.id.tv_reprint);
        tvRevert = view.findViewById(R.id.tv_revert);
        tvHungTop = mOrderDetailView.getTvHungTop();
        tvMatchTop = mOrderDetailView.getTvMatchTop();
        overTimeViewStub = view.findViewById(R.id.stub_overtime);
        mOrderDetailView.getRecyclerView().setHasFixedSize(true);
    }

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            ivShowMore.setVisibility(MatchOrderNewView.isSlideToBottom(recyclerView) ? INVISIBLE : VISIBLE);
        }
    };

    public void setOrderOptLock(OrderOptLock lock) {
        orderOptLock = lock;
    }

    public void setWaitMatch(boolean isWaitMatch) {
        this.isWaitMatch = isWaitMatch;
    }

    /**
     * Status 0 shows the returned dishes, otherwise the dishes of that status (a waiting order:
     * all dishes, marked ones last when match-to-bottom is on). With sort style "2" the dishes
     * follow menuSortMap (menu id to sort value), then load time. The list is read on the query
     * executor and bound on the UI thread of activity.
     */
    public void setOrderDishDO(final Activity activity, final OrderDishDO orderDishDO, int tag, final int status,
                               final Map<String, ?> menuSortMap) {
        setupAction(tag);
        if (status != 1) {
            mOrderDetailView.setCount(0);
            mOrderDetailView.getRecyclerView().setVisibility(View.GONE);
            ivShowMore.setVisibility(GONE);
        }
        if (EmptyUtils.isEmpty(orderDishDO)) {
            return;
        }
        mOrderDetailView.setHeaderTitle(orderDishDO);
        MPThreadManager.queryExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                final List<GoodsDishDO> subs;
                boolean toBottom = "1".equals(KdsServiceManager.getConfigService().isMatchToBottom());
                if (status == 0) {
                    subs = orderDishDO.getRetreatSubs();
                } else if (isWaitMatch && toBottom) {
                    subs = orderDishDO.getSubsByMarkTime(status);
                } else if (isWaitMatch) {
                    subs = orderDishDO.getSubsAllStatus();
                } else {
                    subs = orderDishDO.getSubs(status);
                }
                if ("2".equals(KdsServiceManager.getConfigService().getSortStyleInOrder()) && !menuSortMap.isEmpty()) {
                    Comparator<GoodsDishDO> byMenu = new Comparator<GoodsDishDO>() {
                        @Override
                        public int compare(GoodsDishDO o1, GoodsDishDO o2) {
                            Object sort1 = menuSortMap.get(o1.getMenuId());
                            Object sort2 = menuSortMap.get(o2.getMenuId());
                            if (sort1 instanceof Integer && sort2 instanceof Integer && !sort1.equals(sort2)) {
                                return ((Integer) sort1).compareTo((Integer) sort2);
                            }
                            return SortUtils.compareAsc(o1.getInstanceLoadTime(), o2.getInstanceLoadTime());
                        }
                    };
                    if (toBottom) {
                        List<GoodsDishDO> unmarked = new ArrayList<>();
                        List<GoodsDishDO> marked = new ArrayList<>();
                        for (GoodsDishDO gddo : subs) {
                            if (gddo.isMatchMarkFlag() || gddo.getCookStatus() == 2) {
                                marked.add(gddo);
                            } else {
                                unmarked.add(gddo);
                            }
                        }
                        Collections.sort(unmarked, byMenu);
                        Collections.sort(marked, byMenu);
                        subs.clear();
                        subs.addAll(unmarked);
                        subs.addAll(marked);
                    } else {
                        Collections.sort(subs, byMenu);
                    }
                }
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setupOrderDish(orderDishDO, subs, activity);
                        }
                    });
                }
            }
        });
    }

    public void refreshTime(OrderDishDO orderDishDO) {
        mOrderDetailView.refreshTime(orderDishDO);
    }

    private void setupAction(int tag) {
        tvHandUp.setTag(tag);
        tvAllMatch.setTag(tag);
        tvReprint.setTag(tag);
        tvRevert.setTag(tag);
        tvHungTop.setTag(tag);
        tvMatchTop.setTag(tag);
    }

    /**
     * An empty list leaves the view as it was.
     */
    private void setupOrderDish(final OrderDishDO orderDishDO, final List<GoodsDishDO> goodsDishDoList, Activity activity) {
        if (EmptyUtils.isEmpty(goodsDishDoList)) {
            return;
        }
        mOrderDetailView.setCount(goodsDishDoList.size());
        RecyclerView recyclerView = mOrderDetailView.getRecyclerView();
        recyclerView.setVisibility(View.VISIBLE);
        final MatchOrderDishAdapter adapter = new MatchOrderDishAdapter(getContext(), R.layout.match_order_dish_item, goodsDishDoList);
        adapter.setActivity(activity);
        adapter.setCanMark(isWaitMatch);
        adapter.setMatchMarkFlagListener(new MatchOrderDishAdapter.MatchMarkFlagListener() {
            @Override
            public void allMarked() {
                doMatch(orderDishDO);
            }

            @Override
            public void refreshData(int position, boolean isAdd) {
                if (!"1".equals(KdsServiceManager.getConfigService().isMatchToBottom())) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                // a marked dish moves to the end, an unmarked one to the start
                if (isAdd) {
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
        recyclerView.removeOnScrollListener(mScrollListener);
        recyclerView.addOnScrollListener(mScrollListener);
        recyclerView.setAdapter(adapter);
        ivShowMore.setVisibility(MatchOrderNewView.isSlideToBottom(recyclerView) ? INVISIBLE : VISIBLE);
    }

    public TextView getAllMatch() {
        return tvAllMatch;
    }

    public TextView getHandUp() {
        return tvHandUp;
    }

    public View getAllMatchTop() {
        return tvMatchTop;
    }

    public View getHandUpTop() {
        return tvHungTop;
    }

    /**
     * Hides the hang-up button; the match button takes the whole row.
     */
    public void onlyAllMatch(boolean isOnlyMatch) {
        if (isOnlyMatch) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tvAllMatch.getLayoutParams());
            layoutParams.setMargins(0, 0, 0, 0);
            tvAllMatch.setLayoutParams(layoutParams);
            tvHandUp.setVisibility(GONE);
        }
    }

    /**
     * Normal style: buttons and count/time in the header; otherwise the buttons at the bottom.
     */
    public void showTop(boolean isNormalStyle) {
        tvHungTop.setVisibility(isNormalStyle ? VISIBLE : GONE);
        tvMatchTop.setVisibility(isNormalStyle ? VISIBLE : GONE);
        mOrderDetailView.getTvDishCount().setVisibility(isNormalStyle ? VISIBLE : GONE);
        mOrderDetailView.getTvOrderTime().setVisibility(isNormalStyle ? VISIBLE : INVISIBLE);
        mOrderDetailView.getTvDishCountNew().setVisibility(isNormalStyle ? GONE : VISIBLE);
        mOrderDetailView.getTvOrderTimeNew().setVisibility(isNormalStyle ? GONE : VISIBLE);
        tvHandUp.setVisibility(isNormalStyle ? GONE : VISIBLE);
        tvAllMatch.setVisibility(isNormalStyle ? GONE : VISIBLE);
    }

    /**
     * Shows reprint and revert instead of match and hang up.
     */
    public void showReturnLayout(boolean isReturnStyle) {
        if (isReturnStyle) {
            llReturn.setVisibility(VISIBLE);
            tvHandUp.setVisibility(GONE);
            tvAllMatch.setVisibility(GONE);
        }
    }

    /**
     * Shows reprint alone.
     */
    public void onlyReprint(boolean isOnlyReprint) {
        if (isOnlyReprint) {
            llReturn.setVisibility(VISIBLE);
            tvHandUp.setVisibility(GONE);
            tvAllMatch.setVisibility(GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tvReprint.getLayoutParams());
            layoutParams.setMargins(0, 0, 0, 0);
            tvReprint.setLayoutParams(layoutParams);
            tvRevert.setVisibility(GONE);
        }
    }

    public void setListener(OnSingleClickListener matchListener, OnSingleClickListener handUpListener) {
        tvHandUp.setOnClickListener(handUpListener);
        tvHungTop.setOnClickListener(handUpListener);
        tvAllMatch.setOnClickListener(matchListener);
        tvMatchTop.setOnClickListener(matchListener);
    }

    public void setReturnListener(OnSingleClickListener reprintListener, OnSingleClickListener revertListener) {
        tvReprint.setOnClickListener(reprintListener);
        tvRevert.setOnClickListener(revertListener);
    }

    /**
     * An overdue order gets the overtime background and stamp.
     */
    public void setOrderOverTime(boolean orderOverTime) {
        if (orderOverTime) {
            llMatchBg.setBackgroundResource(R.drawable.short_overtime_bg);
            if (ivOvertime == null) {
                ivOvertime = overTimeViewStub.inflate().findViewById(R.id.ivOvertime);
            }
            ivOvertime.setVisibility(VISIBLE);
        } else {
            llMatchBg.setBackgroundResource(R.drawable.short_bg_normal);
            if (ivOvertime != null) {
                ivOvertime.setVisibility(GONE);
            }
        }
    }

    /**
     * Matches the order without printing, once at a time per order (orderOptLock).
     */
    private void doMatch(final OrderDishDO orderDishDO) {
        if (orderOptLock != null) {
            if (orderOptLock.isLocked(orderDishDO.getOrderId())) {
                return;
            }
            orderOptLock.lock(orderDishDO.getOrderId());
        }
        MPThreadManager.handleExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    KdsServiceManager.getOrderCashService().doMatch(orderDishDO, false);
                    EventBus.getDefault().post(new InstanceRefreshEvent());
                } finally {
                    if (orderOptLock != null) {
                        orderOptLock.unLock(orderDishDO.getOrderId());
                    }
                }
            }
        });
    }
}
