/*
 * Loads the shop list for this device and splits it by status for the view. getShops shows
 * loading, builds a map describing the device and app, serializes it to JSON and sends it through
 * LoginApi.getShop with the shared response transformer. On success dealShops puts status-1 shops
 * in the normal list and all others in the lost list, then calls getShopsSuccess or noNormalShops.
 * Failures go to the exception's own handleException, and onComplete hides loading.
 */
package com.elnolin.kds.module.headchef.setting.presenter

import android.os.Build
import com.solvavex.frame.lib.base.AbstractBasePresenter
import com.solvavex.frame.lib.util.AppUtils
import com.solvavex.frame.lib.util.DeviceUtils
import com.solvavex.frame.lib.util.EmptyUtils
import com.solvavex.frame.lib.util.GsonUtils
import com.solvavex.frame.lib.util.Utils
import com.elnolin.kds.lib.core.exception.BaseException
import com.elnolin.kds.lib.core.network.api.LoginApi
import com.elnolin.kds.lib.core.network.callback.ApiCallback
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber
import com.elnolin.kds.lib.core.network.entity.ApiResponse
import com.elnolin.kds.lib.entity.login.ShopEntity
import com.elnolin.kds.module.headchef.setting.HeadChefSettingContract
import io.reactivex.ObservableTransformer
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject

/**
 * description：厨师长设置
 */
class HeadChefSettingPresenter @Inject constructor(
        private var mLoginApi: LoginApi
) : AbstractBasePresenter<HeadChefSettingContract.View>(), HeadChefSettingContract.Presenter {
    override fun getShops() {
        if (view != null) {
            view.showLoading()
        }

        // Request body fields are the device id, OS name, app key, device model and app version
        // name; the whole map is sent as one JSON string, not as separate parameters.
        val param = HashMap<String, Any>().apply {
            with(this) {
                put("deviceId", DeviceUtils.getDeviceId(Utils.getContext()))
                put("sOS", "android")
                put("appKey", "APP_KEY_PLACEHOLDER")
                put("sBR", Build.MODEL)
                put("sApv", AppUtils.getAppVersionName())
            }

        }

        // The cast adapts the shared untyped transformer to this response type so that compose
        // accepts it.
        mLoginApi.getShop(0, 0, 1, GsonUtils.gson().toJson(param))
                .compose(ApiTransfomer.norTransformer() as ObservableTransformer<in ApiResponse<List<ShopEntity>>, out ApiResponse<List<ShopEntity>>>)
                .subscribe(
                        RalsalorSubscriber(object : ApiCallback<ApiResponse<List<ShopEntity>>>() {

                            override fun onSuccess(response: ApiResponse<List<ShopEntity>>) {
                                // response.data may be null; dealShops treats null the same as an
                                // empty list.
                                dealShops(response.data)
                            }

                            override fun onFail(e: BaseException) {
                                e.handleException(e)

                            }

                            override fun onComplete() {
                                view?.hideLoading()
                            }
                        })
                )

    }

    /**
     * Only status 1 counts as normal. For statuses [1, 0, 1] the view gets two normal shops and
     * one lost shop. For [0, 2], or for an empty or null list, it gets noNormalShops, and the lost
     * shops are not passed on.
     */
    private fun dealShops(data: List<ShopEntity>?) {
        if (EmptyUtils.isNotEmpty(data)) {
            val normalList = ArrayList<ShopEntity>()
            val loseList = ArrayList<ShopEntity>()
            // The non-null assertion relies on the isNotEmpty check above having ruled out null.
            for (item in data!!) {
                if (item.status == 1) {
                    normalList.add(item)
                } else {
                    loseList.add(item)
                }
            }
            if (EmptyUtils.isNotEmpty(normalList)) {
                view?.getShopsSuccess(normalList, loseList)
            } else {
                view?.noNormalShops()
            }
        } else {
            view?.noNormalShops()
        }
    }
}
