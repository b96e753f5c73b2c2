/*
 * Presenter for a multi-screen wait-match view. It loads each screen's waiting dishes from the
 * match-dish service on the query executor and passes the list to the attached view. It submits
 * match actions on the handle executor. Neither method blocks its caller, and the view receives
 * results on the background thread.
 */
package com.elnolin.kds.module.matchdish.goods.wait.presenter

import com.solvavex.frame.lib.base.AbstractBasePresenter
import com.solvavex.frame.lib.util.MPThreadManager
import com.elnolin.kds.lib.core.manager.KdsServiceManager
import com.elnolin.kds.lib.core.service.IMatchDishService
import com.elnolin.kds.lib.entity.common.GoodsDishDO
import com.elnolin.kds.module.matchdish.goods.wait.WaitMatchDishContract
import javax.inject.Inject

class WaitMatchDishMSPresenter @Inject constructor() : AbstractBasePresenter<WaitMatchDishContract.MultiScreenView>(), WaitMatchDishContract.MultiScreenPresenter {

    private var matchDishService: IMatchDishService = KdsServiceManager.getMatchDishService()

    @Suppress("UNCHECKED_CAST")
    override fun getNormalDish(screenId: String?) {
        MPThreadManager.queryExecutorService().execute {
            val dishes = matchDishService.getWaitMatchScreenDish(screenId) as ArrayList<GoodsDishDO>?
            view?.reloadNormalDish(screenId
                    , dishes)
        }
    }

    override fun doMatch(screenId: String?, goodsDishDO: GoodsDishDO?) {
        // A null dish is dropped silently, so no match task is queued.
        if (goodsDishDO != null) {
            MPThreadManager.handleExecutorService().execute { matchDishService.doScreenMatch(screenId, goodsDishDO) }
        }
    }
}
