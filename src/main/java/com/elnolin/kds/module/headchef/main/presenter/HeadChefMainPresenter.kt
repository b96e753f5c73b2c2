/*
 * Implements the head-chef main presenter over HeadChefApi with RxJava. Each method wraps an
 * ApiCallback in a RalsalorSubscriber, registers it with registerRx, then subscribes it to the API
 * observable after the shared norTransformer. Results go to the attached view, which may be null,
 * so every view call is null-safe. getShopConfig chains into getChefConfig after storing configs,
 * and queryConfigValueListByCodeList writes one config value through SPUtils instead of updating
 * the view.
 */
package com.elnolin.kds.module.headchef.main.presenter

import android.text.TextUtils

import com.solvavex.frame.lib.base.AbstractBasePresenter
import com.solvavex.frame.lib.util.GsonUtils
import com.solvavex.frame.lib.util.SPUtils
import com.solvavex.frame.lib.util.Utils
import com.elnolin.kds.lib.core.exception.BaseException
import com.elnolin.kds.lib.core.manager.KdsServiceManager
import com.elnolin.kds.lib.core.monitor.Monitor
import com.elnolin.kds.lib.core.network.api.HeadChefApi
import com.elnolin.kds.lib.core.network.callback.ApiCallback
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber
import com.elnolin.kds.lib.core.network.entity.ApiResponse
import com.elnolin.kds.lib.entity.headchef.ChefCountVo
import com.elnolin.kds.lib.entity.headchef.TimeoutInstanceVO
import com.elnolin.kds.lib.entity.login.ConfigEntity
import com.elnolin.kds.module.headchef.main.HeadChefMainContract
import io.reactivex.ObservableTransformer

import javax.inject.Inject

/**
 * HeadChefApi is supplied through the injected constructor, and the view comes from
 * AbstractBasePresenter.
 */
