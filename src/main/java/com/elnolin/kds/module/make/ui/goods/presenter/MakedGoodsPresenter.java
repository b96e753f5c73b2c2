/*
 * Loads one page of already-made dish instances from the instance provider and wraps each one in a
 * GoodsDish with category 2. It then hands the list and the provider's hasNextPage flag to the
 * prepare view. The limit argument is only passed to the provider, and the view receives start
 * back as currentPage.
 */
package com.elnolin.kds.module.make.ui.goods.presenter;

import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Dish;
import com.elnolin.kds.library.sdk.instanceprovider.bean.Instance;
import com.elnolin.kds.library.sdk.instanceprovider.bean.PageResult;
import com.elnolin.kds.module.make.ui.goods.contract.GoodsMakeContract;

import java.util.ArrayList;
import java.util.List;

public class MakedGoodsPresenter implements GoodsMakeContract.GoodsPresenter {
    private GoodsMakeContract.GoodsPrepareView view;

    public MakedGoodsPresenter(GoodsMakeContract.GoodsPrepareView view) {
        this.view = view;
    }

    @Override
    public void requestPreparedDishList(int start, int limit) {
        PageResult<Instance> makedDish = ServiceManager.service(IIntanceProvider.class).getInstanceMaked(start, limit);
        List<Instance> childVos = makedDish.getData();
        List<GoodsDish> dishVos = new ArrayList<>();
        for (Instance db : childVos) {
            // The cast assumes every Instance on this page is a Dish; any other subtype throws
            // ClassCastException here.
            Dish dishVo = (Dish) db;
            // category 2: already made
            GoodsDish dishVo1 = new GoodsDish(dishVo, 2);
            dishVos.add(dishVo1);
        }
        view.refreshOrderList(dishVos, makedDish.hasNextPage, start);
    }
}
