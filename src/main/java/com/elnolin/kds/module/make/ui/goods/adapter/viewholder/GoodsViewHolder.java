/*
 * Binds one dish of an order into a card and, when the holder was built in action mode, turns taps
 * into kitchen actions. setData picks a path from the merge flag fixed at construction. normalMode
 * shows the table number, memo, retreat banner, timeout marker and status tags. mergeMode hides
 * the table number and only forwards taps over RxBus. Both paths store the dish in the data field,
 * and every click handler reads that field. Confirming a dish calls the instance provider, prints,
 * then posts a refresh tag; clearing a retreat posts "maked_tuicai".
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

public class GoodsViewHolder extends BaseRecyclerViewHolder<GoodsDish> {

    /**
     * Only the constructor sets these two flags, so rebinding never changes a holder's mode.
     */
    private boolean isMergeMode = false;
    private boolean isActionMode = false;

    private TextView tvDishName;
    private TextView tvTaocanTag;
    private TextView tvTaocanChildDishName;
    private LinearLayout llTaocanName;
    private TextView tvTaocanChildName;
    private TextView tvDishInfo;
    private TextView tvTableNumber;
    private TextView tvOrderTime;
    private LinearLayout llRoot;
    private ImageView ivDishInfo;
    private AccountUnitView auCountUnit;
    private ImageView ivDishInfoExt;
    private Button btnIKnow;
    private View rlChedan;
    private View viewTimeOutClock;
    /**
     * Holds the dish from the latest setData. Click listeners read this field rather than a
     * captured parameter, so a tap acts on the dish shown now.
     */
    private GoodsDish data;
    private View rlHeader;


    public GoodsViewHolder(View itemView, BaseRecyclerViewAdapter adapter, boolean isMergeMode,
                           boolean isActionMode) {
        super(itemView, adapter);
        this.isMergeMode = isMergeMode;
        this.isActionMode = isActionMode;
        findView(itemView);
    }


    private void findView(View view) {
        rlHeader = view.findViewById(R.id.rlHeader);
        tvDishName = view.findViewById(R.id.tvDishName);
        tvTaocanTag = view.findViewById(R.id.tvTaocanTag);
        tvTaocanChildDishName = view.findViewById(R.id.tvTaocanChildDishName);
        llTaocanName = view.findViewById(R.id.llTaocanName);
        tvTaocanChildName = view.findViewById(R.id.tvTaocanChildName);
        tvDishInfo = view.findViewById(R.id.tvDishInfo);
        tvTableNumber = view.findViewById(R.id.tvTableNumber);
        tvOrderTime = view.findViewById(R.id.tvOrderTime);
        llRoot = view.findViewById(R.id.llRoot);
        btnIKnow = view.findViewById(R.id.btnIKnow);
        rlChedan = view.findViewById(R.id.rlChedan);
        viewTimeOutClock = view.findViewById(R.id.viewTimeOutClock);
        ivDishInfo = view.findViewById(R.id.ivDishInfo);
        ivDishInfoExt = view.findViewById(R.id.ivDishInfoExt);
        auCountUnit = view.findViewById(R.id.auCountUnit);
    }


    @Override
    public void setData(@NonNull GoodsDish data, int position) {
        // The header goes back to the normal background first because holders are recycled.
        // checkTimeOut runs only in normal, non-retreat, action mode, so otherwise a row bound
        // earlier with a timed-out dish would keep the timeout background.
        rlHeader.setBackgroundResource(R.drawable.bg_make_goods_normal);
        if (isMergeMode) {
            mergeMode(data);
        } else {
            normalMode(data);
        }
    }


    private void normalMode(@NonNull GoodsDish data) {
        this.data = data;
        setDishExtInfo(data);
        tvTableNumber.setVisibility(View.VISIBLE);
        tvTableNumber.setText(OrderUtils.getOrderTableNum(data));
        // Both the retreat banner and btnIKnow clear the retreat mark. They are wired on every
        // bind, but a GONE banner receives no clicks.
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

        // A retreat-marked dish shows the banner and always hides the timeout clock. Otherwise the
        // clock is updated only in action mode.
        if (data.isRetreatMarked()) {
            rlChedan.setVisibility(View.VISIBLE);
            viewTimeOutClock.setVisibility(View.GONE);
        } else {
            rlChedan.setVisibility(View.GONE);
            if (isActionMode) {
                checkTimeOut();
            }
        }

        // Only action mode gets the status tags and the tap handler. The name, time and count are
        // set in both branches.
        if (isActionMode) {
            setDishInfo(data);
            dishStateCheck(data);
            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A dish whose kind equals DISH_TYPE_TAOCAN opens a TaocanDialog for the bound
                    // dish. Any other kind is confirmed as prepared on a single tap.
                    if (GoodsViewHolder.this.data.getKind()
                            == BusinessConstants.DISH_TYPE_TAOCAN) {//是套餐，用套餐的布局
                        TaocanDialog d = new TaocanDialog(getContext());
                        d.setChefInstanceVo(GoodsViewHolder.this.data);
                        d.show();
                    } else {
                        doChangeOrderStateToPrepared(GoodsViewHolder.this.data);
                    }
                }
            });
        } else {
            setDishInfo(data);
        }

    }

    private void checkTimeOut() {
        // A timeoutFlag of 1 shows the clock and the timeout header. Any other value, 0 included,
        // hides the clock and keeps the normal header.
        viewTimeOutClock.setVisibility(data.getTimeoutFlag() == 1 ? View.VISIBLE : View.GONE);
        rlHeader.setBackgroundResource(data.getTimeoutFlag() == 1 ? R.drawable.bg_make_goods_time_out : R.drawable.bg_make_goods_normal);
    }


    private void mergeMode(@NonNull GoodsDish data) {
        this.data = data;
        // A tap in merge mode changes no order state here; it hands the dish to subscribers of
        // "merge_dish_clicked".
        if (isActionMode) {
            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RxBus.get().post("merge_dish_clicked", GoodsViewHolder.this.data);
                }
            });
        }
        setDishInfo(data);
        // INVISIBLE rather than GONE keeps the space the table number takes, so the views around
        // it do not shift.
        tvTableNumber.setVisibility(View.INVISIBLE);
    }


    private void setDishExtInfo(@NonNull GoodsDish data) {
        String memo = OrderUtils.getExtInfo(data);
        tvDishInfo.setText(memo);
        // An empty memo leaves the view INVISIBLE, so it still takes its layout space.
        tvDishInfo.setVisibility(EmptyUtils.isEmpty(memo) ? View.INVISIBLE : View.VISIBLE);
    }

    private void setDishInfo(GoodsDish data) {
        if (data != null) {
            // A non-null combo instance name marks a dish inside a package. The package name and
            // the child dish name are shown, and the plain name is hidden. tvTaocanTag is hidden
            // in both branches.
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

            // A dish whose cook status is COOK_HANDLED shows its order time through order_time_.
            // Any other status shows the elapsed time through make_order_set_time.
            if (data.getCookStatus() == Instance.COOK_HANDLED) {
                String orderTime = String.format(ResourceUtils.getString(R.string.order_time_),
                        data.getStringOrderTime());
                tvOrderTime.setText(orderTime);
            } else {
                String orderTime = String.format(ResourceUtils.getString(R.string.make_order_set_time),
                        data.getElapsedTime());
                tvOrderTime.setText(orderTime);
            }
            auCountUnit.setData(data.getRemainNum(), data.getUnit(), data.getAccountNum(),
                    data.getAccountUnit());
        }
    }


    private void doChangeOrderStateToPrepared(GoodsDish data) {
        // confirmMaked runs first because the print call needs its KdsResult. The
        // "wait_make_up_refresh" post comes last, so subscribers reload after the state has
        // changed.
        KdsResult result
                = ServiceManager.service(IIntanceProvider.class).confirmMaked(data.getData());
        PrintUtils.print(data.getData(), result);
        RxBus.get().post("wait_make_up_refresh", "");
    }


    private void removeTuicai() {
        // Acknowledges the retreat of the bound dish through the instance provider, then posts
        // "maked_tuicai" so subscribers can refresh.
        ServiceManager.service(IIntanceProvider.class).confirmRetreat(data.getData());
        RxBus.get().post("maked_tuicai", "");
    }


    /**
     * Both tag images are hidden first, so a recycled row never shows an earlier dish's tags. An
     * added dish (isAdd 1) puts the add tag in ivDishInfo and any hurry or wait tag in
     * ivDishInfoExt. Any other dish puts its single tag in ivDishInfo. Hurry beats wait, since
     * isWait is checked only when hurryFlag is 0. Example: isAdd 0, hurryFlag 1, isWait 1 shows
     * only the hurry tag. isAdd 1, hurryFlag 0, isWait 1 shows the add and wait-call tags. A
     * hurryFlag other than 0 or 1 shows neither.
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
        } else if (data.getHurryFlag() == 0) {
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
