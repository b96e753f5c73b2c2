/*
 * Binds one dish of a merged set-meal detail list to its row, and lets a tap confirm that dish as
 * made. setData stores the dish in the data field, then fills the table number, elapsed time,
 * memo, count and unit, child list, tag icons and overtime banner. The click listener set in
 * findView reads that same field, so a tap before the first setData passes null to the confirm
 * step. A tap calls confirmMaked on the IIntanceProvider service and prints the returned result.
 * refreshData then removes this row from the adapter or, when it is the last row, posts an event
 * for a fuller refresh.
 */
package com.elnolin.kds.module.make.ui.goods.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.KdsResult;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.android.utils.OrderUtils;
import com.elnolin.kds.library.sdk.android.utils.PrintUtils;
import com.elnolin.kds.library.sdk.android.widget.AccountUnitView;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.module.make.R;
import com.elnolin.kds.module.make.ui.goods.adapter.MergeTaocanChildAdapter;
import com.elnolin.kds.module.make.ui.goods.adapter.WaitMakeDetailMergeGoodsAdapter;
import com.elnolin.library.comm.utils.EmptyUtils;
import com.elnolin.library.comm.utils.ResourceUtils;

/**
 * 套餐明细 合并菜品View
 */

public class WaitMakeTaocanDetailMergeGoodsViewHolder extends BaseRecyclerViewHolder<GoodsDish> {

    private ImageView ivDishInfo;
    private ImageView ivDishInfoExt;
    private TextView tvOrderTime;
    private TextView tvTableNumber;
    private TextView tvDishInfo;
    private AccountUnitView auCountUnit;
    private RelativeLayout rlOverTime;
    private View rlChedan;
    private Button btnIKnow;
    private ListView lvChild;
    private Context c;
    private LinearLayout llTaocanName;
    /**
     * The owning adapter; refreshData reads its item count and removes rows from it.
     */
    private WaitMakeDetailMergeGoodsAdapter adapter;
    /**
     * Dish bound by the latest setData call, read by the row click listener at tap time.
     */
    private GoodsDish data;

    public WaitMakeTaocanDetailMergeGoodsViewHolder(View itemView, Context context, WaitMakeDetailMergeGoodsAdapter adapter) {
        super(itemView, adapter);
        this.adapter = adapter;
        this.c = context;
        findView(itemView);
    }

    private void findView(View itemView) {
        ivDishInfo = (ImageView) itemView.findViewById(R.id.ivAddTag);
        ivDishInfoExt = (ImageView) itemView.findViewById(R.id.ivHurryTag);
        tvOrderTime = (TextView) itemView.findViewById(R.id.tvOrderTime);
        tvTableNumber = (TextView) itemView.findViewById(R.id.tvTableNumber);
        llTaocanName = (LinearLayout) itemView.findViewById(R.id.llTaocanName);
        tvDishInfo = (TextView) itemView.findViewById(R.id.tvDishInfo);
        rlOverTime = (RelativeLayout) itemView.findViewById(R.id.rlOverTime);
        lvChild = (ListView) itemView.findViewById(R.id.lvChild);
        btnIKnow = (Button) itemView.findViewById(R.id.btnIKnow);
        rlChedan = itemView.findViewById(R.id.rlChedan);
        auCountUnit = (AccountUnitView) itemView.findViewById(R.id.auCountUnit);
        // One listener per holder, set once; because data is rebound when the holder is recycled,
        // it confirms whichever dish the row shows when tapped.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doChangeOrderStateToPrepared(data);
            }
        });
    }


    @Override
    public void setData(@NonNull GoodsDish data, int position) {
        this.data = data;
        // Hidden on every bind, so the set-meal name block never shows in this row.
        llTaocanName.setVisibility(View.GONE);
        tvTableNumber.setText(OrderUtils.getOrderTableNum(data));
        String orderTime = String.format(ResourceUtils.getString(R.string.make_order_set_time), data.getElapsedTime());
        tvOrderTime.setText(orderTime);
        setDishExtInfo(data);
        // Passes the remaining count with its unit and the accounting count with its unit to the
        // count widget.
        auCountUnit.setData(data.getRemainNum(), data.getUnit(), data.getAccountNum(), data.getAccountUnit());
        // A new child adapter is built on each bind, so the child list matches the current dish
        // after recycling.
        MergeTaocanChildAdapter mergeTaocanChildAdapter = new MergeTaocanChildAdapter(c, data.getChilds());
        lvChild.setAdapter(mergeTaocanChildAdapter);
        dishStateCheck(data);
        // The overtime banner shows only for timeoutFlag 1; any other value hides it.
        rlOverTime.setVisibility(data.getTimeoutFlag() == 1 ? View.VISIBLE : View.GONE);
    }

    private void setDishExtInfo(@NonNull GoodsDish data) {
        String memo = OrderUtils.getExtInfo(data);
        tvDishInfo.setText(memo);
        // An empty memo hides the text with GONE, so it takes no space.
        tvDishInfo.setVisibility(EmptyUtils.isEmpty(memo) ? View.GONE : View.VISIBLE);
    }


    /**
     * Sets the two tag icons from the add, hurry and wait flags, starting with both hidden because
     * the holder is reused. An added dish puts the add tag in the first slot and hurry or wait in
     * the second: isAdd 1 with hurryFlag 1 shows add, then hurry. Otherwise the first slot shows
     * hurry (hurryFlag 1) or wait (hurryFlag 0 and isWait 1). Wait shows only when hurryFlag is 0,
     * and a hurryFlag other than 0 or 1 adds no second tag.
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

    /**
     * 确认制作
     */
    private void doChangeOrderStateToPrepared(GoodsDish data) {
        // The provider is looked up from ServiceManager on each tap; confirmMaked takes the dish's
        // inner data object, and its result goes straight to the print helper.
        IIntanceProvider provider = ServiceManager.service(IIntanceProvider.class);
        KdsResult result = provider.confirmMaked(data.getData());
        PrintUtils.print(data.getData(), result);
        // The result is not inspected here; the list is refreshed after every tap.
        refreshData();
    }

    /**
     * 刷新菜品列表
     */
    private void refreshData() {
        // With one row left, the row is not removed locally; the wait_make_up_refresh event asks
        // listeners to reload instead. With more rows, the tapped position is read before removal,
        // the whole list is redrawn, and listeners are told a merged detail dish was handled.
        if (adapter.getItemCount() == 1) {
            RxBus.get().post("wait_make_up_refresh", "");
        } else {
            adapter.remove(getAdapterPosition());
            adapter.notifyDataSetChanged();
            RxBus.get().post("make_wait_merge_dish_detail_clicked", "");
        }
    }
}