class HeadChefMainPresenter @Inject constructor(
        private var headChefApi: HeadChefApi
) : AbstractBasePresenter<HeadChefMainContract.View>(), HeadChefMainContract.Presenter {
    override fun logoutChefMode() {
        //给后台发请求
        val subscriber = RalsalorSubscriber(object : ApiCallback<ApiResponse<Boolean>>() {

            override fun onSuccess(t: ApiResponse<Boolean>?) {

            }

            // A logout failure is only posted to Monitor, so the view gets no callback and the
            // user sees nothing.
            override fun onFail(e: BaseException?) {
                Monitor.postCatchException(e)
            }

            override fun onComplete() {

            }
        })
        // The subscriber is handed to the base presenter before subscribing, so it is tracked from
        // the moment the request starts.
        registerRx(subscriber)
        headChefApi
                .logoutChefMode()
                .compose(ApiTransfomer.norTransformer() as ObservableTransformer<in ApiResponse<Boolean>, out ApiResponse<Boolean>>)
                .subscribe(subscriber)
    }

    override fun getChefConfig(type: Int) {
        val subscriber = RalsalorSubscriber(object : ApiCallback<ApiResponse<MutableList<ConfigEntity>>>() {
            override fun onSuccess(t: ApiResponse<MutableList<ConfigEntity>>) {
                // t.data is passed as-is, so the view receives whatever list the response carries.
                view?.getUserConfigListSuccess(t.data)
            }

            override fun onFail(e: BaseException) {
                e.handleException(e)
            }

            override fun onComplete() {

            }
        })
        registerRx(subscriber)
        headChefApi
                .getUserConfigList(type)
                .compose(ApiTransfomer.norTransformer() as ObservableTransformer<in ApiResponse<MutableList<ConfigEntity>>, out ApiResponse<MutableList<ConfigEntity>>>)
                .subscribe(subscriber)
    }

    override fun getShopConfig(type: Int) {
        val subscriber = RalsalorSubscriber(object : ApiCallback<ApiResponse<MutableList<ConfigEntity>>>() {
            override fun onSuccess(t: ApiResponse<MutableList<ConfigEntity>>) {
                // Order matters here: the shop configs are stored first, and modeType is read only
                // afterwards, so the chained getChefConfig request uses the service state left by
                // upConfigs.
                KdsServiceManager.getConfigService().upConfigs(t.data)
                getChefConfig(KdsServiceManager.getConfigService().modeType)
            }

            override fun onFail(e: BaseException) {
                e.handleException(e)
            }

            override fun onComplete() {

            }
        })
        registerRx(subscriber)
        headChefApi
                .getShopConfigList(type)
                .compose(ApiTransfomer.norTransformer() as ObservableTransformer<in ApiResponse<MutableList<ConfigEntity>>, out ApiResponse<MutableList<ConfigEntity>>>)
                .subscribe(subscriber)
    }

    override fun loginChefMode() {
        //给后台发请求
        val subscriber = RalsalorSubscriber(object : ApiCallback<ApiResponse<Boolean>>() {

            override fun onSuccess(t: ApiResponse<Boolean>?) {

            }

            override fun onFail(e: BaseException?) {
                // The view is told about the failure before the exception is handled, even when e
                // is null.
                view?.loginChefModeFail()
                e?.let { it.handleException(it) }
            }

            override fun onComplete() {

            }
        })
        registerRx(subscriber)
        headChefApi
                .loginChefMode()
                .compose(ApiTransfomer.norTransformer() as ObservableTransformer<in ApiResponse<Boolean>, out ApiResponse<Boolean>>)
                .subscribe(subscriber)
    }


    override fun getChefCount() {
        val subscriber = RalsalorSubscriber(object : ApiCallback<ApiResponse<MutableList<ChefCountVo>>>() {

            override fun onSuccess(t: ApiResponse<MutableList<ChefCountVo>>?) {
                // A null response or null data becomes an empty list, so the view always gets a
                // non-null list.
                view?.getChefCountSuccess(t?.data ?: mutableListOf<ChefCountVo>())
            }

            override fun onFail(e: BaseException?) {
                e?.let { it.handleException(it) }
            }

            override fun onComplete() {

            }
        })
        registerRx(subscriber)
        headChefApi
                .getChefCount()
                .compose(ApiTransfomer.norTransformer() as ObservableTransformer<in ApiResponse<MutableList<ChefCountVo>>, out ApiResponse<MutableList<ChefCountVo>>>)
                .subscribe(subscriber)
    }

    /**
     * This method is not part of the contract, so callers must hold the concrete presenter type to
     * use it.
     */
    fun getTimeoutInstances() {
        val subscriber = RalsalorSubscriber(object : ApiCallback<ApiResponse<MutableList<TimeoutInstanceVO>>>() {

            override fun onSuccess(t: ApiResponse<MutableList<TimeoutInstanceVO>>?) {
                // As with chef counts, a missing response or missing data becomes an empty list
                // before it reaches the view.
                view?.getTimeoutInstances(t?.data ?: mutableListOf())
            }

            override fun onFail(e: BaseException?) {
                e?.let { it.handleException(it) }
            }

            override fun onComplete() {

            }
        })
        registerRx(subscriber)
        headChefApi
                .getTimeoutInstances()
                .compose(ApiTransfomer.norTransformer() as ObservableTransformer<in ApiResponse<MutableList<TimeoutInstanceVO>>, out ApiResponse<MutableList<TimeoutInstanceVO>>>)
                .subscribe(subscriber)
    }

    fun queryConfigValueListByCodeList() {

        val codes = mutableListOf<String>()
        codes.add("KDS_TIMEOUT_INSTANCE_LOOP_TIME")
        val subscriber = RalsalorSubscriber(object : ApiCallback<ApiResponse<Map<String, String>>>() {
            override fun onSuccess(t: ApiResponse<Map<String, String>>?) {
                val map = t?.data
                val value = if (map != null) map["KDS_TIMEOUT_INSTANCE_LOOP_TIME"] else null
                // An empty or missing value writes nothing, so any previously stored value stays
                // in place.
                if (!TextUtils.isEmpty(value)) {
                    // The string is stored as an Int under the same key; for example "30" becomes
                    // 30. A non-numeric string makes toInt throw NumberFormatException inside
                    // onSuccess.
                    SPUtils.put(
                            Utils.getContext(),
                            "KDS_TIMEOUT_INSTANCE_LOOP_TIME",
                            value?.toInt() ?: 15
                    )
                }
            }

            override fun onFail(e: BaseException?) {
                e?.let { it.handleException(it) }
            }

            override fun onComplete() {

            }
        })
        registerRx(subscriber)
        // The request is scoped by entityId from the current account, and the code list is
        // serialized with Gson.
        headChefApi
                .queryConfigValueListByCodeList(KdsServiceManager.getAccountService().getAccountInfo().entityId, GsonUtils.gson().toJson(codes))
                .compose(ApiTransfomer.norTransformer() as ObservableTransformer<in ApiResponse<Map<String, String>>, out ApiResponse<Map<String, String>>>)
                .subscribe(subscriber)
    }
}
