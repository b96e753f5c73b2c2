/*
 * Loads the shops for this device from LoginApi and splits them for a shop-picking view. getShop
 * shows loading and sends device id, OS, model and app version as one JSON string. On success it
 * hands the list to dealShops, which divides entries by status, calls either getShopSuc or
 * noNormalShops on the view, then hides loading. On failure loading is hidden and the exception
 * handles itself. Each step calls getView() with no null check, so the view is expected to stay
 * attached for the whole request.
 */
package com.elnolin.kds.module.phone.workshop.presenter;

import android.os.Build;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.AppUtils;
import com.solvavex.frame.lib.util.DeviceUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.network.api.LoginApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.module.phone.workshop.PhoneSelectShopContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PhoneSelectShopPresenter extends AbstractBasePresenter<PhoneSelectShopContract.View> implements PhoneSelectShopContract.Presenter {
    /**
     * Set once by the injected constructor and used only for the shop request.
     */
    LoginApi mLoginApi;

    @Inject
    public PhoneSelectShopPresenter(LoginApi loginApi) {
        mLoginApi = loginApi;
    }

    @Override
    public void getShop() {
        // The loading shown here is hidden at the end of dealShops, or in onFail.
        getView().showLoading();
        // These device and app fields are serialized by Gson into one JSON string, passed as the
        // last argument of getShop.
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", DeviceUtils.getDeviceId(Utils.getContext()));
        map.put("sOS", "android");
        map.put("appKey", "200020");
        map.put("sBR", Build.MODEL);
        map.put("sApv", AppUtils.getAppVersionName());
        // The callback routes success to dealShops and failure to onFail; onComplete does nothing.
        RalsalorSubscriber<ApiResponse<List<ShopEntity>>> ralsalorSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<ShopEntity>>>() {
            @Override
            public void onSuccess(ApiResponse<List<ShopEntity>> model) {
                dealShops(model.getData());
            }

            @Override
            public void onFail(BaseException e) {
                // Loading is hidden here because dealShops, which otherwise hides it, is never
                // reached on failure.
                getView().hideLoading();
                e.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });
        // The request is sent only when subscribe is called; norTransformer is composed onto the
        // stream before it reaches the subscriber.
        mLoginApi.getShop(0, 0, 1, GsonUtils.gson().toJson(map))
                .compose(ApiTransfomer.<List<ShopEntity>>norTransformer())
                .subscribe(ralsalorSubscriber);
    }

    /**
     * Status 1 goes to the normal list and any other value to the lost list; for statuses [1, 0,
     * 1] the view gets two normal shops and one lost. When no entry has status 1, including a null
     * or empty list, noNormalShops is called and the lost entries are dropped.
     */
    private void dealShops(List<ShopEntity> data) {
        List<ShopEntity> normalList;
        List<ShopEntity> losedList;
        if (EmptyUtils.isNotEmpty(data)) {
            normalList = new ArrayList<>();
            losedList = new ArrayList<>();
            if (EmptyUtils.isNotEmpty(data)) {
                for (ShopEntity shopEntity : data) {
                    if (shopEntity.getStatus() == 1) {
                        normalList.add(shopEntity);
                    } else {
                        losedList.add(shopEntity);
                    }
                }
            }
            if (EmptyUtils.isNotEmpty(normalList)) {
                getView().getShopSuc(normalList, losedList);
            } else {
                getView().noNormalShops();
            }

        } else {
            getView().noNormalShops();
        }
        // Runs on every branch, closing the loading started in getShop.
        getView().hideLoading();
    }
}
