/*
 * Sends area time-out configs to the server as one JSON string. On success it copies them into the
 * local config service and then tells the view. While the request runs, the view shows a loading
 * state. On failure the exception handles itself and its friendly message goes to the view.
 */
package com.elnolin.kds.module.setting.systemswitch.areatimeout.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.GsonUtils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.module.setting.systemswitch.areatimeout.SettingAreaTimeOutContract;

import java.util.List;

import javax.inject.Inject;

public class SettingAreaTimeOutPresenter extends AbstractBasePresenter<SettingAreaTimeOutContract.View>
        implements SettingAreaTimeOutContract.Presenter {
    private ConfigApi mConfigApi;

    @Inject
    public SettingAreaTimeOutPresenter(ConfigApi configApi) {
        this.mConfigApi = configApi;
    }

    @Override
    public void saveAreaTimeOutConfig(List<ConfigEntity> configList, int kitchenType) {
        getView().showLoading();
        RalsalorSubscriber<ApiResponse<Boolean>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                // The config status flag is raised only when the saved kitchen type matches the
                // current mode type. For example, kitchenType 1 with mode type 1 sets it, while
                // mode type 2 leaves it as it was.
                if (kitchenType == KdsServiceManager.getConfigService().getModeType()) {
                    KdsServiceManager.getConfigService().upConfigStatus(true);
                }
                // The local copy changes only after the server accepts the save, so a failed
                // request leaves local settings as they were.
                KdsServiceManager.getConfigService().upConfigs(configList);
                getView().saveSuccess();
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
                getView().saveError(e.getFriendlyMsg());
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        // The subscriber is handed to the base presenter before the request is subscribed, so it
        // is registered before any callback can run.
        registerRx(subscriber);
        // The whole list goes in a single call as one Gson JSON string, through the normal
        // transformer.
        mConfigApi.saveShopConfigList(GsonUtils.gson().toJson(configList))
                .compose(ApiTransfomer.norTransformer())
                .subscribe(subscriber);
    }
}
