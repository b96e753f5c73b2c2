/*
 * Loads kitchen display plans through ConfigApi and turns them into flat rows of PlanDetailEntity
 * for the view's expandable plan list. getKdsPlanlist fetches the plans for the view's work type,
 * and distributePlan makes one top-level row per plan and picks which stored plan ids are still
 * present. getPlanDetail fetches a single plan, and dealPlanDetail builds its section rows and
 * inserts them after that plan's row in two lists: a visible list, and a full list that also holds
 * the nested leaf rows. checkPermission leads into getAddPlan when the server answers true, and
 * saveConfigs posts settings as JSON; every request is registered with registerRx before it is
 * subscribed.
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
import com.elnolin.kds.lib.entity.login.RankVo;
import com.elnolin.kds.lib.entity.login.ShopUserEntity;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.recievegoods.SettingRecieveGoodsContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SettingRecieveGoodsPresenter extends AbstractBasePresenter<SettingRecieveGoodsContract.View> implements SettingRecieveGoodsContract.Presenter {

    /**
     * Set once by the injecting constructor; every request in this presenter goes through it.
     */
    private ConfigApi mConfigApi;

    @Inject
    public SettingRecieveGoodsPresenter(ConfigApi configApi) {
        mConfigApi = configApi;
    }

    @Override
    public void getKdsPlanlist() {
        // Shown here and hidden only in onComplete.
        getView().showLoading();
        RalsalorSubscriber<ApiResponse<List<KdsPlanEntity>>> ralsalorSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<KdsPlanEntity>>>() {
            @Override
            public void onSuccess(ApiResponse<List<KdsPlanEntity>> response) {
                // The response data goes straight to distributePlan, which still sends the view
                // two empty lists when the plan list is empty.
                distributePlan(response.getData());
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
        // The view's work type decides which plans the server returns.
        mConfigApi.getKdsPlanList(getView().getWorkType()).compose(ApiTransfomer.<ApiResponse<List<KdsPlanEntity>>>norTransformer()).subscribe(ralsalorSubscriber);
    }

    @Override
    public void getPlanDetail(String kdsPlanId, final List<PlanDetailEntity> allPlanDetail, final List<PlanDetailEntity> planDetailList, final int position) {
        getView().showLoading();
        RalsalorSubscriber<ApiResponse<KdsPlanEntity>> ralsalorSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<KdsPlanEntity>>() {
            @Override
            public void onSuccess(ApiResponse<KdsPlanEntity> response) {
                // Inserts go into a new copy of planDetailList, so the caller's visible list keeps
                // its size, while allPlanDetail is changed in place; position indexes the copy.
                dealPlanDetail(response.getData(), allPlanDetail, new ArrayList<PlanDetailEntity>(planDetailList), position);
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
        // kdsPlanId must parse as a decimal long, otherwise Long.parseLong throws
        // NumberFormatException before any request is made.
        mConfigApi.getKdsPlanDetail(Long.parseLong(kdsPlanId)).compose(ApiTransfomer.<ApiResponse<KdsPlanEntity>>norTransformer()).subscribe(ralsalorSubscriber);
    }

    @Override
    public void checkPermission() {
        getView().showLoading();
        RalsalorSubscriber<ApiResponse<Boolean>> ralsalorSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                // A true result starts a second request through getAddPlan; false reports success
                // to the view at once.
                if (response.getData()) {
                    getAddPlan();
                } else {
                    getView().checkShopConfigSuc();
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
        mConfigApi.checkShopConfigPermission(getView().getEntityId(), getView().getUserId()).compose(ApiTransfomer.<ApiResponse<Boolean>>norTransformer()).subscribe(ralsalorSubscriber);
    }

    @Override
    public void getAddPlan() {
        // Unlike the other requests, this one neither shows nor hides the loading indicator, and
        // its onComplete does nothing.
        RalsalorSubscriber<ApiResponse<KdsPlanEntity>> ralsalorSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<KdsPlanEntity>>() {
            @Override
            public void onSuccess(ApiResponse<KdsPlanEntity> response) {
                getView().getPortSuc(response.getData());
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
        // Plan id 0 is sent along with the mode type read from the config service.
        mConfigApi.getKdsPlanWithConflict(0L, KdsServiceManager.getConfigService().getModeType()).compose(ApiTransfomer.<ApiResponse<KdsPlanEntity>>norTransformer()).subscribe(ralsalorSubscriber);
    }

    @Override
    public void saveConfigs(final List<ConfigEntity> configEntities) {
        getView().showLoading();
        RalsalorSubscriber<ApiResponse<Boolean>> ralsalorSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                // The view receives the list that was sent, not anything from the response; the
                // Boolean in the response is not checked.
                getView().saveConfigSuccess(configEntities);
            }

            @Override
            public void onFail(BaseException e) {
                // The exception is handled first, then the view is told the save failed so it can
                // react.
                e.handleException(e);
                getView().saveFail();
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        registerRx(ralsalorSubscriber);
        // The whole list is serialized to one JSON string with the shared Gson instance.
        mConfigApi.saveUserConfigList(GsonUtils.gson().toJson(configEntities)).compose(ApiTransfomer.<ApiResponse<Boolean>>norTransformer()).subscribe(ralsalorSubscriber);
    }

    /**
     * Each plan becomes one row with its id as a string, the request, parent, child and off flags
     * set, no parent id and its menu count as chooseNum. The selected ids keep the stored order
     * and drop ids that no longer exist: stored "12|7|9" with plans 7 and 12 gives ["12", "7"].
     */
    private void distributePlan(List<KdsPlanEntity> planList) {
        List<String> selectedList = new ArrayList<>();
        List<PlanDetailEntity> detailList = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(planList)) {
            String planIdList = KdsServiceManager.getConfigService().getPlanListUser();
            List<String> ids = new ArrayList<>();
            for (KdsPlanEntity entity : planList) {
                String id = String.valueOf(entity.getKdsPlanId());
                ids.add(id);
                detailList.add(createVo(id, entity.getName(), true, true, true, true, "", entity.getMenuCount(), false));
            }
            if (EmptyUtils.isNotEmpty(ids)) {
                // The pipe is escaped because split takes a regular expression, where a bare "|"
                // means alternation.
                String[] idArray = planIdList.split("\\|");
                for (String planId : idArray) {
                    if (ids.contains(planId)) {
                        selectedList.add(planId);
                    }
                }
            }
        }
        getView().selectPlan(detailList, selectedList);
    }

    /**
     * planDetailIn collects the rows shown at once, and allPlanDetailIn holds the same rows plus
     * the leaf rows (users, seats, menus), whose parentId is "planId|groupId". Sections come in a
     * fixed order: make users, receive type, dine-in areas, takeout, menu kinds, then relevance.
     * Header rows use the ids "-1", "-2" and "-3" and take the plan id as their parentId.
     */
    private void dealPlanDetail(KdsPlanEntity kdsPlanEntity, List<PlanDetailEntity> allPlanDetail, ArrayList<PlanDetailEntity> planDetailList, int position) {
        List<PlanDetailEntity> planDetailIn = new ArrayList<>();
        List<PlanDetailEntity> allPlanDetailIn = new ArrayList<>();
        PlanDetailEntity planDetailEntity = planDetailList.get(position);
        // The ArrayList copy holds the same entity objects, so clearing the request flag here
        // changes the row the caller's list holds as well.
        planDetailEntity.setRequest(false);
        List<RankVo> rankVos = kdsPlanEntity.getRankVos();
        // The make-user section appears only when the view's work type is WORK_TYPE_MANUF and the
        // plan has rank data.
        if (getView().getWorkType() == ConfigConstant.WORK_TYPE_MANUF) {
            if (EmptyUtils.isNotEmpty(rankVos)) {
                PlanDetailEntity makeUserHeader = createVo("-1", Utils.getContext().getString(R.string.setting_port_make_user), false, false, false, true, String.valueOf(kdsPlanEntity.getKdsPlanId()), 0, false);
                planDetailIn.add(makeUserHeader);
                allPlanDetailIn.add(makeUserHeader);

                for (RankVo rankVo : rankVos) {
                    // Rank rows are child rows with chooseNum -1 and use the role id as their row
                    // id.
                    PlanDetailEntity rankEntity = createVo(rankVo.getRoleId(), rankVo.getRoleName(), false, false, true, true, String.valueOf(kdsPlanEntity.getKdsPlanId()), -1, false);
                    planDetailIn.add(rankEntity);
                    allPlanDetailIn.add(rankEntity);
                    for (ShopUserEntity shopUserEntity : rankVo.getEntityList()) {
                        // For plan 5 and role "r1" the parentId becomes "5|r1"; user rows go only
                        // into the full list, which is how they stay hidden under their rank.
                        PlanDetailEntity userEntity = createVo(shopUserEntity.getRoleId(), shopUserEntity.getUserName(), false, false, false, true, kdsPlanEntity.getKdsPlanId() + "|" + rankVo.getRoleId(), 0, false);
                        allPlanDetailIn.add(userEntity);
                    }
                }
            }
        }

        PlanDetailEntity type = createVo("-1", Utils.getContext().getString(R.string.setting_recieve_goods_type), false, false, false, true, String.valueOf(kdsPlanEntity.getKdsPlanId()), 0, false);
        planDetailIn.add(type);
        allPlanDetailIn.add(type);

        // The dine-in section appears when the plan covers all areas or lists at least one area.
        if (kdsPlanEntity.getIsAllArea() == 1 || EmptyUtils.isNotEmpty(kdsPlanEntity.getAreaSeatList())) {
            PlanDetailEntity dineType = createVo("-2", Utils.getContext().getString(R.string.setting_canteen_order), false, false, false, true, String.valueOf(kdsPlanEntity.getKdsPlanId()), 0, false);
            planDetailIn.add(dineType);
            allPlanDetailIn.add(dineType);

            // An all-area plan gets a single "all area" row, and its area list is not read.
            if (kdsPlanEntity.getIsAllArea() == 1) {
                PlanDetailEntity allArea = createVo("-3", Utils.getContext().getString(R.string.phone_all_area), false, false, false, true, String.valueOf(kdsPlanEntity.getKdsPlanId()), 0, false);
                planDetailIn.add(allArea);
                allPlanDetailIn.add(allArea);
            } else {
                for (KdsAreaSeatVo kdsAreaSeatVo : kdsPlanEntity.getAreaSeatList()) {
                    // Area id "0" gets a localized name for dining without a table and, unlike
                    // other areas, is not a child row and adds no seat rows.
                    if ("0".equals(kdsAreaSeatVo.getAreaId())) {
                        PlanDetailEntity allArea = createVo(kdsAreaSeatVo.getAreaId(), Utils.getContext().getString(R.string.setting_dining_room_without_table), false, false, false, true, String.valueOf(kdsPlanEntity.getKdsPlanId()), 0, true);
                        planDetailIn.add(allArea);
                        allPlanDetailIn.add(allArea);
                    } else {
                        // Other areas are child rows with their chosen seat count and the area
                        // flag set; their seats go only into the full list, under "planId|areaId".
                        PlanDetailEntity kdsAreaSeatVoEntity = createVo(kdsAreaSeatVo.getAreaId(), kdsAreaSeatVo.getName(), false, false, true, true, String.valueOf(kdsPlanEntity.getKdsPlanId()), kdsAreaSeatVo.getChosenCount(), true);
                        planDetailIn.add(kdsAreaSeatVoEntity);
                        allPlanDetailIn.add(kdsAreaSeatVoEntity);
                        for (KdsSeatVo kdsSeatVo : kdsAreaSeatVo.getSeatList()) {
                            PlanDetailEntity seatAreaList = createVo(kdsSeatVo.getAreaId(), kdsSeatVo.getName(), false, false, false, true, kdsPlanEntity.getKdsPlanId() + "|" + kdsAreaSeatVo.getAreaId(), 0, true);
                            allPlanDetailIn.add(seatAreaList);
                        }
                    }
                }
            }
        }
        if (EmptyUtils.isNotEmpty(kdsPlanEntity.getOrderKindList())) {
            // The takeout header reuses id "-2", the same id as the dine-in header.
            PlanDetailEntity takeout = createVo("-2", Utils.getContext().getString(R.string.setting_takeout_order), false, false, false, true, String.valueOf(kdsPlanEntity.getKdsPlanId()), 0, false);
            planDetailIn.add(takeout);
            allPlanDetailIn.add(takeout);
        }

        PlanDetailEntity menuKind = createVo("-1", Utils.getContext().getString(R.string.setting_recieve_goods_current), false, false, false, true, String.valueOf(kdsPlanEntity.getKdsPlanId()), 0, false);
        planDetailIn.add(menuKind);
        allPlanDetailIn.add(menuKind);

        // Kind id "0" becomes a plain row; every other kind is a child row with its chosen count
        // and its menus go only into the full list, under "planId|kindId".
        for (KdsKindMenuDo kdsKindMenuDo : kdsPlanEntity.getKindMenuList()) {
            if ("0".equals(kdsKindMenuDo.getKindMenuId())) {
                PlanDetailEntity nonActiveKind = createVo(kdsKindMenuDo.getKindMenuId(), kdsKindMenuDo.getName(), false, false, false, true, String.valueOf(kdsPlanEntity.getKdsPlanId()), 0, false);
                planDetailIn.add(nonActiveKind);
                allPlanDetailIn.add(nonActiveKind);
            } else {
                PlanDetailEntity nonActiveKind = createVo(kdsKindMenuDo.getKindMenuId(), kdsKindMenuDo.getName(), false, false, true, true, String.valueOf(kdsPlanEntity.getKdsPlanId()), kdsKindMenuDo.getChosenCount(), false);
                planDetailIn.add(nonActiveKind);
                allPlanDetailIn.add(nonActiveKind);
                for (KdsMenuVo kdsMenuVo : kdsKindMenuDo.getMenuList()) {
                    PlanDetailEntity richMenuVo = createVo(kdsMenuVo.getKindMenuId(), kdsMenuVo.getName(), false, false, false, true, kdsPlanEntity.getKdsPlanId() + "|" + kdsKindMenuDo.getKindMenuId(), 0, false);
                    allPlanDetailIn.add(richMenuVo);
                }
            }
        }

        if (kdsPlanEntity.getType() != ConfigConstant.WORK_TYPE_MAKE) {
            // plans of a type other than 1 also show their relevance section
            PlanDetailEntity matchGroup = createVo("-1", Utils.getContext().getString(R.string.setting_plan_relevance), false, false, false, true, String.valueOf(kdsPlanEntity.getKdsPlanId()), 0, false);
            planDetailIn.add(matchGroup);
            allPlanDetailIn.add(matchGroup);

            PlanDetailEntity relevancePlanEntity;

            // Precondition type 1 shows the match text, 4 shows the make text, and any other value
            // shows the no-relevance text.
            switch (kdsPlanEntity.getPreconditionKdsType()) {
                case 1:
                    relevancePlanEntity = createVo("-2", Utils.getContext().getString(R.string.setting_relevance_match), false, false, false, true, String.valueOf(kdsPlanEntity.getKdsPlanId()), 0, false);
                    break;
                case 4:
                    relevancePlanEntity = createVo("-2", Utils.getContext().getString(R.string.setting_relevance_make), false, false, false, true, String.valueOf(kdsPlanEntity.getKdsPlanId()), 0, false);
                    break;
                default:
                    relevancePlanEntity = createVo("-2", Utils.getContext().getString(R.string.setting_no_relevance), false, false, false, true, String.valueOf(kdsPlanEntity.getKdsPlanId()), 0, false);
            }
            planDetailIn.add(relevancePlanEntity);
            allPlanDetailIn.add(relevancePlanEntity);
        }

        // Only the first row whose id equals the plan id gets the new rows right after it; if no
        // row matches, allPlanDetail stays as it was.
        for (int i = 0; i < allPlanDetail.size(); i++) {
            if (allPlanDetail.get(i).getId().equals(String.valueOf(kdsPlanEntity.getKdsPlanId()))) {
                allPlanDetail.addAll(i + 1, allPlanDetailIn);
                break;
            }
        }

        // With position 2 and four visible rows, the new rows take indexes 3 to 6 and the rows
        // after them move down by four.
        planDetailList.addAll(position + 1, planDetailIn);
        getView().setPlanDetail(planDetailList, allPlanDetail);
    }

    /**
     * The arguments map one to one onto setters, so their order matters at every call site:
     * isRequest, isParent, isChild and isOff come before parentId, chooseNum and isArea.
     */
    private PlanDetailEntity createVo(String id, String name, boolean isRequest, boolean isParent, boolean isChild, boolean isOff, String parentId, int chooseNum, boolean isArea) {
        PlanDetailEntity planDetailEntity = new PlanDetailEntity();
        planDetailEntity.setId(id);
        planDetailEntity.setName(name);
        planDetailEntity.setChooseNum(chooseNum);
        planDetailEntity.setRequest(isRequest);
        planDetailEntity.setParent(isParent);
        planDetailEntity.setChild(isChild);
        planDetailEntity.setOff(isOff);
        planDetailEntity.setParentId(parentId);
        planDetailEntity.setArea(isArea);
        return planDetailEntity;
    }
}
