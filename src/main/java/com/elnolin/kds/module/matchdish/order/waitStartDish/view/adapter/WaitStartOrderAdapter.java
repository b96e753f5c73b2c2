/*
 * Binds each waiting order to a WaitStartOrderView card and sets the card width from the
 * configured display mode. Every card shares one OrderOptLock and the presenter's menu sort map.
 * While binding, the adapter marks each timed-out order on its card and also raises an
 * adapter-wide flag.
 */
package com.elnolin.kds.module.matchdish.order.waitStartDish.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.ScreenUtils;
import com.solvavex.frame.lib.util.SizeUtils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.common.OrderOptLock;
import com.elnolin.kds.module.matchdish.R;
import com.elnolin.kds.module.matchdish.main.widget.WaitStartOrderView;
import com.elnolin.kds.module.matchdish.order.wait.presenter.WaitMatchOrderPresenter;

import java.util.List;

public class WaitStartOrderAdapter extends CommonAdapter<OrderDishDO> {

    /**
     * One lock instance is given to every card this adapter binds, so the cards coordinate through
     * the same object.
     */
    private OrderOptLock orderOptLock = new OrderOptLock();
    private WaitMatchOrderPresenter presenter;
    private MPAlertDialog mForceMatchDialog;

    /**
     * Only convert writes this flag, and it only ever sets it to true.
     */
    private boolean hasTimeOutInstance;

    public void setHasTimeOutInstance(boolean hasTimeOutInstance) {
        this.hasTimeOutInstance = hasTimeOutInstance;
    }

    public boolean isHasTimeOutInstance() {
        return hasTimeOutInstance;
    }

    public WaitStartOrderAdapter(Context context, int layoutId, List<OrderDishDO> data, WaitMatchOrderPresenter basePresenter) {
        super(context, layoutId, data);
        presenter = basePresenter;
    }


    /**
     *
     * @param viewHolder 适配器指定的viewHolder的对象
     * @param view viewHolder对象内部的ItemView的对象，
     * 在该方法内，可以根据业务需要，再次设定ItemView的相关属性,如：设定其布局宽度
     */

    @Override
    public void onViewHolderCreated(ViewHolder viewHolder, View view) {
           super.onViewHolderCreated(viewHolder, view);
           ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // For a 1920px screen where dp2px returns the same value, modes 3 and 5 give (1920-198)/4
        // = 430px, mode 4 gives (1920-262)/6 = 276px, and other modes give (1920-166)/3 = 584px.
        if (KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 3
                || KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 5) {
            layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(66 * 3)) / 4;
        } else if (KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 4) {
            layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(262)) / 6;
        } else {
            layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(83 * 2)) / 3;
        }
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected void convert(ViewHolder holder, final OrderDishDO orderDishDO, final int position) {
        // The item itself does not take clicks; any interaction is left to the card view.
        holder.getConvertView().setClickable(false);
        WaitStartOrderView orderView = (WaitStartOrderView) holder.getView(R.id.orderView);
        orderView.setVisibility(View.VISIBLE);
        orderView.setOrderOptLock(orderOptLock);
        orderView.setWaitMatch(true);
        // The cast requires the adapter to have been built with an Activity context.
        orderView.setOrderDishDO((Activity) mContext, orderDishDO, position, 1, presenter.getMenuSortMap());
        // A flag value of 1 marks the order as timed out under the current mode type.
        if (KdsServiceManager.getConfigService().getOrderTimeoutFlag(orderDishDO, KdsServiceManager.getConfigService().getModeType()) == 1) {
            orderView.setOrderOverTime(true);
            setHasTimeOutInstance(true);
        } else {
            orderView.setOrderOverTime(false);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, which the fragment relies on when it enables stable ids.
        return position;
    }
}
