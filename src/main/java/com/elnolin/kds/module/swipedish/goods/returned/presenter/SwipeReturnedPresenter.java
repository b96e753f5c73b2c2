/*
 * Loads pages of returned dishes from the swipe-dish service on a query thread. It also reprints,
 * through the printer service, the item the view currently shows.
 */
package com.elnolin.kds.module.swipedish.goods.returned.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.SwipeDishApi;
import com.elnolin.kds.lib.core.service.ISwipeDishService;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.module.swipedish.goods.returned.SwipeReturnedContract;

import javax.inject.Inject;

public class SwipeReturnedPresenter extends AbstractBasePresenter<SwipeReturnedContract.View>
        implements SwipeReturnedContract.Presenter {
    private SwipeDishApi mSwipeDishApi;
    private ISwipeDishService mSwipeDishService;

    @Inject
    public SwipeReturnedPresenter(SwipeDishApi dishCodeApi) {
        mSwipeDishApi = dishCodeApi;
        // The service comes from KdsServiceManager, not from the injected constructor argument.
        mSwipeDishService = KdsServiceManager.getSwipeDishService();
    }

    @Override
    public void getReturnedList(int page, int pageSize) {
        // The service call runs on the executor, so getReturnedListSuccess is invoked on that
        // worker thread and the view has to move to the UI thread itself.
        MPThreadManager.queryExecutorService().execute(() -> {
            getView().getReturnedListSuccess(mSwipeDishService.getReturnedGoods(page, pageSize), page);
        });
    }

    @Override
    public void rePrint() {
        GoodsDishDO goodsDishDO = getView().getCurShowItem();
        // Reprint is skipped when the view reports no current item, for example before any row has
        // been selected.
        if (EmptyUtils.isNotEmpty(goodsDishDO)){
            KdsServiceManager.getPrinterService().rePrintRetreatInstance(goodsDishDO, null);
        }
    }


}
