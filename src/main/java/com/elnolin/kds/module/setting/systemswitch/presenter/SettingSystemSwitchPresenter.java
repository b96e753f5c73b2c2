/*
 * Presenter for the system switch settings screen: it saves a list of config entries to the server
 * and loads an area list by code, then reports results to the view. Each call wraps an ApiCallback
 * in a RalsalorSubscriber, registers it with registerRx, and subscribes it to a ConfigApi request
 * passed through ApiTransfomer.norTransformer. Success and failure go to view methods, and
 * onComplete hides the loading view in both requests.
 */
package com.elnolin.kds.module.setting.systemswitch.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.GsonUtils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.common.AreaBean;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.module.setting.systemswitch.SettingSystemSwitchContract;

import java.util.List;

import javax.inject.Inject;

/**
 * Describe:系统开关 p层
 */

public class SettingSystemSwitchPresenter extends AbstractBasePresenter<SettingSystemSwitchContract.View> implements SettingSystemSwitchContract.Presenter {

    private ConfigApi mConfigApi;

    @Inject
    public SettingSystemSwitchPresenter(ConfigApi configApi) {
        this.mConfigApi = configApi;
    }

    @Override
    public void saveConfigs(final String code, final List<ConfigEntity> configs, final int type) {
        getView().showLoading();
        RalsalorSubscriber subscriber = new RalsalorSubscriber<ApiResponse<Boolean>>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> result) {
                KdsServiceManager.getConfigService().upConfigStatus(true);
                getView().saveSuc(configs);
            }

            @Override
            public void onFail(BaseException exception) {
                exception.handleException(exception);
                getView().saveFail(code);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        // The subscriber is handed to the base presenter before the request is subscribed to it.
        registerRx(subscriber);
        mConfigApi.saveShopConfigList(GsonUtils.gson().toJson(configs))
                .compose(ApiTransfomer.<ApiResponse<Boolean>>norTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void queryAreaList(String code) {
        RalsalorSubscriber subscriber = new RalsalorSubscriber<ApiResponse<List<AreaBean>>>(new ApiCallback<ApiResponse<List<AreaBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<AreaBean>> result) {
                // The response data is passed to the view as is, with no null or empty check here.
                getView().queryAreaListSuccess(result.getData());
            }

            @Override
            public void onFail(BaseException exception) {
                // A failed area query is dealt with by the exception alone, and the view gets no
                // failure call from this method.
                exception.handleException(exception);
            }


            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        registerRx(subscriber);
        mConfigApi.queryAreaList(code)
                .compose(ApiTransfomer.<ApiResponse<List<AreaBean>>>norTransformer())
                .subscribe(subscriber);
    }
}
