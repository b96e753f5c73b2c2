/*
 * Binds one GoodsDish to a RecyclerView row. The constructor looks up the child views once, and
 * setData fills the name, status badges, count and extra info on every bind. The badge and
 * extra-info rules match the list-based child adapter for the same dish fields. Each view touched
 * gets an explicit visibility on every bind, because a recycled holder keeps whatever the previous
 * dish left.
 */
package com.elnolin.kds.module.make.ui.order.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.android.utils.OrderUtils;
import com.elnolin.kds.library.sdk.android.utils.SafeGetParamsUtils;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.module.make.R;
import com.elnolin.library.comm.utils.EmptyUtils;

public class NormalDishViewHolder extends BaseRecyclerViewHolder<GoodsDish> {
    private TextView tvDishName;
    private TextView tvCount;
    private TextView tvDishInfo;
    private RelativeLayout root;
    private ImageView ivDishInfoExt;
    private ImageView ivDishInfo;
    private RelativeLayout ivTuicai;
    private View viewDivide;

    public NormalDishViewHolder(View itemView) {
        super(itemView);
        tvDishName = (TextView) itemView.findViewById(R.id.tvDishName);
        tvCount = (TextView) itemView.findViewById(R.id.tvCount);
        tvDishInfo = (TextView) itemView.findViewById(R.id.tvDishInfo);
        ivDishInfo = (ImageView) itemView.findViewById(R.id.ivDishInfo);
        ivDishInfoExt = (ImageView) itemView.findViewById(R.id.ivDishInfoExt);
        root = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
        ivTuicai = (RelativeLayout) itemView.findViewById(R.id.ivTuicai);
        viewDivide = itemView.findViewById(R.id.viewDivide);
    }

    @Override
    public void setData(@NonNull GoodsDish data, int position) {
        tvDishName.setText(SafeGetParamsUtils.getString(data.getInstanceName()));
        dishStateCheck(data);
        setDishCount(data);
        setDishExtInfo(data);
        // ivTuicai shows only while the dish is retreat-marked and is hidden again for any other
        // dish bound into the same holder.
        ivTuicai.setVisibility(data.isRetreatMarked() ? View.VISIBLE : View.GONE);
    }

    /**
     * Resets both badges, then places them. When getIsAdd() is 1, tag_add_dish fills ivDishInfo
     * and any hurry or wait badge goes to ivDishInfoExt; otherwise that badge fills ivDishInfo and
     * ivDishInfoExt stays hidden. For example, isAdd 0 with hurry 1 shows only tag_harry_up in
     * ivDishInfo, whatever the wait flag is.
     */
    private void dishStateCheck(@NonNull GoodsDish data) {
        ivDishInfo.setVisibility(View.GONE);
        ivDishInfoExt.setVisibility(View.GONE);
        if (data.getIsAdd() == 1) {
            //加菜
            ivDishInfo.setImageResource(R.drawable.tag_add_dish);
            ivDishInfo.setVisibility(View.VISIBLE);

            if (data.getHurryFlag() == 0) {
                //不催菜，判断，叫起
                if (data.getIsWait() == 1) {
                    ivDishInfoExt.setImageResource(R.drawable.tag_wait_call);
                    ivDishInfoExt.setVisibility(View.VISIBLE);
                }
            } else if (data.getHurryFlag() == 1) {
                //催菜
                ivDishInfoExt.setImageResource(R.drawable.tag_harry_up);
                ivDishInfoExt.setVisibility(View.VISIBLE);
            }

        } else {
            if (data.getHurryFlag() == 0) {
                //不催菜，判断，叫起
                if (data.getIsWait() == 1) {
                    ivDishInfo.setImageResource(R.drawable.tag_wait_call);
                    ivDishInfo.setVisibility(View.VISIBLE);
                }
            } else if (data.getHurryFlag() == 1) {
                //催菜
                ivDishInfo.setImageResource(R.drawable.tag_harry_up);
                ivDishInfo.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Here the divider tied to the extra info is viewDivide, which shows only together with the
     * text; an empty string from OrderUtils.getExtInfo hides both.
     */
    private void setDishExtInfo(@NonNull GoodsDish data) {
        String memo = OrderUtils.getExtInfo(data);
        if (EmptyUtils.isEmpty(memo)) {
            viewDivide.setVisibility(View.GONE);
            tvDishInfo.setVisibility(View.GONE);
        } else {
            viewDivide.setVisibility(View.VISIBLE);
            tvDishInfo.setText(memo);
            tvDishInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The count text is built by OrderUtils.getGoodsAccountAndUnit, the same helper the child
     * adapter uses.
     */
    private void setDishCount(@NonNull GoodsDish data) {
        tvCount.setText(OrderUtils.getGoodsAccountAndUnit(data));
    }
}
