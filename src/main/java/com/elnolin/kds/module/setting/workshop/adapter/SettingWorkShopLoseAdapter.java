/*
 * Binds each ShopEntity to one row of a single-layout list, filling the picture, the shop name and
 * the formatted role; the row gets no click or focus handling.
 */
package com.elnolin.kds.module.setting.workshop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.module.setting.R;

/**
 * description: 不正常席位的adapter
 */
public class SettingWorkShopLoseAdapter extends CommonAdapter<ShopEntity> {

    @Override
    protected void convert(ViewHolder holder, ShopEntity entity, int position) {
        ImageView imageView = holder.getView(R.id.iv_head);
        // Glide loads the shop picture asynchronously, and the placeholder drawable is shown while
        // it loads.
        Glide.with(Utils.getContext()).load(entity.getShopPicture()).placeholder(R.drawable.setting_icon_no_shop_head)
                .into(imageView);
        holder.setText(R.id.tv_shop_name, entity.getShopName());
        // The role name is inserted into the setting_rank format string, so that resource must
        // hold exactly one placeholder for it.
        holder.setText(R.id.tv_user_code, String.format(Utils.getContext().getString(R.string.setting_rank), entity.getRoleName()));
    }

    public SettingWorkShopLoseAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }
}
