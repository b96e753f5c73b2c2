/*
 * Sends the start-work login request for a chosen member and, when the returned login data is
 * valid, stores the account and informs the view. startWorking shows loading and builds a
 * subscriber whose callbacks hide loading on both success and failure. It then calls
 * PhoneApi.startWorkPhone with the member id and details of the device and app. All callbacks
 * reach the view through getView() at the moment the response arrives.
 */
package com.elnolin.kds.module.phone.workshop.fragment.normal;

import android.os.Build;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.AppUtils;
import com.solvavex.frame.lib.util.DeviceUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.PhoneApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.LoginEntity;
import com.elnolin.kds.module.phone.utils.UserUtils;

import javax.inject.Inject;

public class PhoneNormalWorkPresenter extends AbstractBasePresenter<PhoneNormalWorkContract.View> implements PhoneNormalWorkContract.Presenter {

    /**
     * Holds the PhoneApi that carries the start-work request.
     */
    PhoneApi mLoginApi;

    @Inject
    public PhoneNormalWorkPresenter(PhoneApi loginApi) {
        mLoginApi = loginApi;
    }

    @Override
    public void startWorking(final String memberId) {
        // Loading is hidden in both onSuccess and onFail. onComplete does nothing.
        getView().showLoading();
        RalsalorSubscriber<ApiResponse<LoginEntity>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<LoginEntity>>() {
            @Override
            public void onSuccess(ApiResponse<LoginEntity> t) {
                LoginEntity loginEntity = t.getData();
                getView().hideLoading();
                // If checkLoginInfo rejects the data, loading is already hidden and the view gets
                // no success call.
                if (UserUtils.checkLoginInfo(loginEntity)) {
                    // The response is converted to an account and stored, and then the token is
                    // set through getAccountInfo. The view is told only after this, so
                    // doLoginSuccess runs once the account is in place.
                    AccountEntity accountEntity = KdsServiceManager.getAccountService().transform(loginEntity);
                    KdsServiceManager.getAccountService().setAccountInfo(accountEntity);
                    KdsServiceManager.getAccountService().getAccountInfo().setToken(loginEntity.getToken());
                    getView().doLoginSuccess(loginEntity);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFail(BaseException e) {
                // handleException receives the exception itself. Loading is hidden afterwards.
                e.handleException(e);
                getView().hideLoading();
            }
        });
        // Besides the member id, the request carries the device id, a fixed code string, the
        // device model, the literal "android" and the app version name. norTransformer is applied
        // before the subscriber is attached.
        mLoginApi.startWorkPhone(memberId, DeviceUtils.getDeviceId(Utils.getContext())
                , "200020", Build.MODEL, "android", AppUtils.getAppVersionName())
                .compose(ApiTransfomer.<ApiResponse<LoginEntity>>norTransformer())
                .subscribe(subscriber);
    }
}
