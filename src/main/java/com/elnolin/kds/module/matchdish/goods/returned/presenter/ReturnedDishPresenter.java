/*
 * Loads returned goods off the main thread and sends reprint requests, choosing the backing
 * service by the configured work mode. Both services are fetched once when the object is built,
 * and the view gets the list back on the worker thread.
 */
package com.elnolin.kds.module.matchdish.goods.returned.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.service.IManuFDishService;
import com.elnolin.kds.lib.core.service.IMatchDishService;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.module.matchdish.goods.returned.ReturnedDishContract;

import java.util.List;

import javax.inject.Inject;

public class ReturnedDishPresenter extends AbstractBasePresenter<ReturnedDishContract.View> implements ReturnedDishContract.Presenter {

    /**
     * The match-dish service is used for loading in matching mode and for every reprint.
     */
    private IMatchDishService mMatchDishService;
    /**
     * The production-mode service is used only for loading when the work mode is production.
     */
    private IManuFDishService manuFDishService;

    @Inject
    public ReturnedDishPresenter() {
        mMatchDishService = KdsServiceManager.getMatchDishService();
        manuFDishService = KdsServiceManager.getManuFDishService();
    }

    /**
     * The mode is read inside the task at run time, so a mode change takes effect on the next
     * load. Results reach refreshReturnedGoods on the executor thread, so the view must switch to
     * the UI thread itself.
     */
    @Override
    public void getReturnedGoods() {
        MPThreadManager.queryExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                List<GoodsDishDO> list = null;
                if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {
                    //生产模式
                    list = manuFDishService.getReturnedGoods();
                } else {//配菜模式
                    list = mMatchDishService.getReturnedGoods();
                }
                // A null result skips the callback, so the view keeps its current list rather than
                // being cleared.
                if (list != null) {
                    getView().refreshReturnedGoods(list);
                }
            }
        });
    }

    @Override
    public void reprint(GoodsDishDO dish) {
        // Runs on the caller's thread, with no mode check and no reload of the list afterwards.
        mMatchDishService.reprintRetreat(dish);
    }
}
