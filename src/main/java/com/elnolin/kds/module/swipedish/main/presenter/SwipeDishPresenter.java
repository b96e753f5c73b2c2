/*
 * Loads the user's configuration list and checks one permission, and passes each result back to
 * the SwipeDishContract view. Both requests follow the same steps: show loading, wrap an
 * ApiCallback in a RalsalorSubscriber, hand it to registerRx, apply ApiTransfomer.norTransformer,
 * then subscribe. Loading is hidden in onComplete. The two APIs arrive through the injected
 * constructor and are used one per request.
 */
package com.elnolin.kds.module.swipedish.main.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.api.SwipeDishApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.module.swipedish.main.SwipeDishContract;

import java.util.List;

import javax.inject.Inject;

public class SwipeDishPresenter extends AbstractBasePresenter<SwipeDishContract.View> implements SwipeDishContract.Presenter {

    SwipeDishApi mSwipeDishApi;
    ConfigApi mConfigApi;

    @Inject
    public SwipeDishPresenter(SwipeDishApi swipeDishApi, ConfigApi configApi) {
        mSwipeDishApi = swipeDishApi;
        mConfigApi = configApi;
    }

    @Override
    public void getUserConfigList() {
        // On failure this callback only passes the error to handleException; the view is not told,
        // so any failure UI depends on onComplete or the exception handler.
        getView().showLoading();
        RalsalorSubscriber<ApiResponse<List<ConfigEntity>>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<ConfigEntity>>>() {
            @Override
            public void onSuccess(ApiResponse<List<ConfigEntity>> response) {
                getView().getUserConfigListSuccess(response.getData());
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
        // The work mode is read from the view when the call is made, so the list requested always
        // matches the mode the view reports at that moment.
        mSwipeDishApi.getUserConfigList(getView().getWorkMode()).compose(ApiTransfomer.norTransformer()).subscribe(subscriber);
    }

    @Override
    public void checkCleanCodePermission() {
        getView().showLoading();
        RalsalorSubscriber<ApiResponse<Boolean>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                getView().getCleanCodePermissionSuc(response.getData());
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
                // Unlike getUserConfigList, this callback checks for a detached view before
                // calling back, and onComplete does the same before hiding loading.
                if (getView() == null) {
                    return;
                }
                getView().getCleanCodePermissionFail();
            }

            @Override
            public void onComplete() {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
            }
        });
        registerRx(subscriber);
        // The permission is queried with fixed arguments. The response's Boolean data goes
        // straight to getCleanCodePermissionSuc.
        mConfigApi.hasPermissionByCode(4, "ABSENTS").compose(ApiTransfomer.norTransformer()).subscribe(subscriber);
    }
}
