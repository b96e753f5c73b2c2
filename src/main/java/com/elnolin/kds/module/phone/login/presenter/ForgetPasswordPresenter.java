/*
 * Handles three separate requests for the forgot-password screen: sending a verification code,
 * loading country codes and resetting the password. Each builds a RalsalorSubscriber around an
 * ApiCallback, registers it with registerRx, and subscribes it to the PhoneApi call composed with
 * ApiTransfomer.norTransformer. Success calls one view method, failure goes to
 * BaseException.handleException, and completion hides loading. None of these methods calls
 * showLoading itself, and the requests do not depend on each other's results.
 */
package com.elnolin.kds.module.phone.login.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.network.api.PhoneApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.login.CountryCodeEntity;
import com.elnolin.kds.lib.entity.login.VerCodeEntity;
import com.elnolin.kds.module.phone.login.contract.ForgetPasswordContract;

import java.util.List;

import javax.inject.Inject;

public class ForgetPasswordPresenter extends AbstractBasePresenter<ForgetPasswordContract.View> implements ForgetPasswordContract.Presenter {

    PhoneApi api;

    @Inject
    public ForgetPasswordPresenter(PhoneApi api) {
        this.api = api;
    }

    @Override
    public void getCode(String countryCode, String phone) {
        RalsalorSubscriber<ApiResponse<VerCodeEntity>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<VerCodeEntity>>() {
            @Override
            public void onSuccess(ApiResponse<VerCodeEntity> result) {
                // The VerCodeEntity payload is discarded; the view only learns that sending
                // succeeded.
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
        // PhoneApi.getCode takes phone before countryCode, the reverse of this method's
        // parameters.
        api.getCode(phone, countryCode)
                .compose(ApiTransfomer.norTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void getCountryCode() {
        RalsalorSubscriber<ApiResponse<List<CountryCodeEntity>>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<CountryCodeEntity>>>() {
            @Override
            public void onSuccess(ApiResponse<List<CountryCodeEntity>> result) {
                // The country list is passed to the view as received, with no filtering or
                // sorting.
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
    public void resetPassword(String code, String phone, String psw, String countryCode) {
        RalsalorSubscriber<ApiResponse<Object>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Object>>() {
            @Override
            public void onSuccess(ApiResponse<Object> result) {
                // The response body is ignored; findSuc carries no data.
                getView().findSuc();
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
        // Arguments are forwarded in the same order as they were received.
        api.resetPsw(code, phone, psw, countryCode)
                .compose(ApiTransfomer.norTransformer())
                .subscribe(subscriber);
    }
}
