/*
 * Saves and loads user config entries through ConfigApi and reports the results to the view. Each
 * request wraps an ApiCallback in a subscriber and registers it with the base presenter. It then
 * subscribes to the API call after norTransformer is applied. getUserConfig shows the loading
 * indicator, and both requests hide it in onComplete.
 */
package com.elnolin.kds.module.phone.profile.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.module.phone.profile.PhoneProfileSettingContract;

import java.util.List;

import javax.inject.Inject;

public class PhoneProfileSettingPresenter extends AbstractBasePresenter<PhoneProfileSettingContract.View> implements PhoneProfileSettingContract.Presenter {

    /**
     * Set by the constructor from the Dagger factory and used for both the save call and the load
     * call.
     */
    ConfigApi mConfigApi;

    @Inject
    public PhoneProfileSettingPresenter(ConfigApi mConfigApi) {
        this.mConfigApi = mConfigApi;
    }

    @Override
    public void saveConfigs(final String code, final List<ConfigEntity> configEntities) {
        final RalsalorSubscriber<ApiResponse<Boolean>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> booleanApiResponse) {
                // The view gets back the same list that was sent, not data taken from the
                // response.
                getView().saveSuc(configEntities);
            }

            @Override
            public void onFail(BaseException e) {
                // The view gets the config code rather than the error, and the exception is then
                // passed to its own handleException.
                getView().saveFail(code);
                e.handleException(e);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        registerRx(subscriber);
        // The whole list is serialized to one JSON string with Gson and sent in a single save
        // request.
        mConfigApi.saveUserConfigList(GsonUtils.gson().toJson(configEntities)).compose(ApiTransfomer.<Boolean>norTransformer()).subscribe(subscriber);
    }

    @Override
    public void getUserConfig(int type) {
        getView().showLoading();
        final RalsalorSubscriber<ApiResponse<List<ConfigEntity>>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<ConfigEntity>>>() {
            @Override
            public void onSuccess(ApiResponse<List<ConfigEntity>> listApiResponse) {
                // Data that EmptyUtils counts as empty never reaches getUserConfigSuc.
                if (EmptyUtils.isNotEmpty(listApiResponse.getData())) {
                    getView().getUserConfigSuc(listApiResponse.getData());
                }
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
        mConfigApi.getUserConfigList(type).compose(ApiTransfomer.<List<ConfigEntity>>norTransformer()).subscribe(subscriber);
    }
}
