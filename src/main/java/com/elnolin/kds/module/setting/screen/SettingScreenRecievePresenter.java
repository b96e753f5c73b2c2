/*
 * Fetches the plan list for the make work type and hands it to the attached view, showing a
 * loading state around the request.
 */
package com.elnolin.kds.module.setting.screen;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;

import java.util.List;

import javax.inject.Inject;

public class SettingScreenRecievePresenter extends AbstractBasePresenter<SettingScreenRecieveContract.View>
        implements SettingScreenRecieveContract.Presenter {
    private ConfigApi mConfigApi;

    @Inject
    public SettingScreenRecievePresenter(ConfigApi configApi) {
        mConfigApi = configApi;
    }

    @Override
    public void getKdsPlanList() {
        // The loading state shown here is hidden in onComplete.
        getView().showLoading();
        RalsalorSubscriber mRalsalorSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<KdsPlanEntity>>>() {
            @Override
            public void onSuccess(ApiResponse<List<KdsPlanEntity>> response) {
                // Passes the response data on as received; an empty list makes the fragment show
                // no rows.
                getView().getSuccess(response.getData());
            }

            @Override
            public void onFail(BaseException e) {
                // The exception handles itself; the view gets no error callback.
                e.handleException(e);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        // Registered with the base presenter before subscribing, so the base presenter holds it
        // before any result can arrive.
        registerRx(mRalsalorSubscriber);
        // The shared transformer is applied before subscribing, so the callbacks above receive its
        // output.
        mConfigApi.getKdsPlanList(ConfigConstant.WORK_TYPE_MAKE)
                .compose(ApiTransfomer.norTransformer())
                .subscribe(mRalsalorSubscriber);
    }
}
