/*
 * Loads pages of waiting orders for the waiting view and decides when to play the new-order
 * notice. The notice depends on one boolean stored through SharedPreferences.Default under
 * WAIT_MAKE_HAVE_DATA_NOTICE. An empty list or the init call sets it, and the first non-empty list
 * after that clears it and calls playMessage.
 */
package com.elnolin.kds.module.make.ui.order.presenter;

import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.utils.SharedPreferences;
import com.elnolin.kds.library.sdk.android.utils.constants.SPConstants;
import com.elnolin.kds.library.sdk.bean.OrderDish;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Order;
import com.elnolin.kds.library.sdk.instanceprovider.bean.PageResult;
import com.elnolin.kds.module.make.ui.order.contract.OrderMakeContract;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class WaitMakeOrderPresenter implements OrderMakeContract.WaitMakeOrderPresenter {
    private OrderMakeContract.OrderPrepareView view;

    public WaitMakeOrderPresenter(OrderMakeContract.OrderPrepareView view) {
        this.view = view;
    }

    @Override
    public void requestWaitMakeupOrderList(int page, int size) {

        PageResult<Instance> result = ServiceManager.service(IIntanceProvider.class).getInstanceWaitMake(page, size);
        List<Instance> data = result.getData();
        List<OrderDish> orderDishList = new ArrayList<>();
        for (Instance instance : data) {
            // Wraps each item the same way as the other presenters, with 1 as the fixed second
            // argument; items that are not Orders make the cast throw.
            OrderDish orderDish = new OrderDish((Order) instance, 1);
            orderDishList.add(orderDish);
        }
        view.refreshOrderList(orderDishList, result.hasNextPage, page);


    }

    @Override
    public void doInitDataChangeNotice() {
        SharedPreferences.Default.put(SPConstants.Default.WAIT_MAKE_HAVE_DATA_NOTICE, true);

    }

    /**
     * Example: an empty list sets the flag. The next call with 3 dishes finds it true, clears it
     * and plays once. A further call with 3 dishes finds it false and stays silent until the list
     * empties again. requestWaitMakeupOrderList does not call this method itself.
     */
    @Override
    public void doPlayDataChangeNotice(List orderDishList) {
        if (EmptyUtils.isEmpty(orderDishList)) {
            SharedPreferences.Default.put(SPConstants.Default.WAIT_MAKE_HAVE_DATA_NOTICE, true);
            return;
        }

        boolean isMark = SharedPreferences.Default.get(SPConstants.Default.WAIT_MAKE_HAVE_DATA_NOTICE, false);
        if (isMark) {
            SharedPreferences.Default.put(SPConstants.Default.WAIT_MAKE_HAVE_DATA_NOTICE, false);
            view.playMessage();
        }
    }
}
