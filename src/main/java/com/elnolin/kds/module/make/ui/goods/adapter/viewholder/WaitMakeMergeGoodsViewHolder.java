/*
 * Binds one dish row of the wait-make list in one of two layouts chosen at construction. In merge
 * mode the row shows only name, time and count, keeps the table number invisible, and on an
 * action-mode screen posts the dish on "merge_dish_clicked" when clicked. In normal mode it also
 * shows the memo, table number and retreat layout. On an action-mode screen, normal mode adds the
 * timeout clock, tags and a row click that opens a TaocanDialog for taocan dishes or confirms and
 * prints other dishes. Made and retreat confirmations post bus events rather than editing the
 * adapter, leaving the list update to subscribers.
 */
package com.elnolin.kds.module.make.ui.goods.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.KdsResult;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.android.utils.OrderUtils;
import com.elnolin.kds.library.sdk.android.utils.PrintUtils;
import com.elnolin.kds.library.sdk.android.utils.SafeGetParamsUtils;
import com.elnolin.kds.library.sdk.android.widget.AccountUnitView;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.library.sdk.instanceprovider.constants.BusinessConstants;
import com.elnolin.kds.module.make.R;
import com.elnolin.kds.module.make.ui.goods.views.TaocanDialog;
import com.elnolin.library.comm.utils.EmptyUtils;
import com.elnolin.library.comm.utils.ResourceUtils;

public class WaitMakeMergeGoodsViewHolder extends BaseRecyclerViewHolder<GoodsDish> {
    private TextView tvDishName;
    private TextView tvTaocanTag;
    private TextView tvTaocanChildDishName;
    private LinearLayout llTaocanName;
    private TextView tvTaocanChildName;
    private TextView tvDishInfo;
    private TextView tvTableNumber;
    private TextView tvOrderTime;
    private LinearLayout llRoot;
    private Button btnIKnow;
    /**
     * Dish from the latest bind, read by the click listeners when they fire so they act on the
     * dish currently shown.
     */
    private GoodsDish data;
    private View rlChedan;
    private ImageView ivDishInfo;
    private View viewTimeOutClock;
    private ImageView ivDishInfoExt;
    private AccountUnitView auCountUnit;
    /**
     * 是否是合并显示模式
     */
    private boolean isMergeMode = false;

    /**
     * 是否是做菜机
     */
    private boolean isActionMode = false;

    /**
     * Both flags are fixed for the holder's lifetime, so setData always takes the same layout path
     * for a given holder.
     */
    public WaitMakeMergeGoodsViewHolder(View itemView, BaseRecyclerViewAdapter mAdapter, boolean isMergeMode, boolean isActionMode) {
        super(itemView, mAdapter);
        this.isMergeMode = isMergeMode;
        this.isActionMode = isActionMode;
        findView(itemView);
    }

    private void findView(View itemView) {
        tvDishName = (TextView) itemView.findViewById(R.id.tvDishName);
        tvTaocanTag = (TextView) itemView.findViewById(R.id.tvTaocanTag);
        tvTaocanChildDishName = (TextView) itemView.findViewById(R.id.tvTaocanChildDishName);
        llTaocanName = (LinearLayout) itemView.findViewById(R.id.llTaocanName);
        tvTaocanChildName = (TextView) itemView.findViewById(R.id.tvTaocanChildName);
        tvDishInfo = (TextView) itemView.findViewById(R.id.tvDishInfo);
        tvTableNumber = (TextView) itemView.findViewById(R.id.tvTableNumber);
        tvOrderTime = (TextView) itemView.findViewById(R.id.tvOrderTime);
        llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
        btnIKnow = (Button) itemView.findViewById(R.id.btnIKnow);
        rlChedan = itemView.findViewById(R.id.rlChedan);
        viewTimeOutClock = itemView.findViewById(R.id.viewTimeOutClock);
        ivDishInfo = (ImageView) itemView.findViewById(R.id.ivDishInfo);
        ivDishInfoExt = (ImageView) itemView.findViewById(R.id.ivDishInfoExt);
        auCountUnit = (AccountUnitView) itemView.findViewById(R.id.auCountUnit);
    }

    @Override
    public void setData(@NonNull GoodsDish data, int position) {
        if (isMergeMode) {
            mergeMode(data);
        } else {
            normalMode(data);
        }
    }

