/*
 * List adapter for shops the user can work in. Each row shows the shop picture, name and role plus
 * a start-working button. A StartWorkingClick passed in at construction both receives taps and
 * supplies the mode that decides which label a row shows. When the mode is 2 and the shop's work
 * status is 1, the button is swapped for a working label.
 */
package com.elnolin.kds.module.phone.workshop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.module.phone.R;

public class PhoneWorkShopNormalAdapter extends CommonAdapter<ShopEntity> {

    /**
     * Must not be null, because convert calls getMode on it for every row it binds.
     */
    private StartWorkingClick mClick;

    public PhoneWorkShopNormalAdapter(Context context, int layoutId, StartWorkingClick click) {
        super(context, layoutId);
        mClick = click;
    }

    @Override
    protected void convert(ViewHolder holder, final ShopEntity shopEntity, int position) {
        ImageView ivHead = (ImageView) holder.getView(R.id.iv_head);
        Glide.with(Utils.getContext()).load(shopEntity.getShopPicture()).placeholder(R.drawable.setting_icon_no_shop_head).into(ivHead);
        holder.setText(R.id.tv_shop_name, shopEntity.getShopName());
        holder
                .setText(R.id.tv_user_code, String.format(Utils.getContext().getString(R.string.setting_rank), shopEntity.getRoleName()));
        TextView tvShopWorking = (TextView) holder.getView(R.id.tv_shop_working);
        TextView tvStartWorking = (TextView) holder.getView(R.id.tv_start_working);
        int workStatus = shopEntity.getWorkStatus();

        // mode 2 with work status 1: this shop is already being worked in
        if ((mClick.getMode() == 2) && (workStatus == 1)) {
            tvStartWorking.setVisibility(View.GONE);
            tvShopWorking.setVisibility(View.VISIBLE);
        } else {
            tvStartWorking.setVisibility(View.VISIBLE);
            tvShopWorking.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind so that it captures this row's shop. A tap passes
        // that shop's member user id and shop name.
        tvStartWorking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.startWorking(shopEntity.getMemberUserId(), shopEntity.getShopName());

            }
        });

    }

    /**
     * Supplied by the adapter's owner. startWorking receives the chosen shop's member user id and
     * name, and getMode is read again for each row bound.
     */
    public interface StartWorkingClick {
        void startWorking(String id, String shopName);

        int getMode();
    }
}
