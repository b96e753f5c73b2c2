/*
 * Confirms the chosen plans with the server. confirmKdsPlanWorking collects the ids of the plans
 * with a non-zero workStatus as strings. It shows loading and sends the ids as one JSON array
 * through ConfigApi. On success it tells the view, and on completion it hides loading. The
 * subscriber is registered with the base presenter before the request is subscribed.
 */
package com.elnolin.kds.module.phone.question.fragment;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.GsonUtils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Sends the ids of the checked plans (non-zero work status) to the server as a JSON list.
 */
public class PhoneQuestionPlanPresenter extends AbstractBasePresenter<PhoneQuestionPlanContract.View> implements PhoneQuestionPlanContract.Presenter {

    ConfigApi mConfigApi;

    @Inject
    public PhoneQuestionPlanPresenter(ConfigApi configApi) {
        this.mConfigApi = configApi;
    }

    @Override
    public void confirmKdsPlanWorking(List<KdsPlanEntity> planVos) {
        // For example, plans 5 (status 1), 7 (status 0) and 9 (status 2) give the ids "5" and "9",
        // sent as the JSON text ["5","9"].
        List<String> planIds = new ArrayList<>();
        for (KdsPlanEntity entity : planVos) {
            if (entity.getWorkStatus() != 0) {
                planIds.add(String.valueOf(entity.getKdsPlanId()));
            }
        }

        getView().showLoading();
        // The success and completion callbacks check getView() because the fragment may have
        // detached the presenter while the request was running.
        RalsalorSubscriber<ApiResponse<Boolean>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                if (getView() != null) {
                    getView().confirmKdsPlanWorkingSuc();
                }
            }

            @Override
            public void onFail(BaseException e) {
                // Failure handling goes to the exception's own handleException.
                e.handleException(e);
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
        // Registered before subscribe, so the subscription is tracked by the base presenter from
        // the start of the request.
        registerRx(subscriber);
        // norTransformer is applied before subscribe so that the subscriber receives the
        // transformed stream.
        mConfigApi.confirmKdsPlanWorking(GsonUtils.gson().toJson(planIds))
                .compose(ApiTransfomer.<ApiResponse<Boolean>>norTransformer())
                .subscribe(subscriber);
    }
}
