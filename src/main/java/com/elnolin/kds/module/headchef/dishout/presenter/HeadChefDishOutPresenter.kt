/*
 * Loads data for the head chef dish-out screen through three independent requests: the order
 * display scopes, one page of chef orders, and the per-instance process detail of a single order.
 * Each method builds a subscriber whose callbacks report back to the attached view, registers it
 * with the base presenter, and then subscribes it to the HeadChefApi call composed with the shared
 * transformer. The view may be absent, in which case results are dropped through the null-safe
 * calls.
 */
package com.elnolin.kds.module.headchef.dishout.presenter

import com.solvavex.frame.lib.base.AbstractBasePresenter
import com.solvavex.frame.lib.util.GsonUtils
import com.elnolin.kds.lib.core.exception.BaseException
import com.elnolin.kds.lib.core.manager.KdsServiceManager
import com.elnolin.kds.lib.core.network.api.HeadChefApi
import com.elnolin.kds.lib.core.network.callback.ApiCallback
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber
import com.elnolin.kds.lib.core.network.entity.ApiResponse
import com.elnolin.kds.lib.entity.headchef.ChefOrderDisplayScope
import com.elnolin.kds.lib.entity.headchef.ChefOrderVO
import com.elnolin.kds.lib.entity.headchef.OrderInstanceProcessDetailVO
import com.elnolin.kds.module.headchef.bean.ChefOrderListRequestBean
import com.elnolin.kds.module.headchef.dishout.HeadChefDishOutContract
import io.reactivex.ObservableTransformer

import javax.inject.Inject

class HeadChefDishOutPresenter @Inject constructor(private var headChefApi: HeadChefApi) : AbstractBasePresenter<HeadChefDishOutContract.View>(), HeadChefDishOutContract.Presenter {

    override fun getOrderDisplayScope() {
        // A null response body reaches the view as an empty list, so the view always gets a list.
        val getOrderDisplayScopeSub = RalsalorSubscriber<ApiResponse<List<ChefOrderDisplayScope>>>(object : ApiCallback<ApiResponse<List<ChefOrderDisplayScope>>>() {
            override fun onSuccess(response: ApiResponse<List<ChefOrderDisplayScope>>?) {
                view?.getOrderDisplayScopeSuc(response?.data ?: ArrayList())
            }

            override fun onFail(e: BaseException?) {
                e?.handleException(e)
            }

            override fun onComplete() {
            }
        })
        // The subscriber is registered before the request starts, so the base presenter holds it
        // from the start of the call.
        registerRx(getOrderDisplayScopeSub)
        // A missing user id is sent as an empty string rather than null.
        headChefApi.getOrderDisplayScope(KdsServiceManager.getAccountService().accountInfo.userId
                ?: "")
                .compose(ApiTransfomer.norTransformer() as ObservableTransformer<in ApiResponse<List<ChefOrderDisplayScope>>, out ApiResponse<List<ChefOrderDisplayScope>>>)
                .subscribe(getOrderDisplayScopeSub)
    }

    /**
     * Shows loading before the request, and hides it in onComplete.
     */
    override fun getChefOrderList(scope: String?, page: Int, pageSize: Int) {
        view?.showLoading()
        val chefOrderListSub = RalsalorSubscriber<ApiResponse<List<ChefOrderVO>>>(object : ApiCallback<ApiResponse<List<ChefOrderVO>>>() {
            override fun onSuccess(response: ApiResponse<List<ChefOrderVO>>?) {
                // The requested page number is passed back with the orders, so the view can tell
                // which page arrived. A null body becomes an empty list.
                view?.getChefOrderList(response?.data ?: ArrayList(), page)
            }

            override fun onFail(e: BaseException?) {
                e?.handleException(e)
            }

            override fun onComplete() {
                view?.hideLoading()
            }
        })
        registerRx(chefOrderListSub)
        // The request body carries the account's user and entity ids, the paging values, the scope
        // (null sent as an empty string) and the sort order.
        val bean = ChefOrderListRequestBean()
        bean.userId = KdsServiceManager.getAccountService().accountInfo.userId
        bean.entityId = KdsServiceManager.getAccountService().accountInfo.entityId
        bean.pageSize = pageSize
        bean.pageNum = page
        bean.scope = scope ?: ""
        // The sort order comes from the user config key, with "by_seat" as the default when it is
        // not set.
        bean.sort = (KdsServiceManager.getConfigService().getUserConfig("KDS_HEAD_CHEF_ORDER_SHOW_SEQUENCE", "by_seat") as String)
        // The whole request bean is serialised to JSON with Gson and sent as a single string
        // argument.
        headChefApi.getChefOrderList(GsonUtils.gson().toJson(bean))
                .compose(ApiTransfomer.norTransformer() as ObservableTransformer<in ApiResponse<List<ChefOrderVO>>, out ApiResponse<List<ChefOrderVO>>>)
                .subscribe(chefOrderListSub)
    }

    override fun getOrderInstanceProcessDetail(orderId: String) {
        view?.showLoading()
        val getOrderInstanceProcessDetailSub = RalsalorSubscriber<ApiResponse<OrderInstanceProcessDetailVO>>(object : ApiCallback<ApiResponse<OrderInstanceProcessDetailVO>>() {
            override fun onSuccess(response: ApiResponse<OrderInstanceProcessDetailVO>?) {
                // Unlike the list calls, the data may be null here. The order id is passed along
                // so the dialog knows which order it shows.
                view?.showOrderDetailDialog(response?.data, orderId)
            }

            override fun onFail(e: BaseException?) {
                e?.handleException(e)
            }

            override fun onComplete() {
                view?.hideLoading()
            }
        })

        // The loading indicator shown above is hidden in onComplete, as in getChefOrderList.
        registerRx(getOrderInstanceProcessDetailSub)
        headChefApi.getOrderInstanceProcessDetail(orderId)
                .compose(ApiTransfomer.norTransformer() as ObservableTransformer<in ApiResponse<OrderInstanceProcessDetailVO>, out ApiResponse<OrderInstanceProcessDetailVO>>)
                .subscribe(getOrderInstanceProcessDetailSub)
    }

}
