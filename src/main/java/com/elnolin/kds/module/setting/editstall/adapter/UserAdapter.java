/*
 * Binds ShopUserEntity users to check-box rows that show the user name, with the selected icon
 * only for status 2. Taps are reported to SelectUserListener without changing any data.
 */
package com.elnolin.kds.module.setting.editstall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.entity.login.ShopUserEntity;
import com.elnolin.kds.module.setting.R;

import java.util.List;

public class UserAdapter extends CommonAdapter<ShopUserEntity> {
    private SelectUserListener listener;

    public UserAdapter(final Context context, List<ShopUserEntity> list, SelectUserListener listener) {
        // This uses the same row layout as the menu and seat detail lists, so it shares their view
        // ids.
        super(context, R.layout.item_kind_menu_view, list);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final ShopUserEntity shopUserEntity, int position) {
        FrameLayout flCheckMenu = holder.getView(R.id.fl_check_menu_container);
        holder.setText(R.id.tv_menu_name, shopUserEntity.getUserName());

        ImageView cbGoodsDetail = holder.getView(R.id.cb_goods_detail);
        if (shopUserEntity.getSelectStatus() == 2) {
            cbGoodsDetail.setBackgroundResource(R.drawable.ic_select);
        } else {
            cbGoodsDetail.setBackgroundResource(R.drawable.ic_unselected);
        }

        flCheckMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isChecked is true for every status but 2. The listener must update the user and
                // refresh the list before the icon changes.
                listener.select(shopUserEntity, shopUserEntity.getSelectStatus() != 2);
            }
        });

    }

    public interface SelectUserListener {
        void select(ShopUserEntity entity, boolean isChecked);
    }
}
