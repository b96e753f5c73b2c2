/*
 * Shows waiting orders as cards in a RecyclerView, each a third of the screen width left after a
 * 166 dp margin. It uses the same sizing as the long-order adapter but a different layout and
 * holder.
 */
package com.elnolin.kds.module.swipe.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.bean.OrderDish;
import com.elnolin.kds.module.swipe.R;
import com.elnolin.kds.module.swipe.ui.order.adapter.viewhoder.WaitSwipeOrderViewHolder;
import com.elnolin.library.comm.utils.DisplayUtil;

import java.util.List;

public class WaitSwipeOrderAdapter extends BaseRecyclerViewAdapter<OrderDish, BaseRecyclerViewHolder<OrderDish>> {


    public WaitSwipeOrderAdapter(List<OrderDish> dataSource, Context context) {
        super(dataSource, context);
    }

    @Override
    public BaseRecyclerViewHolder<OrderDish> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_viewholder_blip_dish_order, parent, false);
        ViewGroup.LayoutParams p = view.getLayoutParams();
        int screenWidth = DisplayUtil.getScreenWidth(parent.getContext());
        // three columns share the screen width left after the fixed margin
        p.width = (screenWidth- DisplayUtil.dp2px(parent.getContext(), 166.0F))/3;

        // Example: a 1080 px screen at density 2.0 turns 166 dp into 332 px, so each card is (1080
        // - 332) / 3 = 249 px wide, rounded down.
        view.setLayoutParams(p);
        // The holder gets the adapter itself as well as the adapter's context.
        return new WaitSwipeOrderViewHolder(getContext(), view, this);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<OrderDish> holder, int position) {
        holder.setData(getData().get(position), position);
    }
}
