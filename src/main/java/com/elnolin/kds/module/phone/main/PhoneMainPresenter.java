/*
 * Reads counts from the match-dish service, looked up once in the constructor, and pushes them to
 * the view. The waiting count goes to tab 0 and the returned count to tab 2, and tab 1 is left
 * unchanged. A view must be attached before getGoodsCount is called.
 */
package com.elnolin.kds.module.phone.main;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.service.IMatchDishService;

import javax.inject.Inject;

public class PhoneMainPresenter extends AbstractBasePresenter<PhoneMainContract.View> implements PhoneMainContract.Presenter {

    private IMatchDishService mMatchDishService;

    @Inject
    public PhoneMainPresenter(){
        mMatchDishService = KdsServiceManager.getMatchDishService();
    }

    @Override
    public void getGoodsCount() {
        int waitCount = mMatchDishService.getWaitMatchCount();
        getView().resetCountAtIndex(waitCount,0);
        int returnCount = mMatchDishService.getPhoneReturnedGoods();
        getView().resetCountAtIndex(returnCount,2);
    }
}
