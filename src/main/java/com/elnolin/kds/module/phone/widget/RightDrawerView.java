/*
 * Drawer with a header and a list. On construction it fills the avatar, user name, shop name and
 * role from the account service's current account, then lists DrawerVo rows through a
 * DrawerAdapter. The three-argument constructor inflates the layout, fills the header and builds
 * the list before it installs the click handler, which reads rows from the adapter's list by
 * position. Items come from setDrawerVos, and taps go to the listener set with
 * setItemClickListener. The header is read only once, so later account changes appear only if the
 * view is rebuilt.
 */
package com.elnolin.kds.module.phone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.phone.DrawerVo;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.main.adapter.DrawerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：右侧侧边栏，首页
 */
public class RightDrawerView extends LinearLayout {

    Context mContext;
    View mView;
    RecyclerView rvList;
    DrawerAdapter mDrawerAdapter;

    DrawerItemClickListener mItemClickListener;

    public RightDrawerView(Context context) {
        this(context, null);
    }

    public RightDrawerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightDrawerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.phone_right_drawer_view, this, true);

        initView();
        initAction();
    }

    private void initView() {
        CircleImageView ivProfile = (CircleImageView) mView.findViewById(R.id.iv_profile);
        TextView tvUsername = (TextView) mView.findViewById(R.id.tv_username);
        TextView tvShopName = (TextView) mView.findViewById(R.id.tv_shop_name);
        TextView tvProfession = (TextView) mView.findViewById(R.id.tv_profession);
        rvList = (RecyclerView) mView.findViewById(R.id.rv_list);

        // Account data is read during construction, so the account service must already hold
        // account info when this view is created.
        AccountEntity accountEntity = KdsServiceManager.getAccountService().getAccountInfo();
        // Glide shows the default-avatar drawable until the profile picture loads.
        Glide.with(mContext).load(accountEntity.getPicFullPath()).placeholder(R.drawable.ic_profile_icon_default_avatar).into(ivProfile);
        tvUsername.setText(accountEntity.getUserName());
        tvShopName.setText(accountEntity.getShopName());
        tvProfession.setText(accountEntity.getRoleName());

        // Returning false from canScrollVertically stops the RecyclerView from scrolling
        // vertically on its own.
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mDrawerAdapter = new DrawerAdapter(mContext, new ArrayList<>());
        rvList.setAdapter(mDrawerAdapter);
    }

    private void initAction() {
        mDrawerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Taps are ignored while no listener is set. The DrawerVo is read from the
                // adapter's current list at the clicked position.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position, mDrawerAdapter.getDatas().get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Clears and refills the adapter's own list, then redraws all rows. Null keeps the existing
     * rows, while an empty list removes them.
     */
    public void setDrawerVos(List<DrawerVo> drawerVos) {
        if (drawerVos == null) {
            return;
        }
        mDrawerAdapter.getDatas().clear();
        mDrawerAdapter.getDatas().addAll(drawerVos);
        mDrawerAdapter.notifyDataSetChanged();
    }

    public void setItemClickListener(DrawerItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
