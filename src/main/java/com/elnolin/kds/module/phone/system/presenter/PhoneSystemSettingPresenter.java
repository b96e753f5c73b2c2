/*
 * Saves a list of shop configuration entries to the server through ConfigApi and reports the
 * result to the bound view. saveConfigs shows the loading state and serializes the whole list into
 * one JSON string with Gson. It then subscribes a RalsalorSubscriber that works in three steps. On
 * success it marks the config service status as updated and passes the same list back to the view.
 * On failure it gives the exception to its own handler and returns the code to the view.
 * onComplete hides the loading state.
 */
package com.elnolin.kds.module.phone.system.presenter;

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
import com.elnolin.kds.module.phone.system.PhoneSystemSettingContract;

import java.util.List;

import javax.inject.Inject;

public class PhoneSystemSettingPresenter extends AbstractBasePresenter<PhoneSystemSettingContract.View> implements PhoneSystemSettingContract.Presenter {


    /**
     * The constructor sets this field, and it is the only route this presenter has to the server.
     */
    ConfigApi mConfigApi;


    @Inject
    public PhoneSystemSettingPresenter(ConfigApi configApi) {
        mConfigApi = configApi;
    }




    @Override
    public void saveConfigs(String code, List<ConfigEntity> configs, int sourceType) {
        getView().showLoading();

        RalsalorSubscriber<ApiResponse<Boolean>> ralsalorSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> booleanApiResponse) {

                // 保存成功
                KdsServiceManager.getConfigService().upConfigStatus(true);

                getView().saveSuc(configs);

            }

            @Override
            public void onFail(BaseException exp) {
                exp.handleException(exp);
                // The code argument is never sent to the server; its only use is this echo back to
                // the view when the save fails.
                getView().saveFail(code);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });

        registerRx(ralsalorSubscriber);

        // All entries go in one request as a single JSON array string. An empty list still sends a
        // request, with the body "[]".
        mConfigApi.saveShopConfigList(GsonUtils.gson().toJson(configs)).compose(ApiTransfomer.norTransformer()).subscribe(ralsalorSubscriber);

    }

}
