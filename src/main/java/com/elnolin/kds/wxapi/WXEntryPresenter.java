/*
 * Exchanges a WeChat auth code for an account through chained network calls and reports the
 * outcome to the view. WXLogin posts the code along with device and app details. When the login
 * data passes the helper's check, it stores the account and branches on its status: 1 fetches the
 * shop list, 2 reports success at once, and 5 fetches an agreement text so the view can offer
 * phone binding. getShop hands the list to dealShops, which reports success only when at least one
 * shop is enabled and otherwise clears the stored account. Every failed request calls loginFail,
 * and every onComplete hides the loading indicator.
 */
package com.elnolin.kds.wxapi;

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
import com.elnolin.kds.lib.entity.login.AgreenEntity;
import com.elnolin.kds.lib.entity.login.LoginEntity;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.module.phone.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WXEntryPresenter extends AbstractBasePresenter<WXEntryContract.View> implements WXEntryContract.Presenter {

    /**
     * Set once by the injected constructor and shared by all three requests.
     */
    PhoneApi api;

    @Inject
    public WXEntryPresenter(PhoneApi api) {
        this.api = api;
    }

    @Override
    public void WXLogin(String code) {
        RalsalorSubscriber<ApiResponse<LoginEntity>> subscriber =
                new RalsalorSubscriber<ApiResponse<LoginEntity>>(new ApiCallback<ApiResponse<LoginEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<LoginEntity> response) {
                        // Data the check rejects, and statuses other than 1, 2 and 5, lead to no
                        // view callback from onSuccess.
                        if (UserUtils.checkLoginInfo(response.getData())) {
                            // The account is stored before branching, so it stays stored for
                            // statuses 2 and 5 as well.
                            AccountEntity accountEntity = KdsServiceManager.getAccountService().transform(response.getData());
                            KdsServiceManager.getAccountService().setAccountInfo(accountEntity);
                            int status = accountEntity.getStatus();
                            if (status == 1) {
                                // For status 1 the result waits for the shop list request.
                                getShop(status, response.getData());
                            } else if (status == 2) {
                                // Status 2 reports success with no shops and an empty token.
                                getView().loginSuccess(accountEntity.getStatus(), null, null, "");
                            } else if (status == 5) {
                                // the WeChat account still has to be bound to a phone number
                                getAgreenment(response.getData().getMemberInfo().getThirdPartyId(), response.getData().getMemberInfo().getThirdPartyType());
                            }
                        }
                    }

                    @Override
                    public void onFail(BaseException e) {
                        e.handleException(e);
                        getView().loginFail();
                    }

                    @Override
                    public void onComplete() {
                        // WXLogin never calls showLoading itself; hiding is harmless if nothing
                        // was shown.
                        getView().hideLoading();
                    }
                });
        // The same "200020" literal is sent by all three requests in this class.
        api.wxLogin("YOUR_WX_APP_ID", code,
                DeviceUtils.getDeviceId(Utils.getContext()),
                "200020",
                Build.MODEL, "android",
                AppUtils.getAppVersionName())
                .compose(ApiTransfomer.norTransformer())
                .subscribe(subscriber);
    }

    /**
     * The two ids are held by the callback and returned with the agreement content, so the view
     * can pass them on to the binding screen.
     */
    private void getAgreenment(final String thirdPartyId, final String thirdPartyType) {
        RalsalorSubscriber<ApiResponse<AgreenEntity>> subscriber =
                new RalsalorSubscriber<ApiResponse<AgreenEntity>>(new ApiCallback<ApiResponse<AgreenEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<AgreenEntity> response) {
                        getView().bindPhone(thirdPartyId, thirdPartyType, response.getData().getContent());
                    }

                    @Override
                    public void onFail(BaseException e) {
                        e.handleException(e);
                        getView().loginFail();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
        api.getAgreenment("200020").compose(ApiTransfomer.norTransformer()).subscribe(subscriber);
    }

    /**
     * Shows loading here; the matching hide comes in onComplete.
     */
    private void getShop(final int status, final LoginEntity loginEntity) {
        getView().showLoading();
        RalsalorSubscriber<ApiResponse<List<ShopEntity>>> subscriber =
                new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<ShopEntity>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<ShopEntity>> response) {
                        dealShops(status, response.getData(), loginEntity);
                    }

                    @Override
                    public void onFail(BaseException e) {
                        e.handleException(e);
                        getView().loginFail();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
        // Authenticates with the token from the login response.
        api.getShop(loginEntity.getToken(), 1, 0, 1, 1,
                DeviceUtils.getDeviceId(Utils.getContext()),
                "200020",
                Build.MODEL,
                "android",
                AppUtils.getAppVersionName())
                .compose(ApiTransfomer.norTransformer())
                .subscribe(subscriber);
    }

    /**
     * shops may be null or empty, which takes the outer failure branch.
     */
    private void dealShops(final int status, List<ShopEntity> shops, LoginEntity loginEntity) {
        if (EmptyUtils.isNotEmpty(shops)) {
            List<ShopEntity> enabledShops = new ArrayList<>();
            List<ShopEntity> loseShops = new ArrayList<>();
            if (EmptyUtils.isNotEmpty(shops)) {
                // shops with status 1 are usable, all others are listed as lost
                for (ShopEntity shop : shops) {
                    if (shop.getStatus() == 1) {
                        enabledShops.add(shop);
                    } else {
                        loseShops.add(shop);
                    }
                }
            }
            // Login completes only with at least one enabled shop. For example, shops with
            // statuses 1, 0 and 1 give two enabled and one lost. With none enabled, the stored
            // account info is cleared and the view is told the login failed.
            if (EmptyUtils.isNotEmpty(enabledShops)) {
                // status is always 1 here, because getShop is only called for status 1.
                getView().loginSuccess(status,
                        enabledShops, loseShops,
                        loginEntity.getToken());
            } else {
                // Both failure branches run the same three steps in the same order, so the stored
                // account is already cleared when loginFail reaches the view.
                UserUtils.dealTabletModeType(loginEntity);
                KdsServiceManager.getAccountService().setAccountInfo(null);
                getView().loginFail();
            }
        } else {
            UserUtils.dealTabletModeType(loginEntity);
            KdsServiceManager.getAccountService().setAccountInfo(null);
            getView().loginFail();
        }
    }
}
