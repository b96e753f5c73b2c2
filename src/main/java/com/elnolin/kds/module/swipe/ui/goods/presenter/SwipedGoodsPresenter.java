/*
 * Loads one page of swiped instances from the instance provider, wraps each one as a GoodsDish and
 * passes the list to the view with the provider's has-more flag. The provider call runs
 * synchronously on whatever thread calls requestBlipDishList.
 */
package com.elnolin.kds.module.swipe.ui.goods.presenter;

import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Dish;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.library.sdk.instanceprovider.bean.PageResult;
import com.elnolin.kds.module.swipe.ui.goods.contract.SwipedGoodsContract;

import java.util.ArrayList;
import java.util.List;

public class SwipedGoodsPresenter implements SwipedGoodsContract.Presenter {
    public SwipedGoodsPresenter(SwipedGoodsContract.View view) {
        this.view = view;

    }

    private SwipedGoodsContract.View view;

    @Override
    public void requestBlipDishList(int pageNo, int everyPageSize) {
        PageResult<Instance> result =  ServiceManager.service(IIntanceProvider.class).getInstanceSwiped(pageNo, everyPageSize);
        List<Instance> instanceList = result.getData();
        List<GoodsDish> goodsDishList = new ArrayList<>();
        for (Instance instance : instanceList) {
            // Every instance in a swiped page must be a Dish; any other type throws
            // ClassCastException here.
            Dish dish = (Dish)instance;
            GoodsDish goodsDish = new GoodsDish(dish, 2);
            goodsDishList.add(goodsDish);
        }
        // pageNo is passed back unchanged as the view's pos argument.
        view.refreshDishList(goodsDishList, result.hasNextPage, pageNo);
    }
}
