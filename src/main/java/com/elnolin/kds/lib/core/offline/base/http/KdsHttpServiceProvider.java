/*
 * Exposes kitchen display configuration, plan, split, kind menu, permission, master login, pickup
 * notification and print template operations as methods that return HttpResult objects.
 * Collaborators arrive through @Inject setters after the empty constructor, and the methods read
 * them as fields without null checks. Most methods call one service, store its return value as the
 * result's data and mark the result successful. When that call throws, they post the exception to
 * Monitor (or log it) and return a new HttpResult built from an error code and message instead of
 * rethrowing. getInstanceSplitList also guards fetching with a lock key, and
 * sendCallingNotifyMessage looks splits up through the DAOs and groups calling items by order
 * before making one notification call.
 */
package com.elnolin.kds.lib.core.offline.base.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ralsalor.chef.enums.ChefResultCode;
import com.ralsalor.chef.vo.KindMenuVo;
import com.ralsalor.kds.bo.KdsConfig;
import com.ralsalor.kds.bo.KdsInstance;
import com.ralsalor.kds.bo.KdsInstanceSplit;
import com.ralsalor.kds.bo.KdsInstanceSplitUser;
import com.ralsalor.kds.bo.KdsSplitStatus;
import com.ralsalor.kds.enums.SplitType;
import com.ralsalor.kds.message.KdsCallingInstanceVo;
import com.ralsalor.kds.po.KdsSplitPo;
import com.ralsalor.kds.util.KdsUtil;
import com.ralsalor.kds.vo.KdsInstanceDataVo;
import com.ralsalor.kds.vo.KdsKindMenuVo;
import com.ralsalor.kds.vo.KdsPlanVo;
import com.google.gson.reflect.TypeToken;
import com.solvavex.frame.lib.base.di.scope.PerFragment;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.jalmero.exception.BizException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.offline.base.http.bean.HttpResult;
import com.elnolin.kds.lib.core.offline.base.http.service.KdsUserService;
import com.elnolin.kds.lib.core.offline.logic.ChefSoaService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsCacheService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsLockService;
import com.elnolin.kds.lib.core.offline.logic.api.common.KdsNotifyService;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsInstanceSplitDao;
import com.elnolin.kds.lib.core.offline.logic.api.data.KdsSpliteStatusDao;
import com.elnolin.kds.lib.core.offline.logic.api.service.CallingNotifyService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicConfigService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicExchangeService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsLogicPlanService;
import com.elnolin.kds.lib.core.offline.logic.service.ChefKdsPrintService;
import com.elnolin.kds.lib.core.offline.logic.service.KdsUserActionService;
import com.elnolin.kds.lib.core.offline.sdk.bean.MasterAppInfo;
import com.elnolin.kds.lib.core.print.label.LabelConfig;
import com.elnolin.kds.lib.core.service.IOfflineService;
import com.elnolin.kds.lib.entity.login.AccountEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

@PerFragment
public class KdsHttpServiceProvider {

    /**
     * Action code handed to userActionService.hasRolePermissionByAction in
     * checkShopConfigPermission when the shop configuration permission is checked.
     */
    public static final String ACTION_CODE = "SET_KDS";

    /**
     * Log tag for the LogUtils error calls in getConfigByCode and saveConfigByCode, the two
     * methods that log locally instead of posting to Monitor.
     */
    public static final String Tag = "KdsHttpServiceProvider";

    /**
     * Backs every user, shop and shop-user config read and write, including the two saves that
     * saveAllConfigList makes.
     */
    public ChefKdsLogicConfigService kdsConfigService;

    /**
     * Serves the plan calls below: list, detail, kind menus with conflicts, save, delete, conflict
     * check and confirm, working-plan check and plan user info.
     */
    public ChefKdsLogicPlanService kdsPlanService;

    /**
     * Handles the split list fetch, client split updates, split confirmations and the kind menu
     * list.
     */
    public ChefKdsLogicExchangeService exchangeUserSplitService;

    /**
     * Used only to delete the split-list lock key when getInstanceSplitList fails.
     */
    public KdsCacheService cacheService;

    public KdsUserActionService userActionService;

    private ChefKdsLogicPlanService kdsLogicPlanService;

    /**
     * Read only in sendCallingNotifyMessage, when multi-plan mode is off, to resolve a split id to
     * its instance, order and split type.
     */
    private KdsInstanceSplitDao instanceSplitDao;

    /**
     * Read only in sendCallingNotifyMessage to fetch the instance name, quantities and units for
     * each calling item.
     */
    private KdsInstanceDao instanceDao;

    /**
     * Read only in sendCallingNotifyMessage, when multi-plan mode is on, to resolve a split id
     * through its status record instead of the split table.
     */
    private KdsSpliteStatusDao splitStatusDao;

    /**
     * Receives the orderId-to-items map that sendCallingNotifyMessage builds, in one call per
     * request.
     */
    private CallingNotifyService callingNotifyService;

    public KdsUserService kdsUserService;

    public KdsNotifyService kdsNotifyService;

    /**
     * Sets the per-entity, per-user lock key before the split list is fetched in
     * getInstanceSplitList.
     */
    public KdsLockService lockService;

    /**
     * Supplies the shop print template and the label config returned by the last two methods.
     */
    public ChefKdsPrintService kdsPrintService;

    @Inject
    public KdsHttpServiceProvider() {
    }

    /**
     * Setter injection: the container calls these setters after construction, and each one only
     * stores its argument in the matching field.
     */
    @Inject
    public void setKdsPlanService(ChefKdsLogicPlanService kdsPlanService) {
        this.kdsPlanService = kdsPlanService;
    }

    @Inject
    public void setKdsConfigService(ChefKdsLogicConfigService kdsConfigService) {
        this.kdsConfigService = kdsConfigService;
    }

    @Inject
    public void setExchangeUserSplitService(ChefKdsLogicExchangeService exchangeUserSplitService) {
        this.exchangeUserSplitService = exchangeUserSplitService;
    }

