/*
 * Reads goods counts synchronously from the match dish service and pushes them to the view. The
 * waiting count goes to tab 0 and the returned count to tab 2; tab 1 is never updated here.
 */
package com.elnolin.kds.module.phone.match;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.service.IMatchDishService;

import javax.inject.Inject;

public class PhoneMatchPresenter extends AbstractBasePresenter<PhoneMatchContract.View> implements PhoneMatchContract.Presenter {

    private IMatchDishService mMatchDishService;

    @Inject
    public PhoneMatchPresenter(){
        // The service is fetched once, at construction, from KdsServiceManager rather than being
        // injected.
        mMatchDishService = KdsServiceManager.getMatchDishService();
    }

    @Override
    public void getGoodsCount() {
        int mWaitMatchGoodsNum = mMatchDishService.getWaitMatchCount();
        getView().resetCountAtIndex(mWaitMatchGoodsNum,0);

        int returnedGoodsNum = mMatchDishService.getPhoneReturnedGoods();
        getView().resetCountAtIndex(returnedGoodsNum, 2);
    }
}
