/*
 * Runs the settings screen's three requests through the injected ConfigApi. Each method shows
 * loading, wraps an ApiCallback in a RalsalorSubscriber and registers it with registerRx. It then
 * subscribes that subscriber to the API call after norTransformer, and onComplete hides loading.
 * Shop config loading is chained: the type 1 result is stored, then type 2 is fetched, and only
 * the type 2 list reaches the view.
 */
package com.elnolin.kds.module.setting.main.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.module.setting.main.SettingContract;

import java.util.List;

import javax.inject.Inject;

public class SettingPresenter extends AbstractBasePresenter<SettingContract.View> implements SettingContract.Presenter {

    /**
     * Set once by the injected constructor; every request in this class goes through it.
     */
    private ConfigApi mConfigApi;

    @Inject
    public SettingPresenter(ConfigApi mConfigApi) {
        this.mConfigApi = mConfigApi;
    }

    @Override
    public void getShopConfigList(int type) {
        getView().showLoading();
        RalsalorSubscriber<ApiResponse<List<ConfigEntity>>> subscriber =
                new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<ConfigEntity>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<ConfigEntity>> data) {
                        // Every successful fetch, including the intermediate type 1 result, is
                        // passed to upConfigs before the view hears about it.
                        KdsServiceManager.getConfigService().upConfigs(data.getData());
                        // Example: getShopConfigList(1) stores the type 1 list, then calls
                        // getShopConfigList(2). That call shows loading again and finally hands
                        // the type 2 list to getShopConfigListSuc.
                        if (type == 1) {
                            //总部的获取完就获取门店的
                            getShopConfigList(2);
                        } else {
                            getView().getShopConfigListSuc(data.getData());
                        }
                    }

                    @Override
                    public void onFail(BaseException e) {
                        // A failure at either step reports getShopConfigListFail. If type 1 fails,
                        // type 2 is never requested.
                        e.handleException(e);
                        getView().getShopConfigListFail();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
        // The subscriber is registered before subscribe is called, so the base presenter holds it
        // from the moment the request starts.
        registerRx(subscriber);
        mConfigApi.getShopConfigList(type)
                .compose(ApiTransfomer.<List<ConfigEntity>>norTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void checkShopConfigPermission() {
        getView().showLoading();
        RalsalorSubscriber<ApiResponse<Boolean>> subscriber =
                new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> data) {
                        // The Boolean from the response goes to the view unchanged; the contract
                        // receives it as isMaster.
                        getView().checkShopConfigSuc(data.getData());
                    }

                    @Override
                    public void onFail(BaseException e) {
                        e.handleException(e);
                        getView().CheckShopConfigFail();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
        registerRx(subscriber);
        // The ids are read from the view at call time, so the check uses whatever entity and user
        // the view currently reports.
        mConfigApi.checkShopConfigPermission(getView().getEntityId(), getView().getUserId())
                .compose(ApiTransfomer.<Boolean>norTransformer())
                .subscribe(subscriber);

    }

    @Override
    public void getUserConfigList(int type) {
        getView().showLoading();
        RalsalorSubscriber<ApiResponse<List<ConfigEntity>>> subscriber =
                new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<ConfigEntity>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<ConfigEntity>> data) {
                        // Unlike the other two requests, these callbacks return early when there
                        // is no view, so a late response is dropped.
                        if (getView() == null) {
                            return;
                        }
                        getView().getUserConfigListSuc(data.getData());
                    }

                    @Override
                    public void onFail(BaseException e) {
                        if (getView() == null) {
                            return;
                        }
                        // The contract has no failure callback for user configs, so only the
                        // exception's own handling runs.
                        e.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }
                });
        registerRx(subscriber);
        // The caller's type is passed through unchanged, with no chaining as in getShopConfigList.
        mConfigApi.getShopUserConfigList(type)
                .compose(ApiTransfomer.<List<ConfigEntity>>norTransformer())
                .subscribe(subscriber);
    }
}
