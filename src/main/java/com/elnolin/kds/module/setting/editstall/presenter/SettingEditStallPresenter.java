/*
 * Backs the stall-plan edit screen with three server calls through the injected ConfigApi:
 * fetching dish-kind status for the plan's selected seats, saving the whole plan, and deleting a
 * plan. Each call shows loading on the view first and reports back through RalsalorSubscriber
 * callbacks. After a save or delete succeeds on the server, offline mode adds a local step before
 * telling the view: a save refreshes the master's cached data, and a delete also removes the plan
 * through ChefSoaService on a background thread. Each view call after a callback is guarded by a
 * null check, so a screen that has gone away is skipped.
 */
package com.elnolin.kds.module.setting.editstall.presenter;

import android.os.Handler;
import android.os.Looper;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.solvavex.frame.lib.util.ToastUtils;
import com.elnolin.kds.lib.core.exception.ApiException;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.offline.base.http.bean.HttpResult;
import com.elnolin.kds.lib.core.offline.logic.ChefSoaService;
import com.elnolin.kds.lib.core.offline.sdk.callback.MasterInitCallBack;
import com.elnolin.kds.lib.core.service.impl.ClientService;
import com.elnolin.kds.lib.entity.common.KdsAreaSeatVo;
import com.elnolin.kds.lib.entity.common.KdsKindMenuDo;
import com.elnolin.kds.lib.entity.common.KdsSeatVo;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.editstall.SettingEditStallContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 编辑档口方案-接口实现
 */
public class SettingEditStallPresenter extends AbstractBasePresenter<SettingEditStallContract.View> implements SettingEditStallContract.Presenter {
    /**
     * Set once by the constructor and used for every server request this presenter makes.
     */
    private ConfigApi mConfigApi;

    /**
     * Dagger builds this through SettingEditStallPresenter_Factory, which passes in the ConfigApi
     * from its provider.
     */
    @Inject
    public SettingEditStallPresenter(ConfigApi configApi) {
        mConfigApi = configApi;
    }

    /**
     * Gathers the chosen seat ids, then sends them with the plan id, fromWhere and the plan's
     * order kind list; the returned KdsKindMenuDo list goes to finishKindMenuStatus.
     */
    @Override
    public void getKindMenuStatus(KdsPlanEntity kdsPlanEntity, int fromWhere) {
        getView().showLoading();
        List<String> seatIds = new ArrayList<>();
        // An all-area plan sends only "-1" and skips the per-seat scan below.
        if (kdsPlanEntity.getIsAllArea() == 1) {
            //全区域，默认传-1,即可获得全部状态
            seatIds.add("-1");
        } else {
            List<KdsAreaSeatVo> floorList = kdsPlanEntity.getAreaSeatList();
            if (EmptyUtils.isNotEmpty(floorList)) {
                for (KdsAreaSeatVo kdsAreaSeatVo : floorList) {
                    // Area "0" counts as one id when its selectStatus is 2; any other area
                    // contributes each seat whose selectStatus is 2. For areas [A{s1:2, s2:1},
                    // "0"{status 2}] the result is ["s1","0"]. If area "0" is not at status 2, its
                    // seats are scanned like any other area's. With no areas, an empty list is
                    // sent.
                    if ("0".equals(kdsAreaSeatVo.getAreaId()) && kdsAreaSeatVo.getSelectStatus() == 2) {
                        seatIds.add("0");
                    } else {
                        List<KdsSeatVo> tableList = kdsAreaSeatVo.getSeatList();
                        if (EmptyUtils.isNotEmpty(tableList)) {
                            for (KdsSeatVo kdsSeatVo : tableList) {
                                if (kdsSeatVo.getSelectStatus() == 2) {
                                    seatIds.add(kdsSeatVo.getSeatId());
                                }
                            }
                        }
                    }
                }
            }
        }
        RalsalorSubscriber subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<KdsKindMenuDo>>>() {

            @Override
            public void onSuccess(ApiResponse<List<KdsKindMenuDo>> data) {
                // Returning here also skips hideLoading, which for this request is only called on
                // success.
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().finishKindMenuStatus(data.getData());
            }

            @Override
            public void onFail(BaseException e) {
                // Failures here use the exception's own handling, not the conflict-code mapping in
                // handleException.
                e.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });
        // The seat list and the order kind list travel as JSON strings, and the plan id as a
        // string.
        mConfigApi.getKdsPlanKindMenuListWithConflict(String.valueOf(kdsPlanEntity.getKdsPlanId()),
                fromWhere, GsonUtils.gson().toJson(seatIds), GsonUtils.gson().toJson(kdsPlanEntity.getOrderKindList()))
                .compose(ApiTransfomer.norTransformer()).subscribe(subscriber);
    }

