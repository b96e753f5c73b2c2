/*
 * Binds a single GoodsDish row in the merged detail list and serves as the base for holders that
 * add the quantity, the time and click handling. The constructor looks up the views once. setData
 * stores the dish, shows the llTaocanName block only when a combo instance name exists, and fills
 * the table number and memo. Subclasses call the dishStateCheck and setDishExtInfo helpers after
 * super.setData. removeTuicai confirms the retreat through the instance provider, drops the row
 * from the outer adapter and announces it with a sticky EventBus event. It reads the dish from the
 * data field, so it works only after setData has run.
 */
package com.elnolin.kds.module.swipe.ui.goods.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.android.utils.OrderUtils;
import com.elnolin.kds.library.sdk.android.utils.SafeGetParamsUtils;
import com.elnolin.kds.library.sdk.android.widget.AccountUnitView;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.module.swipe.R;
import com.elnolin.kds.module.swipe.ui.goods.event.SwpieMergeGoodsEvent;
import com.elnolin.library.comm.utils.EmptyUtils;

import org.greenrobot.eventbus.EventBus;

public class BaseWaitSwipeMergeDetailGoodsViewHolder extends BaseRecyclerViewHolder<GoodsDish> {

    protected TextView tvTableNumber;
    protected TextView tvTaocanChildName;
    protected TextView tvDishInfo;
    protected TextView tvOrderTime;
    protected ImageView ivDishInfo;
    protected ImageView ivDishInfoExt;
    protected LinearLayout llTaocanName;
    protected RelativeLayout rlOverTime;

    /**
     * Last dish bound; removeTuicai and subclasses read it.
     */
    protected GoodsDish data;
    protected BaseRecyclerViewAdapter adapter;
    protected Button btnIKnow;
    protected AccountUnitView auCountUnit;
    protected View rlChedan;

    public BaseWaitSwipeMergeDetailGoodsViewHolder(View itemView, BaseRecyclerViewAdapter adapter) {
        super(itemView, adapter);
        this.adapter = adapter;

        ivDishInfo = (ImageView) itemView.findViewById(R.id.ivAddTag);
        ivDishInfoExt = (ImageView) itemView.findViewById(R.id.ivHurryTag);

        tvOrderTime = (TextView) itemView.findViewById(R.id.tvOrderTime);
        tvTableNumber = (TextView) itemView.findViewById(R.id.tvTableNumber);
        llTaocanName = (LinearLayout) itemView.findViewById(R.id.llTaocanName);
        tvTaocanChildName = (TextView) itemView.findViewById(R.id.tvTaocanChildName);
        tvDishInfo = (TextView) itemView.findViewById(R.id.tvDishInfo);
        rlOverTime = (RelativeLayout) itemView.findViewById(R.id.rlOverTime);
        auCountUnit = (AccountUnitView) itemView.findViewById(R.id.auCountUnit);
        btnIKnow = (Button) itemView.findViewById(R.id.btnIKnow);
        rlChedan = itemView.findViewById(R.id.rlChedan);
    }

    @Override
    public void setData(@NonNull GoodsDish data, int position) {
        this.data = data;
        //套餐一定会有name，单品可能为空
        if (this.data.getComboInstanceName() != null) {
            llTaocanName.setVisibility(View.VISIBLE);
            tvTaocanChildName.setText(SafeGetParamsUtils.getString(this.data.getComboInstanceName()));
        } else {
            llTaocanName.setVisibility(View.GONE);
        }

        tvTableNumber.setText(OrderUtils.getOrderTableNum(data));
        setDishExtInfo(data);
    }

    /**
     * Hides both tags first. When isAdd == 1, the add tag goes in ivDishInfo and the hurry or wait
     * tag in ivDishInfoExt; otherwise the hurry or wait tag uses ivDishInfo. For example, isAdd 1
     * with hurryFlag 1 shows both the add and the hurry tag. The wait tag needs hurryFlag 0 and
     * isWait 1.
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

    /**
     * Hides the memo view when getExtInfo returns empty; otherwise sets the text and shows the
     * view.
     */
    protected void setDishExtInfo(@NonNull GoodsDish data) {
        String memo = OrderUtils.getExtInfo(data);
        if (EmptyUtils.isEmpty(memo)) {
            tvDishInfo.setVisibility(View.GONE);
        } else {
            tvDishInfo.setText(memo);
            tvDishInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The retreat is confirmed with the provider first. The row at its current adapter position is
     * then removed and the whole list redrawn, so the removal reflects a confirmed state.
     */
    protected void removeTuicai() {
        ServiceManager.service(IIntanceProvider.class).confirmRetreat(data.getData());
        adapter.remove(getAdapterPosition());
        adapter.notifyDataSetChanged();
        // The post is sticky, so a subscriber that registers later still receives the removed
        // dish.
        EventBus.getDefault().postSticky(new SwpieMergeGoodsEvent(data));
    }
}
