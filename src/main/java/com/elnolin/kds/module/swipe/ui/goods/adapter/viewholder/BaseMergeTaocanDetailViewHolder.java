/*
 * Binds a GoodsDish row whose child dishes are listed in a nested FullListView through a
 * MergeTaocanChildAdapter, and serves as the base for combo row holders. The constructor looks up
 * the views once. setData fills the table number and memo, hides the llTaocanName block, builds a
 * fresh child adapter and shows the divider only when there are children. An observer on that
 * child adapter removes this row from the outer adapter once the child count reaches zero, so the
 * outer list shrinks without a separate call. dishStateCheck sets the tag icons but is not called
 * here; each subclass decides whether to call it after super.setData.
 */
package com.elnolin.kds.module.swipe.ui.goods.adapter.viewholder;

import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.android.utils.OrderUtils;
import com.elnolin.kds.library.sdk.android.widget.AccountUnitView;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.module.swipe.R;
import com.elnolin.kds.module.swipe.ui.goods.adapter.MergeTaocanChildAdapter;
import com.elnolin.library.comm.utils.EmptyUtils;
import com.elnolin.library.comm.widget.FullListView;

public class BaseMergeTaocanDetailViewHolder extends BaseRecyclerViewHolder<GoodsDish> {

    protected TextView tvTableNumber;
    protected TextView tvTaocanChildName;
    protected TextView tvDishInfo;
    protected TextView tvOrderTime;
    protected ImageView ivDishInfo;
    protected ImageView ivDishInfoExt;
    protected LinearLayout llTaocanName;
    protected Button btnIKnow;
    protected RelativeLayout rlOverTime;
    protected FullListView lvChild;
    /**
     * Dish stored by the latest setData; subclasses read it after calling super.setData.
     */
    protected GoodsDish data;
    /**
     * Same root view handed to the constructor; subclasses attach their whole-row click listener
     * to it.
     */
    protected View itemView;
    protected View viewDivide;
    /**
     * Outer list adapter: the child observer removes this row from it, and the child adapter also
     * receives it.
     */
    protected BaseRecyclerViewAdapter adapter;
    protected AccountUnitView auCountUnit;
    protected View rlChedan;

    public BaseMergeTaocanDetailViewHolder(View itemView, BaseRecyclerViewAdapter adapter) {
        super(itemView, adapter);
        this.adapter = adapter;
        this.itemView = itemView;
        ivDishInfo = (ImageView) itemView.findViewById(R.id.ivAddTag);
        ivDishInfoExt = (ImageView) itemView.findViewById(R.id.ivHurryTag);

        tvOrderTime = (TextView) itemView.findViewById(R.id.tvOrderTime);
        tvTableNumber = (TextView) itemView.findViewById(R.id.tvTableNumber);
        llTaocanName = (LinearLayout) itemView.findViewById(R.id.llTaocanName);
        tvTaocanChildName = (TextView) itemView.findViewById(R.id.tvTaocanChildName);
        tvDishInfo = (TextView) itemView.findViewById(R.id.tvDishInfo);
        lvChild = (FullListView) itemView.findViewById(R.id.lvChild);
        rlOverTime = (RelativeLayout) itemView.findViewById(R.id.rlOverTime);
        btnIKnow = (Button) itemView.findViewById(R.id.btnIKnow);
        rlChedan = itemView.findViewById(R.id.rlChedan);
        viewDivide = itemView.findViewById(R.id.viewDivide);
        auCountUnit = (AccountUnitView) itemView.findViewById(R.id.auCountUnit);
    }

    @Override
    public void setData(GoodsDish data, int position) {
        this.data = data;
        // This row type always hides the name block, even when a recycled view showed it before.
        llTaocanName.setVisibility(View.GONE);
        tvTableNumber.setText(OrderUtils.getOrderTableNum(data));
        setDishExtInfo(data);

        // A new child adapter is built on every bind from the outer adapter, the context and the
        // dish's children, and the observer below is registered on this adapter.
        final MergeTaocanChildAdapter mergeTaocanChildAdapter = new MergeTaocanChildAdapter(adapter, getContext(), data.getChilds());
        lvChild.setAdapter(mergeTaocanChildAdapter);
        // Remove this combo row once all of its children are gone
        mergeTaocanChildAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // getCount is read when the notification arrives, so removing the last child gives
                // 0 and drops the row. getLayoutPosition gives the row's current place, which can
                // differ from the bound position after earlier rows were removed.
                if (mergeTaocanChildAdapter.getCount() == 0) {
                    adapter.remove(getLayoutPosition());
                }
            }
        });
        // A null child list and an empty one both hide the divider; for example, two children show
        // it.
        if (data.getChilds() != null && data.getChilds().size() != 0) {
            viewDivide.setVisibility(View.VISIBLE);
        } else {
            viewDivide.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the memo text from OrderUtils.getExtInfo; an empty result hides the view so no blank
     * line is left.
     */
    private void setDishExtInfo(GoodsDish data) {
        String memo = OrderUtils.getExtInfo(data);
        if (EmptyUtils.isEmpty(memo)) {
            tvDishInfo.setVisibility(View.GONE);
        } else {
            tvDishInfo.setText(memo);
            tvDishInfo.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Both tags are hidden first so a recycled view never keeps old icons. With isAdd == 1 the add
     * tag goes in ivDishInfo and the hurry or wait tag moves to ivDishInfoExt; otherwise that tag
     * uses ivDishInfo. isWait is checked only when hurryFlag is 0, so hurryFlag 1 wins, and any
     * other hurryFlag shows neither. Example: isAdd 0, hurryFlag 0, isWait 1 shows only the wait
     * tag, in ivDishInfo.
     */
    protected void dishStateCheck(@NonNull GoodsDish data) {
        ivDishInfo.setVisibility(View.GONE);
        ivDishInfoExt.setVisibility(View.GONE);
        if (data.getIsAdd() == 1) {
            ivDishInfo.setImageResource(R.drawable.tag_add_dish);
            ivDishInfo.setVisibility(View.VISIBLE);

            if (data.getHurryFlag() == 0) {
                if (data.getIsWait() == 1) {
                    ivDishInfoExt.setImageResource(R.drawable.tag_wait_call);
                    ivDishInfoExt.setVisibility(View.VISIBLE);
                }
            } else if (data.getHurryFlag() == 1) {
                ivDishInfoExt.setImageResource(R.drawable.tag_harry_up);
                ivDishInfoExt.setVisibility(View.VISIBLE);
            }
        } else {
            if (data.getHurryFlag() == 0) {
                if (data.getIsWait() == 1) {
                    ivDishInfo.setImageResource(R.drawable.tag_wait_call);
                    ivDishInfo.setVisibility(View.VISIBLE);
                }
            } else if (data.getHurryFlag() == 1) {
                ivDishInfo.setImageResource(R.drawable.tag_harry_up);
                ivDishInfo.setVisibility(View.VISIBLE);
            }
        }

    }
}