    @Inject
    public void setCacheService(KdsCacheService cacheService) {
        this.cacheService = cacheService;
    }

    @Inject
    public void setLockService(KdsLockService lockService) {
        this.lockService = lockService;
    }

    @Inject
    public void setKdsNotifyService(KdsNotifyService kdsNotifyService) {
        this.kdsNotifyService = kdsNotifyService;
    }

    @Inject
    public void setUserActionService(KdsUserActionService userActionService) {
        this.userActionService = userActionService;
    }

    @Inject
    public void setKdsUserService(KdsUserService kdsUserService) {
        this.kdsUserService = kdsUserService;
    }

    @Inject
    public void setKdsLogicPlanService(ChefKdsLogicPlanService kdsLogicPlanService) {
        this.kdsLogicPlanService = kdsLogicPlanService;
    }

    @Inject
    public void setKdsPrintService(ChefKdsPrintService kdsPrintService) {
        this.kdsPrintService = kdsPrintService;
    }

    @Inject
    public void setInstanceSplitDao(KdsInstanceSplitDao instanceSplitDao) {
        this.instanceSplitDao = instanceSplitDao;
    }

    @Inject
    public void setInstanceDao(KdsInstanceDao instanceDao) {
        this.instanceDao = instanceDao;
    }

    @Inject
    public void setSplitStatusDao(KdsSpliteStatusDao splitStatusDao) {
        this.splitStatusDao = splitStatusDao;
    }

    @Inject
    public void setCallingNotifyService(CallingNotifyService callingNotifyService) {
        this.callingNotifyService = callingNotifyService;
    }

    //获取用户kds配置列表

    /**
     * 获取用户配置列表
     *
     * @param entityId 店铺ID
     * @param userId   用户ID
     * @param type     配置类型
     * @return 配置列表
     */
    public HttpResult<List<KdsConfig>> getUserConfigList(String entityId, String userId, int type) {
        // On success the service's list is passed through unchanged as data, so null or empty
        // lists also count as success. Any exception becomes QUERY_USER_CONFIG_ERROR, and the
        // plain wrappers below follow the same shape with their own error codes.
        try {
            HttpResult<List<KdsConfig>> chefResult = new HttpResult<>();
            List<KdsConfig> returnResult = kdsConfigService.getUserConfigList(entityId, userId, type);
            chefResult.setData(returnResult);
            chefResult.setSucess();
            return chefResult;
        } catch (Exception e) {
            // Monitor receives a new Exception whose message joins the ids with e.getMessage() and
            // whose cause is e.getCause(). The braces are plain text, because the values are
            // concatenated after them rather than substituted.
            Monitor.postCatchException(new Exception("getUserConfigList失败,entityId--{},userId--{}" + entityId + " " + userId + e.getMessage(), e.getCause()));
            return new HttpResult<>(ResponseCode.ChefResultCode.QUERY_USER_CONFIG_ERROR.getCode(), ResponseCode.ChefResultCode.QUERY_USER_CONFIG_ERROR.getMessage());
        }
    }

    /**
     * 保存个人配置
     *
     * @param entityId
     * @param userId
     * @param configList
     * @return
     */
    public HttpResult saveUserConfigList(String entityId, String userId, List<KdsConfig> configList) {
        try {
            HttpResult chefResult = new HttpResult<>();
            // The service's boolean goes into data, and the success flag is set whether that
            // boolean is true or false, so a caller must read data to learn whether the save took
            // effect.
            boolean returnResult = kdsConfigService.saveUserConfigList(entityId, userId, configList);
            chefResult.setData(returnResult);
            chefResult.setSucess();
            return chefResult;
        } catch (Exception e) {
            Monitor.postCatchException(new Exception("saveUserConfigList失败,entityId--{} " + entityId + " " + userId + e.getMessage(), e.getCause()));
            return new HttpResult<>(ResponseCode.ChefResultCode.SAVE_USER_CONFIG_ERROR.getCode(), ResponseCode.ChefResultCode.SAVE_USER_CONFIG_ERROR.getMessage());
        }
    }

    /**
     * 获取用户配置
     *
     * @param entityId
     * @param userId
     * @param type
     * @param code
     * @return
     */
    public HttpResult<KdsConfig> getConfigByCode(String entityId, String userId, int type, String code) {
        try {
            HttpResult<KdsConfig> chefResult = new HttpResult<>();
            // A null config from the service is still returned as a successful result with null
            // data.
            KdsConfig returnResult = kdsConfigService.getConfigByCode(entityId, userId, type, code);
            chefResult.setData(returnResult);
            chefResult.setSucess();
            return chefResult;
        } catch (Exception e) {
            // Written to the local log under Tag rather than posted to Monitor, so this failure
            // does not reach the exception monitor.
            LogUtils.INSTANCE.e(Tag, "getConfigByCode失败,entityId--{},userId--{},type--{},code--{}" + entityId + userId + type + code, e);
            return new HttpResult<>(ResponseCode.ChefResultCode.QUERY_USER_CONFIG_ERROR.getCode(), ResponseCode.ChefResultCode.QUERY_USER_CONFIG_ERROR.getMessage());
        }
    }

    /**
     * 保存配置
     *
     * @param entityId
     * @param userId
     * @param type
     * @param code
     * @param value
     * @return
     */
    public HttpResult saveConfigByCode(String entityId, String userId, final int type, String code, String value) {
        try {
            HttpResult chefResult = new HttpResult<>();
            // As with the list save, data holds the service's boolean, and success is set for both
            // true and false.
            boolean returnResult = kdsConfigService.saveConfigByCode(entityId, userId, type, code, value);
            chefResult.setData(returnResult);
            chefResult.setSucess();
            return chefResult;
        } catch (Exception e) {
            LogUtils.INSTANCE.e(Tag, "saveConfigByCode失败,entityId--{}" + entityId, e);
            return new HttpResult<>(ResponseCode.ChefResultCode.SAVE_USER_CONFIG_ERROR.getCode(), ResponseCode.ChefResultCode.SAVE_USER_CONFIG_ERROR.getMessage());
        }
    }

