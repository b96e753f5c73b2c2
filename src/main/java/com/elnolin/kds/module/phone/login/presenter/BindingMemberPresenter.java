/*
 * Runs the binding screen's network requests through PhoneApi. Each request wraps an ApiCallback
 * in a RalsalorSubscriber: success goes to the view, failure goes to
 * BaseException.handleException, and completion hides loading. bindMember is the start of a chain.
 * If the returned login data passes UserUtils.checkLoginInfo, it is converted to an AccountEntity
 * and stored. Status 1 then fetches shops through getShop, and dealShops splits them into enabled
 * and disabled lists before reporting loginSuccess, or clears the account and reports loginFail.
 * Status 2 reports success at once with no shops.
 */
package com.elnolin.kds.module.phone.login.presenter;

import android.os.Build;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.AppUtils;
import com.solvavex.frame.lib.util.DeviceUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.PhoneApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.CountryCodeEntity;
import com.elnolin.kds.lib.entity.login.LoginEntity;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.lib.entity.login.VerCodeEntity;
import com.elnolin.kds.module.phone.login.contract.BindingMemberContract;
import com.elnolin.kds.module.phone.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BindingMemberPresenter extends AbstractBasePresenter<BindingMemberContract.View> implements BindingMemberContract.Presenter {

    PhoneApi api;

    @Inject
    public BindingMemberPresenter(PhoneApi api) {
        this.api = api;
    }

    @Override
    public void getCountryCode() {
        RalsalorSubscriber<ApiResponse<List<CountryCodeEntity>>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<CountryCodeEntity>>>() {
            @Override
            public void onSuccess(ApiResponse<List<CountryCodeEntity>> result) {
                getView().getCountrySuc(result.getData());
            }

            @Override
            public void onFail(BaseException e) {
               e.handleException(e);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        registerRx(subscriber);
        api.getCountryCode()
                .compose(ApiTransfomer.norTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void getCode(String countryCode, String phone) {
        RalsalorSubscriber<ApiResponse<VerCodeEntity>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<VerCodeEntity>>() {
            @Override
            public void onSuccess(ApiResponse<VerCodeEntity> result) {
                getView().sendSuc();
            }

            @Override
            public void onFail(BaseException e) {
               e.handleException(e);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        registerRx(subscriber);
        // PhoneApi.getCode takes phone first and countryCode second, the reverse of this method's
        // parameter order.
        api.getCode(phone, countryCode)
                .compose(ApiTransfomer.norTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void bindMember(final int type, String phone, String code, String pwd, String countryCode) {
        RalsalorSubscriber<ApiResponse<LoginEntity>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<LoginEntity>>() {
            @Override
            public void onSuccess(ApiResponse<LoginEntity> result) {
                // If checkLoginInfo rejects the data, neither loginSuccess nor loginFail is called
                // from here.
                if (UserUtils.checkLoginInfo(result.getData())) {
                    AccountEntity info = KdsServiceManager.getAccountService().transform(result.getData());
                    // The account is stored before the status is checked. If the shop step finds
                    // no enabled shops, it is cleared again.
                    KdsServiceManager.getAccountService().setAccountInfo(info);
                    // Status 1 continues to the shop request, and status 2 ends with
                    // loginSuccess(2, null, null, ""). Any other status sends no result callback
                    // but leaves the account info stored.
                    int status = info.getStatus();
                    if (status == 1) {
                        getShop(status, result.getData());
                    } else if (status == 2) {
                        getView().loginSuccess(info.getStatus(), null, null, "");
                    }
                }
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        registerRx(subscriber);
        // The user's fields are followed by the device ID, the fixed string "200020", the device
        // model, "android" and the app version name. getShop sends the same five values.
        api.bindPhone(type, phone, code, pwd, countryCode,
                DeviceUtils.getDeviceId(Utils.getContext()),
                "200020",
                Build.MODEL,
                "android",
                AppUtils.getAppVersionName())
                .compose(ApiTransfomer.norTransformer())
                .subscribe(subscriber);
    }

    private void getShop(final int status, final LoginEntity result) {
        // getShop shows loading itself because it starts a second request; its onComplete hides
        // it.
        getView().showLoading();
        RalsalorSubscriber<ApiResponse<List<ShopEntity>>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<ShopEntity>>>() {
            @Override
            public void onSuccess(ApiResponse<List<ShopEntity>> response) {
                dealShops(status, response.getData(), result);
            }

            @Override
            public void onFail(BaseException e) {
               e.handleException(e);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        // Uses the token from the bind response, not one read from the stored account.
        api.getShop(result.getToken(), 1, 0, 1, 1,
                DeviceUtils.getDeviceId(Utils.getContext()),
                "200020",
                Build.MODEL,
                "android",
                AppUtils.getAppVersionName())
                .compose(ApiTransfomer.norTransformer())
                .subscribe(subscriber);
    }

    private void dealShops(int status, List<ShopEntity> shops, LoginEntity entity) {
        // An empty shop list takes the same failure path as a list with no enabled shops.
        if (EmptyUtils.isNotEmpty(shops)) {
            List<ShopEntity> enableShops = new ArrayList<>();
            List<ShopEntity> disableShops = new ArrayList<>();
            if (EmptyUtils.isNotEmpty(shops)) {
                for (ShopEntity shopEntity : shops) {
                    // Only status 1 counts as enabled; every other value goes to disabledShops.
                    // For example, statuses 1, 0, 1 give two enabled shops and one disabled shop,
                    // so loginSuccess receives both lists and the token.
                    if (shopEntity.getStatus() == 1) {
                        enableShops.add(shopEntity);
                    } else {
                        disableShops.add(shopEntity);
                    }
                }
            }
            if (EmptyUtils.isNotEmpty(enableShops)) {
                getView().loginSuccess(status, enableShops, disableShops, entity.getToken());
            } else {
                // No enabled shop: for example, statuses 0 and 2 leave enableShops empty. The
                // login entity goes to UserUtils.dealTabletModeType, the stored account is cleared
                // and the view gets loginFail.
                UserUtils.dealTabletModeType(entity);
                KdsServiceManager.getAccountService().setAccountInfo(null);
                getView().loginFail();
            }
        } else {
            UserUtils.dealTabletModeType(entity);
            KdsServiceManager.getAccountService().setAccountInfo(null);
            getView().loginFail();
        }
    }
}
