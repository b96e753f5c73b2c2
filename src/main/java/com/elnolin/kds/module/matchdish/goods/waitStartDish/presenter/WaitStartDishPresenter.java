/*
 * Loads the dishes waiting to be started off the main thread and picks the data source by the
 * configured kitchen mode. The make and swipe modes page by offset and size. The manuF mode
 * returns its whole list and reports offset 0, so the view replaces its list instead of appending.
 * Results reach the attached view through reloadNormalDish, and loadMoreFinished follows each
 * attempt so the view can accept the next request.
 */
package com.elnolin.kds.module.matchdish.goods.waitStartDish.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.MatchDishApi;
import com.elnolin.kds.lib.core.service.IManuFDishService;
import com.elnolin.kds.lib.core.service.IMatchDishService;
import com.elnolin.kds.lib.core.service.ISwipeDishService;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.module.matchdish.goods.waitStartDish.WaitStartDishContract;

import java.util.List;

import javax.inject.Inject;

public class WaitStartDishPresenter extends AbstractBasePresenter<WaitStartDishContract.View> implements WaitStartDishContract.Presenter {

    private IMatchDishService mMatchDishService = KdsServiceManager.getMatchDishService();
    private IManuFDishService manuFDishService = KdsServiceManager.getManuFDishService();
    private ISwipeDishService mSwipeDishService = KdsServiceManager.getSwipeDishService();

    @Inject
    public WaitStartDishPresenter(MatchDishApi matchDishApi) {
        super();
    }

    @Override
    public void getNormalWaitDish(final int offset, final int size) {
        // Runs on a shared executor, so both view callbacks arrive off the UI thread and the view
        // must switch threads itself.
        MPThreadManager.queryExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // This is the offset reported back to the view; it differs from the requested
                    // one only in manuF mode.
                    int temOffset = offset;
                    List<GoodsDishDO> goodsList = null;
                    // Modes are checked in this order. If none matches, goodsList stays null and
                    // the view gets only the finished signal.
                    if (KdsServiceManager.getConfigService().isMakeMode()) {
                        goodsList = mMatchDishService.getNormalWaitStartByOffset(offset, size);
                    } else if (KdsServiceManager.getConfigService().isManuFMode()) {
                        temOffset = 0;
                        goodsList = manuFDishService.getWaitStartGoods();
                    } else if (KdsServiceManager.getConfigService().isSwipeMode()) {
                        goodsList = mSwipeDishService.getWaitStartGoods(temOffset, size);
                    }
                    if (goodsList != null && getView() != null) {
                        getView().reloadNormalDish(goodsList, temOffset);
                    }
                } finally {
                    // Sits in finally so the view's loading flag is cleared even when a service
                    // call throws; the exception still propagates on the executor thread.
                    if (getView() != null) {
                        getView().loadMoreFinished();
                    }
                }
            }
        });
    }
}
