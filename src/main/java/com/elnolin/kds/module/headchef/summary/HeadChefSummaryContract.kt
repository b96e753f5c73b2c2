/*
 * Pairs the summary screen with its presenter: the presenter fetches today's order count and
 * recent daily counts, and it passes each result to the matching view callback.
 */
package com.elnolin.kds.module.headchef.summary

import com.solvavex.frame.lib.base.BasePresenter
import com.solvavex.frame.lib.base.BaseView
import com.elnolin.kds.lib.entity.headchef.OrderDailyVo
import com.elnolin.kds.lib.entity.headchef.TodayOrderCountVo

interface HeadChefSummaryContract {

    interface View : BaseView {
        /**
         * The count may arrive as null when the response had no data.
         */
        fun getTodayOrderSuc(data: TodayOrderCountVo?)
        fun getLastDaysOrderSuc(list: List<OrderDailyVo>)
    }

    interface Presenter : BasePresenter {
        fun getTodayOrderCount()
        fun getLastDaysOrderCount()
    }
}
