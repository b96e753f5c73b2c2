/*
 * Runs the head chef system settings requests against HeadChefApi and reports the results to the
 * view. Each method shows loading and wraps an ApiCallback in a RalsalorSubscriber. It registers
 * that subscriber with registerRx, then subscribes it to an API call passed through the shared
 * transformer. Lists sent to the server are serialized to a JSON string with Gson. Failures are
 * left to the exception's handleException, and onComplete hides loading.
 */
package com.elnolin.kds.module.headchef.setting.presenter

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
import com.elnolin.kds.lib.entity.login.ConfigEntity
import com.elnolin.kds.module.headchef.setting.SystemSettingContract
import io.reactivex.ObservableTransformer
import javax.inject.Inject

/**
 * description： 系统设置详情
 */
class SystemSettingPresenter @Inject constructor(
    private var headChefApi: HeadChefApi,
) :
    AbstractBasePresenter<SystemSettingContract.View>(), SystemSettingContract.Presenter {
    /**
     * Requests the scope for the userId of the account currently held by the account service.
     */
    override fun getOrderDisplayScope() {
        view?.showLoading()
        RalsalorSubscriber(object : ApiCallback<ApiResponse<MutableList<ChefOrderDisplayScope>>>() {
            override fun onSuccess(response: ApiResponse<MutableList<ChefOrderDisplayScope>>?) {
                // A null response or null data becomes an empty list, so onSuccess always gives
                // the view a non-null list.
                view?.getOrderDisplayScopeSuc(response?.data ?: arrayListOf())
            }

            override fun onFail(e: BaseException?) {
                e?.handleException(e)
            }

            override fun onComplete() {
                view?.hideLoading()
            }

        }).also {
            registerRx(it)
            // The subscriber is registered before subscribe is called, so the base presenter
            // already holds it when the request starts.
            headChefApi.getOrderDisplayScope(KdsServiceManager.getAccountService().getAccountInfo().userId)
                .compose(ApiTransfomer.norTransformer() as ObservableTransformer<in ApiResponse<MutableList<ChefOrderDisplayScope>>, out ApiResponse<MutableList<ChefOrderDisplayScope>>>)
                .subscribe(it)
        }
    }

    /**
     * Sends the whole edited scope list as one JSON array. The response body is ignored; the view
     * is only told that saving succeeded.
     */
    override fun saveOrderType(datas: List<ChefOrderDisplayScope>) {
        view?.showLoading()
        RalsalorSubscriber(object : ApiCallback<ApiResponse<Any>>() {
            override fun onSuccess(response: ApiResponse<Any>?) {
                view.saveOrderTypeSuc()
            }

            override fun onFail(e: BaseException?) {
                e?.handleException(e)
            }

            override fun onComplete() {
                view?.hideLoading()
            }
        }).also {
            registerRx(it)
            headChefApi.saveOrderDisplayScope(GsonUtils.gson().toJson(datas))
                .compose(ApiTransfomer.norTransformer() as ObservableTransformer<in ApiResponse<Any>, out ApiResponse<Any>>)
                .subscribe(it)
        }
    }

    /**
     * Saves per-user switches through saveUserConfigList. The success callback hands back the
     * configs the caller passed in, not anything from the response, so the view sees the submitted
     * values even when the Boolean in the body is false.
     */
    override fun saveConfig(configs: List<ConfigEntity>) {
        view.showLoading()
        RalsalorSubscriber(object : ApiCallback<ApiResponse<Boolean>>() {
            override fun onSuccess(response: ApiResponse<Boolean>) {
                view.saveConfigSuc(configs)
            }

            override fun onFail(e: BaseException) {
                e.handleException(e)
            }

            override fun onComplete() {
                view.hideLoading()
            }

        }).also {
            registerRx(it)
            headChefApi.saveUserConfigList(GsonUtils.gson().toJson(configs))
                .compose(ApiTransfomer.norTransformer() as ObservableTransformer<in ApiResponse<Boolean>, out ApiResponse<Boolean>>)
                .subscribe(it)
        }
    }

    /**
     * Same flow as saveConfig, but it posts to saveShopConfigList for shop-level switches. Both
     * report through saveConfigSuc, so the view cannot tell which one finished.
     */
    override fun saveShopConfig(configs: List<ConfigEntity>) {
        view.showLoading()
        RalsalorSubscriber(object : ApiCallback<ApiResponse<Boolean>>() {
            override fun onSuccess(response: ApiResponse<Boolean>) {
                view.saveConfigSuc(configs)
            }

            override fun onFail(e: BaseException) {
                e.handleException(e)
            }

            override fun onComplete() {
                view.hideLoading()
            }

        }).also {
            registerRx(it)
            headChefApi.saveShopConfigList(GsonUtils.gson().toJson(configs))
                .compose(ApiTransfomer.norTransformer() as ObservableTransformer<in ApiResponse<Boolean>, out ApiResponse<Boolean>>)
                .subscribe(it)
        }
    }
}
