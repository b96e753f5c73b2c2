/*
 * Sends the two login requests of the user login screen, by password or by card number, and turns
 * a successful reply into the stored account. Both methods build a JSON body holding the shop
 * code, the credential and a nested loginBaseParam map of device details. They post it through
 * LoginApi.userLogin and let a subscriber route the result. A reply with data goes to
 * dealLoginData, a failure is handled by the exception and reported to MonitorHelper, and
 * completion hides the loading view. showLoading is called first in both methods, so the view must
 * be attached before either runs.
 */
package com.elnolin.kds.module.login.userLogin;

import android.os.Build;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.DeviceUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.LoginApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.util.MD5Utils;
import com.elnolin.kds.lib.core.util.MonitorHelper;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.LoginResultEntity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class UserLoginPresenter extends AbstractBasePresenter<UserLoginContract.View> implements UserLoginContract.Presenter {

    LoginApi loginApi;

    @Inject
    public UserLoginPresenter(LoginApi loginApi) {
        this.loginApi = loginApi;
    }

    @Override
    public void loginUserCard(String shopCode, final String cardNo) {
        // The loading view is hidden only in onComplete. A path that never reaches onComplete
        // leaves it showing.
        getView().showLoading();
        Map<String, Object> params = new HashMap<>();
        // Unlike loginUserInfo, the shop code is sent as typed, with no upper-casing.
        params.put("shopCode", shopCode);
        params.put("cardNo", cardNo);
        Map<String, String> baseParam = new HashMap<>();
        baseParam.put("deviceId", DeviceUtils.getDeviceId(Utils.getContext()));
        baseParam.put("sOS", "android");
        baseParam.put("appKey", "YOUR_APP_KEY");
        baseParam.put("sBR", Build.MODEL);
        // The device map is nested under its own key. The whole params map becomes one JSON string
        // for userLogin.
        params.put("loginBaseParam", baseParam);

        RalsalorSubscriber subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<LoginResultEntity>>() {
            @Override
            public void onSuccess(ApiResponse<LoginResultEntity> entity) {
                // A reply with null data is dropped, with no navigation and no message.
                if (entity.getData() != null) {
                    dealLoginData(entity.getData());
                }
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
                // The report text joins the message and error code with a semicolon, for example
                // "timeout;500". The monitor user is tagged with the card number in all three
                // slots.
                String message = e.getMessage() + ";" + e.getErrorCode();
                MonitorHelper.updateUser(cardNo, cardNo, cardNo);
                MonitorHelper.uploadCustomData("login", message);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        // The subscriber is registered through registerRx before the request is subscribed.
        registerRx(subscriber);
        loginApi.userLogin(GsonUtils.gson().toJson(params))
                .compose(ApiTransfomer.norTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void loginUserInfo(String shopCode, final String account, String password) {
        getView().showLoading();
        Map<String, Object> params = new HashMap<>();
        // The shop code is upper-cased, so "ab12" and "AB12" send the same code.
        params.put("shopCode", shopCode.toUpperCase());
        params.put("account", account);
        // The password is upper-cased before MD5Utils.encode, so "abc" and "ABC" produce the same
        // encoded value.
        params.put("password", MD5Utils.encode(password.toUpperCase()));
        Map<String, String> baseParam = new HashMap<>();
        baseParam.put("deviceId", DeviceUtils.getDeviceId(Utils.getContext()));
        baseParam.put("sOS", "android");
        baseParam.put("appKey", "YOUR_APP_KEY");
        baseParam.put("sBR", Build.MODEL);
        params.put("loginBaseParam", baseParam);

        RalsalorSubscriber subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<LoginResultEntity>>() {
            @Override
            public void onSuccess(ApiResponse<LoginResultEntity> entity) {
                if (entity.getData() != null) {
                    dealLoginData(entity.getData());
                }
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
                String errorMessage = e.getMessage() + ";" + e.getErrorCode();
                // On failure the account name, not a card number, fills all three user slots in
                // the monitor report.
                MonitorHelper.updateUser(account, account, account);
                MonitorHelper.uploadCustomData("login", errorMessage);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        registerRx(subscriber);
        loginApi.userLogin(GsonUtils.gson().toJson(params))
                .compose(ApiTransfomer.norTransformer())
                .subscribe(subscriber);
    }

    /**
     * The account produced by the account service's transform has its shop code, user id, entity
     * id and name overwritten from userShopVo, and is marked as a login user. It is stored only
     * after all of that, and only then is the view told to navigate.
     */
    private void dealLoginData(LoginResultEntity loginResultEntity) {
        try {
            AccountEntity accountEntity = KdsServiceManager.getAccountService().transform(loginResultEntity);
            accountEntity.setShopCode(loginResultEntity.getUserShopVo().getShop().getCode());
            accountEntity.setUserId(loginResultEntity.getUserShopVo().getUser().getId());
            accountEntity.setEntityId(loginResultEntity.getUserShopVo().getUser().getEntityId());
            accountEntity.setName(loginResultEntity.getUserShopVo().getUser().getName());
            accountEntity.setLoginUser(true);

            KdsServiceManager.getAccountService().setAccountInfo(accountEntity);
            getView().doLoginSuccess();
        } catch (Exception e) {
            ToastUtils.showShortSafeInfo(e.getMessage());
        }
    }
}
