/*
 * Runs the login screen's network requests through the injected PhoneApi and turns each result
 * into a call on the view. The phone, Alipay-code and WeChat-code logins all start the same way on
 * success. They check the LoginEntity with UserUtils.checkLoginInfo, turn it into an AccountEntity
 * and save it through the account service. They then branch on its status: status 1 chains into
 * getShop, status 2 reports success straight away, and in zfbLogin status 5 fetches an agreement
 * and asks the view to bind a phone. getShop passes the shop list to dealShops, which either
 * reports success with the shops split by their own status or clears the saved account.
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
import com.elnolin.kds.lib.entity.login.AgreenEntity;
import com.elnolin.kds.lib.entity.login.CountryCodeEntity;
import com.elnolin.kds.lib.entity.login.LoginEntity;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.module.phone.login.contract.PhoneLoginContract;
import com.elnolin.kds.module.phone.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for the phone login screen. Each request builds a RalsalorSubscriber whose callbacks pass
 * the result to the view, and network errors are left to the exception's own handleException.
 */
public class PhoneLoginPresenter extends AbstractBasePresenter<PhoneLoginContract.View> implements PhoneLoginContract.Presenter {
    /**
     * Set once by the injected constructor and used by every request method below.
     */
    PhoneApi mAppApi;

    @Inject
    public PhoneLoginPresenter(PhoneApi mAppApi) {
        this.mAppApi = mAppApi;
    }

