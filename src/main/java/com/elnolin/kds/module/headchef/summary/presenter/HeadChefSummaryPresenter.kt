/*
 * Loads the head chef summary figures through HeadChefApi and hands each result to the attached
 * view. Each request builds a subscriber around an ApiCallback, registers it with the presenter
 * through registerRx and only then subscribes it to the API call after the shared transformer.
 * Failures go to the exception's own handler, and completion does nothing.
 */
package com.elnolin.kds.module.headchef.summary.presenter

import com.solvavex.frame.lib.base.AbstractBasePresenter
import com.elnolin.kds.lib.core.exception.BaseException
import com.elnolin.kds.lib.core.network.api.HeadChefApi
import com.elnolin.kds.lib.core.network.callback.ApiCallback
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber
import com.elnolin.kds.lib.core.network.entity.ApiResponse
import com.elnolin.kds.lib.entity.headchef.OrderDailyVo
import com.elnolin.kds.lib.entity.headchef.TodayOrderCountVo
import com.elnolin.kds.module.headchef.summary.HeadChefSummaryContract
import io.reactivex.ObservableTransformer

import javax.inject.Inject

class HeadChefSummaryPresenter @Inject
constructor(private val headChefApi: HeadChefApi) : AbstractBasePresenter<HeadChefSummaryContract.View>(), HeadChefSummaryContract.Presenter {

    override fun getTodayOrderCount() {
        val subscriber = RalsalorSubscriber<ApiResponse<TodayOrderCountVo>>(object : ApiCallback<ApiResponse<TodayOrderCountVo>>() {
            override fun onSuccess(response: ApiResponse<TodayOrderCountVo>?) {
                // If no view is attached, the result is dropped. A null response or null data
                // reaches the view as null.
                view?.getTodayOrderSuc(response?.data)
            }

            override fun onFail(e: BaseException?) {
                e?.handleException(e)
            }

            override fun onComplete() {

            }
        })

        // The subscriber is registered before it subscribes, so it is known to the presenter while
        // the request is still in flight.
        registerRx(subscriber)

        // norTransformer is cast to a transformer typed for this response so that compose accepts
        // it.
        headChefApi.getTodayOrderCount()
                .compose(ApiTransfomer.norTransformer() as ObservableTransformer<in ApiResponse<TodayOrderCountVo>, out ApiResponse<TodayOrderCountVo>>)
                .subscribe(subscriber)
    }

    override fun getLastDaysOrderCount() {

        val subscriber = RalsalorSubscriber<ApiResponse<List<OrderDailyVo>>>(object : ApiCallback<ApiResponse<List<OrderDailyVo>>>() {
            override fun onSuccess(response: ApiResponse<List<OrderDailyVo>>?) {
                // A null response or null data becomes an empty list, so the view always receives
                // a non-null list.
                var list = response?.data ?: ArrayList()
                val totalDays = list.size
                // only the most recent 7 days are shown
                if (totalDays > 7) {
                    // For example, 10 entries give subList(3, 10), which keeps indices 3 to 9. The
                    // result is a view backed by the response list, not a copy.
                    list = list.subList(totalDays - 7, totalDays)
                }
                view?.getLastDaysOrderSuc(list)
            }

            override fun onFail(e: BaseException?) {
                e?.handleException(e)
            }

            override fun onComplete() {

            }
        })

        registerRx(subscriber)

        // The request asks for 7 days, and the trim above still caps the list at 7 if the server
        // returns more.
        headChefApi.getLastDaysOrderCount(7)
                .compose(ApiTransfomer.norTransformer() as ObservableTransformer<in ApiResponse<List<OrderDailyVo>>, out ApiResponse<List<OrderDailyVo>>>)
                .subscribe(subscriber)
    }

}
