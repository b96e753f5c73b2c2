/*
 * Loads one screen's orders that are waiting to be matched on the query executor and clears any
 * whose screenWaitOrderSubsCount is zero or less: each is removed from the order cache, gets
 * hasNeedHandle 0 and is saved. When a pass clears anything, the whole query runs again, so the
 * view receives a list only after a pass finds no such order. Delivery to the view happens on the
 * executor thread, not the UI thread.
 */
package com.elnolin.kds.module.matchdish.order.wait.presenter

import com.solvavex.frame.lib.base.AbstractBasePresenter
import com.solvavex.frame.lib.util.MPThreadManager
import com.elnolin.kds.lib.core.manager.KdsServiceManager
import com.elnolin.kds.lib.core.service.IOrderCashService
import com.elnolin.kds.lib.entity.common.ScreenOrderDishDO
import com.elnolin.kds.module.matchdish.order.wait.WaitMatchOrderContract
import javax.inject.Inject

class WaitMatchOrderMSPresenter @Inject constructor() : AbstractBasePresenter<WaitMatchOrderContract.MultiScreenView>(), WaitMatchOrderContract.MultiScreenPresenter {

    private val mOrderCashService: IOrderCashService = KdsServiceManager.getOrderCashService()

    override fun getWaitOrderList(screenId: String?) {
        MPThreadManager.queryExecutorService().execute {
            val waitMatchScreenOrder = mOrderCashService.getWaitMatchScreenOrder(screenId)
            var needFilterOrder = false
            //是否需要过滤空订单
            for (sod:ScreenOrderDishDO in waitMatchScreenOrder) {
                if (sod.screenWaitOrderSubsCount <= 0) {
                    needFilterOrder = true
                    mOrderCashService.removeOrderCache(screenId, sod)
                    sod.data.hasNeedHandle = 0
                    sod.save()
                }
            }
            if (!needFilterOrder) {
                view.getWaitOrderListSuccess(waitMatchScreenOrder, screenId)
            } else {
                getWaitOrderList(screenId)
            }
        }
    }
}
