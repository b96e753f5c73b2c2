/*
 * Loads data for the plan-matching screen from ConfigApi and passes it to the view. Each of the
 * three requests follows the same steps. It wraps an ApiCallback in a RalsalorSubscriber,
 * registers that subscriber with the base presenter, and then subscribes it to the API observable
 * after norTransformer. checkShopConfigPermission and getKdsPlanList show and hide the loading
 * state, but getPortDetail shows none. The currentType argument travels into the callbacks so the
 * view knows which action started the request.
 */
package com.elnolin.kds.module.phone.system.setplan.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.module.phone.system.setplan.PhoneSetMatchPlanContract;

import java.util.List;

import javax.inject.Inject;

public class PhoneSetMatchPlanPresenter extends AbstractBasePresenter<PhoneSetMatchPlanContract.View>
        implements PhoneSetMatchPlanContract.Presenter {

    ConfigApi mConfigApi;

    @Inject
    public PhoneSetMatchPlanPresenter(ConfigApi configApi) {
        mConfigApi = configApi;
    }

    /**
     * Asks whether the logged-in account may edit shop config. It reads the entity and user ids
     * from the view at call time. currentType is not sent; the callbacks only hand it back to the
     * view.
     */
    @Override
    public void checkShopConfigPermission(final int currentType) {

        getView().showLoading();

        RalsalorSubscriber<ApiResponse<Boolean>> ralsalorSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Boolean>>() {

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                getView().checkShopConfigSuc(response.getData(), currentType);
            }

            @Override
            public void onFail(BaseException exp) {

                // Here the view is told about the failure before the exception handler runs, which
                // is the reverse of the order the other callbacks use.
                getView().CheckShopConfigFail(currentType);
                exp.handleException(exp);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });

        registerRx(ralsalorSubscriber);

        mConfigApi.checkShopConfigPermission(getView().getEntityId(), getView().getUserId_2()).compose(ApiTransfomer.norTransformer()).subscribe(ralsalorSubscriber);

    }

    /**
     * Loads the plans for the given work type. On failure the view receives no list callback, so
     * its current rows stay as they were.
     */
    @Override
    public void getKdsPlanList(int currentType) {
        getView().showLoading();

        RalsalorSubscriber<ApiResponse<List<KdsPlanEntity>>> ralsalorSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<KdsPlanEntity>>>() {

            @Override
            public void onSuccess(ApiResponse<List<KdsPlanEntity>> response) {
                getView().getKdsPlanListSuc(response.getData());
            }

            @Override
            public void onFail(BaseException exp) {
                exp.handleException(exp);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });

        registerRx(ralsalorSubscriber);

        mConfigApi.getKdsPlanList(currentType).compose(ApiTransfomer.norTransformer()).subscribe(ralsalorSubscriber);
    }

    /**
     * Loads one plan with its conflict data. The activity passes either the tapped plan's id or 0
     * when it adds a plan. onComplete is empty because no loading state was shown.
     */
    @Override
    public void getPortDetail(long kdsPlanId, final int currentType) {

        RalsalorSubscriber<ApiResponse<KdsPlanEntity>> ralsalorSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<KdsPlanEntity>>() {

            @Override
            public void onSuccess(ApiResponse<KdsPlanEntity> response) {
                getView().getPortSuc(response.getData(), currentType);
            }

            @Override
            public void onFail(BaseException exp) {
                exp.handleException(exp);
            }

            @Override
            public void onComplete() {
            }
        });

        registerRx(ralsalorSubscriber);

        // Unlike the permission check, this request sends currentType to the server together with
        // the plan id.
        mConfigApi.getKdsPlanWithConflict(kdsPlanId, currentType).compose(ApiTransfomer.norTransformer()).subscribe(ralsalorSubscriber);
    }


}