    @Override
    public void getThreeLoginCode(final int type) {
        RalsalorSubscriber<ApiResponse<String>> apidfireSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<String>>() {
            @Override
            public void onSuccess(ApiResponse<String> result) {
                // The caller's type is not sent in the request, which always sends 2. It only
                // comes back to the view here, next to the returned code string.
                getView().getThreeCodeSuc(type, result.getData());
            }

            @Override
            public void onFail(BaseException exception) {
                exception.handleException(exception);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        // Only getThreeLoginCode, login and getCountryCode pass their subscriber to registerRx
        // before subscribing.
        registerRx(apidfireSubscriber);
        mAppApi.getThreeLoginCode("YOUR_ALIPAY_APP_ID", 2, DeviceUtils.getDeviceId(Utils.getContext()), "200020", Build.MODEL, "android", AppUtils.getAppVersionName())
                .compose(ApiTransfomer.norTransformer())
                .subscribe(apidfireSubscriber);
    }

    @Override
    public void login(String number, String vertificationCode, String countryCode) {
        RalsalorSubscriber<ApiResponse<LoginEntity>> apidfireSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<LoginEntity>>() {
            @Override
            public void onSuccess(ApiResponse<LoginEntity> result) {
                // If checkLoginInfo rejects the data, nothing is saved and the view gets no
                // success call. Only onComplete's hideLoading runs.
                if (UserUtils.checkLoginInfo(result.getData())) {
                    // The account is saved before the status branch, so it stays saved for
                    // statuses 1 and 2. For status 1, dealShops may clear it again if no usable
                    // shop comes back.
                    AccountEntity entity = KdsServiceManager.getAccountService().transform(result.getData());
                    KdsServiceManager.getAccountService().setAccountInfo(entity);
                    int status = entity.getStatus();//1代表有商户，2代表没有商户
                    if (status == 1) {//有商户
                        // The raw LoginEntity goes on to getShop because its token is needed for
                        // the shop query and for the view's success call.
                        getShop(status, result.getData());
                    } else if (status == 2) {
                        // With no shops there are no lists or token to pass, so the view gets
                        // nulls and an empty token. Any status other than 1 or 2 produces no view
                        // call at all.
                        getView().loginSuccess(entity.getStatus(), null, null, "");
                    }
                }

            }

            @Override
            public void onFail(BaseException exception) {
                exception.handleException(exception);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        registerRx(apidfireSubscriber);
        mAppApi.phoneLogin(countryCode, number, vertificationCode, DeviceUtils.getDeviceId(Utils.getContext()), "200020", Build.MODEL, "android", AppUtils.getAppVersionName())
                .compose(ApiTransfomer.norTransformer())
                .subscribe(apidfireSubscriber);

    }

    @Override
    public void getCountryCode() {
        RalsalorSubscriber<ApiResponse<List<CountryCodeEntity>>> apidfireSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<CountryCodeEntity>>>() {
            @Override
            public void onSuccess(ApiResponse<List<CountryCodeEntity>> result) {
                getView().getCountryCodeSuc(result.getData());
            }

            @Override
            public void onFail(BaseException exception) {
                exception.handleException(exception);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        registerRx(apidfireSubscriber);
        mAppApi.getCountryCode().
                compose(ApiTransfomer.norTransformer())
                .subscribe(apidfireSubscriber);
    }

    @Override
    public void zfbLogin(String authCode) {
        RalsalorSubscriber<ApiResponse<LoginEntity>> apidfireSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<LoginEntity>>() {
            @Override
            public void onSuccess(ApiResponse<LoginEntity> result) {
                // Same success path as login, with one more branch: status 5 starts the agreement
                // and phone-binding step.
                if (UserUtils.checkLoginInfo(result.getData())) {
                    AccountEntity entity = KdsServiceManager.getAccountService().transform(result.getData());
                    KdsServiceManager.getAccountService().setAccountInfo(entity);
                    int status = entity.getStatus();//1代表有商户，2代表没有商户
                    if (status == 1) {//有商户
                        getShop(status, result.getData());
                    } else if (status == 2) {
                        getView().loginSuccess(entity.getStatus(), null, null, "");
                    } else if (status == 5) {
                        // The third-party type and id from the member info are passed in that
                        // order as getAgreenment's first and second arguments.
                        getAgreenment(result.getData().getMemberInfo().getThirdPartyType(), result.getData().getMemberInfo().getThirdPartyId());
                    }
                }

            }

            @Override
            public void onFail(BaseException exception) {
                exception.handleException(exception);
            }

            // Nothing is hidden here. Loading is hidden later by getShop's or getAgreenment's own
            // onComplete, if one of them runs.
            @Override
            public void onComplete() {

            }
        });
        mAppApi.zfbLogin("YOUR_ALIPAY_APP_ID", authCode, DeviceUtils.getDeviceId(Utils.getContext()), "200020", Build.MODEL, "android", AppUtils.getAppVersionName())
                .compose(ApiTransfomer.norTransformer())
                .subscribe(apidfireSubscriber);
    }

    /**
     * Fetches the agreement text. It then calls the view's bindPhone with this method's two string
     * arguments, in the order received, and the agreement content.
     */
    public void getAgreenment(String thirdPartyId, String thirdPartyType) {
        RalsalorSubscriber<ApiResponse<AgreenEntity>> apidfireSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<AgreenEntity>>() {
            @Override
            public void onSuccess(ApiResponse<AgreenEntity> result) {
                // getData() is used without a null check, so a response with no data throws here
                // inside the callback.
                getView().bindPhone(thirdPartyId, thirdPartyType, result.getData().getContent());
            }

            @Override
            public void onFail(BaseException exception) {
                exception.handleException(exception);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        mAppApi.getAgreenment("200020")
                .compose(ApiTransfomer.norTransformer())
                .subscribe(apidfireSubscriber);
    }

    @Override
    public void wxLogin(String code) {
        // Only wxLogin and getShop show loading themselves. wxLogin's onComplete is empty, so
        // after a WeChat login only getShop's onComplete hides the indicator.
        getView().showLoading();
        RalsalorSubscriber<ApiResponse<LoginEntity>> ralsalorSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<LoginEntity>>() {
            @Override
            public void onSuccess(ApiResponse<LoginEntity> result) {
                if (UserUtils.checkLoginInfo(result.getData())) {
                    AccountEntity entity = KdsServiceManager.getAccountService().transform(result.getData());
                    KdsServiceManager.getAccountService().setAccountInfo(entity);
                    int status = entity.getStatus();//1代表有商户，2代表没有商户
                    if (status == 1) {//有商户
                        getShop(status, result.getData());
                    } else if (status == 2) {
                        getView().loginSuccess(entity.getStatus(), null, null, "");
                    }
                }
            }

            @Override
            public void onFail(BaseException exception) {
                exception.handleException(exception);
            }

            @Override
            public void onComplete() {
            }
        });
        mAppApi.wxLogin("YOUR_WECHAT_APP_ID", code, DeviceUtils.getDeviceId(Utils.getContext()), "200020", Build.MODEL, "android", AppUtils.getAppVersionName())
                .compose(ApiTransfomer.norTransformer())
                .subscribe(ralsalorSubscriber);
    }

    /**
     * Shows loading and queries the shop list with the login token from the LoginEntity. The
     * status and entity are kept final so the callback can pass them on to dealShops.
     */
    public void getShop(final int status, final LoginEntity result) {
        getView().showLoading();
        RalsalorSubscriber<ApiResponse<List<ShopEntity>>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<ShopEntity>>>() {
            @Override
            public void onSuccess(ApiResponse<List<ShopEntity>> response) {
                dealShops(status, response.getData(), result);
            }


            @Override
            public void onFail(BaseException exception) {
                exception.handleException(exception);
            }

            @Override
            public void onComplete() {
                // Unlike the other callbacks, this one checks the view for null before hiding
                // loading.
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
        mAppApi.getShop(result.getToken(), 1, 0, 1, 1, DeviceUtils.getDeviceId(Utils.getContext()), "200020", Build.MODEL, "android", AppUtils.getAppVersionName()).
                compose(ApiTransfomer.norTransformer())
                .subscribe(subscriber);
    }

    /**
     * 检测选择商户逻辑
     */
    private void dealShops(int status, List<ShopEntity> shops, LoginEntity entity) {//查询商户成功并且有商户可选择，否则删除账号信息
        // A null or empty shop list takes the else branch, which treats the login as unusable.
        if (EmptyUtils.isNotEmpty(shops)) {
            List<ShopEntity> good = new ArrayList<>();
            List<ShopEntity> lose = new ArrayList<>();
            if (EmptyUtils.isNotEmpty(shops)) {
                for (ShopEntity shop : shops) {
                    // Shops with status 1 go to good and every other status goes to lose. For
                    // example, statuses [1, 0, 1] give good = 2 shops and lose = 1, and both lists
                    // go to loginSuccess with the token.
                    if (shop.getStatus() == 1) {
                        good.add(shop);
                    } else {
                        lose.add(shop);
                    }
                }
            }
            if (EmptyUtils.isNotEmpty(good)) {
                if (getView() != null) {
                    getView().loginSuccess(status, good, lose, entity.getToken());
                }
            } else {
                // When no shop has status 1, for example statuses [0, 0], the view is not
                // notified. UserUtils.dealTabletModeType is called with the login entity, and then
                // the saved account is set to null.
                UserUtils.dealTabletModeType(entity);
                KdsServiceManager.getAccountService().setAccountInfo(null);
            }
        } else {
            UserUtils.dealTabletModeType(entity);
            KdsServiceManager.getAccountService().setAccountInfo(null);
        }
    }
}
