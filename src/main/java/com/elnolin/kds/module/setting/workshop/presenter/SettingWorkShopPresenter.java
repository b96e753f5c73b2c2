/*
 * Loads the shops a staff member can work at on this device, and starts a work session at one of
 * them, through the login and config APIs. getShop posts the device details, and dealShops then
 * splits the result by status and tells the view. startWorking posts the same details with the
 * member id. A valid login result is turned into an account, and checkShopStatus stores that
 * account and reports success only if the shop is open. Both getShop and startWorking show the
 * loading state first.
 */
package com.elnolin.kds.module.setting.workshop.presenter;

import android.os.Build;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.AppUtils;
import com.solvavex.frame.lib.util.DeviceUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.api.LoginApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.LoginResultEntity;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.lib.entity.login.ShopOpenStatusEntity;
import com.elnolin.kds.module.setting.utils.UserUtils;
import com.elnolin.kds.module.setting.workshop.SettingWorkShopContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * description: 员工停岗界面presenter
 */
public class SettingWorkShopPresenter extends AbstractBasePresenter<SettingWorkShopContract.View>
        implements SettingWorkShopContract.Presenter {

    private LoginApi mLoginApi;
    private ConfigApi mConfigApi;

    @Inject
    public SettingWorkShopPresenter(LoginApi loginApi, ConfigApi configApi) {
        this.mLoginApi = loginApi;
        this.mConfigApi = configApi;
    }

    @Override
    public void getShop() {
        // This call has no null check, so the view must be attached before getShop runs.
        getView().showLoading();
        // Device details are sent as a JSON string with the query, and startWorking builds the
        // same map.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("deviceId", DeviceUtils.getDeviceId(Utils.getContext()));
        hashMap.put("sOS", "android");
        hashMap.put("appKey", "YOUR_APP_KEY");
        hashMap.put("sBR", Build.MODEL);
        hashMap.put("sApv", AppUtils.getAppVersionName());
        RalsalorSubscriber<ApiResponse<List<ShopEntity>>> observable = new RalsalorSubscriber<>(
                new ApiCallback<ApiResponse<List<ShopEntity>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<ShopEntity>> listApiResponse) {
                        // The success path ends in dealShops, which also hides the loading state;
                        // onComplete is left empty.
                        dealShops(listApiResponse.getData());
                    }

                    @Override
                    public void onFail(BaseException e) {
                        e.handleException(e);
                        // The view may have detached while the request was in flight, so it is
                        // checked before loading is hidden.
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
        mLoginApi.getShop(0, 0, 1, GsonUtils.gson().toJson(hashMap)).compose(ApiTransfomer.<ApiResponse<List<ShopEntity>>>norTransformer()).subscribe(observable);

    }

    @Override
    public void startWorking(String memberUserId) {
        getView().showLoading();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("deviceId", DeviceUtils.getDeviceId(Utils.getContext()));
        hashMap.put("sOS", "android");
        hashMap.put("appKey", "YOUR_APP_KEY");
        hashMap.put("sBR", Build.MODEL);
        hashMap.put("sApv", AppUtils.getAppVersionName());

        RalsalorSubscriber<ApiResponse<LoginResultEntity>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<LoginResultEntity>>() {
            @Override
            public void onSuccess(ApiResponse<LoginResultEntity> listApiResponse) {
                LoginResultEntity loginResultEntity = listApiResponse.getData();
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                // If the login result fails this check, nothing happens beyond hiding the loading
                // state.
                if (UserUtils.checkLoginInfo(loginResultEntity)) {
                    AccountEntity accountInfo = KdsServiceManager.getAccountService().transform(loginResultEntity);
                    // The token is copied from the login result onto the account built by
                    // transform.
                    accountInfo.setToken(loginResultEntity.getEntityToken());
                    // The account is not saved yet; checkShopStatus saves it only if the shop
                    // reports open.
                    checkShopStatus(accountInfo, loginResultEntity);
                }
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
            }

            // Completion hides the loading state again, after onSuccess has already hidden it.
            @Override
            public void onComplete() {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
            }
        });
        mLoginApi.startWork(1, memberUserId, GsonUtils.gson().toJson(hashMap)).compose(ApiTransfomer.<ApiResponse<LoginResultEntity>>norTransformer()).subscribe(subscriber);

    }

    /**
     * Second step of starting work: asks the config API whether the account's entity is open for
     * SINGLE_KDS, and keeps the account and the login result for the success branch.
     */
    private void checkShopStatus(final AccountEntity accountInfo, final LoginResultEntity data) {
        RalsalorSubscriber<ApiResponse<ShopOpenStatusEntity>> subscriber = new RalsalorSubscriber<>(
                new ApiCallback<ApiResponse<ShopOpenStatusEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ShopOpenStatusEntity> shopOpenStatusEntityApiResponse) {
                        ShopOpenStatusEntity shopOpenStatusEntity = shopOpenStatusEntityApiResponse.getData();
                        LogUtils.INSTANCE.e("checkShopStatus", shopOpenStatusEntity.toString());
                        // If the shop is open, the account becomes the current one and the view
                        // gets the original login result. If it is closed, only the not-open tip
                        // is shown and nothing is stored.
                        if (shopOpenStatusEntity.open) {
                            KdsServiceManager.getAccountService().setAccountInfo(accountInfo);
                            getView().doLoginSuccess(data);
                        } else {
                            getView().showNotOpenTips();
                        }
                    }

                    @Override
                    public void onFail(BaseException e) {
                        e.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                        // Loading was already hidden in startWorking's onSuccess, and this call
                        // repeats that when the status check completes.
                        getView().hideLoading();
                    }
                }
        );
        mConfigApi.checkShopOpenStatus(accountInfo.getEntityId(), "SINGLE_KDS")
                .compose(ApiTransfomer.<ApiResponse<ShopOpenStatusEntity>>norTransformer()).subscribe(subscriber);
    }

    /**
     * Splits the shop list by status and reports to the view. Example: statuses 1, 0, 1 give two
     * normal shops and one other, so getShopSuc is called; statuses 0 and 2 give no normal shop,
     * so noNormalShops is called.
     */
    private void dealShops(List<ShopEntity> listApiResponse) {
        if (getView() == null) {
            return;
        }
        List<ShopEntity> shops = listApiResponse;
        if (EmptyUtils.isNotEmpty(shops)) {
            List<ShopEntity> normalShops = new ArrayList<>();
            List<ShopEntity> otherShops = new ArrayList<>();
            if (EmptyUtils.isNotEmpty(shops)) {
                for (ShopEntity shopEntity : shops) {
                    // Only status 1 counts as normal, and every other value goes to otherShops.
                    if (shopEntity.getStatus() == 1) {
                        normalShops.add(shopEntity);
                    } else {
                        otherShops.add(shopEntity);
                    }
                }
            }
            if (EmptyUtils.isNotEmpty(normalShops)) {
                getView().getShopSuc(normalShops, otherShops);
            } else {
                getView().noNormalShops();
            }
        } else {
            // An empty response is reported the same way as a list without normal shops.
            getView().noNormalShops();
        }
        // Loading is hidden on every path that gets past the null check.
        getView().hideLoading();
    }
}
