/*
 * Saves the goods display settings to the server and fetches the plan list, then reports the
 * results back to the view. Both requests follow the same order: show loading, build a
 * RalsalorSubscriber around an ApiCallback, hand it to registerRx, then subscribe it to the
 * ConfigApi call after ApiTransfomer.norTransformer(). The success and completion callbacks check
 * getView() for null first, because the view may be detached by the time a response arrives.
 * Failures go to the exception's own handleException.
 */
package com.elnolin.kds.module.setting.goodsshowstyle.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.GsonUtils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.module.setting.goodsshowstyle.SettingGoodsShowStyleContract;

import java.util.List;

import javax.inject.Inject;

public class SettingGoodsShowStylePresenter extends AbstractBasePresenter<SettingGoodsShowStyleContract.View> implements SettingGoodsShowStyleContract.Presenter {
    private ConfigApi mConfigApi;

    @Inject
    public SettingGoodsShowStylePresenter(ConfigApi mConfigApi) {
        this.mConfigApi = mConfigApi;
    }

    @Override
    public void saveConfigs(final List<ConfigEntity> configEntities) {
        getView().showLoading();
        RalsalorSubscriber ralsalorSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                if (getView() == null) {
                    return;
                }
                getView().saveConfigSuccess(configEntities);
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
            }

            @Override
            public void onComplete() {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
            }
        });
        // The subscriber is given to registerRx before subscribe, so that happens before any
        // callback can fire.
        registerRx(ralsalorSubscriber);
        mConfigApi.saveUserConfigList(GsonUtils.gson().toJson(configEntities))
                .compose(ApiTransfomer.norTransformer())
                .subscribe(ralsalorSubscriber);
    }

    @Override
    public void getKdsPlanList(final String... keys) {
        if (getView() == null) {
            return;
        }
        getView().showLoading();
        RalsalorSubscriber<ApiResponse<List<KdsPlanEntity>>> ralsalorSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<KdsPlanEntity>>>() {
            @Override
            public void onSuccess(ApiResponse<List<KdsPlanEntity>> listApiResponse) {
                if (getView() == null) {
                    return;
                }
                getView().getKdsPlanSuccess(listApiResponse.getData(), keys);
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
            }

            @Override
            public void onComplete() {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
            }
        });
        registerRx(ralsalorSubscriber);
        mConfigApi.getKdsPlanList(ConfigConstant.WORK_TYPE_MAKE).compose(ApiTransfomer.norTransformer()).subscribe(ralsalorSubscriber);
    }
}
