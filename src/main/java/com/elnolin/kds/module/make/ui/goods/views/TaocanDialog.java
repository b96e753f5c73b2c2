/*
 * Shows a dialog with the details of one set-meal dish and its child dishes. setChefInstanceVo
 * fills the header fields, picks tag icons from the add, hurry and wait flags, and lists the
 * children through TaocanGoodsDialogAdapter. Tapping the cancel icon only dismisses the dialog.
 * Tapping the background confirms the dish as made, prints with the result, posts a refresh event
 * on RxBus and dismisses. The constructor binds the fields from the inflated content view, so they
 * exist before setChefInstanceVo runs.
 */
package com.elnolin.kds.module.make.ui.goods.views;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.elnolin.kds.module.make.R;
import com.elnolin.kds.module.make.R2;
import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.KdsResult;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.utils.OrderUtils;
import com.elnolin.kds.library.sdk.android.utils.PrintUtils;
import com.elnolin.kds.library.sdk.android.widget.AccountUnitView;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.module.make.ui.goods.adapter.TaocanGoodsDialogAdapter;
import com.elnolin.library.comm.utils.ResourceUtils;

/**
 * @description 套餐菜品详情弹框
 */
public class TaocanDialog extends Dialog {
    /**
     * Set by setChefInstanceVo and read by the llBkg click, so that method must run before the
     * background can be tapped.
     */
    private GoodsDish data;
    @BindView(R2.id.llBkg)
    LinearLayout llBkg;
    @BindView(R2.id.ivDishInfo)
    ImageView ivDishInfo;
    @BindView(R2.id.tvTableNumber)
    TextView tvTableNumber;
    @BindView(R2.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R2.id.tvDishName)
    TextView tvDishName;
    @BindView(R2.id.ivDishInfoExt)
    ImageView ivDishInfoExt;
    @BindView(R2.id.tvTaocanTag)
    TextView tvTaocanTag;
    @BindView(R2.id.tvTaocanChildDishName)
    TextView tvTaocanChildDishName;
    @BindView(R2.id.llTaocanName)
    LinearLayout llTaocanName;
    @BindView(R2.id.auCountUnit)
    AccountUnitView auCountUnit;
    @BindView(R2.id.tvDishInfo)
    TextView tvDishInfo;
    @BindView(R2.id.ivCancel)
    ImageView ivCancel;
    @BindView(R2.id.rcyChild)
    ListView rcyChild;

    public TaocanDialog(Context context) {
        super(context, R.style.make_color_dialog);
        View contentView = View.inflate(getContext(), R.layout.views_taocan_dialog, null);
        setContentView(contentView);
        // Binding must follow setContentView on the same inflated view; until then every @BindView
        // field is null.
        ButterKnife.bind(this, contentView);
    }

    public void setChefInstanceVo(GoodsDish data) {
        this.data = data;
        // Whatever the dish, the set-meal name row is always hidden and the set-meal tag is always
        // shown.
        llTaocanName.setVisibility(View.GONE);

        tvDishName.setText(data.getInstanceName());
        auCountUnit.setData(data.getRemainNum(), data.getUnit(), data.getAccountNum(), data.getAccountUnit());

        tvTaocanTag.setVisibility(View.VISIBLE);

        setDishExtInfo(data);
        dishStateCheck(data);

        tvTableNumber.setVisibility(View.VISIBLE);
        tvTableNumber.setText(OrderUtils.getOrderTableNum(data));

        // The child rows come from data.getChilds(), and the adapter also receives this dialog.
        TaocanGoodsDialogAdapter taocanGoodsDialogAdapter = new TaocanGoodsDialogAdapter(getContext(), this, data.getChilds());
        rcyChild.setAdapter(taocanGoodsDialogAdapter);

        // getElapsedTime is passed as the only format argument to the make_order_set_time string.
        String orderTime = String.format(ResourceUtils.getString(com.elnolin.kds.module.make.R.string.make_order_set_time), data.getElapsedTime());
        tvOrderTime.setText(orderTime);
    }

    private void setDishExtInfo(@NonNull GoodsDish data) {
        String memo = OrderUtils.getExtInfo(data);
        tvDishInfo.setText(memo);
    }

    // isAdd 1 = added dish; hurryFlag 0 = not hurried, 1 = hurried; isWait 1 = waiting to be called
    private void dishStateCheck(@NonNull GoodsDish chefInstanceVo) {
        // Both icons are hidden first, so a reused dialog does not keep icons from a previous
        // dish.
        ivDishInfo.setVisibility(View.GONE);
        ivDishInfoExt.setVisibility(View.GONE);
        // For an added dish, ivDishInfo shows the add tag and ivDishInfoExt holds the hurry or
        // wait tag; otherwise ivDishInfo alone shows hurry or wait. Hurry wins over wait because
        // wait is only checked when hurryFlag is 0, and any hurryFlag other than 0 or 1 shows
        // neither. Example: isAdd 0 and hurryFlag 1 show only the hurry icon in ivDishInfo.
        if (chefInstanceVo.getIsAdd() == 1) {
            ivDishInfo.setImageResource(com.elnolin.kds.module.make.R.drawable.tag_add_dish);
            ivDishInfo.setVisibility(View.VISIBLE);
            if (chefInstanceVo.getHurryFlag() == 0) {
                if (chefInstanceVo.getIsWait() == 1) {
                    ivDishInfoExt.setImageResource(com.elnolin.kds.module.make.R.drawable.tag_wait_call);
                    ivDishInfoExt.setVisibility(View.VISIBLE);
                }
            } else if (chefInstanceVo.getHurryFlag() == 1) {
                ivDishInfoExt.setImageResource(com.elnolin.kds.module.make.R.drawable.tag_harry_up);
                ivDishInfoExt.setVisibility(View.VISIBLE);
            }
        } else {
            if (chefInstanceVo.getHurryFlag() == 0) {
                if (chefInstanceVo.getIsWait() == 1) {
                    ivDishInfo.setImageResource(com.elnolin.kds.module.make.R.drawable.tag_wait_call);
                    ivDishInfo.setVisibility(View.VISIBLE);
                }
            } else if (chefInstanceVo.getHurryFlag() == 1) {
                ivDishInfo.setImageResource(com.elnolin.kds.module.make.R.drawable.tag_harry_up);
                ivDishInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R2.id.ivCancel)
    void dismissTancanDialog() {
        dismiss();
    }

    @OnClick(R2.id.llBkg)
    void doChangeOrderStateToPrepared() {
        // Confirms the dish through confirmMaked and passes that result to PrintUtils.print. It
        // then posts the tag wait_make_up_refresh with an empty payload before closing.
        KdsResult curResult = ServiceManager.service(IIntanceProvider.class).confirmMaked(data.getData());
        PrintUtils.print(data.getData(), curResult);
        RxBus.get().post("wait_make_up_refresh", "");
        dismiss();
    }
}