    /**
     * 获取门店配置列表
     *
     * @param entityId
     * @param userId
     * @param type
     * @return
     */
    public HttpResult<List<KdsConfig>> getShopConfigList(String entityId, String userId, int type) {
        try {
            HttpResult<List<KdsConfig>> chefResult = new HttpResult<>();
            // Only entityId and type reach the service, so shop configs are read per entity and
            // type whatever userId is passed.
            List<KdsConfig> returnResult = kdsConfigService.getShopConfigList(entityId, type);
            chefResult.setData(returnResult);
            chefResult.setSucess();
            return chefResult;
        } catch (Exception e) {
            Monitor.postCatchException(new Exception("getShopConfigList失败,entityId--{}" + entityId + e.getMessage(), e.getCause()));
            return new HttpResult<>(ResponseCode.ChefResultCode.QUERY_SHOP_CONFIG_ERROR.getCode(), ResponseCode.ChefResultCode.QUERY_SHOP_CONFIG_ERROR.getMessage());
        }
    }

    /**
     * 保存shop配置
     *
     * @param entityId
     * @param userId
     * @param configList
     * @return
     */
    public HttpResult saveShopConfigList(final String entityId, String userId, List<KdsConfig> configList) {
        try {
            HttpResult chefResult = new HttpResult<>();
            // The service takes configList before userId here, unlike saveUserConfigList and
            // saveShopUserConfigList, which take userId second.
            boolean returnResult = kdsConfigService.saveShopConfigList(entityId, configList, userId);
            chefResult.setData(returnResult);
            chefResult.setSucess();
            return chefResult;
        } catch (Exception e) {
            Monitor.postCatchException(new Exception("saveShopConfigList失败,entityId--{}" + entityId + e.getMessage(), e.getCause()));
            return new HttpResult<>(ResponseCode.ChefResultCode.SAVE_SHOP_CONFIG_ERROR.getCode(), ResponseCode.ChefResultCode.SAVE_SHOP_CONFIG_ERROR.getMessage());
        }
    }

    /**
     * 获取门店的用户配置列表
     *
     * @param entityId
     * @param userId
     * @param type
     * @return
     */
    public HttpResult<List<KdsConfig>> getShopUserConfigList(String entityId, String userId, int type) {
        try {
            HttpResult<List<KdsConfig>> chefResult = new HttpResult<>();
            // Reads the user's configs within the shop scope. A failure reports
            // QUERY_SHOP_CONFIG_ERROR, the same code that getShopConfigList uses.
            List<KdsConfig> returnResult = kdsConfigService.getShopUserConfigList(entityId, userId, type);
            chefResult.setData(returnResult);
            chefResult.setSucess();
            return chefResult;
        } catch (Exception e) {
            Monitor.postCatchException(new Exception("getShopUserConfigList失败,entityId--{}" + entityId + e.getMessage(), e.getCause()));
            return new HttpResult<>(ResponseCode.ChefResultCode.QUERY_SHOP_CONFIG_ERROR.getCode(), ResponseCode.ChefResultCode.QUERY_SHOP_CONFIG_ERROR.getMessage());
        }
    }

    /**
     * 保存门店用户配置列表
     *
     * @param entityId
     * @param userId
     * @param configList
     * @return
     */
    public HttpResult saveShopUserConfigList(String entityId, String userId, List<KdsConfig> configList) {
        try {
            HttpResult chefResult = new HttpResult<>();
            boolean returnResult = kdsConfigService.saveShopUserConfigList(entityId, userId, configList);
            chefResult.setData(returnResult);
            chefResult.setSucess();
            return chefResult;
        } catch (Exception e) {
            Monitor.postCatchException(new Exception("saveShopUserConfigList失败,entityId--{}" + entityId + e.getMessage(), e.getCause()));
            return new HttpResult<>(ResponseCode.ChefResultCode.SAVE_SHOP_CONFIG_ERROR.getCode(), ResponseCode.ChefResultCode.SAVE_SHOP_CONFIG_ERROR.getMessage());
        }
    }

    /**
     * 获取剧本列表
     *
     * @param entityId
     * @param userId
     * @return
     */
    public HttpResult<List<KdsPlanVo>> getKdsPlanList(String entityId, String userId, int type) {
        try {
            HttpResult<List<KdsPlanVo>> chefResult = new HttpResult<>();
            // Plans are listed by entity and type only; userId is used just in the failure
            // message.
            List<KdsPlanVo> returnResult = kdsPlanService.getKdsPlanList(entityId, type);
            chefResult.setData(returnResult);
            chefResult.setSucess();
            return chefResult;
        } catch (Exception e) {
            Monitor.postCatchException(new Exception("getKdsPlanList失败,entityId--{}" + entityId + e.getMessage(), e.getCause()));
            return new HttpResult<>(ResponseCode.ChefResultCode.QUERY_KDS_PLAN_SYSTEM_ERROR.getCode(), ResponseCode.ChefResultCode.QUERY_KDS_PLAN_SYSTEM_ERROR.getMessage());
        }
    }

    /**
     * 获取剧本详情
     *
     * @param entityId
     * @param userId
     * @param kdsPlanId
     * @return
     */
    public HttpResult<KdsPlanVo> getKdsPlanDetail(String entityId, String userId, long kdsPlanId) {
        try {
            HttpResult<KdsPlanVo> chefResult = new HttpResult<>();
            KdsPlanVo returnResult = kdsPlanService.getKdsPlanDetail(entityId, userId, kdsPlanId);
            chefResult.setData(returnResult);
            chefResult.setSucess();
            return chefResult;
        } catch (Exception e) {
            Monitor.postCatchException(new Exception("getKdsPlanDetail失败,userId--{},entityId--{},kdsPlanId--{}" + userId + entityId + kdsPlanId + e.getMessage(), e.getCause()));
            return new HttpResult<>(ResponseCode.ChefResultCode.QUERY_KDS_PLAN_DETAIL_SYSTEM_ERROR.getCode(), ResponseCode.ChefResultCode.QUERY_KDS_PLAN_DETAIL_SYSTEM_ERROR.getMessage());
        }
    }

