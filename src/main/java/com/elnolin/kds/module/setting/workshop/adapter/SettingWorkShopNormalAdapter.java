/*
 * Renders a mixed list of shops in three row kinds, chosen by each entity's status: status 1 gets
 * the caller's layout with a start-work action, status -1024 or 1024 gets a section title, and any
 * other status gets a plain read-only row. Clicks are forwarded to the StartWorkingClick passed to
 * the constructor. Its getMode decides whether only the start button or the whole row is
 * clickable.
 */
package com.elnolin.kds.module.setting.workshop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvavex.frame.lib.base.adapter.BaseAdapter;
import com.solvavex.frame.lib.base.adapter.base.ItemViewDelegate;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.entity.common.RouterParamsConstant;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.module.setting.R;

import java.util.ArrayList;

/**
 * description: 上岗/停岗正常kds席位的adapter
 */
public class SettingWorkShopNormalAdapter extends BaseAdapter<ShopEntity> {

    /**
     * Supplied in the constructor and read on every bind of a status-1 row, so it must not be
     * null.
     */
    private StartWorkingClick click;

    @Override
    protected void convert(ViewHolder holder, final ShopEntity shopEntity, int position) {
        ImageView imageView = holder.getView(R.id.iv_head);
        Glide.with(Utils.getContext()).load(shopEntity.getShopPicture()).placeholder(R.drawable.setting_icon_no_shop_head).into(imageView);
        holder.setText(R.id.tv_shop_name, shopEntity.getShopName());
        holder.setText(R.id.tv_user_code, String.format(Utils.getContext().getString(R.string.setting_rank), shopEntity.getRoleName()));
        TextView tvShopWorking = holder.getView(R.id.tv_shop_working);
        final TextView tvStart = holder.getView(R.id.tv_start_working);
        // Example: workStatus 1 in profile mode shows the working label instead of the button,
        // while the same shop in any other mode, or workStatus 0 in profile mode, shows the start
        // button. Both views are set on every bind because rows are recycled.
        if (shopEntity.getWorkStatus() == 1 && click.getMode() == RouterParamsConstant.SettingWorkShopFragment.FROM_PROFILE_FRAGMENT) {
            tvStart.setVisibility(View.GONE);
            tvShopWorking.setVisibility(View.VISIBLE);
        } else {
            tvStart.setVisibility(View.VISIBLE);
            tvShopWorking.setVisibility(View.GONE);
        }
        // In profile mode only the start button reacts to clicks, and its listener is attached
        // even when the button is hidden.
        if (click.getMode() == RouterParamsConstant.SettingWorkShopFragment.FROM_PROFILE_FRAGMENT){
            tvStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.startWorking(shopEntity.getMemberUserId(), shopEntity.getShopName());
                }
            });
        }
        // Outside profile mode the whole row takes focus and clicks, and each focus change
        // restyles the start button to mark the selected row.
        if (click.getMode() != RouterParamsConstant.SettingWorkShopFragment.FROM_PROFILE_FRAGMENT){
            holder.getConvertView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        tvStart.setBackgroundResource(R.drawable.setting_workmode_bg_selected);
                    }else {
                        tvStart.setBackgroundResource(R.drawable.setting_btn_start_working);
                    }
                }
            });
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.startWorking(shopEntity.getMemberUserId(), shopEntity.getShopName());
                }
            });
        }
    }

    public SettingWorkShopNormalAdapter(Context context, final int layoutId, StartWorkingClick click) {
        super(context, new ArrayList<ShopEntity>());
        this.click = click;
        // Delegates are consulted for each item to pick its layout; their conditions do not
        // overlap, so each status maps to exactly one of the three.
        addItemViewDelegate(new ItemViewDelegate<ShopEntity>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(ShopEntity item, int position) {
                return item.getStatus() == 1;
            }

            @Override
            public void convert(ViewHolder holder, ShopEntity shopEntity, int position) {
                SettingWorkShopNormalAdapter.this.convert(holder, shopEntity, position);
            }
        });
        // Title rows reuse ShopEntity as a marker, and status -1024 or 1024 chooses which heading
        // convertTitle draws.
        addItemViewDelegate(new ItemViewDelegate<ShopEntity>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.setting_shop_item_title_view;
            }

            @Override
            public boolean isForViewType(ShopEntity item, int position) {
                return item.getStatus() == -1024 || item.getStatus() == 1024;
            }

            @Override
            public void convert(ViewHolder holder, ShopEntity shopEntity, int position) {
                SettingWorkShopNormalAdapter.this.convertTitle(holder, shopEntity, position);
            }
        });
        addItemViewDelegate(new ItemViewDelegate<ShopEntity>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.setting_work_shop_lose_shop_item;
            }

            @Override
            public boolean isForViewType(ShopEntity item, int position) {
                // Catch-all for any status that is neither 1 nor a title marker, so no item is
                // left without a layout.
                return !(item.getStatus() == 1
                        || item.getStatus() == -1024
                        || item.getStatus() == 1024);
            }

            @Override
            public void convert(ViewHolder holder, ShopEntity shopEntity, int position) {
                SettingWorkShopNormalAdapter.this.convertLose(holder, shopEntity, position);
            }
        });
    }

    /**
     * Fills the read-only row with picture, name and role, and attaches no listener.
     */
    protected void convertLose(ViewHolder holder, ShopEntity shopEntity, int position) {
        ImageView imageView = holder.getView(R.id.iv_head);
        Glide.with(Utils.getContext()).load(shopEntity.getShopPicture()).placeholder(R.drawable.setting_icon_no_shop_head).into(imageView);
        holder.setText(R.id.tv_shop_name, shopEntity.getShopName());
        holder.setText(R.id.tv_user_code, String.format(Utils.getContext().getString(R.string.setting_rank), shopEntity.getRoleName()));
    }

    protected void convertTitle(ViewHolder holder, ShopEntity shopEntity, int position) {
        ImageView imageView = holder.getView(R.id.iv_img);
        // Only -1024 and 1024 are routed here, so -1024 gets the disabled icon with setting_losed
        // text and 1024 gets the normal icon with setting_added text.
        if (shopEntity.getStatus() == -1024){
            imageView.setImageResource(R.drawable.setting_icon_shop_disable);
            holder.setText(R.id.tv_title, mContext.getString(R.string.setting_losed));
        } else {
            imageView.setImageResource(R.drawable.setting_icon_normal_shop);
            holder.setText(R.id.tv_title, mContext.getString(R.string.setting_added));
        }
    }

    /**
     * Implemented by the hosting screen: startWorking receives the chosen shop's member user id
     * and name, and getMode returns a value compared with FROM_PROFILE_FRAGMENT to pick the
     * interaction style.
     */
    public interface StartWorkingClick {
        void startWorking(String memberUserId, String shopName);

        int getMode();
    }
}
