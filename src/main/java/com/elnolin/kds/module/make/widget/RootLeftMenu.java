/*
 * Side menu that shows the user name, three order-list entries, a setting entry and a network
 * status view. A tap on an entry reports its code to the registered LeftMenuClickListener and then
 * highlights that entry through changeStatue. hideEnterExceptUser shows or hides the three order
 * entries for a given mode. The int constants are the codes that both the callback and
 * changeStatue use.
 */
package com.elnolin.kds.module.make.widget;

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

import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.widget.NetWorkStatusView;
import com.elnolin.kds.library.sdk.user.IUserService;
import com.elnolin.kds.module.make.R;
import com.elnolin.kds.module.make.constants.Constants;

public class RootLeftMenu extends LinearLayout {
    /**
     * 状态码
     */
    public final static int ORDER_HUNG = 1;
    /**
     * These codes are passed to onLeftMenuClicked and changeStatue, and each one maps to exactly
     * one entry; a value outside 1 to 5 highlights nothing.
     */
    public final static int WAIT_TO_PREPARE = 2;
    public final static int ORDER_PREPARE = 3;
    public final static int USER = 4;
    public final static int SETTING = 5;
    /**
     * 用户名
     */
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    /**
     * 待出餐
     */
    @BindView(R.id.tvWaitPrepare)
    TextView tvWaitPrepare;
    /**
     * 暂挂
     */
    @BindView(R.id.tvOrderHung)
    TextView tvOrderHung;
    /**
     * 已出餐
     */
    @BindView(R.id.tvOrderPrepared)
    TextView tvOrderPrepared;
    /**
     * 设置
     */
    @BindView(R.id.tvSetting)
    TextView tvSetting;
    /**
     * 网络状态
     */
    @BindView(R.id.netWorkStatusView)
    NetWorkStatusView netWorkStatusView;

    /**
     * Null until setListener is called; while it is null, taps are ignored entirely, including the
     * highlight.
     */
    private LeftMenuClickListener listener;

    public void setListener(LeftMenuClickListener listener) {
        this.listener = listener;
    }

    public interface LeftMenuClickListener {
        void onLeftMenuClicked(int code);
    }

    public RootLeftMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.make_view_dish_root_right_menu, this);
        ButterKnife.bind(this, view);
        tvUserName.setText(ServiceManager.service(IUserService.class).getUserName());
    }

    /**
     * Clears the background of all five entries first, so at most one stays highlighted. For
     * example, changeStatue(ORDER_PREPARE) leaves only tvOrderPrepared with right_menu_select_bg,
     * and an unknown code leaves every entry cleared.
     */
    public void changeStatue(int code) {
        tvOrderPrepared.setBackgroundResource(0);
        tvWaitPrepare.setBackgroundResource(0);
        tvUserName.setBackgroundResource(0);
        tvOrderHung.setBackgroundResource(0);
        tvSetting.setBackgroundResource(0);


        switch (code) {
            case ORDER_HUNG:
                tvOrderHung.setBackgroundResource(R.drawable.right_menu_select_bg);
                break;
            case WAIT_TO_PREPARE:
                tvWaitPrepare.setBackgroundResource(R.drawable.right_menu_select_bg);
                break;
            case USER:
                tvUserName.setBackgroundResource(R.drawable.right_menu_select_bg);
                break;
            case ORDER_PREPARE:
                tvOrderPrepared.setBackgroundResource(R.drawable.right_menu_select_bg);
                break;
            case SETTING:
                tvSetting.setBackgroundResource(R.drawable.right_menu_select_bg);
                break;
            default:
                break;
        }
    }

    /**
     * Only the three order entries change; the user name and setting entries keep their
     * visibility. MODE_DEFAULT hides all three and MODE_ORDER shows all three. MODE_GOODS shows
     * the waiting and prepared entries but hides hung, and any other mode leaves them as they
     * were.
     */
    public void hideEnterExceptUser(int enterModel) {
        switch (enterModel) {
            case Constants.MODE_DEFAULT:
                tvOrderPrepared.setVisibility(GONE);
                tvWaitPrepare.setVisibility(GONE);
                tvOrderHung.setVisibility(GONE);
                break;
            case Constants.MODE_ORDER:
                tvOrderPrepared.setVisibility(VISIBLE);
                tvWaitPrepare.setVisibility(VISIBLE);
                tvOrderHung.setVisibility(VISIBLE);
                break;
            case Constants.MODE_GOODS:
                tvOrderPrepared.setVisibility(VISIBLE);
                tvWaitPrepare.setVisibility(VISIBLE);
                tvOrderHung.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tvUserName)
    public void onViewClickedUser(View view) {
        // The listener is told first and the highlight moves afterwards, so during the callback
        // the menu still shows the previous highlight.
        if (listener != null) {
            listener.onLeftMenuClicked(USER);
            changeStatue(USER);
        }
    }

    @OnClick(R.id.tvWaitPrepare)
    public void onViewClickedWaitPrepare(View view) {
        if (listener != null) {
            listener.onLeftMenuClicked(WAIT_TO_PREPARE);
            changeStatue(WAIT_TO_PREPARE);
        }
    }

    @OnClick(R.id.tvOrderHung)
    public void onViewClickedOrderHung(View view) {
        if (listener != null) {
            listener.onLeftMenuClicked(ORDER_HUNG);
            changeStatue(ORDER_HUNG);
        }
    }

    @OnClick(R.id.tvOrderPrepared)
    public void onViewClickedOrderPrepared(View view) {
        if (listener != null) {
            listener.onLeftMenuClicked(ORDER_PREPARE);
            changeStatue(ORDER_PREPARE);
        }
    }

    @OnClick(R.id.tvSetting)
    public void onViewClickedSetting(View view) {
        if (listener != null) {
            listener.onLeftMenuClicked(SETTING);
            changeStatue(SETTING);
        }
    }


    /**
     * Exposes the bound status view so callers can drive it; it returns null after the binding has
     * been cleared.
     */
    public NetWorkStatusView getNetWorkStatusView() {
        return netWorkStatusView;
    }
}
