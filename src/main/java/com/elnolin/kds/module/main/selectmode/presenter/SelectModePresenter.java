/*
 * Presenter that fetches the account's shop list and checks whether a shop's service, or its
 * separate head-chef feature, is open, turning network replies into calls on the attached view.
 * Each request builds an Rx stream from an injected API, applies the shared norTransformer, and
 * subscribes a RalsalorSubscriber that wraps an ApiCallback to route success, failure and
 * completion. getShop shows loading and leaves hiding it to dealShops or onFail, while the two
 * status checks hide it in onComplete. Only the head-chef check keeps state, saving the expiry
 * time in shared preferences.
 */
package com.elnolin.kds.module.main.selectmode.presenter;

import android.os.Build;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.AppUtils;
import com.solvavex.frame.lib.util.DeviceUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.SPUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.api.LoginApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.event.DurationEvent;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.lib.entity.login.ShopOpenStatusEntity;
import com.elnolin.kds.module.main.selectmode.SelectModeContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SelectModePresenter extends AbstractBasePresenter<SelectModeContract.View> implements SelectModeContract.Presenter {

    /**
     * Login endpoints; here only getShop uses them.
     */
    LoginApi mLoginApi;

    /**
     * Config endpoints used by both status checks, which differ in the feature code they send and
     * in how an open reply is handled.
     */
    ConfigApi mConfigApi;

    @Inject
    public SelectModePresenter(LoginApi loginApi, ConfigApi configApi) {
        mLoginApi = loginApi;
        mConfigApi = configApi;
    }

    @Override
    public void getShop() {
        getView().showLoading();
        // Describes this device and app build; Gson turns the map into one JSON string, which goes
        // as the last argument of the shop request.
        final Map<String, String> params = new HashMap<>();
        params.put("deviceId", DeviceUtils.getDeviceId(Utils.getContext()));
        params.put("sOS", "android");
        params.put("appKey", "200020");
        params.put("sBR", Build.MODEL);
        params.put("sApv", AppUtils.getAppVersionName());
        String json = GsonUtils.gson().toJson(params);
        RalsalorSubscriber<ApiResponse<List<ShopEntity>>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<ShopEntity>>>() {
            @Override
            public void onSuccess(ApiResponse<List<ShopEntity>> response) {
                // dealShops hides loading on each of its branches, which is why onComplete is left
                // empty.
                dealShops(response.getData());
            }

            @Override
            public void onFail(BaseException e) {
                if (getView() != null) {
                    getView().hideLoading();
                }
                // The view is null-checked because the reply can arrive after it is gone; error
                // reporting is left to the exception itself.
                e.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });
        mLoginApi.getShop(0, 0, 1, json)
                .compose(ApiTransfomer.<ApiResponse<List<ShopEntity>>>norTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void checkShopStatus(final String shopId) {
        RalsalorSubscriber<ApiResponse<ShopOpenStatusEntity>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<ShopOpenStatusEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ShopOpenStatusEntity> response) {
                // Only a closed shop produces a view call; an open reply causes none.
                if (!response.getData().open) {
                    getView().showNoOpenView();
                }
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
        // Same endpoint as checkHeadChefStatus, queried with the SINGLE_KDS feature code.
        mConfigApi.checkShopOpenStatus(shopId, "SINGLE_KDS").compose(ApiTransfomer.<ApiResponse<ShopOpenStatusEntity>>norTransformer()).subscribe(subscriber);
    }


    @Override
    public void checkHeadChefStatus(final String shopId) {
        RalsalorSubscriber<ApiResponse<ShopOpenStatusEntity>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<ShopOpenStatusEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ShopOpenStatusEntity> response) {
                if (response.getData().open) {
                    // Expiry is cached per shop, e.g. shop id 42 gives the key shop_status_chef42.
                    SPUtils.put("shop_status_chef" + shopId, Long.valueOf(response.getData().expireTime));
                    // warn when the subscription expires within 30 days
                    if (response.getData().expireTime - 2592000000L < System.currentTimeMillis()) {
                        // 2592000000 ms is 30 × 86,400,000 ms; an expiry ten days away minus
                        // thirty days is already past, so the event fires, while one forty days
                        // away does not.
                        EventBus.getDefault().post(new DurationEvent());
                    }
                    // Success goes to the view only after any expiry warning is posted.
                    getView().checkHeadChefSuccess();
                } else {
                    getView().showNoOpenView();
                }
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
        mConfigApi.checkShopOpenStatus(shopId, "KDS_CHEF_MODE").
                compose(ApiTransfomer.<ApiResponse<ShopOpenStatusEntity>>norTransformer())
                .subscribe(subscriber);
    }

    /**
     * Splits shops by status: 1 goes to the usable list, any other value to the lost list.
     * Example: statuses [1, 0, 2] give one usable and two lost shops, and the view gets both; [0,
     * 0] leaves the usable list empty, so noNormalShops is called, as it is for an empty reply.
     */
    private void dealShops(List<ShopEntity> shopEntities) {
        if (EmptyUtils.isNotEmpty(shopEntities)) {
            List<ShopEntity> oks = new ArrayList<>();
            List<ShopEntity> loses = new ArrayList<>();
            if (EmptyUtils.isNotEmpty(shopEntities)) {
                for (ShopEntity entity : shopEntities) {
                    if (entity.getStatus() == 1) {
                        oks.add(entity);
                    } else {
                        loses.add(entity);
                    }
                }
            }
            if (EmptyUtils.isNotEmpty(oks)) {
                // Loading is hidden before the view is notified, on every outcome.
                getView().hideLoading();
                getView().onPhoneLoginSuccess(oks, loses);
            } else {
                getView().hideLoading();
                getView().noNormalShops();
            }
        } else {
            getView().hideLoading();
            getView().noNormalShops();
        }
    }
}
