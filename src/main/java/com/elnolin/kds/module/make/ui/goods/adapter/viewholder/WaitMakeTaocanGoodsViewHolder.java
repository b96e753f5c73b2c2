/*
 * Binds a set-meal dish to a row of the to-make list, with its behaviour fixed per holder by two
 * constructor flags. In merge mode the table number is hidden but keeps its space, and in action
 * mode a tap posts the dish on the merge_dish_clicked bus event. Outside merge mode the memo and
 * table number show, and in action mode a tap opens a TaocanDialog for the dish. setData ends by
 * setting the tag icons and then the first child's timeout state. That state is applied last, so
 * it overrides the dish's own clock setting.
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
 * 待制作套餐View
 */

public class WaitMakeTaocanGoodsViewHolder extends BaseRecyclerViewHolder<GoodsDish> {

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
     * Set once in the constructor; decides whether the table number and memo show and what a tap
     * does.
     */
    private boolean isMergeMode = false;
    /**
     * When false, setData attaches no click listener to the row.
     */
    private boolean isActionMode = false;
    private ImageView ivDishInfo;
    private ImageView ivDishInfoExt;


    public WaitMakeTaocanGoodsViewHolder(View itemView, BaseRecyclerViewAdapter adapter, boolean isMergeMode, boolean isActionMode) {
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
        // Hides the child detail blocks and shows the dish name, so a recycled row starts from the
        // same layout.
        llTaocanName.setVisibility(View.GONE);
        tvTaocanChildDishName.setVisibility(View.GONE);
        tvDishName.setVisibility(View.VISIBLE);
        tvDishName.setText(SafeGetParamsUtils.getString(data.getInstanceName()));
        // Only SETMEAL sets the tag visible; other types leave it as it was.
        if (data.getType() == Instance.SETMEAL) {
            tvTaocanTag.setVisibility(View.VISIBLE);
        }
        // Elapsed time is formatted into the make_order_set_time string resource.
        tvOrderTime.setText(String.format(ResourceUtils.getString(R.string.make_order_set_time), data.getElapsedTime()));
        auCountUnit.setData(data.getRemainNum(), data.getUnit(), data.getAccountNum(), data.getAccountUnit());
        if (isMergeMode) {
            if (isActionMode) {
                // The listener captures this bind's dish through the final parameter, and each
                // rebind replaces it.
                llRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RxBus.get().post("merge_dish_clicked", data);
                    }
                });
            }
            // INVISIBLE rather than GONE, so the table number's space stays in the layout.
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
                // Set from the dish's own flag, but checkTimeOut below replaces it when the dish
                // has children.
                viewTimeOutClock.setVisibility(data.getTimeoutFlag() == 1 ? View.VISIBLE : View.GONE);
            }
        }
        dishStateCheck(data);
        // Must run after the clock line above, because the first child's flag wins. For example, a
        // dish with flag 1 whose first child has flag 0 ends with the clock GONE.
        checkTimeOut(data);
    }


    private void setDishExtInfo(@NonNull GoodsDish data) {
        String memo = OrderUtils.getExtInfo(data);
        tvDishInfo.setText(memo);
        // An empty memo uses INVISIBLE here and keeps its space, unlike the GONE used in the
        // merged holders.
        tvDishInfo.setVisibility(EmptyUtils.isEmpty(memo) ? View.INVISIBLE : View.VISIBLE);
    }


    /**
     * 套餐项是否超时
     */
    private void checkTimeOut(GoodsDish data) {
        // Only the first child is checked; with no children, the clock and header keep their
        // earlier state.
        if (EmptyUtils.isNotEmpty(data.getChilds())) {
            GoodsDish child = data.getChilds().get(0);
            viewTimeOutClock.setVisibility(child.getTimeoutFlag() == 1 ? View.VISIBLE : View.GONE);
            // The header background is the time-out drawable for child flag 1; any other value
            // gets the normal drawable.
            rlHeader.setBackgroundResource((child.getTimeoutFlag() == 1) ? R.drawable.bg_make_goods_time_out : R.drawable.bg_make_goods_normal);
        }
    }

    /**
     * Same tag rules as the detail holder. When isAdd is 1, the add tag goes first, with hurry or
     * wait in the second icon. Otherwise hurry (hurryFlag 1) or wait (hurryFlag 0, isWait 1) takes
     * the first icon. For example, isAdd 0, hurryFlag 0 and isWait 1 shows only the wait tag.
     */
    private void dishStateCheck(@NonNull GoodsDish data) {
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