    /**
     * 获取剧本KindMenu列表
     *
     * @param entityId
     * @param userId
     * @param kdsPlanId
     * @param type
     * @return
     */
    public HttpResult<List<KdsKindMenuVo>> getKdsPlanKindMenuListWithConflict(String entityId, String userId, long kdsPlanId, int type
            , List<String> currentKindIds, List<Integer> menuTypes) {
        try {
            HttpResult<List<KdsKindMenuVo>> chefResult = new HttpResult<>();
            // currentKindIds and menuTypes go to the service unchanged, and the service alone
            // decides how conflicts are marked on the returned kind menus.
            List<KdsKindMenuVo> returnResult = kdsPlanService.getKdsPlanKindMenuListWithConflict(entityId, userId, kdsPlanId, type, currentKindIds, menuTypes);
            chefResult.setData(returnResult);
            chefResult.setSucess();
            return chefResult;
        } catch (Exception e) {
            Monitor.postCatchException(new Exception("getKdsPlanKindMenuListWithConflict失败,userId--{},entityId--{},kdsPlanId--{}" + userId + entityId + kdsPlanId + e.getMessage(), e.getCause()));
            return new HttpResult<>(ResponseCode.ChefResultCode.GET_KDS_PLAN_KINDMENU_LIST_ERROR.getCode(), ResponseCode.ChefResultCode.GET_KDS_PLAN_KINDMENU_LIST_ERROR.getMessage());
        }
    }

    /**
     * 保存剧本
     *
     * @param entityId
     * @return
     */
    public HttpResult saveKdsPlan(String entityId, String userId, KdsPlanVo kdsPlanVo) {
        // Unlike the plain wrappers, this method reads a result map from the service: a Boolean
        // under "result" and an optional ChefResultCode under "code". The service's own failure is
        // turned into an error result without an exception being thrown.
        HttpResult chefResult = new HttpResult<>();
        Map<String, Object> result;
        try {
            result = kdsPlanService.saveKdsPlan(entityId, userId, kdsPlanVo);
            // The cast and unboxing need a non-null Boolean under "result". A missing key or a
            // null map throws a NullPointerException, which the catch below turns into
            // SAVE_KDS_PLAN_ERROR.
            if (!(Boolean) result.get("result")) {
                // For {"result": false} with no code, the reply uses SAVE_KDS_PLAN_ERROR. For
                // {"result": false, "code": X}, it uses X's code and message, so specific
                // plan-save errors reach the client.
                ChefResultCode chefResultCode = (ChefResultCode) result.get("code");
                if (chefResultCode == null) {
                    chefResultCode = ChefResultCode.SAVE_KDS_PLAN_ERROR;
                }
                return new HttpResult<>(chefResultCode.getCode(), chefResultCode.getMessage());
            } else {
                // A true result sets only the success flag; no data is attached.
                chefResult.setSucess();
                return chefResult;
            }
        } catch (Exception e) {
            Monitor.postCatchException(new Exception("saveKdsPlan,userId--{},entityId--{},kdsPlanId--{}" + userId + entityId + kdsPlanVo.getKdsPlanId() + e.getMessage(), e.getCause()));
            return new HttpResult<>(ChefResultCode.SAVE_KDS_PLAN_ERROR.getCode(), ChefResultCode.SAVE_KDS_PLAN_ERROR.getMessage());
        }
    }

    /**
     * 删除剧本
     *
     * @param entityId
     * @param userId
     * @param kdsPlanId
     * @return
     */
    public HttpResult deleteKdsPlan(String entityId, String userId, long kdsPlanId) {
        try {
            HttpResult chefResult = new HttpResult<>();
            // The delete outcome goes into data and success is set either way, so a false return
            // means the service reported it deleted nothing, not that the call failed.
            boolean returnResult = kdsPlanService.deleteKdsPlan(entityId, userId, kdsPlanId);
            chefResult.setData(returnResult);
            chefResult.setSucess();
            return chefResult;
        } catch (Exception e) {
            Monitor.postCatchException(new Exception("deleteKdsPlan失败,userId--{},entityId--{},kdsPlanId--{}" + userId + entityId + kdsPlanId + e.getMessage(), e.getCause()));
            return new HttpResult<>(ResponseCode.ChefResultCode.DELETE_KDS_PLAN_ERROR.getCode(), ResponseCode.ChefResultCode.DELETE_KDS_PLAN_ERROR.getMessage());
        }
    }

    /**
     * 检查剧本冲突
     *
     * @param entityId
     * @param userId
     * @return
     */
    public HttpResult<List<KdsPlanVo>> checkKdsPlanConflict(String entityId, String userId, int type) {
        try {
            HttpResult<List<KdsPlanVo>> chefResult = new HttpResult<>();
            // Returns the plans the service reports as conflicting for this entity, user and type;
            // an empty list is still a success.
            List<KdsPlanVo> returnResult = kdsPlanService.checkKdsPlanConflict(entityId, userId, type);
            chefResult.setData(returnResult);
            chefResult.setSucess();
            return chefResult;
        } catch (Exception e) {
            Monitor.postCatchException(new Exception("checkKdsPlanConflict失败,entityId--{},userId--{}" + entityId + userId + e.getMessage(), e.getCause()));
            return new HttpResult<>(ResponseCode.ChefResultCode.CHECK_KDS_PLAN_CONFLICT_ERROR.getCode(), ResponseCode.ChefResultCode.CHECK_KDS_PLAN_CONFLICT_ERROR.getMessage());
        }
    }

