/*
 * Runs the start-up requests for the phone module and hands each result to the attached view. Four
 * methods each build a RalsalorSubscriber around an ApiCallback, register it with registerRx, and
 * then subscribe it to a ConfigApi call passed through the shared norTransformer. Every onFail
 * calls handleException on the error and then initFail on the view. getSystemAndUser chains into
 * saveSystemAndUser when the server returns no configs. checkMode starts the offline KDS net
 * service instead of calling the API. Which request follows which is decided by the view's
 * callbacks, not here.
 */
package com.elnolin.kds.module.phone.init.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.offline.sdk.callback.NetInitCallBack;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.module.phone.init.PhoneInitDataContract;

import java.util.List;

import javax.inject.Inject;

public class PhoneInitDataPresenter extends AbstractBasePresenter<PhoneInitDataContract.View>
        implements PhoneInitDataContract.Presenter {
    /**
     * Set once by the injected constructor and used by all four API requests below.
     */
    ConfigApi mConfigApi;

    @Inject
    public PhoneInitDataPresenter(ConfigApi configApi) {
        this.mConfigApi = configApi;
    }

    @Override
    public void checkWorkingPlan() {
        RalsalorSubscriber mCheckPlanSubscriber = new RalsalorSubscriber<ApiResponse<List<KdsPlanEntity>>>(new ApiCallback<ApiResponse<List<KdsPlanEntity>>>() {
            @Override
            public void onSuccess(ApiResponse<List<KdsPlanEntity>> planResponse) {
                // The conflict list is passed through as returned; the view decides by its
                // emptiness whether to open the conflict screen or run the next check.
                getView().checkClashSuc(planResponse.getData());
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
                getView().initFail();
            }

            @Override
            public void onComplete() {

            }
        });
        // Handed to registerRx before subscribe, so it is registered before any result can arrive.
        registerRx(mCheckPlanSubscriber);
        // Asks only about plans of WORK_TYPE_MAKE, the same mode the view stores in the config
        // service after configs load.
        mConfigApi.checkKdsPlanConflict(ConfigConstant.WORK_TYPE_MAKE)
                .compose(ApiTransfomer.<ApiResponse<List<KdsPlanEntity>>>norTransformer())
                .subscribe(mCheckPlanSubscriber);
    }

    @Override
    public void getSystemAndUser() {
        RalsalorSubscriber mGetSysAndUserSubscriber = new RalsalorSubscriber<ApiResponse<List<ConfigEntity>>>(new ApiCallback<ApiResponse<List<ConfigEntity>>>() {
            @Override
            public void onSuccess(ApiResponse<List<ConfigEntity>> configsResponse) {
                // When isNotEmpty fails, defaults built from the current account info are saved
                // instead, and the view then hears saveSystemAndUserSuc rather than
                // getSystemAndUserSuc.
                if (EmptyUtils.isNotEmpty(configsResponse.getData())) {
                    getView().getSystemAndUserSuc(configsResponse.getData());
                } else {
                    saveSystemAndUser(ConfigEntity.initConfigs(KdsServiceManager.getAccountService().getAccountInfo()));
                }
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
                getView().initFail();
            }

            @Override
            public void onComplete() {

            }
        });
        registerRx(mGetSysAndUserSubscriber);
        mConfigApi.getShopUserConfigList(1)
                .compose(ApiTransfomer.<ApiResponse<List<ConfigEntity>>>norTransformer())
                .subscribe(mGetSysAndUserSubscriber);
    }

    @Override
    public void saveSystemAndUser(final List<ConfigEntity> configEntities) {
        RalsalorSubscriber mSaveSysAndUserSubscriber = new RalsalorSubscriber<ApiResponse<Boolean>>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> booleanApiResponse) {
                // Reports the list that was sent, not anything from the response, so the view
                // stores exactly the configs it saved; the Boolean in the response is not
                // examined.
                getView().saveSystemAndUserSuc(configEntities);
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
                getView().initFail();
            }

            @Override
            public void onComplete() {

            }
        });
        registerRx(mSaveSysAndUserSubscriber);
        // The configs go to the server as one JSON string produced by the shared Gson instance.
        mConfigApi.saveShopUserConfigList(GsonUtils.gson().toJson(configEntities))
                .compose(ApiTransfomer.<ApiResponse<Boolean>>norTransformer())
                .subscribe(mSaveSysAndUserSubscriber);
    }

    @Override
    public void checkHasWorkingPlan() {
        RalsalorSubscriber mCheckPlanSubscriber = new RalsalorSubscriber<ApiResponse<Boolean>>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> booleanApiResponse) {
                // The Boolean is forwarded unchanged, and the view routes on it.
                getView().checkHasWorking(booleanApiResponse.getData());
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
                getView().initFail();
            }

            @Override
            public void onComplete() {

            }
        });
        registerRx(mCheckPlanSubscriber);
        mConfigApi.checkHasWorkingKdsPlan(ConfigConstant.WORK_TYPE_MAKE)
                .compose(ApiTransfomer.<ApiResponse<Boolean>>norTransformer())
                .subscribe(mCheckPlanSubscriber);
    }

    @Override
    public void checkMode() {
        // Unlike the other requests, no subscriber is registered here; the progress callbacks do
        // nothing, and only end and onError reach the view.
        KdsServiceManager.getOfflineService().getKDSNetService().start(new NetInitCallBack() {
            @Override
            public void start(int size) {
            }

            @Override
            public void totalSize(long totalSize) {

            }

            @Override
            public void compeletSize(long compeletSize) {

            }

            @Override
            public void end() {
                getView().success();
            }

            @Override
            public void onError(Exception exception) {
                // If isInitalSucess() returns true, the error is treated like end and the view
                // continues with success; otherwise the exception goes to the view's onError.
                if (isInitalSucess()) {
                    getView().success();
                } else {
                    getView().onError(exception);
                }
            }

            @Override
            public void initialSuccess() {

            }
        });
    }
}
