/*
 * Asks the config API whether a permission code is granted and passes the answer to the attached
 * view. checkCleanCodePermission shows loading and builds a subscriber whose callbacks deliver the
 * data, report a failure or hide loading. It registers that subscriber with the base presenter,
 * then subscribes it to the transformed request. Each callback reads getView() again, because the
 * view may be gone by the time the response arrives.
 */
package com.elnolin.kds.module.matchdish.main.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.api.MatchDishApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.module.matchdish.main.MatchDishContract;

import javax.inject.Inject;

public class MatchDishPresenter extends AbstractBasePresenter<MatchDishContract.View>
    implements MatchDishContract.Presenter {

    MatchDishApi mMatchDishApi;
    ConfigApi mConfigApi;

    @Inject
    public MatchDishPresenter(MatchDishApi matchDishApi, ConfigApi configApi) {
        mMatchDishApi = matchDishApi;
        mConfigApi = configApi;
    }

    @Override
    public void checkCleanCodePermission() {
        // Shown before the request starts; in this method only onComplete hides it.
        getView().showLoading();
        RalsalorSubscriber<ApiResponse<Boolean>> ralsalorSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                if (getView() == null) {
                    return;
                }
                getView().getCleanCodePermissionSuc(response.getData());
            }

            @Override
            public void onFail(BaseException be) {
                // Runs before the view check, so the error is still handled after the view has
                // detached.
                be.handleException(be);
                if (getView() == null) {
                    return;
                }
                getView().getCleanCodePermissionFail();
            }

            @Override
            public void onComplete() {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
            }
        });
        // Registered before subscribe, so the base presenter already holds the subscriber when the
        // first emission can arrive.
        registerRx(ralsalorSubscriber);
        mConfigApi.hasPermissionByCode(4, "ABSENTS").compose(ApiTransfomer.<Boolean>norTransformer()).subscribe(ralsalorSubscriber);
    }
}