    /**
     * 冲突后重新设置为工作方案
     *
     * @param entityId
     * @param userId
     * @return
     */
    public HttpResult confirmKdsPlanWorking(String entityId, String userId, List<Long> kdsPlanIds) {
        try {
            HttpResult chefResult = new HttpResult<>();
            // Takes the ids of the plans the user picked after a conflict and returns the
            // service's boolean as data.
            boolean returnResult = kdsPlanService.confirmKdsPlanWorking(entityId, userId, kdsPlanIds);
            chefResult.setData(returnResult);
            chefResult.setSucess();
            return chefResult;
        } catch (Exception e) {
            Monitor.postCatchException(new Exception("confirmKdsPlanWorking失败,entityId--{},userId--{}" + entityId + userId + e.getMessage(), e.getCause()));
            return new HttpResult<>(ResponseCode.ChefResultCode.CONFIRM_KDS_PLAN_WORKING_ERROR.getCode(), ResponseCode.ChefResultCode.CONFIRM_KDS_PLAN_WORKING_ERROR.getMessage());
        }
    }

    //检测冲突的工作剧本

    /**
     * 检测冲突的工作剧本
     *
     * @param entityId
     * @param userId
     * @param kdsPlanId
     * @param type
     * @return
     */
    public HttpResult<KdsPlanVo> getKdsPlanWithConflict(String entityId, String userId, long kdsPlanId, int type) {
        try {
            HttpResult<KdsPlanVo> chefResult = new HttpResult<>();
            // The same plan detail lookup as getKdsPlanDetail but through the conflict-aware
            // service call, with a type argument. Failures share QUERY_KDS_PLAN_SYSTEM_ERROR with
            // getKdsPlanList.
            KdsPlanVo returnResult = kdsPlanService.getKdsPlanWithConflict(entityId, userId, kdsPlanId, type);
            chefResult.setData(returnResult);
            chefResult.setSucess();
            return chefResult;
        } catch (Exception e) {
            Monitor.postCatchException(new Exception("getKdsPlanWithConflict失败,userId--{},entityId--{},kdsPlanId--{}" + userId + entityId + kdsPlanId + e.getMessage(), e.getCause()));
            return new HttpResult<>(ResponseCode.ChefResultCode.QUERY_KDS_PLAN_SYSTEM_ERROR.getCode(), ResponseCode.ChefResultCode.QUERY_KDS_PLAN_SYSTEM_ERROR.getMessage());
        }
    }

    /**
     * 获取Instance的Split列表
     *
     * @param entityId
     * @param userId
     * @param lastTime
     * @return
     */
    public HttpResult<KdsInstanceDataVo> getInstanceSplitList(String entityId, String userId, Long lastTime, Integer type) {
        // 加锁，失败时释放
        final String lock_key = String.format("kds_get_split_list_e_%s_u_%s", entityId, userId);
        // The key is built per entity and user: entity "E1" and user "U7" give
        // "kds_get_split_list_e_E1_u_U7". The key is deleted only in the catch block, so on the
        // success path it is left in place.
        try {
            // The lock is set with the key as both name and value, and 20 as the second argument.
            lockService.setnx(lock_key, 20, lock_key);
            HttpResult<KdsInstanceDataVo> chefResult = new HttpResult<>();
            final KdsInstanceDataVo returnResult = exchangeUserSplitService.getInstanceSplitList(entityId, userId, lastTime, type);
            // One timestamp is taken after the fetch and compared with each user record's update
            // time.
            long timeNow = System.currentTimeMillis();
            // A null user list from the service throws here, and the catch then reports
            // QUERY_SPLIT_LIST_SYSTEM_ERROR and deletes the lock.
            for (KdsInstanceSplitUser user : returnResult.getKdsInstanceSplitUserList()) {
                // 60 * 1000 is 60000 ms. With now = 1,000,000 and updateTime = 930,000, the gap of
                // 70,000 exceeds 60,000, so the record is logged as slow with its id, name and
                // gap. The record is still returned either way.
                if (timeNow - user.getUpdateTime() > 60 * 1000) {
                    LogUtils.INSTANCE.i("instance", "getInstanceSplitUser slow " + user.getId() + " " + user.getInstanceName() + " " + (timeNow - user.getUpdateTime()));
                }
            }
            chefResult.setData(returnResult);
            chefResult.setSucess();
            return chefResult;
        } catch (Exception e) {
            Monitor.postCatchException(new Exception(KdsUtil.getLogJson("getInstanceSplitList失败", "entityId", entityId, "userId", userId, "lastTime", lastTime == null ? "null" : lastTime.toString()) + e.getMessage(), e.getCause()));
            // The lock is deleted through cacheService, not lockService, before the error result
            // is built.
            cacheService.del(lock_key);
            return new HttpResult<>(ResponseCode.ChefResultCode.QUERY_SPLIT_LIST_SYSTEM_ERROR.getCode(), ResponseCode.ChefResultCode.QUERY_SPLIT_LIST_SYSTEM_ERROR.getMessage());
        }
    }

    /**
     * 更新客户端Instance的Split的信息
     *
     * @param entityId
     * @param userId
     * @param splitListJson
     * @return
     */
    public HttpResult updateInstanceSplitList(String entityId, String userId, String splitListJson) {
        try {
            HttpResult chefResult = new HttpResult<>();
            // The anonymous TypeToken keeps the element type, so Gson builds KdsSplitPo objects
            // rather than untyped maps.
            final List<KdsSplitPo> kdsSplitPoList = GsonUtils.gson().fromJson(splitListJson, new TypeToken<List<KdsSplitPo>>() {
            }.getType());
            // isMultiPlan is read at call time and passed on, so the same request can update
            // differently depending on the current plan mode. The returned set names what changed
            // and needs pushing.
            Set<String> statusUpdateList = exchangeUserSplitService.updateSpiltFromClient(entityId, userId, kdsSplitPoList, KdsServiceManager.getConfigService().isMultiPlan());
            chefResult.setData(statusUpdateList);
            // 推送到各个客户端
            kdsNotifyService.sendDataUpdateMessage(entityId, (Set<String>) chefResult.getData());
            chefResult.setSucess();
            return chefResult;
        } catch (Exception e) {
            Monitor.postCatchException(new Exception(KdsUtil.getLogJson("更新split失败", "entityId", entityId, "userId", userId) + e.getMessage(), e.getCause()));
            return new HttpResult<>(ResponseCode.ChefResultCode.UPDATE_SPLIT_LIST_SYSTEM_ERROR.getCode(), ResponseCode.ChefResultCode.UPDATE_SPLIT_LIST_SYSTEM_ERROR.getMessage());
        }
    }