    /**
     * Sends the whole entity as JSON; isFirstSavePlan is passed on to savePlanInfoSuccess.
     */
    @Override
    public void savePlanInfo(KdsPlanEntity kdsPlanEntity, final boolean isFirstSavePlan) {
        getView().showLoading();
        RalsalorSubscriber subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Object>>() {
            @Override
            public void onSuccess(ApiResponse<Object> data) {
                // Offline, the view finishes only after deal's local refresh ends; online, it
                // finishes at once.
                if (KdsServiceManager.getOfflineService().isOffline()) {
                    deal();
                } else {
                    savePlanInfoSuccess(isFirstSavePlan);
                }
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
            }

            // Loading is hidden here on completion rather than in onSuccess.
            @Override
            public void onComplete() {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
            }
        });
        mConfigApi.saveKdsPlanInServer(GsonUtils.gson().toJson(kdsPlanEntity))
                .compose(ApiTransfomer.norTransformer()).subscribe(subscriber);
    }

    /**
     * Asks the master service to refresh its cached data. Only onError and end act; the progress
     * callbacks are left empty.
     */
    private void deal() {
        KdsServiceManager.getOfflineService().getKDSMasterService().updateCashData(new MasterInitCallBack() {
            @Override
            public void totalSize(long v) {

            }

            @Override
            public void compeletSize(long l) {

            }

            @Override
            public void start(int i) {

            }

            @Override
            public void onError(Exception e) {
                if (getView() == null) {
                    return;
                }
                // Even on failure, finishSave is called after the toast, so the screen can still
                // close.
                ToastUtils.showShortSafeError(R.string.setting_stall_up_fail);
                getView().finishSave();
            }

            @Override
            public void end() {
                // Runs before the view check, so the change timestamp is pushed even if the screen
                // has gone.
                KdsServiceManager.getOfflineService().getKDSMasterService().pushUserChanged(System.currentTimeMillis());
                if (getView() == null) {
                    return;
                }
                getView().finishSave();
            }

            @Override
            public void initialSuccess() {

            }
        });
    }

    /**
     * Only a save that is not the plan's first marks the config status as updated; the first save
     * skips it. This happens before the view check.
     */
    private void savePlanInfoSuccess(boolean isFirstSavePlan) {
        if (!isFirstSavePlan) {
            //更新配置
            KdsServiceManager.getConfigService().upConfigStatus(true);

        }
        if (getView() == null) {
            return;
        }
        getView().finishSave();
    }

    @Override
    public void deletePlan(final long planId) {
        getView().showLoading();
        RalsalorSubscriber subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Object>>() {
            @Override
            public void onSuccess(ApiResponse<Object> data) {
                // Offline, the view learns of success only after deletePlanInLocal also finishes
                // the local delete.
                if (KdsServiceManager.getOfflineService().isOffline()) {
                    //离线，调用接口，更新本地
                    deletePlanInLocal(planId);
                } else {
                    if (getView() == null) {
                        return;
                    }
                    getView().deleteSuc();
                }
            }

            @Override
            public void onFail(BaseException e) {
                // Routed through the local handleException, so conflict codes reach savePlanError.
                handleException(e);
            }

            @Override
            public void onComplete() {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
            }
        });
        mConfigApi.deleteKdsPlanInServer(planId).compose(ApiTransfomer.norTransformer()).subscribe(subscriber);
    }

    // Plan conflict errors are shown to the user, everything else goes to the default handling
    private void handleException(BaseException e) {
        // Codes must match exactly. For example, ERR_CF0040 shows the server message through
        // savePlanError, while ERR_CF0041 falls to default.
        switch (e.getErrorCode()) {
            case "ERR_CF0018":
            case "ERR_CF0037":
            case "ERR_CF0038":
            case "ERR_CF0039":
            case "ERR_CF0040":
                getView().savePlanError(e.getMessage());
                break;
            default:
                e.handleException(e);
                break;

        }
    }

    /**
     * On the default thread pool, reads the user id and entity id from the client service's server
     * and saves the plan, converted by transToKdsPlanVo, through ChefSoaService. Success goes to
     * savePlanInfoSuccess; failure is wrapped and routed through handleException.
     */
    private void saveKdsPlanInLocal(final KdsPlanEntity kdsPlanEntity, final boolean isFirstSavePlan) {
        MPThreadManager.defaultService().execute(new Runnable() {
            @Override
            public void run() {
                ClientService kdsClientService = KdsServiceManager.getOfflineService().getKDSClientService();
                String userID = kdsClientService.getServer().getUserId();
                String restaurantId = kdsClientService.getServer().getEntityId();
                //将保存内容 转换为KdsPlanVo
                HttpResult httpResult = ChefSoaService.getInstance().saveKdsPlan(restaurantId, userID, kdsPlanEntity.transToKdsPlanVo());
                if (httpResult.isSuccess()) {
                    savePlanInfoSuccess(isFirstSavePlan);
                } else {
                    // The result's message and error code are wrapped so that handleException can
                    // switch on the same codes as a server error.
                    ApiException e = new ApiException(new Exception(httpResult.getMessage()), httpResult.getErrorCode(), httpResult.getMessage());
                    handleException(e);
                }
            }
        });
    }

    /**
     * Works like saveKdsPlanInLocal but deletes the plan by id, reporting success to the view on
     * the main thread.
     */
    private void deletePlanInLocal(final long planId) {
        MPThreadManager.defaultService().execute(new Runnable() {
            @Override
            public void run() {
                ClientService kdsClientService = KdsServiceManager.getOfflineService().getKDSClientService();
                String userID = kdsClientService.getServer().getUserId();
                String restaurantId = kdsClientService.getServer().getEntityId();
                HttpResult httpResult = ChefSoaService.getInstance().deleteKdsPlan(restaurantId, userID, planId);
                if (httpResult.isSuccess()) {
                    // The result arrives on a worker thread, so deleteSuc is posted to the main
                    // looper, where Android requires view work to happen.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null) {
                                return;
                            }
                            getView().deleteSuc();
                        }
                    });
                } else {
                    //分发
                    ApiException e = new ApiException(new Exception(httpResult.getMessage()), httpResult.getErrorCode(), httpResult.getMessage());
                    // Local delete failures use the exception's own handling, not the
                    // conflict-code mapping.
                    e.handleException(e);
                }
            }
        });
    }
}
