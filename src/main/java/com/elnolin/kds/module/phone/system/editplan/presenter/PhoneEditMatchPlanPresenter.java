/*
 * Drives the plan-editing screen by turning view actions into ConfigApi requests. Each of the
 * three actions (deleting a plan, fetching kind menus with conflict data for the chosen sites, and
 * saving a serialized plan) shows loading on the view and sends one request through
 * ApiTransfomer.norTransformer. The result comes back through a RalsalorSubscriber wrapping an
 * ApiCallback, which reports success to the view and passes failures to the exception's own
 * handler. The only shared state is the injected ConfigApi, and the methods need no particular
 * call order.
 */
package com.elnolin.kds.module.phone.system.editplan.presenter;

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
import com.elnolin.kds.lib.entity.common.KdsAreaSeatVo;
import com.elnolin.kds.lib.entity.common.KdsKindMenuDo;
import com.elnolin.kds.lib.entity.common.KdsSeatVo;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.module.phone.system.editplan.PhoneEditMatchPlanContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PhoneEditMatchPlanPresenter extends AbstractBasePresenter<PhoneEditMatchPlanContract.View> implements PhoneEditMatchPlanContract.Presenter {

    /**
     * Assigned only in the constructor and used by every request below.
     */
    ConfigApi mConfigApi;

    @Inject
    public PhoneEditMatchPlanPresenter(ConfigApi configApi){
        mConfigApi = configApi;
    }




    @Override
    public void deletePlan(long planId) {
        getView().showLoading();

        // Loading is hidden in onComplete rather than onSuccess, so deleteSuc reaches the view
        // while the loading indicator is still showing.
        RalsalorSubscriber subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Object>>() {

            @Override
            public void onSuccess(ApiResponse<Object> response) {
                getView().deleteSuc();
            }

            @Override
            public void onFail(BaseException exception) {
                exception.handleException(exception);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });


        mConfigApi.deleteKdsPlan(planId).compose(ApiTransfomer.<Object>norTransformer()).subscribe(subscriber);
    }


    @Override
    public void getKindMenuStatus(KdsPlanEntity showVo, int siteCode) {
        getView().showLoading();
        // Collects the site ids sent as a JSON array; an area with id "0" whose status is not 2
        // falls through to the per-seat branch like any other area.
        List<String> siteIds = new ArrayList<>();
        // "-1" stands for all areas, "0" for a fully selected area with id "0"
        if (showVo.getIsAllArea() == 1) {
            siteIds.add("-1");
        } else {
            List<KdsAreaSeatVo> areaVoV2List = showVo.getAreaSeatList();
            if (EmptyUtils.isNotEmpty(areaVoV2List)) {
                // Example: area "0" at status 2 plus area "5" with seats s1 (status 2) and s2
                // (status 1) gives ["0","s1"].
                for (KdsAreaSeatVo vo : areaVoV2List) {
                    if ("0".equals(vo.getAreaId()) && vo.getSelectStatus() == 2) {
                        siteIds.add("0");
                    } else {
                        List<KdsSeatVo> seatVoList = vo.getSeatList();
                        // Areas whose seat list EmptyUtils reports as empty add nothing and are
                        // skipped.
                        if (!EmptyUtils.isNotEmpty(seatVoList)) {
                            continue;
                        }
                        for (KdsSeatVo sv : seatVoList) {
                            if (sv.getSelectStatus() == 2) {
                                siteIds.add(sv.getSeatId());
                            }
                        }
                    }
                }
            }
        }
        // Unlike the other two requests, this one hides loading in both onSuccess and onFail and
        // leaves onComplete empty.
        RalsalorSubscriber subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<KdsKindMenuDo>>>() {

            @Override
            public void onSuccess(ApiResponse<List<KdsKindMenuDo>> response) {
                getView().hideLoading();
                getView().finishKindMenuStatus(response.getData());
            }

            @Override
            public void onFail(BaseException exception) {
                getView().hideLoading();
                exception.handleException(exception);
            }

            @Override
            public void onComplete() {
            }
        });

        // The plan id is sent as a string, and both the site list and the plan's order kind list
        // are serialized with Gson into JSON strings, for example ["-1"] when every area is
        // chosen.
        mConfigApi.getKdsPlanKindMenuListWithConflict(String.valueOf(showVo.getKdsPlanId()), siteCode,
                GsonUtils.gson().toJson(siteIds), GsonUtils.gson().toJson(showVo.getOrderKindList()))
                .compose(ApiTransfomer.<List<KdsKindMenuDo>>norTransformer()).subscribe(subscriber);
    }



    @Override
    public void savePlanInfo(String planInfo, final boolean fromQucikSet) {
        getView().showLoading();
        RalsalorSubscriber subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Object>>() {

            @Override
            public void onSuccess(ApiResponse<Object> response) {
                // A quick-set save skips marking the config status, while a normal save sets it to
                // true before the view is told the save finished.
                if(!fromQucikSet){
                    KdsServiceManager.getConfigService().upConfigStatus(true);
                }
                getView().finishSave();
            }

            @Override
            public void onFail(BaseException exception) {
                exception.handleException(exception);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });

        // planInfo is forwarded unchanged; this presenter neither builds nor checks it.
        mConfigApi.saveKdsPlan(planInfo)
                .compose(ApiTransfomer.<Object>norTransformer()).subscribe(subscriber);
    }
}
