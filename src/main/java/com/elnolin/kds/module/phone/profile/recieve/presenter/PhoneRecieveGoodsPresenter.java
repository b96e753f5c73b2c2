/*
 * Loads plan data for the receive-goods screen from ConfigApi and turns it into flat
 * PlanDetailEntity rows for the view. Each call builds a RalsalorSubscriber, applies the normal
 * API transformer and passes success to a view callback. Failures go to
 * BaseException.handleException. Most calls also show loading first and hide it in onComplete. A
 * plan list becomes top-level plan rows plus the ids that were selected before. A plan's detail
 * becomes header, area, seat, kind and menu rows, which are spliced after the plan in both the
 * full list and a copy of the shown list. Hierarchy is kept in parentId: a plan id such as "12"
 * for a plan's direct rows, and "12|groupId" for rows nested one level deeper.
 */
package com.elnolin.kds.module.phone.profile.recieve.presenter;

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
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.profile.recieve.PhoneRecieveGoodsContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PhoneRecieveGoodsPresenter extends AbstractBasePresenter<PhoneRecieveGoodsContract.View> implements PhoneRecieveGoodsContract.Presenter {

    /**
     * Injected through the constructor; every request in this presenter goes through it.
     */
    ConfigApi mConfigApi;

    @Inject
    public PhoneRecieveGoodsPresenter(ConfigApi mConfigApi) {
        this.mConfigApi = mConfigApi;
    }

    /**
     * The selected plan ids are sent as one JSON array string. The view hears confirmWorkSuc only
     * from onSuccess.
     */
    @Override
    public void confirmWork(List<String> planIds) {
        getView().showLoading();
        RalsalorSubscriber subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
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
        registerRx(subscriber);
        mConfigApi.confirmKdsPlanWorking(GsonUtils.gson().toJson(planIds))
                .compose(ApiTransfomer.norTransformer())
                .subscribe(subscriber);
    }

    /**
     * The list is filtered by the view's work type. The result is passed to distributePlan rather
     * than straight to the view.
     */
    @Override
    public void getKdsPlanlist() {
        getView().showLoading();
        RalsalorSubscriber subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<KdsPlanEntity>>>() {
            @Override
            public void onSuccess(ApiResponse<List<KdsPlanEntity>> data) {
                distributePlan(data.getData());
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
        registerRx(subscriber);
        mConfigApi.getKdsPlanList(getView().getWorkType())
                .compose(ApiTransfomer.norTransformer())
                .subscribe(subscriber);
    }

    /**
     * allData is changed in place on success. showVos is copied, so the adapter's own list stays
     * as it is until the view applies setPlanDetail. position is the plan row's index in the shown
     * list.
     */
    @Override
    public void getPlanDetail(String planId, List<PlanDetailEntity> allData, List<PlanDetailEntity> showVos, int position) {
        getView().showLoading();
        RalsalorSubscriber subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<KdsPlanEntity>>() {
            @Override
            public void onSuccess(ApiResponse<KdsPlanEntity> data) {
                dealPlanDetail(data.getData(),allData,new ArrayList<>(showVos),position);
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
        registerRx(subscriber);
        // Long.parseLong throws NumberFormatException before any request is sent if planId is not
        // numeric.
        mConfigApi.getKdsPlanDetail(Long.parseLong(planId))
                .compose(ApiTransfomer.norTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void checkPermission() {
        getView().showLoading();
        RalsalorSubscriber subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                getView().checkShopConfigSuc(data.getData());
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
        registerRx(subscriber);
        mConfigApi.checkShopConfigPermission(getView().getEntityId(), getView().getUserId_2())
                .compose(ApiTransfomer.norTransformer())
                .subscribe(subscriber);
    }

    /**
     * Unlike the other calls, this one shows no loading and is not passed to registerRx. It checks
     * that the view still exists before delivering the result.
     */
    @Override
    public void getAddPlan() {
        RalsalorSubscriber subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<KdsPlanEntity>>() {
            @Override
            public void onSuccess(ApiResponse<KdsPlanEntity> data) {
                if (getView() != null) {
                    getView().getPortSuc(data.getData());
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
        mConfigApi.getKdsPlanWithConflict(0L, ConfigConstant.WORK_TYPE_MAKE)
                .compose(ApiTransfomer.norTransformer())
                .subscribe(subscriber);
    }

    /**
     * On success the same list that was sent is handed back to the view. On failure the exception
     * is handled and saveFail is also called.
     */
    @Override
    public void saveConfigs(final List<ConfigEntity> configEntities) {
        RalsalorSubscriber subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                getView().saveConfigSuccess(configEntities);
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
                getView().saveFail();
            }

            @Override
            public void onComplete() {
            }
        });
        registerRx(subscriber);
        mConfigApi.saveUserConfigList(GsonUtils.gson().toJson(configEntities))
                .compose(ApiTransfomer.norTransformer())
                .subscribe(subscriber);
    }

    /**
     * The view always gets selectPlan, with two empty lists when no plans come back. Each plan
     * becomes a row that is not yet loaded (request), has a checkbox (parent), can be expanded
     * (child), starts collapsed (off) and is top level (empty parentId).
     */
    private void distributePlan(List<KdsPlanEntity> data) {
        //构建已经选中的的列表
        List<String> selectPlanIds = new ArrayList<>();
        //构建显示出来的数据结构所需要的列表
        List<PlanDetailEntity> vos = new ArrayList<>();
        //解析数据
        if (EmptyUtils.isNotEmpty(data)) {
            String planString = KdsServiceManager.getConfigService().getPlanListUser();
            List<String>plans = new ArrayList<>();
            for (KdsPlanEntity planEntity: data) { //生成静态的列表 为筛选做准备
                String planId = String.valueOf(planEntity.getKdsPlanId());
                plans.add(planId);
                vos.add(createVo(planId,planEntity.getName(),true,true,true,true,"",planEntity.getMenuCount(),false));
            }
            if (EmptyUtils.isNotEmpty(plans)){ //筛选选中状态的方案 数据为空的情况不用筛选
                // The pipe is escaped because split takes a regex. Stored ids are kept in their
                // stored order, and only if the plan still exists. For example, "3|9|5" with plans
                // 5 and 3 gives ["3", "5"].
                String[] planIds = planString.split("\\|");
                for (String planId: planIds){
                    if (plans.contains(planId)){
                        selectPlanIds.add(planId);
                    }
                }
            }
        }
        getView().selectPlan(vos,selectPlanIds);
    }

    /**
     * allVos gets every row, seats and menus included. showVos gets only headers, areas and kinds,
     * so seats and menus stay hidden until the adapter expands their group. All rows carry the
     * plan id, or the plan id plus a group id, as parentId.
     */
    private void dealPlanDetail(KdsPlanEntity entity, List<PlanDetailEntity> allData, ArrayList<PlanDetailEntity> planDetails, int postiotn) {
        //全部数据
        List<PlanDetailEntity> allVos = new ArrayList<>();
        //显示数据
        List<PlanDetailEntity> showVos = new ArrayList<>();

        // The copied list holds the same row objects as the adapter's list. Clearing request marks
        // the plan as loaded, so later expansions read allVos instead of calling the API again.
        PlanDetailEntity recieveVo = planDetails.get(postiotn);
        recieveVo.setRequest(false);
        //服务范围
        String secInfo = Utils.getContext().getString(R.string.setting_recieve_goods_type);
        PlanDetailEntity serviceArreaVo = createVo("-1", secInfo, false,false,false,true,String.valueOf(entity.getKdsPlanId()),0,false);
        showVos.add(serviceArreaVo);
        allVos.add(serviceArreaVo);
        // The dine-in rows are added only when the plan covers all areas (flag 1) or lists at
        // least one area.
        if (entity.getIsAllArea() == 1 || EmptyUtils.isNotEmpty(entity.getAreaSeatList())){ //服务范围存在数据  才走这条路
            String combo = Utils.getContext().getString(R.string.setting_canteen_order);
            PlanDetailEntity comboVo = createVo("-2", combo, false,false,false,true,String.valueOf(entity.getKdsPlanId()),0,false);
            showVos.add(comboVo);
            allVos.add(comboVo);
            if (entity.getIsAllArea() == 1) { //当前是全部服务范围状态
                String allArea = Utils.getContext().getString(R.string.phone_all_area);
                PlanDetailEntity allAreaVo = createVo("-3", allArea, false,false,false,true,String.valueOf(entity.getKdsPlanId()),0,false);
                showVos.add(allAreaVo);
                allVos.add(allAreaVo);
            } else { //指定服务范围
                for (KdsAreaSeatVo areaVo : entity.getAreaSeatList()) { //加载区域 和 餐位
                    // Area id "0" becomes one leaf row with a fixed label and no seat rows.
                    if ("0".equals(areaVo.getAreaId())) { //无餐台不用显示区域
                        PlanDetailEntity vo = createVo(areaVo.getAreaId(), Utils.getContext().getString(R.string.setting_dining_room_without_table), false,false,false,true,String.valueOf(entity.getKdsPlanId()),0,true);
                        showVos.add(vo);
                        allVos.add(vo);
                        continue;
                    }
                    // Normal areas can be expanded and show their chosen count. Their seats go
                    // only into allVos, under a path such as "12|5" for area 5 of plan 12.
                    PlanDetailEntity area = createVo(areaVo.getAreaId(), areaVo.getName(), false,false,true,true,String.valueOf(entity.getKdsPlanId()),areaVo.getChosenCount(),true);
                    showVos.add(area);
                    allVos.add(area);
                    for (KdsSeatVo seatvo : areaVo.getSeatList()) {
                        PlanDetailEntity seat = createVo(seatvo.getAreaId(), seatvo.getName(), false,false,false,true,String.valueOf(entity.getKdsPlanId())+"|"+areaVo.getAreaId(),0,true);
                        allVos.add(seat);
                    }
                }
            }
        }

        //外卖订单标题：有数据时才加入
        if (EmptyUtils.isNotEmpty(entity.getOrderKindList())) {
            String acOrder = Utils.getContext().getString(R.string.setting_takeout_order);
            PlanDetailEntity acVo = createVo("-2", acOrder, false,false,false,true,String.valueOf(entity.getKdsPlanId()),0,false);
            showVos.add(acVo);
            allVos.add(acVo);
        }

        //划菜范围 （加标题）
        String recieveTitle = Utils.getContext().getString(R.string.setting_recieve_goods_current);
        PlanDetailEntity serviceVo = createVo("-1", recieveTitle, false,false,false,true,String.valueOf(entity.getKdsPlanId()),0,false);
        showVos.add(serviceVo);
        allVos.add(serviceVo);
        // Kind id "0" is added as a leaf row. Other kinds can be expanded, and their menus go only
        // into allVos under "planId|kindId".
        for (KdsKindMenuDo kkmd : entity.getKindMenuList()) {
            if ("0".equals(kkmd.getKindMenuId())) {  // 大类为套餐大类
                PlanDetailEntity comboVo = createVo(kkmd.getKindMenuId(), kkmd.getName(), false,false,false,true,String.valueOf(entity.getKdsPlanId()),0,false);
                showVos.add(comboVo);
                allVos.add(comboVo);
            } else {
                PlanDetailEntity vo = createVo(kkmd.getKindMenuId(), kkmd.getName(), false,false,true,true,String.valueOf(entity.getKdsPlanId()),kkmd.getChosenCount(),false);
                showVos.add(vo);
                allVos.add(vo);
                for (KdsMenuVo menuVo : kkmd.getMenuList()) {
                    PlanDetailEntity menu = createVo(menuVo.getKindMenuId(), menuVo.getName(), false,false,false,true,String.valueOf(entity.getKdsPlanId())+"|"+kkmd.getKindMenuId(),0,false);
                    allVos.add(menu);
                }
            }
        }
        // Only the first row whose id matches the plan is used. If no row matches, allData is left
        // unchanged.
        for (int i = 0; i < allData.size(); i++){ //插入到对应方案之后
            PlanDetailEntity planEntityDetail = allData.get(i);
            if (planEntityDetail.getId().equals(String.valueOf(entity.getKdsPlanId()))){
                allData.addAll(i+1,allVos);
                break;
            }
        }
        // The shown rows go right after the plan row in the copy, and the view receives both
        // updated lists together.
        planDetails.addAll(postiotn+1,showVos);
        getView().setPlanDetail(planDetails,allData);
    }

    /**
     * request, isparent, ischild and off map onto the row's flags, and parentId holds its
     * hierarchy path.
     */
    private PlanDetailEntity createVo(String id, String name, boolean request, boolean isparent, boolean ischild, boolean off,String parentId,int chooseNum,boolean hasArea) {
        PlanDetailEntity vo = new PlanDetailEntity();
        vo.setId(id);
        vo.setName(name);
        vo.setChooseNum(chooseNum);
        vo.setRequest(request);
        vo.setParent(isparent);
        vo.setChild(ischild);
        vo.setOff(off);
        vo.setParentId(parentId);
        return vo;
    }
}
