/*
 * Loads one page of swiped instances from IIntanceProvider, wraps each one as an OrderDish and
 * pushes the list to the view. All of this runs synchronously on the calling thread.
 */
package com.elnolin.kds.module.swipe.ui.order.presenter;

import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.bean.OrderDish;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Order;
import com.elnolin.kds.library.sdk.instanceprovider.bean.PageResult;
import com.elnolin.kds.module.swipe.ui.order.contract.SwipedOrderContract;

import java.util.ArrayList;
import java.util.List;

public class SwipedOrderPresenter implements SwipedOrderContract.Presenter {
    private SwipedOrderContract.View view;

    public SwipedOrderPresenter(SwipedOrderContract.View view) {
        this.view = view;
    }

    @Override
    public void requestBlipDishList(int currentPage, int pageSize) {
        PageResult<Instance> listPageResult = ServiceManager.service(IIntanceProvider.class).getInstanceSwiped(currentPage, pageSize);
        List<Instance> instanceList = listPageResult.getData();
        List<OrderDish> goodsDishList = new ArrayList<>();
        for (Instance order : instanceList) {

            // Each instance is cast to Order, so an Instance that is not an Order throws
            // ClassCastException here. The 2 differs from the 1 used by the waiting presenter.
            OrderDish goodsDish = new OrderDish((Order) order, 2);
            goodsDishList.add(goodsDish);
        }
        // currentPage is passed back unchanged together with hasNextPage from the result. An empty
        // page still produces a call with an empty list.
        view.refreshOrderList(goodsDishList, listPageResult.hasNextPage, currentPage);
    }
}
