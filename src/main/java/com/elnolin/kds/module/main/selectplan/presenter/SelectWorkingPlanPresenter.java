/*
 * Sends the confirmed plan selection to the server and, on success, tells the view, which may then
 * ask for the user list; that list is cached before the view is told. Both requests go through
 * ConfigApi with the norTransformer and report through callbacks that check whether the view is
 * still attached before using it.
 */
package com.elnolin.kds.module.main.selectplan.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.GsonUtils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanUser;
import com.elnolin.kds.module.main.selectplan.SelectWorkingPlanContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SelectWorkingPlanPresenter extends AbstractBasePresenter<SelectWorkingPlanContract.View> implements SelectWorkingPlanContract.Presenter {

    ConfigApi mConfigApi;

    @Inject
    public SelectWorkingPlanPresenter(ConfigApi configApi) {
        this.mConfigApi = configApi;
    }

    @Override
    public void confirmKdsPlanWorking(List<KdsPlanEntity> planVos) {

        // Collects the ids of every plan whose status is not 0, as strings; e.g. statuses 0, 1, 2
        // on ids 5, 6, 7 give ["6", "7"], which is sent as one JSON array string.
        List<String> planIds = new ArrayList<>();

        for (KdsPlanEntity entity : planVos) {
            if (entity.getWorkStatus() == 0) {
                continue;
            } else {
                planIds.add(String.valueOf(entity.getKdsPlanId()));
            }
        }


        RalsalorSubscriber subscriber = new RalsalorSubscriber(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onFail(BaseException e) {

            }

            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                // The view may have been detached while the request ran, so it is checked before
                // use.
                if (getView() != null) {
                    getView().confirmKdsPlanWorkingSuc();
                }
            }

            @Override
            public void onComplete() {

            }
        });

        mConfigApi.confirmKdsPlanWorking(GsonUtils.gson().toJson(planIds)).compose(ApiTransfomer.<ApiResponse<Boolean>>norTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void getUserInfos() {

        RalsalorSubscriber subscriber = new RalsalorSubscriber(new ApiCallback<ApiResponse<List<KdsPlanUser>>>() {
            @Override
            public void onFail(BaseException e) {
                if (getView() == null) {
                    return;
                }
                e.handleException(e);
            }

            @Override
            public void onSuccess(ApiResponse<List<KdsPlanUser>> data) {

                // When the view is gone, the result is dropped without being cached.
                if (getView() == null) {
                    return;
                }

                // The list is cached before the view is notified, so the data is already stored by
                // the time getMakeSuc runs.
                KdsServiceManager.getMakeCacheService().saveData(data.getData());

                getView().getMakeSuc();

            }

            @Override
            public void onComplete() {

            }
        });

        // The subscriber is passed to registerRx before the request starts.
        registerRx(subscriber);

        // Always asks for users of WORK_TYPE_MANUF, whatever mode the caller is in.
        mConfigApi.getUserInfos(ConfigConstant.WORK_TYPE_MANUF).compose(ApiTransfomer.<ApiResponse<List<KdsPlanUser>>>norTransformer()).subscribe(subscriber);
    }


}
