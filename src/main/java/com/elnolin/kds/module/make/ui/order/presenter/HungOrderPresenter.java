/*
 * Loads one page of suspended waiting orders from the instance provider, wraps each one as an
 * OrderDish and pushes the page to the hung view.
 */
package com.elnolin.kds.module.make.ui.order.presenter;

import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.bean.OrderDish;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Order;
import com.elnolin.kds.library.sdk.instanceprovider.bean.PageResult;
import com.elnolin.kds.module.make.ui.order.contract.OrderMakeContract;

import java.util.ArrayList;
import java.util.List;

public class HungOrderPresenter implements OrderMakeContract.HungOrderPresenter {
    private OrderMakeContract.OrderHungView view;

    public HungOrderPresenter(OrderMakeContract.OrderHungView view) {
        this.view = view;
    }


    @Override
    public void requestHungDishList(int page, int size) {
        PageResult<Instance> instancePageResult = ServiceManager.service(IIntanceProvider.class).getInstanceWaitMakedSuspend(page, size);
        List<Instance> instanceList = instancePageResult.getData();
        List<OrderDish> goodDishList = new ArrayList<>();
        for (Instance instance : instanceList) {
            // Each item must be an Order; any other Instance subtype makes this cast throw
            // ClassCastException.
            Order order = (Order) instance;
            // Passes 4 as the OrderDish second argument, where the prepared and waiting presenters
            // pass 2 and 1.
            OrderDish goodDish = new OrderDish(order, 4);
            goodDishList.add(goodDish);
        }
        // The requested page is passed back unchanged, together with the provider's hasNextPage
        // flag.
        view.refreshOrderList(goodDishList, instancePageResult.hasNextPage, page);
    }
}
