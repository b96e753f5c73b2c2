/*
 * Presenter for the working-plan settings screen that sends requests through the injected
 * ConfigApi and passes each result back to the view. Every request follows the same pattern: build
 * a RalsalorSubscriber around an ApiCallback, register it through registerRx, then subscribe it to
 * a ConfigApi call passed through norTransformer. Plan lists become one top-level row per plan,
 * plus the ids saved in the config service that still exist on the server. A plan's detail becomes
 * header and child rows, which are spliced into the view's lists right after the clicked plan.
 * checkPermission chains into getPortDetail when the server answers true.
 */
package com.elnolin.kds.module.setting.recievegoods.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.common.KdsAreaSeatVo;
import com.elnolin.kds.lib.entity.common.KdsKindMenuDo;
import com.elnolin.kds.lib.entity.common.KdsMenuVo;
import com.elnolin.kds.lib.entity.common.KdsSeatVo;
import com.elnolin.kds.lib.entity.common.PlanDetailEntity;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanUser;
import com.elnolin.kds.lib.entity.login.RankVo;
import com.elnolin.kds.lib.entity.login.ShopUserEntity;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.recievegoods.AddWorkingPlanContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AddWorkingPlanPresenter extends AbstractBasePresenter<AddWorkingPlanContract.View> implements AddWorkingPlanContract.Presenter {
    /**
     * The only data source here; every request in this presenter goes through this injected API.
     */
    private ConfigApi mConfigApi;

    @Inject
    public AddWorkingPlanPresenter(ConfigApi mConfigApi) {
        this.mConfigApi = mConfigApi;
    }

    @Override
    public void getPlans(int type) {
        // Loading is shown before the request and hidden in onComplete, so the indicator spans the
        // whole call.
        getView().showLoading();
        RalsalorSubscriber<ApiResponse<List<KdsPlanEntity>>> ralsalorSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<KdsPlanEntity>>>() {
            @Override
            public void onSuccess(ApiResponse<List<KdsPlanEntity>> response) {
                // The raw list is turned into rows and already-selected ids by dealData before the
                // view sees it.
                dealData(response.getData());
            }

            @Override
            public void onFail(BaseException e) {
                // On failure the exception handles itself and the view gets no getPlanSuc call, so
                // its current rows stay as they are.
                e.handleException(e);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        registerRx(ralsalorSubscriber);
        // The type argument is passed straight through to the server unchanged.
        mConfigApi.getKdsPlanList(type)
                .compose(ApiTransfomer.<List<KdsPlanEntity>>norTransformer())
                .subscribe(ralsalorSubscriber);
    }

    @Override
    public void getPlanDetail(String planId, final List<PlanDetailEntity> allVos,final List<PlanDetailEntity> showVos, final int position) {
        getView().showLoading();
        RalsalorSubscriber<ApiResponse<KdsPlanEntity>> ralsalorSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<KdsPlanEntity>>() {
            @Override
            public void onSuccess(ApiResponse<KdsPlanEntity> response) {
                // showVos is copied so the view's own list is not changed until showPlanDetail
                // hands back the new one, while allVos is passed as is and is changed in place.
                dealPlanDetail(response.getData(),allVos,new ArrayList<>(showVos),position);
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
        // planId must be a decimal number string; Long.parseLong throws NumberFormatException
        // otherwise, before any request is made.
        mConfigApi.getKdsPlanDetail(Long.parseLong(planId))
                .compose(ApiTransfomer.<KdsPlanEntity>norTransformer())
                .subscribe(ralsalorSubscriber);
    }

    @Override
    public void saveConfig(final List<ConfigEntity> configs) {
        getView().showLoading();
        RalsalorSubscriber<ApiResponse<Boolean>> ralsalorSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                // The Boolean in the response is not read; the same list that was sent is handed
                // back to the view.
                getView().saveConfigSuc(configs);
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
                // Unlike the other requests, a failed save also notifies the view, after the
                // exception is handled.
                getView().saveConfigFail();
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        registerRx(ralsalorSubscriber);
        // The whole config list is sent as a single JSON string argument.
        mConfigApi.saveUserConfigList(GsonUtils.gson().toJson(configs))
                .compose(ApiTransfomer.<Boolean>norTransformer())
                .subscribe(ralsalorSubscriber);
    }

    /**
     * @param ids 方案id列表，以JSON形式提交
     */
    @Override
    public void confirmWork(List<String> ids) {
        getView().showLoading();
        RalsalorSubscriber<ApiResponse<Boolean>> ralsalorSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                getView().confirmWorkSuc();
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
        // The ids are serialized to one JSON array string, e.g. ["12","15"], sent as the single
        // request argument.
        mConfigApi.confirmKdsPlanWorking(GsonUtils.gson().toJson(ids))
                .compose(ApiTransfomer.<Boolean>norTransformer())
                .subscribe(ralsalorSubscriber);
    }

    @Override
    public void checkPermission() {
        getView().showLoading();
        RalsalorSubscriber<ApiResponse<Boolean>> ralsalorSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                Boolean data = response.getData();
                // True leads to a second request for port type 0 in the current mode; false goes
                // straight to checkPermissionSuc.
                if (data) {
                    int modeType = KdsServiceManager.getConfigService().getModeType();
                    // getPortDetail shows no loading of its own, and its result reaches the view
                    // through finishSearchPort rather than checkPermissionSuc.
                    getPortDetail(0, modeType);
                } else {
                    getView().checkPermissionSuc();
                }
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
        // Permission is checked for the cached entity and user ids.
        mConfigApi.checkShopConfigPermission(KdsServiceManager.getCacheService().getEntityId(), KdsServiceManager.getCacheService().getUserId())
                .compose(ApiTransfomer.<Boolean>norTransformer())
                .subscribe(ralsalorSubscriber);
    }

    /**
     * 获取制作人数据
     */
    @Override
    public void initUserInfos() {
        // This request shows no loading indicator and does nothing on complete.
        RalsalorSubscriber<ApiResponse<List<KdsPlanUser>>> ralsalorSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<KdsPlanUser>>>() {
            @Override
            public void onSuccess(ApiResponse<List<KdsPlanUser>> response) {

                // The view may be detached by the time the response arrives; returning early also
                // skips the cache write.
                if (getView() == null) {
                    return;
                }

                // The production users are cached before the view is notified, so the cache is
                // already filled when getMakeSuc runs.
                KdsServiceManager.getMakeCacheService().saveData(response.getData());

                getView().getMakeSuc();
            }

            @Override
            public void onFail(BaseException e) {

                if (getView() == null) {
                    return;
                }

                e.handleException(e);

            }

            @Override
            public void onComplete() {
            }
        });
        registerRx(ralsalorSubscriber);

        // Only users of the production work type are requested.
        mConfigApi.getUserInfos(ConfigConstant.WORK_TYPE_MANUF)
                .compose(ApiTransfomer.<List<KdsPlanUser>>norTransformer())
                .subscribe(ralsalorSubscriber);
    }

    /**
     * Called from checkPermission with type 0; requests the plan for the given type and mode type
     * and hands it to finishSearchPort without showing or hiding loading.
     */
    public void getPortDetail(int type, int modeType) {
        RalsalorSubscriber<ApiResponse<KdsPlanEntity>> ralsalorSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<KdsPlanEntity>>() {

            @Override
            public void onSuccess(ApiResponse<KdsPlanEntity> response) {
                // 通知View层
                getView().finishSearchPort(response.getData());
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });
        registerRx(ralsalorSubscriber);
        mConfigApi.getKdsPlanWithConflict(type, modeType)
                .compose(ApiTransfomer.<KdsPlanEntity>norTransformer())
                .subscribe(ralsalorSubscriber);
    }

    /**
     * Builds one top-level row per plan, keyed by the plan id as a string, and picks the ids from
     * the config service's pipe-separated saved plan list that still appear in the response.
     * Example: plans 3 and 5 with the saved value "5|9|3" give planIds ["5","3"], keeping the
     * saved order and dropping 9.
     */
    private void dealData(List<KdsPlanEntity> data) {
        List<String> planIds = new ArrayList<>();
        final List<PlanDetailEntity> planVos = new ArrayList<>();
        // For a null or empty response both lists stay empty and the view still receives
        // getPlanSuc.
        if (EmptyUtils.isNotEmpty(data)) {
            String planListUser = KdsServiceManager.getConfigService().getPlanListUser();
            List<String> ids = new ArrayList<>();
            for (KdsPlanEntity o : data) {
                ids.add(String.valueOf(o.getKdsPlanId()));
                planVos.add(PlanDetailEntity.createVo(String.valueOf(o.getKdsPlanId()), o.getName(), true,true,true,true,"", o.getMenuCount(),false));
            }
            if(EmptyUtils.isNotEmpty(ids)){
                // The pipe is escaped because split takes a regex; an unescaped "|" would split
                // between every character.
                String[] split = planListUser.split("\\|");
                for(String id : split){
                    // Saved ids that the server no longer returns are ignored.
                    if(ids.contains(id)){
                        planIds.add(id);
                    }
                }
            }
        }
        getView().getPlanSuc(planVos,planIds);
    }

    /**
     * Builds two row lists for one plan. details holds only the visible rows (headers, roles,
     * areas and kinds). allDetails also holds their children (users, seats and menus), whose
     * parent key is "planId|groupId", e.g. "7|3" for role 3 of plan 7. Header and group rows carry
     * the plan id alone.
     */
    private void dealPlanDetail(KdsPlanEntity data, List<PlanDetailEntity> allVos, ArrayList<PlanDetailEntity> showVos, int position) {
        List<PlanDetailEntity> details = new ArrayList<>();
        List<PlanDetailEntity> allDetails = new ArrayList<>();
        // showVos here is a copy, but this element is the view's own object, so clearing its
        // request flag affects the row in both lists.
        PlanDetailEntity planDetailEntity = showVos.get(position);
        planDetailEntity.setRequest(false);
        //如果是制作方案才显示员工列表
        List<RankVo> userList = data.getRankVos();
        // Role and user rows are added only for production-type plans that have at least one rank.
        if (data.getType() == ConfigConstant.WORK_TYPE_MANUF && EmptyUtils.isNotEmpty(userList)) {
            PlanDetailEntity vo = PlanDetailEntity.createVo("-1", Utils.getContext().getString(R.string.setting_port_make_user), false,false,false,true,String.valueOf(data.getKdsPlanId()), 0,false);
            details.add(vo);
            allDetails.add(vo);
            for (RankVo rankVo : userList) {
                PlanDetailEntity rankDetail = PlanDetailEntity.createVo(rankVo.getRoleId(), rankVo.getRoleName(), false,false,true,true,String.valueOf(data.getKdsPlanId()), -1,false);
                details.add(rankDetail);
                allDetails.add(rankDetail);
                for (ShopUserEntity shopUserEntity : rankVo.getEntityList()) {
                    allDetails.add(PlanDetailEntity.createVo(shopUserEntity.getRoleId(), shopUserEntity.getUserName(), false,false,false,true,data.getKdsPlanId() + "|" + rankVo.getRoleId(),0,false));
                }
            }
        }
        //出菜类型header
        PlanDetailEntity vo = PlanDetailEntity.createVo("-1", Utils.getContext().getString(R.string.setting_recieve_goods_type), false,false,false,true,String.valueOf(data.getKdsPlanId()), 0,false);
        details.add(vo);
        allDetails.add(vo);
        //全区 与 区域
        if (data.getIsAllArea() == 1 || EmptyUtils.isNotEmpty(data.getAreaSeatList())) {
            vo = PlanDetailEntity.createVo("-2", Utils.getContext().getString(R.string.setting_canteen_order), false,false,false,true,String.valueOf(data.getKdsPlanId()), 0,false);
            details.add(vo);
            allDetails.add(vo);
            if (data.getIsAllArea() == 1) {
                //全区对象
                vo = PlanDetailEntity.createVo("-3", Utils.getContext().getString(R.string.phone_all_area), false,false,false,true,String.valueOf(data.getKdsPlanId()), 0,false);
                details.add(vo);
                allDetails.add(vo);
            } else {
                for (KdsAreaSeatVo areaSeatVo : data.getAreaSeatList()) {
                    // Area id "0" becomes a notice row with a fixed string, and no seats are added
                    // under it.
                    if("0".equals(areaSeatVo.getAreaId())){
                        //如果无区域的桌子只是个tips
                        vo = PlanDetailEntity.createVo(areaSeatVo.getAreaId(), Utils.getContext().getString(R.string.setting_dining_room_without_table), false,false,false,true,String.valueOf(data.getKdsPlanId()), 0,true);
                        details.add(vo);
                        allDetails.add(vo);
                    }else {
                        //对应的区域
                        vo = PlanDetailEntity.createVo(areaSeatVo.getAreaId(), areaSeatVo.getName(), false,false,true,true,String.valueOf(data.getKdsPlanId()), areaSeatVo.getChosenCount(),true);
                        details.add(vo);
                        allDetails.add(vo);
                        for (KdsSeatVo seatVo : areaSeatVo.getSeatList()) {
                            allDetails.add(PlanDetailEntity.createVo(seatVo.getAreaId(), seatVo.getName(), false,false,false,true,data.getKdsPlanId() + "|" + areaSeatVo.getAreaId(),0,true));
                        }
                    }
                }
            }
        }
        //外卖订单
        if (EmptyUtils.isNotEmpty(data.getOrderKindList())) {
            // This takeout row shares id "-2" with the dining-order section row.
            vo = PlanDetailEntity.createVo("-2", Utils.getContext().getString(R.string.setting_takeout_order), false,false,false,true,String.valueOf(data.getKdsPlanId()), 0,false);
            details.add(vo);
            allDetails.add(vo);
        }

        //菜品header
        vo = PlanDetailEntity.createVo("-1", Utils.getContext().getString(R.string.setting_recieve_goods_current), false,false,false,true,String.valueOf(data.getKdsPlanId()), 0,false);
        details.add(vo);
        allDetails.add(vo);
        for (KdsKindMenuDo kindMenuDo : data.getKindMenuList()) {
            // Kind menu id "0" becomes a notice row with no menu children.
            if("0".equals(kindMenuDo.getKindMenuId())){
                //0是一个tips
                PlanDetailEntity pdVo = PlanDetailEntity.createVo(kindMenuDo.getKindMenuId(), kindMenuDo.getName(),false,false,false,true, String.valueOf(data.getKdsPlanId()), 0,false);
                details.add(pdVo);
                allDetails.add(pdVo);
            }else {
                PlanDetailEntity vo2 = PlanDetailEntity.createVo(kindMenuDo.getKindMenuId(), kindMenuDo.getName(), false,false,true,true,String.valueOf(data.getKdsPlanId()),kindMenuDo.getChosenCount(),false);
                details.add(vo2);
                allDetails.add(vo2);
                for (KdsMenuVo menuVo : kindMenuDo.getMenuList()) {
                    allDetails.add(PlanDetailEntity.createVo(menuVo.getKindMenuId(), menuVo.getName(), false,false,false,true,data.getKdsPlanId() + "|" + kindMenuDo.getKindMenuId(), 0,false));
                }
            }
        }

        // The new rows go right after the plan's own row in allVos, matched by its id string; if
        // no row matches, allVos is left unchanged.
        for (int i = 0; i < allVos.size(); i++) {
            PlanDetailEntity detail = allVos.get(i);
            if (detail.getId().equals(String.valueOf(data.getKdsPlanId()))) {
                allVos.addAll(i + 1, allDetails);
                break;
            }
        }


        // Visible rows are inserted after the clicked row; e.g. with showVos [A,B,C] and position
        // 1 the details start at index 2 and C moves to the end.
        showVos.addAll(position + 1, details);
        // showVos is the new expanded copy, and allVos is the caller's list after the in-place
        // insert.
        getView().showPlanDetail(showVos, allVos);
    }
}