    /**
     * 确认收到Split
     *
     * @param entityId
     * @param userId
     * @param splitListJson
     * @return
     */
    public HttpResult confirmGetInstanceSplitList(String entityId, String userId, String splitListJson) {
        HttpResult chefResult;
        try {
            chefResult = new HttpResult<>();
            boolean returnResult = false;
            // The inner catch absorbs both a fastjson parse failure and a confirm failure. It
            // posts them and leaves returnResult false, so the client receives a plain fail result
            // rather than CONFIRM_SPLIT_LIST_SYSTEM_ERROR.
            try {
                List<KdsSplitPo> splitList = JSON.parseObject(splitListJson, new TypeReference<List<KdsSplitPo>>() {
                });
                returnResult = exchangeUserSplitService.confirmGetSplitList(entityId, userId, splitList);
            } catch (Exception e) {
                Monitor.postCatchException(new Exception("confirmGetInstanceSplitList,userId--{},entityId--{}" + userId + entityId + e.getMessage(), e.getCause()));
            }
            // No data is attached in either case; only the success or fail flag reports whether
            // the confirmation was stored.
            if (returnResult) {
                chefResult.setSucess();
            } else {
                chefResult.setFail();
            }
            return chefResult;
        } catch (Exception e) {
            // Reached only by failures outside the inner try, and the raw splitListJson is added
            // to the posted message to help diagnosis.
            Monitor.postCatchException(new Exception(KdsUtil.getLogJson("确认收到Split失败", "entityId", entityId, "userId", userId, "splitId", splitListJson) + e.getMessage(), e.getCause()));
            return new HttpResult<>(ResponseCode.ChefResultCode.CONFIRM_SPLIT_LIST_SYSTEM_ERROR.getCode(), ResponseCode.ChefResultCode.CONFIRM_SPLIT_LIST_SYSTEM_ERROR.getMessage());
        }
    }

    /**
     * Wraps exchangeUserSplitService.getKindMenuList in the usual success and failure handling,
     * reporting GET_KIND_MENU_LIST_SYSTEM_ERROR on failure.
     */
    public HttpResult<List<KindMenuVo>> getKindMenuList(String entityId, String userId) {
        try {
            HttpResult<List<KindMenuVo>> chefResult = new HttpResult<>();
            List<KindMenuVo> returnResult = exchangeUserSplitService.getKindMenuList(entityId, userId);
            chefResult.setData(returnResult);
            chefResult.setSucess();
            return chefResult;
        } catch (Exception e) {
            Monitor.postCatchException(new Exception(KdsUtil.getLogJson("获取分类列表失败", "entityId", entityId, "userId", userId) + e.getMessage(), e.getCause()));
            return new HttpResult<>(ResponseCode.ChefResultCode.GET_KIND_MENU_LIST_SYSTEM_ERROR.getCode(), ResponseCode.ChefResultCode.GET_KIND_MENU_LIST_SYSTEM_ERROR.getMessage());
        }
    }

    //门店配置方案权限验证

    /**
     * 门店配置方案权限验证
     *
     * @param entityId
     * @param userId
     * @return
     */
    public HttpResult<Boolean> checkShopConfigPermission(String entityId, String userId) {
        try {
            HttpResult<Boolean> chefResult = new HttpResult<>();
            // Only the data of the permission service's result is read, not its own success flag.
            // A null Boolean there is returned as a successful result with null data.
            Boolean returnResult = userActionService.hasRolePermissionByAction(userId, entityId, KdsHttpServiceProvider.ACTION_CODE).getData();
            chefResult.setData(returnResult);
            chefResult.setSucess();
            return chefResult;
        } catch (Exception e) {
            Monitor.postCatchException(new Exception(KdsUtil.getLogJson("checkShopConfigPermission失败", "entityId", entityId, "userId", userId) + e.getMessage(), e.getCause()));
            return new HttpResult<>(ResponseCode.ChefResultCode.CHECK_SHOP_CONFIG_PERMISSION_SYSTEM_ERROR.getCode(), ResponseCode.ChefResultCode.CHECK_SHOP_CONFIG_PERMISSION_SYSTEM_ERROR.getMessage());
        }
    }

    /**
     * 检测是否有启用的工作剧本（多方案）
     *
     * @param entityId
     * @param userId
     * @return
     */
    public HttpResult<Boolean> checkHasWorkingKdsPlan(String entityId, String userId, Integer type) {
        try {
            HttpResult<Boolean> chefResult = new HttpResult<>();
            // The primitive boolean is boxed into data, so a successful reply always carries true
            // or false, never null.
            boolean returnResult = kdsPlanService.checkHasWorkingKdsPlan(entityId, userId, type);
            chefResult.setData(returnResult);
            chefResult.setSucess();
            return chefResult;
        } catch (Exception e) {
            Monitor.postCatchException(new Exception(KdsUtil.getLogJson("checkHasWorkingKdsPlan失败", "entityId", entityId, "userId", userId) + e.getMessage(), e.getCause()));
            return new HttpResult<>(ResponseCode.ChefResultCode.CHECK_HAS_WORKING_KDS_PLAN_SYSTEM_ERROR.getCode(), ResponseCode.ChefResultCode.CHECK_HAS_WORKING_KDS_PLAN_SYSTEM_ERROR.getMessage());
        }
    }

    //获取该公司所有配置

