/*
 * List adapter that binds each ShopEntity in the lose list to a row showing the shop picture, name
 * and role. These rows have no click handling.
 */
package com.elnolin.kds.module.phone.workshop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.module.phone.R;

public class PhoneWorkShopLoseAdapter extends CommonAdapter<ShopEntity> {


    public PhoneWorkShopLoseAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, ShopEntity loseShop, int position) {
        ImageView ivHead = (ImageView) holder.getView(R.id.iv_head);
        Glide.with(Utils.getContext()).load(loseShop.getShopPicture()).placeholder(R.drawable.setting_icon_no_shop_head).into(ivHead);
        holder.setText(R.id.tv_shop_name, loseShop.getShopName());
        // The setting_rank string is used as a format pattern, with the role name as its only
        // argument.
        holder.setText(R.id.tv_user_code, String.format(Utils.getContext().getString(R.string.setting_rank), loseShop.getRoleName()));

    }
}
