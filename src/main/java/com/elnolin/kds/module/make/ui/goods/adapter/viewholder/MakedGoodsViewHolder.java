/*
 * Binds one dish card for the kitchen list and, in action mode, makes taps act on the order.
 * setData routes by the merge flag given at construction. normalMode shows the table number, memo,
 * retreat banner and status tags, and wires the confirm and retreat clicks. mergeMode hides the
 * table number and only posts the tapped dish on "merge_dish_clicked". Both paths store the dish
 * in the data field that every click handler reads.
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

public class MakedGoodsViewHolder extends BaseRecyclerViewHolder<GoodsDish> {

    /**
     * Only the constructor sets these flags and setData reads them on every bind, so a holder
     * keeps one mode for its whole life.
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
    /**
     * Holds the dish from the latest setData. All listeners read it at tap time, so a tap always
     * acts on the dish shown now.
     */
    private GoodsDish data;
    private View viewTimeOutClock;


    public MakedGoodsViewHolder(View itemView, BaseRecyclerViewAdapter adapter, boolean isMergeMode,
                                boolean isActionMode) {
        super(itemView, adapter);
        this.isMergeMode = isMergeMode;
        this.isActionMode = isActionMode;
        findView(itemView);
    }


    private void findView(View view) {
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
        // Both the banner and btnIKnow acknowledge the retreat. They are wired on every normal
        // bind, but they can only be tapped while the banner is visible.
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

        // Banner visibility is set on every normal bind, so a recycled row never keeps an earlier
        // dish's banner.
        if (data.isRetreatMarked()) {
            rlChedan.setVisibility(View.VISIBLE);
        } else {
            rlChedan.setVisibility(View.GONE);
        }

        // In action mode the row also gets status tags and a tap handler. Otherwise only the name,
        // time and count are refreshed.
        if (isActionMode) {
            setDishInfo(data);
            dishStateCheck(data);
            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a DISH_TYPE_TAOCAN dish opens a TaocanDialog for the bound dish.
                    // Any other kind is confirmed in one tap: provider call, print, then refresh
                    // post.
                    if (MakedGoodsViewHolder.this.data.getKind()
                            == BusinessConstants.DISH_TYPE_TAOCAN) {//是套餐，用套餐的布局
                        TaocanDialog d = new TaocanDialog(getContext());
                        d.setChefInstanceVo(MakedGoodsViewHolder.this.data);
                        d.show();
                    } else {
                        doChangeOrderStateToPrepared(MakedGoodsViewHolder.this.data);
                    }
                }
            });
        } else {
            setDishInfo(data);
        }

    }


    private void mergeMode(@NonNull GoodsDish data) {
        this.data = data;
        // A tap in merge mode changes no order state here; subscribers of "merge_dish_clicked"
        // decide what happens.
        if (isActionMode) {
            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RxBus.get().post("merge_dish_clicked", MakedGoodsViewHolder.this.data);
                }
            });
        }
        setDishInfo(data);
        // INVISIBLE keeps the table number's space, so the views around it stay where they are.
        tvTableNumber.setVisibility(View.INVISIBLE);
    }


    private void setDishExtInfo(@NonNull GoodsDish data) {
        String memo = OrderUtils.getExtInfo(data);
        tvDishInfo.setText(memo);
        tvDishInfo.setVisibility(EmptyUtils.isEmpty(memo) ? View.GONE : View.VISIBLE);//隐藏时就是真的 gone
    }

    private void setDishInfo(GoodsDish data) {
        if (data != null) {
            // A non-null combo instance name shows the package name with the child dish name and
            // hides the plain name. Otherwise only the plain name shows, and tvTaocanTag stays
            // hidden either way.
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

            // Example: a cook status equal to COOK_HANDLED fills order_time_ with
            // getStringOrderTime. Any other status fills make_order_set_time with getElapsedTime.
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
        // The confirmation must come before printing because PrintUtils.print takes its KdsResult.
        // The refresh is posted last, once the state has changed.
        KdsResult result
                = ServiceManager.service(IIntanceProvider.class).confirmMaked(data.getData());
        PrintUtils.print(data.getData(), result);
        RxBus.get().post("wait_make_up_refresh", "");
    }


    private void removeTuicai() {
        // Clears the retreat mark of the bound dish through the provider, then posts
        // "maked_tuicai" for subscribers to refresh.
        ServiceManager.service(IIntanceProvider.class).confirmRetreat(data.getData());
        RxBus.get().post("maked_tuicai", "");
    }


    /**
     * Hides both tag images first so old tags never survive a rebind. isAdd 1 puts the add tag in
     * ivDishInfo and pushes hurry or wait into ivDishInfoExt; otherwise ivDishInfo carries the one
     * tag. Wait is checked only when hurryFlag is 0, so hurry wins. Example: isAdd 0, hurryFlag 0,
     * isWait 1 shows the wait-call tag alone. isAdd 1, hurryFlag 1 shows the add and hurry tags.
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