    /**
     * 获取该公司所有配置
     *
     * @param entityId 公司ID
     * @return 配置信息列表
     */
    public HttpResult<List<KdsConfig>> getAllConfigList(String entityId) {
        try {
            HttpResult<List<KdsConfig>> chefResult = new HttpResult<>();
            // Returns every config stored for the entity, both shop and user entries, with no type
            // or user filter.
            List<KdsConfig> returnResult = kdsConfigService.getAllConfigList(entityId);
            chefResult.setData(returnResult);
            chefResult.setSucess();
            return chefResult;
        } catch (Exception e) {
            Monitor.postCatchException(new Exception("getAllConfigList失败,entityId--{} " + entityId + e.getMessage(), e.getCause()));
            return new HttpResult<>(ResponseCode.ChefResultCode.QUERY_ALL_CONFIG_ERROR.getCode(), ResponseCode.ChefResultCode.QUERY_ALL_CONFIG_ERROR.getMessage());
        }
    }

    //保存用户 和 门店的通用配置

    /**
     * 保存用户 和 门店的通用配置
     *
     * @param entityId
     * @param configList
     * @return
     */
    public HttpResult saveAllConfigList(String entityId, List<KdsConfig> configList) {
        try {
            HttpResult chefResult = new HttpResult<>();
            // The mixed input list is split by owner: entries whose userId is the string "0" are
            // shop configs, and all others, including a null userId, are user configs.
            List<KdsConfig> shopConfigList = new ArrayList<KdsConfig>();
            List<KdsConfig> userConfigList = new ArrayList<KdsConfig>();
            for (KdsConfig config : configList) {
                // For userIds "0", "12" and "0", the shop list gets two entries and the user list
                // gets one.
                if ("0".equals(config.getUserId())) {
                    shopConfigList.add(config);
                } else {
                    userConfigList.add(config);
                }
            }
            // Both saves run, with a null userId, even when the first returns false. If the shop
            // save throws, the user save never runs and SAVE_ALL_CONFIG_ERROR is returned.
            boolean returnResult1 = kdsConfigService.saveShopConfigList(entityId, shopConfigList, null);
            boolean returnResult2 = kdsConfigService.saveUserConfigList(entityId, null, userConfigList);
            // Success is set in every case that reaches this line, and data is true only if both
            // saves returned true. For example, shop true and user false give data false.
            chefResult.setData(returnResult1 && returnResult2);
            chefResult.setSucess();
            return chefResult;
        } catch (Exception e) {
            Monitor.postCatchException(new Exception("saveAllConfigList失败,entityId--{}" + entityId + e.getMessage(), e.getCause()));
            return new HttpResult<>(ResponseCode.ChefResultCode.SAVE_ALL_CONFIG_ERROR.getCode(), ResponseCode.ChefResultCode.SAVE_ALL_CONFIG_ERROR.getMessage());
        }
    }

    /**
     * 登录主机
     *
     * @param entityId   店铺ID
     * @param loginId    用户ID
     * @param loginToken 用户密码
     * @param slaveIp    从机IP
     * @return 登录结果
     */
    public HttpResult<AccountEntity> loginMaster(String entityId, String loginId, String loginToken, String slaveIp) {
        // There is no try block, so any exception from the user service or the session service
        // propagates to the caller instead of becoming an error result.
        HttpResult<AccountEntity> loginResult = kdsUserService.loginMaster(entityId, loginId, loginToken);
        if (loginResult.isSuccess()) {
            // The session is opened only after a successful master login, and it records the slave
            // IP together with the returned account.
            ChefSoaService.getInstance().sessionService.login(loginResult.getData(), slaveIp);
        }
        return loginResult;
    }

    /**
     * 获取主机信息
     *
     * @return
     */
    public HttpResult<MasterAppInfo> getMasterInfo() {
        IOfflineService offlineService = KdsServiceManager.getOfflineService();
        // Both conditions are required: if the app is not offline, or it is offline but has no KDS
        // master, MASTER_NOT_INITIAL is returned.
        if (!offlineService.isOffline() || !offlineService.hasKDSMaster()) {
            return new HttpResult<>(ResponseCode.ChefResultCode.MASTER_NOT_INITIAL.getCode(), ResponseCode.ChefResultCode.MASTER_NOT_INITIAL.getMessage());
        }
        // The master's info is cast to MasterAppInfo, and there is no catch here for a failed cast
        // or a failure in getInfo.
        MasterAppInfo masterAppInfo = (MasterAppInfo) offlineService.getKDSMasterService().getInfo();
        return new HttpResult<>(masterAppInfo);
    }

