/*
 * Runs the three network requests behind the stall list screen through the injected ConfigApi and
 * hands each result to the attached view. Every request follows the same steps: wrap an
 * ApiCallback in a RalsalorSubscriber, register it with registerRx, then compose the API
 * observable with the shared norTransformer and subscribe. On failure, onFail only calls the
 * exception's own handleException, and no view method is called from it. The list and permission
 * requests show loading first and hide it in onComplete, while the detail request shows no loading
 * at all.
 */
package com.elnolin.kds.module.setting.matchstall.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.module.setting.matchstall.SettingMatchStallContract;

import java.util.List;

import javax.inject.Inject;

public class SettingMatchStallPresenter extends AbstractBasePresenter<SettingMatchStallContract.View> implements SettingMatchStallContract.Presenter {
    private ConfigApi mConfigApi;

    @Inject
    public SettingMatchStallPresenter(ConfigApi configApi) {
        mConfigApi = configApi;
    }

    @Override
    public void getKdsPlanList(int type) {
        // The only matching hideLoading call for this request is in onComplete below.
        getView().showLoading();
        RalsalorSubscriber subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<KdsPlanEntity>>>() {
            @Override
            public void onSuccess(ApiResponse<List<KdsPlanEntity>> response) {
                getView().getKdsPlanListSuc(response.getData());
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
        // The subscriber is handed to the base presenter before subscribe, so it is registered
        // before any callback can run.
        registerRx(subscriber);
        mConfigApi.getKdsPlanList(type).compose(ApiTransfomer.<List<KdsPlanEntity>>norTransformer()).subscribe(subscriber);

    }

    @Override
    public void checkPermission() {
        getView().showLoading();
        RalsalorSubscriber subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                getView().checkShopConfigSuc(response.getData());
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
        // The entity and user ids are read from the view when this line runs, so a view must be
        // attached when checkPermission is called.
        mConfigApi.checkShopConfigPermission(getView().getEntityId(), getView().getUserId()).compose(ApiTransfomer.<Boolean>norTransformer()).subscribe(subscriber);
    }

    @Override
    public void getPortDetail(long kdsPlanId, int type) {
        // No showLoading call here, so onComplete has nothing to undo and is left empty.
        RalsalorSubscriber subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<KdsPlanEntity>>() {
            @Override
            public void onSuccess(ApiResponse<KdsPlanEntity> response) {
                getView().getPortSuc(response.getData());
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });
        registerRx(subscriber);
        // The fragment passes kdsPlanId 0 here when adding a new plan after a successful
        // permission check, and a real id when a row is tapped.
        mConfigApi.getKdsPlanWithConflict(kdsPlanId, type).compose(ApiTransfomer.<KdsPlanEntity>norTransformer()).subscribe(subscriber);

    }
}
