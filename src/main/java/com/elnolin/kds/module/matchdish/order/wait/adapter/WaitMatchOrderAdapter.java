/*
 * Binds wait-for-match orders into grid cards and turns their buttons into match, forced-match and
 * hang-up requests. onViewHolderCreated sizes each card from the configured display mode, and
 * convert uses the same mode to pick one of two card views, fills it with the order and the
 * presenter's menu sort map, and flags timeouts. Match and hang-up requests go through doMatch and
 * doHung, which lock the order id in the shared OrderOptLock, run the service call on a background
 * executor, post an InstanceRefreshEvent and then release the lock. The same lock object is handed
 * to every card view, so the cards and this adapter work from one set of locked order ids.
 */
package com.elnolin.kds.module.matchdish.order.wait.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solvavex.frame.lib.base.OnSingleClickListener;
import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.solvavex.frame.lib.util.ScreenUtils;
import com.solvavex.frame.lib.util.SizeUtils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.common.OrderOptLock;
import com.elnolin.kds.lib.entity.event.InstanceRefreshEvent;
import com.elnolin.kds.module.matchdish.R;
import com.elnolin.kds.module.matchdish.main.widget.MatchOrderNewView;
import com.elnolin.kds.module.matchdish.main.widget.MatchOrderView;
import com.elnolin.kds.module.matchdish.order.wait.presenter.WaitMatchOrderPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WaitMatchOrderAdapter extends CommonAdapter<OrderDishDO> {

    /**
     * One lock shared by every card and by doMatch and doHung, keyed by order id; an id stays
     * locked while its background service call runs, and a tap on that order in the meantime is
     * ignored.
     */
    private OrderOptLock orderOptLock = new OrderOptLock();
    /**
     * convert sets this to true when any bound order is overdue and never sets it back to false,
     * so clearing it is up to callers of the setter.
     */
    private boolean hasTimeOutInstance;

    public void setHasTimeOutInstance(boolean hasTimeOutInstance) {
        this.hasTimeOutInstance = hasTimeOutInstance;
    }

    public boolean isHasTimeOutInstance() {
        return hasTimeOutInstance;
    }

    /**
     * Supplies the menu sort map handed to every card; the map object itself is passed, so cards
     * bound after the presenter fills it get the loaded entries.
     */
    private WaitMatchOrderPresenter presenter;

    /**
     * convert looks up both R.id.orderView and R.id.orderNewView in every item, so the layout
     * passed here must contain both; the context must be an Activity because convert and the
     * dialogs cast it.
     */
    public WaitMatchOrderAdapter(Context context, int layoutId, List<OrderDishDO> data,
                                 WaitMatchOrderPresenter presenter) {
        super(context, layoutId, data);
        this.presenter = presenter;
    }

    @Override
    public void onViewHolderCreated(ViewHolder holderGroup, View itemView) {
        super.onViewHolderCreated(holderGroup, itemView);
        // Card width is the screen width minus a fixed dp margin, split evenly into columns: modes
        // 3 and 5 give four columns, mode 4 six, any other mode three. For example, on a 1920 px
        // screen where dp2px(166) returns 166, each of three columns is (1920 - 166) / 3 = 584 px,
        // with integer division dropping the remainder.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 3 || KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 5) {
            params.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(198)) / 4;
        } else if (KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 4) {
            params.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(262)) / 6;
        } else {
            params.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(166)) / 3;
        }
        itemView.setLayoutParams(params);
    }

    /**
     * Holds the latest force-match confirmation; each showForceMatchDialog call replaces it with a
     * new dialog.
     */
    private MPAlertDialog mForceMatchDialog;

    @Override
    protected void convert(ViewHolder holder, final OrderDishDO orderDishDO, int position) {
        // Modes 1, 2 and 3 use MatchOrderView and every other mode uses MatchOrderNewView; the
        // view not in use is set to GONE so only one card shows per item.
        if (KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 1 || KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 2 || KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 3) {
            MatchOrderView orderView = holder.getView(R.id.orderView);
            orderView.setVisibility(View.VISIBLE);
            holder.getView(R.id.orderNewView).setVisibility(View.GONE);
            orderView.setOrderOptLock(orderOptLock);
            orderView.setWaitMatch(true);
            orderView.setOrderDishDO((Activity) mContext, orderDishDO, position, 1, presenter.getMenuSortMap());
            // The top bar is hidden in modes 1 and 3 and shown in mode 2.
            if (KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 1 || KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 3) {
                orderView.showTop(false);
            } else {
                orderView.showTop(true);
            }

            // This view only takes a yes/no overdue state, so only a flag of exactly 1 counts as
            // timed out; any other value explicitly clears the highlight, removing any left from
            // an earlier bind of the same view.
            int result = KdsServiceManager.getConfigService().getOrderTimeoutFlag(orderDishDO, KdsServiceManager.getConfigService().getModeType());
            if (1 == result) {
                orderView.setOrderOverTime(true);
                setHasTimeOutInstance(true);
            } else {
                orderView.setOrderOverTime(false);
            }
            // Each bind installs fresh listeners that capture this position's order. Main and top
            // match buttons behave alike: with isSwipeChangeMake on they ask for confirmation and
            // then force the match, otherwise they match directly; both hang-up buttons go to
            // doHung.
            orderView.getAllMatch().setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if (KdsServiceManager.getConfigService().isSwipeChangeMake()) {
                        showForceMatchDialog(orderDishDO);
                    } else {
                        doMatch(orderDishDO);
                    }
                }
            });
            orderView.getHandUp().setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    doHung(orderDishDO);
                }
            });
            orderView.getAllMatchTop().setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if (KdsServiceManager.getConfigService().isSwipeChangeMake()) {
                        showForceMatchDialog(orderDishDO);
                    } else {
                        doMatch(orderDishDO);
                    }
                }
            });
            orderView.getHandUpTop().setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    doHung(orderDishDO);
                }
            });
        } else {
            // MatchOrderNewView receives the lock through setOrderDishDO rather than a separate
            // setter, and hides its top bar only in mode 4.
            MatchOrderNewView orderNewView = (MatchOrderNewView) holder.getView(R.id.orderNewView);
            orderNewView.setVisibility(View.VISIBLE);
            holder.getView(R.id.orderView).setVisibility(View.GONE);
            orderNewView.setOrderDishDO((Activity) mContext, orderDishDO, position, 1, orderOptLock, presenter.getMenuSortMap());
            if (KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 4) {
                orderNewView.showTop(false);
            } else {
                orderNewView.showTop(true);
            }
            // This view takes a graded timeout passed through unchanged; any grade above 0 also
            // marks hasTimeOutInstance, while 0 means not overdue.
            int result = KdsServiceManager.getConfigService().getOrderTimeoutGrade(orderDishDO, KdsServiceManager.getConfigService().getModeType());
            orderNewView.setOrderOverTime(result);
            if (result > 0) {
                setHasTimeOutInstance(true);
            }
            orderNewView.getAllMatch().setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if (KdsServiceManager.getConfigService().isSwipeChangeMake()) {
                        showForceMatchDialog(orderDishDO);
                    } else {
                        doMatch(orderDishDO);
                    }
                }
            });
            orderNewView.getHandUp().setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    doHung(orderDishDO);
                }
            });
            orderNewView.getAllMatchTop().setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if (KdsServiceManager.getConfigService().isSwipeChangeMake()) {
                        showForceMatchDialog(orderDishDO);
                    } else {
                        doMatch(orderDishDO);
                    }
                }
            });
            orderNewView.getHandUpTop().setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    doHung(orderDishDO);
                }
            });
        }
    }

    /**
     * 强制配餐确认弹窗
     */
    private void showForceMatchDialog(final OrderDishDO orderDishDO) {
        // Cancel is passed as separate text and Confirm as the only entry of the button array; the
        // callback acts only on position 0, the Confirm entry.
        mForceMatchDialog = new MPAlertDialog((Activity) mContext, mContext.getString(R.string.tip),
                mContext.getString(R.string.match_force_match_confirm),
                mContext.getString(R.string.cancel), new String[]{mContext.getString(R.string.confirm)}, null,
                MPAlertDialog.Style.Alert,
                (view, position) -> {
                    if (position == 0) {
                        doForceMatch(orderDishDO);
                    }
                });
        mForceMatchDialog.show();
    }

    /**
     * Runs the forced match on the calling thread, here the dialog callback, without the
     * background executor or the order lock used by doMatch, then posts a refresh event.
     */
    private void doForceMatch(OrderDishDO oddo) {
        KdsServiceManager.getOrderCashService().doForceMatch(oddo);
        EventBus.getDefault().post(new InstanceRefreshEvent());
    }

    /**
     * A null order skips the lock check and lock entirely but is still passed to the service on
     * the background thread.
     */
    private void doMatch(final OrderDishDO orderDishDO) {
        if (orderDishDO != null) {
            if (orderOptLock.isLocked(orderDishDO.getOrderId())) {
                return;
            }
            orderOptLock.lock(orderDishDO.getOrderId());
        }

        // The lock is taken before the task is queued, so taps that arrive while the task waits or
        // runs return early at the isLocked check.
        MPThreadManager.handleExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    KdsServiceManager.getOrderCashService().doMatch(orderDishDO);
                    EventBus.getDefault().post(new InstanceRefreshEvent());
                } finally {
                    if (orderDishDO != null) {
                        orderOptLock.unLock(orderDishDO.getOrderId());
                    }
                }
            }
        });
    }

    private void doHung(final OrderDishDO orderDishDO) {
        if (orderDishDO != null) {
            // An order with any sub-items counted under code 4 stops here with a single-button
            // information dialog; no lock is taken and handUp is not called.
            if (orderDishDO.getSubsCount(4) > 0) {
                new MPAlertDialog((Activity) mContext,
                        mContext.getResources().getString(R.string.tip),
                        mContext.getResources().getString(R.string.match_cannot_hangup_tip),
                        null,
                        new String[]{mContext.getResources().getString(R.string.i_know)}, null, MPAlertDialog.Style.Alert, (view, position) -> {
                }).show();
                return;
            }
            if (orderOptLock.isLocked(orderDishDO.getOrderId())) {
                return;
            }
            orderOptLock.lock(orderDishDO.getOrderId());
        }

        MPThreadManager.handleExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // As in doMatch, the finally block unlocks the order whether or not handUp
                // succeeds, and the refresh is posted only on success.
                try {
                    KdsServiceManager.getOrderCashService().handUp(orderDishDO);
                    EventBus.getDefault().post(new InstanceRefreshEvent());
                } finally {
                    if (orderDishDO != null) {
                        orderOptLock.unLock(orderDishDO.getOrderId());
                    }
                }
            }
        });
    }

    /**
     * Item ids are adapter positions, so an id follows the slot rather than the order: an order
     * that moves to another position gets a different id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