    private void normalMode(@NonNull GoodsDish d) {
        // Stored before the listeners below are attached, since they read this field rather than
        // the parameter.
        data = d;
        setDishExtInfo(data);
        tvTableNumber.setVisibility(View.VISIBLE);
        tvTableNumber.setText(OrderUtils.getOrderTableNum(data));
        // Both retreat listeners are reattached on every bind and lead to removeTuicai.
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

        // A retreat-marked dish shows the retreat layout and hides the timeout clock. Otherwise
        // the retreat layout is hidden, and the clock is updated only on an action-mode screen.
        if (data.isRetreatMarked()) {
            rlChedan.setVisibility(View.VISIBLE);
            viewTimeOutClock.setVisibility(View.GONE);
        } else {
            rlChedan.setVisibility(View.GONE);
            if (isActionMode) {
                checkTimeOut();
            }
        }

        // Only the action-mode screen gets the tag images and the row click; the other screen just
        // fills name, time and count.
        if (isActionMode) {
            setDishInfo(data);
            dishStateCheck(data);
            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dishes of kind DISH_TYPE_TAOCAN open a dialog built from the dish instead of
                    // being confirmed directly. Every other kind is confirmed as made at once.
                    if (data.getKind() == BusinessConstants.DISH_TYPE_TAOCAN) {
                        TaocanDialog d = new TaocanDialog(getContext());
                        d.setChefInstanceVo(data);
                        d.show();
                    } else {
                        doChangeOrderStateToPrepared(data);
                    }
                }
            });
        } else {
            setDishInfo(data);
        }
    }

    private void checkTimeOut() {
        // The clock shows only when timeoutFlag is exactly 1; any other value hides it.
        viewTimeOutClock.setVisibility(data.getTimeoutFlag() == 1 ? View.VISIBLE : View.GONE);
    }

    private void mergeMode(@NonNull GoodsDish d) {
        data = d;
        // Without action mode, no row click listener is attached in merge mode.
        if (isActionMode) {
            llRoot.setOnClickListener(new View.OnClickListener() {//待做界面合并模式菜品点击
                @Override
                public void onClick(View v) {
                    RxBus.get().post("merge_dish_clicked", data);
                }
            });
        }
        setDishInfo(data);
        // INVISIBLE rather than GONE keeps the space the table number takes in the layout while
        // hiding its text.
        tvTableNumber.setVisibility(View.INVISIBLE);
    }

    private void setDishExtInfo(@NonNull GoodsDish data) {
        String memo = OrderUtils.getExtInfo(data);
        tvDishInfo.setText(memo);
        tvDishInfo.setVisibility(EmptyUtils.isEmpty(memo) ? View.GONE : View.VISIBLE);
    }

    private void setDishInfo(GoodsDish data) {
        // A non-null combo instance name switches the row to the combo layout, showing the combo
        // name plus the dish name in tvTaocanChildDishName. A null one shows the plain dish name.
        // The taocan tag is hidden in both cases.
        if (data.getComboInstanceName() != null) {
            llTaocanName.setVisibility(View.VISIBLE);
            tvTaocanChildDishName.setVisibility(View.VISIBLE);
            tvDishName.setVisibility(View.GONE);
            tvTaocanTag.setVisibility(View.GONE);
            tvTaocanChildName.setText(SafeGetParamsUtils.getString(data.getComboInstanceName()));
            tvTaocanChildDishName.setText(SafeGetParamsUtils.getString(data.getInstanceName()));
        } else {
            llTaocanName.setVisibility(View.GONE);
            tvTaocanChildDishName.setVisibility(View.GONE);
            tvDishName.setVisibility(View.VISIBLE);
            tvDishName.setText(SafeGetParamsUtils.getString(data.getInstanceName()));
            tvTaocanTag.setVisibility(View.GONE);
        }
        // Only Instance.COOK_HANDLED shows the order time here; every other status shows elapsed
        // time.
        if (data.getCookStatus() == Instance.COOK_HANDLED) {
            String orderTime = String.format(ResourceUtils.getString(R.string.order_time_), data.getStringOrderTime());
            tvOrderTime.setText(orderTime);
        } else {
            String orderTime = String.format(ResourceUtils.getString(R.string.make_order_set_time), data.getElapsedTime());
            // For a row of type Instance.COMBINE whose child list EmptyUtils reports as not empty,
            // the elapsed time comes from the first child rather than the row. With three
            // children, the time shown is that of getChilds().get(0).
            if (data.getType() == Instance.COMBINE && EmptyUtils.isNotEmpty(data.getChilds())) {
                orderTime = String.format(ResourceUtils.getString(R.string.make_order_set_time), data.getChilds().get(0).getElapsedTime());
            }
            tvOrderTime.setText(orderTime);
        }
        // Count and units are filled last, on both layouts.
        auCountUnit.setData(data.getRemainNum(), data.getUnit(), data.getAccountNum(), data.getAccountUnit());
    }

    private void doChangeOrderStateToPrepared(GoodsDish data) {
        // Confirms the dish as made and prints with the returned result. It then posts
        // "wait_make_up_refresh" and leaves the list update to its subscribers.
        KdsResult result = ServiceManager.service(IIntanceProvider.class)
                .confirmMaked(data.getData());
        PrintUtils.print(data.getData(), result);
        RxBus.get().post("wait_make_up_refresh", "");
    }

    private void removeTuicai() {
        // Confirms the retreat of the dish in the data field and posts "maked_tuicai" for
        // subscribers; the adapter is not touched here.
        ServiceManager.service(IIntanceProvider.class)
                .confirmRetreat(data.getData());
        RxBus.get().post("maked_tuicai", "");
    }

    /**
     * Both tag views are cleared first so recycled rows lose stale tags. Example: isAdd 1,
     * hurryFlag 0, isWait 1 shows tag_add_dish in ivDishInfo and tag_wait_call in ivDishInfoExt.
     * With isAdd 0 and the same flags, only ivDishInfo shows tag_wait_call.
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
