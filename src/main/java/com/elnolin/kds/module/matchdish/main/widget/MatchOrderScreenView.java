/*
 * Renders a compact order card for the screen layout: a header, a list of dishes, top hang and
 * finish buttons, reprint and revert buttons, and an overtime badge with its own background.
 * setOrderDishDO tags the top buttons, resets the list when status is not 1, and binds the screen
 * wait dishes at once through setupOrderDish. No activity, mark flag or mark listener is given to
 * the adapter here. Actions reach the caller only through the listeners installed by setListener
 * and setReturnListener.
 */
package com.elnolin.kds.module.matchdish.main.widget;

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
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.common.ScreenOrderDishDO;
import com.elnolin.kds.module.matchdish.R;
import com.elnolin.kds.module.matchdish.order.wait.adapter.MatchOrderDishAdapter;

import java.util.List;

public class MatchOrderScreenView extends LinearLayout {
    private Context mContext;
    private MatchOrderDetaiScreenlView mOrderDetailView;
    private LinearLayout tvMatchTop;
    private LinearLayout tvHungTop;
    private TextView tvReprint;
    private TextView tvRevert;
    private ViewStub overTimeViewStub;
    private ImageView ivOvertime;

    private View llMatchBg;

    public MatchOrderScreenView(Context context) {
        this(context, null);
    }

    public MatchOrderScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchOrderScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.match_viewholder_order_content_screen, this);
        mOrderDetailView = (MatchOrderDetaiScreenlView) view.findViewById(R.id.view_order_detail);
        tvHungTop = view.findViewById(R.id.layHung);
        tvMatchTop = view.findViewById(R.id.layOrderFinish);
        tvReprint = view.findViewById(R.id.tv_reprint);
        tvRevert = view.findViewById(R.id.tv_revert);
        overTimeViewStub = (ViewStub) view.findViewById(R.id.stub_overtime);
        llMatchBg = view.findViewById(R.id.ll_match_order_bg);
        mOrderDetailView.getRecyclerView().setHasFixedSize(true);
    }


    public void setOrderDishDO(ScreenOrderDishDO orderDishDO, int tag, int status) {
        setupAction(tag);
        // Any status other than 1 clears the count and hides the list. With status 1 the previous
        // list stays until a non-empty one replaces it.
        if (status != 1) {
            mOrderDetailView.setCount(0);
            mOrderDetailView.getRecyclerView().setVisibility(View.GONE);
        }
        if (EmptyUtils.isNotEmpty(orderDishDO)) {
            mOrderDetailView.setHeaderTitle(orderDishDO);
            List<GoodsDishDO> subList = orderDishDO.getScreenWaitOrderSubs();
            setupOrderDish(subList);
        }
    }

    public void refreshTime(OrderDishDO orderDishDO) {
        mOrderDetailView.refreshTime(orderDishDO);
    }

    /**
     * Only the two top buttons carry the tag here; reprint and revert are left untagged.
     */
    private void setupAction(int tag) {
        tvHungTop.setTag(tag);
        tvMatchTop.setTag(tag);
    }

    private void setupOrderDish(List<GoodsDishDO> goodsDishDoList) {
        // A null or empty list leaves the card unchanged; otherwise each call installs a new
        // adapter and a new layout manager.
        if (EmptyUtils.isNotEmpty(goodsDishDoList)) {
            mOrderDetailView.setCount(goodsDishDoList.size());
            RecyclerView recyclerView = mOrderDetailView.getRecyclerView();
            recyclerView.setVisibility(View.VISIBLE);
            MatchOrderDishAdapter adapter = new MatchOrderDishAdapter(getContext(), R.layout.match_order_dish_item, goodsDishDoList);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
        }
    }

    public LinearLayout getAllMatchTop() {
        return tvMatchTop;
    }

    public LinearLayout getHandUpTop() {
        return tvHungTop;
    }

    /**
     * At the bottom when the extent plus the offset is at least the range; e.g. extent 300, offset
     * 700, range 1000 is at the bottom. A null view gives false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    public void setListener(OnSingleClickListener matchListener, OnSingleClickListener handUpListener) {
        tvHungTop.setOnClickListener(handUpListener);
        tvMatchTop.setOnClickListener(matchListener);
    }

    public void setReturnListener(OnSingleClickListener reprintListener, OnSingleClickListener revertListener) {
        tvRevert.setOnClickListener(revertListener);
        tvReprint.setOnClickListener(reprintListener);
    }

    /**
     * Switches the card background between the overtime and normal drawables and shows or hides
     * the badge. The stub is inflated only the first time, because a ViewStub can be inflated
     * once.
     */
    public void setOrderOverTime(boolean isOverTime) {
        if (isOverTime) {
            llMatchBg.setBackgroundResource(R.drawable.mini_overtime_bg);
            if (ivOvertime == null) {
                View overTimeView = overTimeViewStub.inflate();
                ivOvertime = (ImageView) overTimeView.findViewById(R.id.ivOvertime);
            }
            ivOvertime.setVisibility(VISIBLE);
        } else {
            llMatchBg.setBackgroundResource(R.drawable.mini_bg_normal);
            if (ivOvertime != null) {
                ivOvertime.setVisibility(GONE);
            }
        }
    }
}
