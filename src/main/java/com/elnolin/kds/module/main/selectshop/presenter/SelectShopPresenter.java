/*
 * Presenter for the select-shop screen: it keeps the network API passed to its injected
 * constructor and adds no behaviour beyond its base class.
 */
package com.elnolin.kds.module.main.selectshop.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.network.api.AppApi;
import com.elnolin.kds.module.main.selectshop.SelectShopContract;

import javax.inject.Inject;

public class SelectShopPresenter extends AbstractBasePresenter<SelectShopContract.View> implements SelectShopContract.Presenter {

    /**
     * Package-private and set once by the constructor.
     */
    AppApi mAppApi;


    @Inject
    public SelectShopPresenter(AppApi appApi) {
        this.mAppApi = appApi;
    }


}
