/*
 * Binds a set-meal dish to a row of the merged to-make list, switched by the merge and action
 * flags fixed in the constructor. It fills the name, set-meal tag, elapsed time and count. In
 * merge mode it hides the table number and, when tapped, posts the dish on merge_dish_clicked.
 * Otherwise it shows the memo and table number and, when tapped, opens a TaocanDialog. Taps are
 * handled only in action mode. Unlike the non-merged holder, setData sets no tag icons and reads
 * no child timeout flags, so the clock follows only the dish's own flag, and only in non-merge
 * action mode.
 */
package com.elnolin.kds.module.make.ui.goods.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.android.utils.OrderUtils;
import com.elnolin.kds.library.sdk.android.utils.SafeGetParamsUtils;
import com.elnolin.kds.library.sdk.android.widget.AccountUnitView;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.module.make.R;
import com.elnolin.kds.module.make.ui.goods.views.TaocanDialog;
import com.elnolin.library.comm.utils.EmptyUtils;
import com.elnolin.library.comm.utils.ResourceUtils;

/**
 * 合并待制作套餐View
 */

public class WaitMakeTaocanMergeGoodsViewHolder extends BaseRecyclerViewHolder<GoodsDish> {

    private TextView tvDishName;
    private View rlHeader;
    private TextView tvTaocanTag;
    private TextView tvTaocanChildName;
    private TextView tvTaocanChildDishName;
    private LinearLayout llTaocanName;
    private TextView tvDishInfo;
    private TextView tvTableNumber;
    private TextView tvOrderTime;
    private LinearLayout llRoot;
    private View viewTimeOutClock;
    private AccountUnitView auCountUnit;
    private Button btnIKnow;
    /**
     * Set once in the constructor; selects the merge or non-merge branch of setData.
     */
    private boolean isMergeMode = false;
    private boolean isActionMode = false;
    private ImageView ivDishInfo;
    private ImageView ivDishInfoExt;

    public WaitMakeTaocanMergeGoodsViewHolder(View itemView, BaseRecyclerViewAdapter adapter, boolean isMergeMode, boolean isActionMode) {
        super(itemView, adapter);
        this.isMergeMode = isMergeMode;
        this.isActionMode = isActionMode;
        findView(itemView);
    }

    private void findView(View itemView) {
        tvDishName = (TextView) itemView.findViewById(R.id.tvDishName);
        rlHeader = itemView.findViewById(R.id.rlHeader);
        tvTaocanTag = (TextView) itemView.findViewById(R.id.tvTaocanTag);
        tvTaocanChildDishName = (TextView) itemView.findViewById(R.id.tvTaocanChildDishName);
        llTaocanName = (LinearLayout) itemView.findViewById(R.id.llTaocanName);
        tvTaocanChildName = (TextView) itemView.findViewById(R.id.tvTaocanChildName);
        tvDishInfo = (TextView) itemView.findViewById(R.id.tvDishInfo);
        tvTableNumber = (TextView) itemView.findViewById(R.id.tvTableNumber);
        tvOrderTime = (TextView) itemView.findViewById(R.id.tvOrderTime);
        llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
        btnIKnow = (Button) itemView.findViewById(R.id.btnIKnow);
        viewTimeOutClock = itemView.findViewById(R.id.viewTimeOutClock);
        ivDishInfo = (ImageView) itemView.findViewById(R.id.ivDishInfo);
        ivDishInfoExt = (ImageView) itemView.findViewById(R.id.ivDishInfoExt);
        auCountUnit = (AccountUnitView) itemView.findViewById(R.id.auCountUnit);
    }

    @Override
    public void setData(@NonNull final GoodsDish data, int position) {
        // Resets the child detail blocks and shows the dish name, so a recycled row starts from
        // the same layout.
        llTaocanName.setVisibility(View.GONE);
        tvTaocanChildDishName.setVisibility(View.GONE);
        tvDishName.setVisibility(View.VISIBLE);
        tvDishName.setText(SafeGetParamsUtils.getString(data.getInstanceName()));
        // Non-SETMEAL types leave the tag untouched.
        if (data.getType() == Instance.SETMEAL) {
            tvTaocanTag.setVisibility(View.VISIBLE);
        }
        tvOrderTime.setText(String.format(ResourceUtils.getString(R.string.make_order_set_time), data.getElapsedTime()));
        // Remaining count with its unit, then accounting count with its unit.
        auCountUnit.setData(data.getRemainNum(),data.getUnit(), data.getAccountNum(),data.getAccountUnit());
        if (isMergeMode) {
            if (isActionMode) {
                // Captures this bind's dish; a later bind replaces the listener.
                llRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RxBus.get().post("merge_dish_clicked", data);
                    }
                });
            }
            // INVISIBLE keeps the table number's space in the row.
            tvTableNumber.setVisibility(View.INVISIBLE);
        } else {
            setDishExtInfo(data);
            tvTableNumber.setVisibility(View.VISIBLE);
            tvTableNumber.setText(OrderUtils.getOrderTableNum(data));
            if (isActionMode) {
                llRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TaocanDialog d = new TaocanDialog(getContext());
                        d.setChefInstanceVo(data);
                        d.show();
                    }
                });
                // Set only in non-merge action mode; in other modes the clock keeps whatever state
                // the layout or an earlier bind left.
                viewTimeOutClock.setVisibility(data.getTimeoutFlag() == 1 ? View.VISIBLE : View.GONE);
            }
        }
    }


    private void setDishExtInfo(@NonNull GoodsDish data) {
        String memo = OrderUtils.getExtInfo(data);
        tvDishInfo.setText(memo);
        // An empty memo collapses with GONE here.
        tvDishInfo.setVisibility(EmptyUtils.isEmpty(memo) ? View.GONE : View.VISIBLE);
    }

}
