/*
 * Binds one row of the merged wait-make detail list and turns its clicks into provider calls.
 * setData keeps the bound GoodsDish in a field and fills the combo name, table number, elapsed
 * time, memo, count and tags. It also switches between the retreat layout and the overtime layout.
 * Clicking the row confirms the dish as made and prints the result, while clicking the retreat
 * layout or its button confirms the retreat. Both actions end in refreshData, which either drops
 * this row from the shared adapter or, for the last row, posts a bus event instead.
 */
package com.elnolin.kds.module.make.ui.goods.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.KdsResult;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.android.utils.OrderUtils;
import com.elnolin.kds.library.sdk.android.utils.PrintUtils;
import com.elnolin.kds.library.sdk.android.utils.SafeGetParamsUtils;
import com.elnolin.kds.library.sdk.android.widget.AccountUnitView;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.module.make.R;
import com.elnolin.kds.module.make.ui.goods.adapter.WaitMakeDetailMergeGoodsAdapter;
import com.elnolin.library.comm.utils.EmptyUtils;
import com.elnolin.library.comm.utils.ResourceUtils;

public class WaitMakeDetailMergeGoodsViewHolder extends BaseRecyclerViewHolder<GoodsDish> {
    private AccountUnitView auCountUnit;
    private TextView tvTableNumber;
    private TextView tvOrderTime;
    private LinearLayout llTaocanName;
    private TextView tvTaocanChildName;
    private TextView tvDishInfo;
    /**
     * Dish from the latest setData call. The click listeners read this field when they fire, so
     * they act on the dish the recycled holder currently shows.
     */
    private GoodsDish data;
    private RelativeLayout rlOverTime;
    private Button btnIKnow;
    /**
     * Typed reference to the owning adapter, kept so refreshData can read its size and remove
     * rows.
     */
    private WaitMakeDetailMergeGoodsAdapter adapter;
    private View rlChedan;
    private ImageView ivDishInfo;
    private ImageView ivDishInfoExt;

    public WaitMakeDetailMergeGoodsViewHolder(View itemView, WaitMakeDetailMergeGoodsAdapter mAdapter) {
        super(itemView, mAdapter);
        this.adapter = mAdapter;
        ivDishInfo = (ImageView) itemView.findViewById(R.id.ivAddTag);
        ivDishInfoExt = (ImageView) itemView.findViewById(R.id.ivHurryTag);
        tvOrderTime = (TextView) itemView.findViewById(R.id.tvOrderTime);
        tvTableNumber = (TextView) itemView.findViewById(R.id.tvTableNumber);
        llTaocanName = (LinearLayout) itemView.findViewById(R.id.llTaocanName);
        tvTaocanChildName = (TextView) itemView.findViewById(R.id.tvTaocanChildName);
        tvDishInfo = (TextView) itemView.findViewById(R.id.tvDishInfo);
        rlOverTime = (RelativeLayout) itemView.findViewById(R.id.rlOverTime);
        btnIKnow = (Button) itemView.findViewById(R.id.btnIKnow);
        rlChedan = itemView.findViewById(R.id.rlChedan);
        auCountUnit = (AccountUnitView) itemView.findViewById(R.id.auCountUnit);
    }

    @Override
    public void setData(@NonNull GoodsDish d, int position) {
        data = d;
        // A non-null combo instance name shows the combo-name strip with that name; a null one
        // hides the strip.
        if(data.getComboInstanceName() != null ){
            llTaocanName.setVisibility(View.VISIBLE);
            tvTaocanChildName.setText(SafeGetParamsUtils.getString(data.getComboInstanceName()));
        }else{
            llTaocanName.setVisibility(View.GONE);
        }

        tvTableNumber.setText(OrderUtils.getOrderTableNum(data));

        // Unlike the cook-status check in the other holders, every row here shows elapsed time.
        String orderTime = String.format(ResourceUtils.getString(R.string.make_order_set_time),data.getElapsedTime());
        tvOrderTime.setText(orderTime);
        setDishExtInfo(data);
        auCountUnit.setData(data.getRemainNum(), data.getUnit(), data.getAccountNum(), data.getAccountUnit());
        dishStateCheck(data);
        // A retreat-marked dish shows the retreat layout. Otherwise that layout is hidden and the
        // overtime layout shows only when timeoutFlag is 1.
        if (data.isRetreatMarked()) {
            rlChedan.setVisibility(View.VISIBLE);
        } else {
            rlChedan.setVisibility(View.GONE);
            rlOverTime.setVisibility(data.getTimeoutFlag() == 1 ? View.VISIBLE : View.GONE);
        }

        // Listeners are set again on each bind, replacing those of the previous dish. The retreat
        // layout and the I-know button both end in removeTuicai.
        rlChedan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeTuicai();
            }
        });
        btnIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeTuicai();
            }
        });

        getItemView().setOnClickListener(new View.OnClickListener() {//合并待做详情内容点击
            @Override
            public void onClick(View v) {
                doChangeOrderStateToPrepared(data);
            }
        });
    }

    /**
     * Both tag views are reset first so a recycled row drops stale tags. With isAdd == 1, the add
     * tag fills ivDishInfo and a hurry tag (hurryFlag 1) or wait tag (hurryFlag 0 with isWait 1)
     * fills ivDishInfoExt. Without it, that hurry or wait tag fills ivDishInfo instead.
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

    private void setDishExtInfo(@NonNull GoodsDish data) {
        String memo = OrderUtils.getExtInfo(data);
        tvDishInfo.setText(memo);
        // The memo view is collapsed when OrderUtils returns an empty memo.
        tvDishInfo.setVisibility(EmptyUtils.isEmpty(memo) ? View.GONE : View.VISIBLE);
    }

    private void doChangeOrderStateToPrepared(GoodsDish data) {
        // Confirms the dish as made through the provider service and passes the same underlying
        // data plus the returned KdsResult to PrintUtils. Only then does it update the list.
        KdsResult result = ServiceManager.service(IIntanceProvider.class)
                .confirmMaked(data.getData());
        PrintUtils.print(data.getData(), result);
        refreshData();
    }

    private void removeTuicai() {
        // Confirms the retreat of the bound dish through the provider, then updates the list the
        // same way as a made dish.
        ServiceManager.service(IIntanceProvider.class).confirmRetreat(data.getData());
        refreshData();
    }

    private void refreshData() {
        // When this is the only row left, it is not removed locally; "wait_make_up_refresh" is
        // posted for subscribers instead. With more rows, the row is removed at its adapter
        // position, read at click time so earlier removals are accounted for, and the whole list
        // is redrawn.
        if (adapter.getItemCount() == 1) {
            RxBus.get().post("wait_make_up_refresh", "");
        } else {
            adapter.remove(getAdapterPosition());
            adapter.notifyDataSetChanged();
            RxBus.get().post("make_wait_merge_dish_detail_clicked", "");//通知列表刷新合并列表
        }
    }
}
