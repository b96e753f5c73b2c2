/*
 * Backs the prepared list. Only requestPreparedDishList does work: it reads a page of made orders
 * from the instance provider, wraps each one as an OrderDish and hands the page to the prepared
 * view. The other two request methods return without doing anything.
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

public class MakedOrderPresenter implements OrderMakeContract.MakedOrderPresenter {
    private OrderMakeContract.OrderPreparedView view;

    public MakedOrderPresenter(OrderMakeContract.OrderPreparedView view) {
        this.view = view;
    }

    @Override
    public void requestWaitMakeupOrderList(int page, int size) {


    }

    @Override
    public void requestHungDishList(int page, int size) {
    }

    @Override
    public void requestPreparedDishList(int page, int size) {
        PageResult<Instance> result = ServiceManager.service(IIntanceProvider.class).getInstanceMaked(page, size);
        List<Instance> data = result.getData();
        List<OrderDish> orderDishList = new ArrayList<>();
        for (Instance instance : data) {
            // Every item is cast to Order, so another Instance subtype throws ClassCastException;
            // 2 is the fixed second argument for this list.
            OrderDish orderDish = new OrderDish((Order) instance, 2);
            orderDishList.add(orderDish);
        }
        // An empty page still calls refreshOrderList, with an empty list and the requested page.
        view.refreshOrderList(orderDishList, result.hasNextPage, page);
    }
}
