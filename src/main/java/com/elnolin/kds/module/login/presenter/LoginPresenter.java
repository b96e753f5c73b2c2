/*
 * Drives the phone-and-password login screen. login posts the credentials, stores the returned
 * account through the account service, then branches on account status: it fetches the shop list,
 * checks whether the account's shop is open, or reports straight to the view. Every request is a
 * reactive stream shaped by the same norTransformer and answered by an ApiCallback subscriber, and
 * each success callback starts the next step, so the chain login → checkShopStatus → getShop →
 * dealShops runs entirely through callbacks. The only shared state is the account info held by
 * KdsServiceManager, which is set after login and cleared again when no open shop is found.
 */
package com.elnolin.kds.module.login.presenter;

import android.os.Build;
import android.text.TextUtils;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.AppUtils;
import com.solvavex.frame.lib.util.DeviceUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.api.LoginApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.util.MD5Utils;
import com.elnolin.kds.lib.core.util.MonitorHelper;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.CountryCodeEntity;
import com.elnolin.kds.lib.entity.login.LoginInfo;
import com.elnolin.kds.lib.entity.login.LoginResultEntity;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.lib.entity.login.ShopOpenStatusEntity;
import com.elnolin.kds.module.login.utils.UserUtils;
import com.elnolin.kds.module.login.view.LoginContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class LoginPresenter extends AbstractBasePresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Login and shop-list endpoints; set once by the injected constructor and used by login,
     * requestListCountry and getShop.
     */
    LoginApi mLoginApi;

    /**
     * Used only by checkShopStatus to ask whether the account's shop is open.
     */
    private ConfigApi mConfigApi;

    @Inject
    public LoginPresenter(LoginApi loginApi, ConfigApi configApi) {
        mLoginApi = loginApi;
        mConfigApi = configApi;
    }

    @Override
    public void login(final String mobile, String password, String countryCode) {
        // Loading is switched off in this request's onComplete; if the flow continues into
        // getShop, that method switches it on again.
        getView().showLoading();
        LoginInfo loginInfo = new LoginInfo();
        // Login type 1 goes with mobile, password and country code; the scan flow uses type 4 with
        // a member token instead.
        loginInfo.setLoginType(1);
        loginInfo.setMobile(mobile);
        // Only the MD5Utils.encode result of the password is put in the request body, not the raw
        // text.
        loginInfo.setPassword(MD5Utils.encode(password));
        loginInfo.setCountryCode(countryCode);

        // Device details are sent as one JSON string argument; getShop sends the same keys plus
        // the app version under sApv.
        Map<String, String> headMap = new HashMap<>();
        headMap.put("deviceId", DeviceUtils.getDeviceId(Utils.getContext()));
        headMap.put("sOS", "android");
        headMap.put("appKey", "200020");
        headMap.put("sBR", Build.MODEL);

        RalsalorSubscriber<ApiResponse<LoginResultEntity>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<LoginResultEntity>>() {
            @Override
            public void onSuccess(ApiResponse<LoginResultEntity> result) {
                // A null payload, or one rejected by UserUtils.checkLoginInfo, ends the flow here
                // without any loginSuccess call.
                if (result.getData() != null && UserUtils.checkLoginInfo(result.getData())) {
                    // The account is stored before branching, so checkShopStatus and getShop run
                    // with it already set; dealShops may clear it again.
                    AccountEntity accountInfo = KdsServiceManager.getAccountService().transform(result.getData());
                    KdsServiceManager.getAccountService().setAccountInfo(accountInfo);
                    // Example: status 1 goes to getShop; status 2 with entityId "e1" goes to
                    // checkShopStatus; status 2 with an empty entityId calls loginSuccess(2, null,
                    // null).
                    int status = accountInfo.getStatus();
                    //准备 账号信息
                    //1正常（选择门店）
                    if (status == 1) {
                        getShop(status, result.getData());
                    } else {
                        //账号非正常状态
                        if (!TextUtils.isEmpty(accountInfo.getEntityId())) {
                            //有门店id，检测门店开通状态
                            checkShopStatus(accountInfo, result.getData());
                        } else {
                            //门店id为空
                            getView().loginSuccess(accountInfo.getStatus(), null, null);
                        }
                    }
                }
            }

            @Override
            public void onFail(BaseException be) {
                be.handleException(be);
                // The mobile number is passed for all three user fields, so failed attempts carry
                // that number in monitoring.
                MonitorHelper.updateUser(mobile, mobile, mobile);
                // Records the message and the error code joined by a semicolon, e.g.
                // "timeout;500".
                MonitorHelper.uploadCustomData("login", be.getMessage() + ";" + be.getErrorCode());
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        registerRx(subscriber);
        mLoginApi.login(GsonUtils.gson().toJson(loginInfo), GsonUtils.gson().toJson(headMap))
                .compose(ApiTransfomer.<ApiResponse<LoginResultEntity>>norTransformer())
                .subscribe(subscriber);
    }

    /**
     * 检测门店开通状态
     */
    private void checkShopStatus(final AccountEntity accountInfo, final LoginResultEntity result) {
        RalsalorSubscriber<ApiResponse<ShopOpenStatusEntity>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<ShopOpenStatusEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ShopOpenStatusEntity> shopOpenStatusApiResponse) {
                // An open shop finishes login with the account's own status and no shop lists. A
                // shop that is not open goes to getShop with status forced to 1, so the view later
                // receives status 1.
                if (shopOpenStatusApiResponse.getData().open) {
                    //已开通
                    getView().loginSuccess(accountInfo.getStatus(), null, null);
                } else {
                    //未开通
                    getShop(1, result);//1-正常
                }
            }

            @Override
            public void onFail(BaseException e) {
                // Failure is left to the exception's own handler, and the view gets no
                // loginSuccess.
                e.handleException(e);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        // The entity id from the stored account and the fixed "SINGLE_KDS" argument decide which
        // open status is asked for.
        mConfigApi.checkShopOpenStatus(accountInfo.getEntityId(), "SINGLE_KDS")
                .compose(ApiTransfomer.<ApiResponse<ShopOpenStatusEntity>>norTransformer())
                .subscribe(subscriber);
    }

    /**
     * 获取区号
     */
    @Override
    public void requestListCountry() {
        getView().showLoading();
        RalsalorSubscriber<ApiResponse<List<CountryCodeEntity>>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<CountryCodeEntity>>>() {
            @Override
            public void onSuccess(ApiResponse<List<CountryCodeEntity>> result) {
                // The data list is handed to the view as received, even when it is null.
                getView().onListCountryCodeSuccess(result.getData());
            }

            @Override
            public void onFail(BaseException be) {
                be.handleException(be);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        registerRx(subscriber);
        mLoginApi.listCountry()
                .compose(ApiTransfomer.<ApiResponse<List<CountryCodeEntity>>>norTransformer())
                .subscribe(subscriber);
    }

    /**
     * 获取门店列表
     */
    @Override
    public void getShop(final int status, final LoginResultEntity result) {
        // Loading is switched on at the start of every shop lookup, whichever path calls it; this
        // request's own onComplete is empty.
        getView().showLoading();
        Map<String, String> headMap = new HashMap<>();
        headMap.put("deviceId", DeviceUtils.getDeviceId(Utils.getContext()));
        headMap.put("sOS", "android");
        headMap.put("appKey", "200020");
        headMap.put("sBR", Build.MODEL);
        headMap.put("sApv", AppUtils.getAppVersionName());

        RalsalorSubscriber<ApiResponse<List<ShopEntity>>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<ShopEntity>>>() {
            @Override
            public void onSuccess(ApiResponse<List<ShopEntity>> response) {
                // The status passed in is forwarded unchanged, so loginSuccess reports the same
                // status that started the shop lookup.
                dealShops(status, response.getData(), result);
            }

            @Override
            public void onFail(BaseException be) {
                be.handleException(be);
            }

            @Override
            public void onComplete() {

            }
        });

        // The three numeric arguments are fixed and not taken from the caller.
        mLoginApi.getShop(0, 0, 1, GsonUtils.gson().toJson(headMap))
                .compose(ApiTransfomer.<ApiResponse<List<ShopEntity>>>norTransformer())
                .subscribe(subscriber);
    }


    /**
     * 处理门店数据
     */
    private void dealShops(int status, List<ShopEntity> shops, LoginResultEntity loginResultEntity) {

        // A null or empty list is handled like a list with no open shop.
        if (EmptyUtils.isNotEmpty(shops)) {
            List<ShopEntity> workShops = new ArrayList<>();//营业门店
            List<ShopEntity> closeShops = new ArrayList<>();//未营业门店
            //判断是否有正常工作门店
            if (EmptyUtils.isNotEmpty(shops)) {
                for (ShopEntity shopsData : shops) {
                    // Only status 1 counts as open; every other value counts as closed. Example:
                    // statuses [1, 0, 1] put the first and third shop in workShops and the second
                    // in closeShops.
                    if (shopsData.getStatus() == 1) {
                        //正常工作门店
                        workShops.add(shopsData);
                    } else {
                        closeShops.add(shopsData);
                    }
                }
            }

            if (EmptyUtils.isNotEmpty(workShops)) {
                //有正常营业门店
                getView().loginSuccess(status, workShops, closeShops);
            } else {
                //没有正常营业门店
                UserUtils.dealTabletModeType(loginResultEntity);
                // With no open shop the view gets no callback here; UserUtils.dealTabletModeType
                // receives the login result and the stored account is cleared.
                KdsServiceManager.getAccountService().setAccountInfo(null);
            }
        } else {
            UserUtils.dealTabletModeType(loginResultEntity);
            KdsServiceManager.getAccountService().setAccountInfo(null);
        }
    }

}
