/*
 * Binds one taocan dish row of a kitchen display list. setData fills the name, count and unit,
 * table number and memo from a GoodsDish, picks the time text from the cook status, and hands the
 * dish's children to a nested list. The private helpers setDishExtInfo and dishStateCheck reset
 * the views they touch before showing anything, so a recycled holder does not keep the previous
 * row's memo or tags. All views are looked up once in the constructor and reused on every bind.
 */
package com.elnolin.kds.module.make.ui.goods.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.android.utils.OrderUtils;
import com.elnolin.kds.library.sdk.android.widget.AccountUnitView;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.module.make.R;
import com.elnolin.kds.module.make.ui.goods.adapter.MergeTaocanChildAdapter;
import com.elnolin.library.comm.utils.EmptyUtils;
import com.elnolin.library.comm.utils.ResourceUtils;
import com.elnolin.library.comm.widget.FullListView;

public class TaocanViewHolder extends BaseRecyclerViewHolder<GoodsDish> {
    private TextView tvDishName;
    private TextView tvTaocanTag;
    private TextView tvTaocanChildDishName;
    private LinearLayout llTaocanName;
    private TextView tvTaocanChildName;
    private TextView tvDishInfo;
    private ImageView ivDishInfo;
    private ImageView ivDishInfoExt;
    private TextView tvTableNumber;
    private TextView tvOrderTime;
    private FullListView lvChild;
    private RelativeLayout rlHeader;
    private AccountUnitView auCountUnit;

    public TaocanViewHolder(View itemView, BaseRecyclerViewAdapter mAdapter) {
        super(itemView, mAdapter);
        rlHeader = (RelativeLayout) itemView.findViewById(R.id.rlHeader);
        tvDishName = (TextView) itemView.findViewById(R.id.tvDishName);
        tvTaocanTag = (TextView) itemView.findViewById(R.id.tvTaocanTag);
        tvTaocanChildDishName = (TextView) itemView.findViewById(R.id.tvTaocanChildDishName);
        llTaocanName = (LinearLayout) itemView.findViewById(R.id.llTaocanName);
        tvTaocanChildName = (TextView) itemView.findViewById(R.id.tvTaocanChildName);
        tvDishInfo = (TextView) itemView.findViewById(R.id.tvDishInfo);
        ivDishInfo = (ImageView) itemView.findViewById(R.id.ivDishInfo);
        ivDishInfoExt = (ImageView) itemView.findViewById(R.id.ivDishInfoExt);

        tvTableNumber = (TextView) itemView.findViewById(R.id.tvTableNumber);
        tvOrderTime = (TextView) itemView.findViewById(R.id.tvOrderTime);
        lvChild = (FullListView) itemView.findViewById(R.id.lvChild);
        auCountUnit = (AccountUnitView) itemView.findViewById(R.id.auCountUnit);
    }

    @Override
    public void setData(@NonNull GoodsDish data, int position) {
        // For this row kind the combo-name strip is hidden and the taocan tag shown on every bind,
        // whatever the holder showed before.
        llTaocanName.setVisibility(View.GONE);
        tvDishName.setText(data.getInstanceName());
        auCountUnit.setData(data.getRemainNum(), data.getUnit(), data.getAccountNum(), data.getAccountUnit());
        tvTableNumber.setText(OrderUtils.getOrderTableNum(data));
        tvTaocanTag.setVisibility(View.VISIBLE);
        setDishExtInfo(data);
        dishStateCheck(data);
        // A cook status of Instance.COOK_HANDLED or 0 shows the formatted order time. Any other
        // status shows the elapsed time through make_order_set_time.
        if (data.getCookStatus() == Instance.COOK_HANDLED || data.getCookStatus() == 0) {
            String orderTime = String.format(ResourceUtils.getString(R.string.order_time_), data.getStringOrderTime());
            tvOrderTime.setText(orderTime);
        } else {
            String orderTime = String.format(ResourceUtils.getString(R.string.make_order_set_time), data.getElapsedTime());
            tvOrderTime.setText(orderTime);
        }

        // A new child adapter is built on each bind from data.getChilds(), so the nested list
        // shows the children of the dish now bound rather than those of a recycled row.
        MergeTaocanChildAdapter mergeTaocanChildAdapter = new MergeTaocanChildAdapter(getContext(), data.getChilds());
        lvChild.setAdapter(mergeTaocanChildAdapter);
    }

    private void setDishExtInfo(@NonNull GoodsDish data) {
        String memo = OrderUtils.getExtInfo(data);
        tvDishInfo.setText(memo);
        // An empty memo from OrderUtils collapses the line to GONE, so it takes no space in the
        // row.
        tvDishInfo.setVisibility(EmptyUtils.isEmpty(memo) ? View.GONE : View.VISIBLE);
    }

    private void dishStateCheck(@NonNull GoodsDish data) {
        // Both tag images are hidden first because a recycled holder may still show the tags of
        // the dish it displayed before.
        ivDishInfo.setVisibility(View.GONE);
        ivDishInfoExt.setVisibility(View.GONE);
        // With isAdd == 1, tag_add_dish fills ivDishInfo and any wait or hurry tag goes to
        // ivDishInfoExt. Otherwise the wait or hurry tag fills ivDishInfo and ivDishInfoExt stays
        // hidden. A hurryFlag of 1 wins over isWait, which is read only when hurryFlag is 0; other
        // hurryFlag values add no second tag. Example: isAdd 0, hurryFlag 1, isWait 1 shows
        // tag_harry_up in ivDishInfo only.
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
