/*
 * A vertical side-menu LinearLayout. It inflates its layout into itself, binds its TextViews with
 * ButterKnife and shows the user name from IUserService. Item clicks become the integer codes 2 to
 * 5, which are delivered to a single LeftMenuClickListener. changeStatue highlights the entry for
 * a code. hideEnterExceptUser hides the two order-list entries and leaves user and setting
 * visible.
 */
package com.elnolin.kds.module.swipe.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnolin.kds.R;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.widget.NetWorkStatusView;
import com.elnolin.kds.library.sdk.user.IUserService;

public class RootLeftMenu extends LinearLayout {

    /**
     * These codes go both to the listener and to changeStatue's switch, so each must stay
     * distinct.
     */
    public static final int WAIT_TO_BLIP = 2;
    public static final int ORDER_BLIP = 3;
    public static final int USER = 4;
    public static final int SETTING = 5;


    public interface LeftMenuClickListener {
        void onLeftMenuClicked(int code);
    }

    @BindView(R.id.netWorkStatusView)
    NetWorkStatusView netWorkStatusView;

    @BindView(R.id.tvUserName)
    TextView tvUserName;//员工
    @BindView(R.id.tvWaitBlip)
    TextView tvWaitBlip;//待划菜
    @BindView(R.id.tvOrderBliped)
    TextView tvOrderBliped;//已划菜
    @BindView(R.id.tvSetting)
    TextView tvSetting;//设置


    private LeftMenuClickListener listener;

    public RootLeftMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the root makes the layout's views children of the menu itself.
        View view = LayoutInflater.from(context).inflate(com.elnolin.kds.module.swipe.R.layout.swipe_view_blip_dish_root_right_menu, this);
        // Binding must come before the setText below; until then, tvUserName is null.
        ButterKnife.bind(this, view);
        // The name is read once, at construction. A later change of user is not shown unless the
        // text is set again.
        tvUserName.setText(ServiceManager.service(IUserService.class).getUserName());
    }

    public void setListener(LeftMenuClickListener ls) {
        this.listener = ls;

    }


    public void changeStatue(int type) {
        // All four backgrounds are cleared first (0 means no background), so at most one entry
        // stays highlighted. A code outside the four cases leaves none highlighted.
        tvOrderBliped.setBackgroundResource(0);
        tvWaitBlip.setBackgroundResource(0);
        tvUserName.setBackgroundResource(0);
        tvSetting.setBackgroundResource(0);

        switch (type) {
            case WAIT_TO_BLIP:
                tvWaitBlip.setBackgroundResource(com.elnolin.kds.module.swipe.R.drawable.right_menu_select_bg);
                break;
            case ORDER_BLIP:
                tvOrderBliped.setBackgroundResource(com.elnolin.kds.module.swipe.R.drawable.right_menu_select_bg);
                break;
            case USER:
                tvUserName.setBackgroundResource(com.elnolin.kds.module.swipe.R.drawable.right_menu_select_bg);

                break;
            case SETTING:
                tvSetting.setBackgroundResource(com.elnolin.kds.module.swipe.R.drawable.right_menu_select_bg);
                break;

        }
    }


    //不能进其他页签,隐藏
    public void hideEnterExceptUser(boolean isHide) {
        // The user and setting entries are not touched here, so they stay reachable in both
        // states.
        if (isHide) {
            tvOrderBliped.setVisibility(GONE);
            tvWaitBlip.setVisibility(GONE);
        } else {
            tvOrderBliped.setVisibility(VISIBLE);
            tvWaitBlip.setVisibility(VISIBLE);
        }
    }

    @OnClick(R.id.tvUserName)
    public void onViewClickedUserName(View view) {
        // Clicks that come before setListener, or while the listener is null, are dropped.
        if (listener != null)
            listener.onLeftMenuClicked(USER);

    }

    @OnClick(R.id.tvWaitBlip)
    public void onViewClickedWaitBlip(View view) {
        if (listener != null)
            listener.onLeftMenuClicked(WAIT_TO_BLIP);
    }

    @OnClick(R.id.tvOrderBliped)
    public void onViewClickedOrderBliped(View view) {
        if (listener != null)
            listener.onLeftMenuClicked(ORDER_BLIP);
    }

    @OnClick(R.id.tvSetting)
    public void onViewClicked() {
        if (listener != null)
            listener.onLeftMenuClicked(SETTING);
    }

    /**
     * Gives callers the status view so they can update it; it has no click handling of its own.
     */
    public NetWorkStatusView getNetWorkStatusView() {
        return netWorkStatusView;
    }

}
