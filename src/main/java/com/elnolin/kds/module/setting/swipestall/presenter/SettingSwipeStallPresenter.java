/*
 * Turns each presenter request into a ConfigApi call and hands the response's data back to the
 * attached view. Each call wraps an ApiCallback in a RalsalorSubscriber, applies the shared
 * norTransformer to the observable and then subscribes. Failures are passed to the exception's own
 * handleException. The plan-list and permission calls show loading first, hide it in onComplete
 * and register their subscriber with the base presenter; the detail call does none of these.
 */
package com.elnolin.kds.module.setting.swipestall.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.module.setting.swipestall.SettingSwipeStallContract;

import java.util.List;

import javax.inject.Inject;

public class SettingSwipeStallPresenter extends AbstractBasePresenter<SettingSwipeStallContract.View> implements SettingSwipeStallContract.Presenter {

    private ConfigApi mConfigApi;

    @Inject
    public SettingSwipeStallPresenter(ConfigApi configApi) {
        mConfigApi = configApi;
    }

    @Override
    public void getKdsPlanList() {
        // Paired with hideLoading in this subscriber's onComplete; onFail does not hide it itself.
        getView().showLoading();
        RalsalorSubscriber ralsalorSubscriber = new RalsalorSubscriber<ApiResponse<List<KdsPlanEntity>>>(
                new ApiCallback<ApiResponse<List<KdsPlanEntity>>>() {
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
        // Registering before subscribe means the base presenter already holds this subscriber when
        // the request starts.
        registerRx(ralsalorSubscriber);
        // Only plans of the swipe work type are requested; the fragment later posts the same
        // ConfigConstant.WORK_TYPE_SWIPE in its edit event.
        mConfigApi.getKdsPlanList(ConfigConstant.WORK_TYPE_SWIPE)
                .compose(ApiTransfomer.<ApiResponse<List<KdsPlanEntity>>>norTransformer())
                .subscribe(ralsalorSubscriber);
    }

    @Override
    public void checkPermission() {
        getView().showLoading();
        RalsalorSubscriber ralsalorSubscriber = new RalsalorSubscriber<ApiResponse<Boolean>>(
                new ApiCallback<ApiResponse<Boolean>>() {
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
        registerRx(ralsalorSubscriber);
        // Both ids are read from the view at call time, so the check uses whatever account the
        // view reports when the add button is pressed.
        mConfigApi.checkShopConfigPermission(getView().getEntityId(), getView().getUserId())
                .compose(ApiTransfomer.<ApiResponse<Boolean>>norTransformer())
                .subscribe(ralsalorSubscriber);

    }

    @Override
    public void getPortDetail(long kdsPlanId, int type) {
        // Unlike the other two requests, this one shows no loading indicator and is not passed to
        // registerRx, so onComplete has nothing to undo.
        RalsalorSubscriber<ApiResponse<KdsPlanEntity>> subscriber =
                new RalsalorSubscriber<>(new ApiCallback<ApiResponse<KdsPlanEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<KdsPlanEntity> response) {
                        // If the view has been detached by the time the detail arrives, getPortSuc
                        // is simply skipped.
                        if (getView() != null) {
                            getView().getPortSuc(response.getData());
                        }

                    }

                    @Override
                    public void onFail(BaseException e) {
                        e.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // The fragment always sends type 2, with kdsPlanId 0 from the add-button path or the
        // tapped row's id from the list.
        mConfigApi.getKdsPlanWithConflict(kdsPlanId,type)
                .compose(ApiTransfomer.<ApiResponse<KdsPlanEntity>>norTransformer())
                .subscribe(subscriber);
    }
}