    /**
     * 发送取餐公众号推送消息
     *
     * @param entityId
     * @param userId
     * @param splitListJson
     * @return
     */
    public HttpResult sendCallingNotifyMessage(final String entityId, String userId, String splitListJson) {
        HttpResult result;
        try {
            result = new HttpResult<>();
            List<KdsSplitPo> splitList;
            try {
                // An unparseable JSON body is posted and answered with a plain fail result, and
                // nothing is sent.
                splitList = JSON.parseObject(splitListJson, new TypeReference<List<KdsSplitPo>>() {});
            } catch (Exception e) {
                Monitor.postCatchException(new Exception(KdsUtil.getLogJson("发送取餐消息失败，json参数无法转换", "entityId", entityId, "userId", userId, "splitListJson", splitListJson) + e.getMessage(), e.getCause()));
                result.setFail();
                return result;
            }

            // Groups calling items by orderId, so the notification service gets one set per order.
            Map<String, Set<KdsCallingInstanceVo>> callingData = new HashMap<>();

            for (KdsSplitPo splitPo : splitList) {
                Long splitId = splitPo.getSplitId();

                String instanceId;
                String orderId;
                int splitType;

                // The plan mode is checked on each pass through the loop, and it decides which
                // table resolves the split id.
                if (KdsServiceManager.getConfigService().isMultiPlan()) {
                    // 多方案
                    KdsSplitStatus splitStatus = splitStatusDao.getById(entityId, splitId);
                    instanceId = splitStatus.getInsId();
                    orderId = splitStatus.getOrderId();
                    splitType = splitStatus.getInsType();
                } else {
                    KdsInstanceSplit split = instanceSplitDao.getKdsInstanceSplitById(splitId,entityId);
                    instanceId = split.getInstanceId();
                    orderId = split.getOrderId();
                    splitType = split.getSplitType();
                }

                // Addition splits add nothing, so an order whose splits are all additions gets no
                // entry in the map.
                if (splitType == SplitType.ADDITION_SPLIT.getType()) {
                    continue;
                }

                // A missing instance throws a NullPointerException on the next line, and the catch
                // returns SEND_CALLING_NOTIFY_MESSAGE_ERROR for the whole request.
                KdsInstance kdsInstance = instanceDao.selectKdsInstanceById(entityId, instanceId);
                Double num = kdsInstance.getNum();
                String unit = kdsInstance.getUnit();
                Double accountNum = kdsInstance.getAccountNum();
                String accountUnit = kdsInstance.getAccountUnit();
                String instanceName = kdsInstance.getInstanceName();

                // The order's set is fetched or created and put back afterwards. For splits A and
                // C on order O1 and B on order O2, the map ends as {O1: {A, C}, O2: {B}}.
                Set<KdsCallingInstanceVo> kdsCallingInstanceVoSet = callingData.get(orderId);
                if (kdsCallingInstanceVoSet == null) {
                    kdsCallingInstanceVoSet = new HashSet<>();
                }

                KdsCallingInstanceVo callingInstanceVo = new KdsCallingInstanceVo();
                callingInstanceVo.setEntityId(entityId);
                callingInstanceVo.setOrderId(orderId);
                callingInstanceVo.setInstanceId(instanceId);
                callingInstanceVo.setInstanceName(instanceName);
                callingInstanceVo.setNum(num);
                callingInstanceVo.setUnit(unit);
                callingInstanceVo.setAccountNum(accountNum);
                callingInstanceVo.setAccountUnit(accountUnit);

                // Whether two items for the same instance collapse into one entry depends on the
                // equals and hashCode of KdsCallingInstanceVo.
                kdsCallingInstanceVoSet.add(callingInstanceVo);

                callingData.put(orderId, kdsCallingInstanceVoSet);
            }

            // A single call carries all orders, made after every split is resolved. If the list is
            // empty or every split is skipped, an empty map is sent.
            callingNotifyService.sendCallingNotifyMessage(entityId, callingData);
            // true is set as data only after the notification call returns without throwing.
            result.setData(true);
            result.setSucess();
            return result;
        } catch (Exception e) {
            Monitor.postCatchException(new Exception(KdsUtil.getLogJson("发送取餐公众号推送失败", "entityId", entityId, "userId", userId) + e.getMessage(), e.getCause()));
            return new HttpResult<>(ChefResultCode.SEND_CALLING_NOTIFY_MESSAGE_ERROR.getCode(), ChefResultCode.SEND_CALLING_NOTIFY_MESSAGE_ERROR.getMessage());
        }
    }

    /**
     * A BizException, caught first, keeps its own error code. Any other exception gets
     * SYSTEM_ERROR. In both cases the exception's message is copied into the result, and the
     * method returns the one HttpResult instead of throwing.
     */
    public HttpResult getKdsPlanUserInfo(String entityId, String userId, int kdsType) {
        HttpResult httpResult = new HttpResult();
        try {
            List<?> kdsPlanVo = kdsPlanService.getKdsPlanUserInfo(entityId,userId,kdsType);
            httpResult.setData(kdsPlanVo);
            httpResult.setSucess();
        } catch (BizException e) {
            Monitor.postCatchException(new Exception("msg = {}, entityId = {}, userId = {}, type = {}" + "getKdsPlanUserInfo exception" + entityId + ":" + userId + ":" + kdsType + e.getMessage(), e.getCause()));
            httpResult.setFail();
            httpResult.setMessage(e.getMessage());
            httpResult.setErrorCode(e.getCode());
        } catch (Exception e) {
            Monitor.postCatchException(new Exception("msg = {}, entityId = {}, userId = {}, type = {}" + "getKdsPlanUserInfo error" + entityId + ":" + userId + ":" + kdsType + e.getMessage(), e.getCause()));
            httpResult.setFail();
            httpResult.setMessage(e.getMessage());
            httpResult.setErrorCode(ChefResultCode.SYSTEM_ERROR.getCode());
        }
        return httpResult;
    }

    /**
     * The same success and failure pattern as getKdsPlanUserInfo, but failures are not posted to
     * Monitor; they appear only in the returned code and message.
     */
    public HttpResult getUsingShopTemplate() {
        HttpResult httpResult = new HttpResult();
        try {
            httpResult.setData(kdsPrintService.getUsingShopTemplate());
            httpResult.setSucess();
        } catch (BizException e) {
            httpResult.setFail();
            httpResult.setMessage(e.getMessage());
            httpResult.setErrorCode(e.getCode());
        } catch (Exception e) {
            httpResult.setFail();
            httpResult.setMessage(e.getMessage());
            httpResult.setErrorCode(ChefResultCode.SYSTEM_ERROR.getCode());
        }
        return httpResult;
    }

    /**
     * The single label config is wrapped in a one-element list for the reply; a null config still
     * produces a list holding one null entry.
     */
    public HttpResult getKdsLableConfig() {
        HttpResult httpResult = new HttpResult();
        try {
            LabelConfig kdsTemplate = kdsPrintService.getKdsLableConfig();
            List<LabelConfig> labelConfigList = new ArrayList<>();
            labelConfigList.add(kdsTemplate);
            httpResult.setData(labelConfigList);
            httpResult.setSucess();
        } catch (BizException e) {
            httpResult.setFail();
            httpResult.setMessage(e.getMessage());
            httpResult.setErrorCode(e.getCode());
        } catch (Exception e) {
            httpResult.setFail();
            httpResult.setMessage(e.getMessage());
            httpResult.setErrorCode(ChefResultCode.SYSTEM_ERROR.getCode());
        }
        return httpResult;
    }
}
