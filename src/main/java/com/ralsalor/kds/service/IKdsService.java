/*
 * Declares the service contract for a shop's Kds plans, shop and user configuration, instance
 * split lists, cupboard boxes and data exchanged with a master. Each call is keyed by an entityId
 * and usually a userId, and each answer is wrapped in a Result. Most methods carry a @Validator
 * whose @Check entries name a parameter and pair it with a NotBlank or NotNull adapter, error code
 * "0" and a message. Several operations come in a plain form and a Boss form that share
 * parameters, except that the Boss kind-menu read lacks myKindIdList. Plan ids travel as longs,
 * while split, record and data lists travel as JSON strings.
 */
package com.ralsalor.kds.service;

import com.ralsalor.chef.vo.KindMenuVo;
import com.ralsalor.kds.bo.KdsConfig;
import com.ralsalor.kds.bo.KdsPlanUser;
import com.elnolin.kds.lib.core.offline.master.bean.FailedRecordVo;
import com.ralsalor.kds.vo.KdsInstanceCupboradVo;
import com.ralsalor.kds.vo.KdsInstanceDataVo;
import com.ralsalor.kds.vo.KdsKindMenuVo;
import com.ralsalor.kds.vo.KdsMasterInfoVo;
import com.ralsalor.kds.vo.KdsPlanVo;
import com.ralsalor.validator.annotation.Check;
import com.ralsalor.validator.annotation.Validator;
import com.ralsalor.validator.validator.NotBlank;
import com.ralsalor.validator.validator.NotNull;
import com.jalmero.share.result.Result;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IKdsService {

    //测试服务是否可用
    Result<Boolean> test(int value);


    // bind menu to kds plan
    @Validator({
            // 需要先判断非空条件，才能继续
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "menuId", errorCode = "0", message = "菜品id不能为空"),
            @Check(adapter = NotNull.class, name = "kdsPlanIdList", errorCode = "0", message = "kdsPlanIdList不能为null"),
    })
    Result<List<KdsPlanVo>> bindMenuToKdsPlan(String entityId, String menuId, List<Long> kdsPlanIdList);

    //获取所有已经绑定到Plan的菜品id
    @Validator({
            // 需要先判断非空条件，才能继续
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
    })
    Result<List<String>> getBindPlanMenuIdList(String entityId);

    // get all bound menuId
    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空")
    })
    Result<Integer> getAllBoundMenuIdCount(String entityId);

    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空")
    })
    Result<List<String>> getAllBoundMenuIdList(String entityId, int pageNum, int pageSize);

    //按店铺将菜品或菜品种类添加到KdsPlan中
    @Validator({
            // NotNull on entityIdList covers the list reference only. An empty list, or blank ids
            // inside it, are not named by any check here.
            @Check(adapter = NotNull.class, name = "entityIdList", errorCode = "0", message = "entityIdList不能为null")
    })
    Result addKdsPlanOrderKindForEntityId(List<String> entityIdList);

    //通过menuId，判断是否有验证重复/验证冲突等问题
    @Validator({
            // Because menuIdSet is a Set, a menu id can appear at most once in the request, and
            // the answer maps String keys to one Boolean each.
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotNull.class, name = "menuIdSet", errorCode = "0", message = "menuIdSet不能为null")
    })
    Result<Map<String, Boolean>> checkKdsPlanBindByMenuIdSet(String entityId, Set<String> menuIdSet);


    //检查KDS plan的冲突
    @Validator({
            // type is a primitive int, so every caller supplies a value and the declaration sets
            // no range on it; 0 passes like any other int.
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空"),
            @Check(adapter = NotNull.class, name = "type", errorCode = "0", message = "type不能为空")
    })
    Result<List<KdsPlanVo>> checkKdsPlanConflict(String entityId, String userId, int type);


    /**
     * Unlike getShopConfigList and getUserConfigList, this read takes neither userId nor type, so
     * only the shop id is checked.
     */
    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空")
    })
    Result<List<KdsConfig>> getAllConfigList(String entityId);


    // kds相关 操作
    @Validator({
            // Both plan save forms take the same three arguments and declare the same checks. A
            // null kdsPlanVo is rejected, but none of its fields are named by a check.
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空"),
            @Check(adapter = NotNull.class, name = "kdsPlanVo", errorCode = "0", message = "kdsPlanVo不能为null")
    })
    Result saveKdsPlanBoss(String entityId, String userId, KdsPlanVo kdsPlanVo);

    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空"),
            @Check(adapter = NotNull.class, name = "kdsPlanVo", errorCode = "0", message = "kdsPlanVo不能为null")
    })
    Result saveKdsPlan(String entityId, String userId, KdsPlanVo kdsPlanVo);


    /**
     * The same trio of checks (entityId, userId, type) guards checkKdsPlanConflict and both
     * WithConflict plan reads below.
     */
    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空"),
            @Check(adapter = NotNull.class, name = "type", errorCode = "0", message = "type不能为空")
    })
    Result<List<KdsPlanVo>> getKdsPlanList(String entityId, String userId, int type);


    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空"),
            @Check(adapter = NotNull.class, name = "type", errorCode = "0", message = "type不能为空")
    })
    Result<KdsPlanVo> getKdsPlanWithConflictBoss(String entityId, String userId, long kdsPlanId, int type);

    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空"),
            @Check(adapter = NotNull.class, name = "type", errorCode = "0", message = "type不能为空")
    })
    // 获取带 冲突版本
    Result<KdsPlanVo> getKdsPlanWithConflict(String entityId, String userId, long kdsPlanId, int type);



    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空"),
            @Check(adapter = NotNull.class, name = "kdsPlanId", errorCode = "0", message = "kdsPlanId不能为null"),
            @Check(adapter = NotNull.class, name = "type", errorCode = "0", message = "type不能为空")
    })
    Result<List<KdsKindMenuVo>> getKdsPlanKindMenuListWithConflictBoss(String entityId, String userId, long kdsPlanId, int type, List<String> myMenuIdList);

    /**
     * Differs from the Boss form by an extra List<Integer> myKindIdList. Neither list parameter is
     * named by a check.
     */
    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空"),
            @Check(adapter = NotNull.class, name = "kdsPlanId", errorCode = "0", message = "kdsPlanId不能为null"),
            @Check(adapter = NotNull.class, name = "type", errorCode = "0", message = "type不能为空")
    })
    // 获取带 冲突版本
    Result<List<KdsKindMenuVo>> getKdsPlanKindMenuListWithConflict(String entityId, String userId, long kdsPlanId, int type, List<String> myMenuIdList, List<Integer> myKindIdList);



    /**
     * Takes only the shop id and returns plans as a list. getKdsPlanDetail below instead needs a
     * userId and one kdsPlanId.
     */
    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空")
    })
    Result<List<KdsPlanVo>> getKdsPlanDetailList(String entityId);

    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空")
    })
    Result<List<KdsPlanVo>> getPlanListWithOnlineStatus(String entityId);

    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空"),
            @Check(adapter = NotNull.class, name = "kdsPlanId", errorCode = "0", message = "kdsPlanId不能为null")
    })
    Result<KdsPlanVo> getKdsPlanDetail(String entityId, String userId, long kdsPlanId);

    /**
     * deleteKdsPlan and deleteKdsPlanBoss return a bare Result, so the outcome is carried by the
     * wrapper alone, with no typed payload.
     */
    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空"),
            @Check(adapter = NotNull.class, name = "kdsPlanId", errorCode = "0", message = "kdsPlanId不能为null")
    })
    Result deleteKdsPlan(String entityId, String userId, long kdsPlanId);

    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空"),
            @Check(adapter = NotNull.class, name = "kdsPlanId", errorCode = "0", message = "kdsPlanId不能为null")
    })
    Result deleteKdsPlanBoss(String entityId, String userId, long kdsPlanId);


    /**
     * Answers with a Boolean for the shop and user pair, and only those two ids are checked.
     */
    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空")
    })
    Result<Boolean> checkShopConfigPermission(String entityId, String userId);

    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空"),
            @Check(adapter = NotNull.class, name = "type", errorCode = "0", message = "type不能为空")
    })
    Result<List<KdsConfig>> getShopConfigList(String entityId, String userId, int type);

    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空"),
            @Check(adapter = NotNull.class, name = "type", errorCode = "0", message = "type不能为空"),
    })
    Result<List<KdsConfig>> getShopUserConfigList(String entityId, String userId, int type);

    /**
     * Checks entityId and userId but not type, whereas getShopConfigList and getShopUserConfigList
     * also list type.
     */
    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空")
    })
    Result<List<KdsConfig>> getUserConfigList(String entityId, String userId, int type);


    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空"),
            @Check(adapter = NotNull.class, name = "kdsConfigList", errorCode = "0", message = "kdsConfigList不能为null")
    })
    Result saveShopConfigList(String entityId, String userId, List<KdsConfig> kdsConfigList);

    /**
     * Only saveShopConfigList rejects a null kdsConfigList. This method and saveUserConfigList
     * check just entityId and userId, so a null list passes their declarations.
     */
    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空")
    })
    Result saveShopUserConfigList(String entityId, String userId, List<KdsConfig> kdsConfigList);


    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空")
    })
    Result saveUserConfigList(String entityId, String userId, List<KdsConfig> kdsConfigList);

    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空"),
            @Check(adapter = NotNull.class, name = "type", errorCode = "0", message = "type不能为空"),
            @Check(adapter = NotBlank.class, name = "code", errorCode = "0", message = "code不能为空")
    })
    Result<KdsConfig> getConfigByCode(String entityId, String userId, int type, String code);

    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空"),
            @Check(adapter = NotNull.class, name = "type", errorCode = "0", message = "type不能为空"),
            @Check(adapter = NotBlank.class, name = "code", errorCode = "0", message = "code不能为空")
    })
    Result saveConfigByCode(String entityId, String userId, int type, String code, String value);

    /**
     * Only entityId is checked. userId and masterId may be null or blank as far as this
     * declaration goes, and the result is a String.
     */
    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空")
    })
    Result<String> getConfigListFileForMaster(String entityId, String userId, String masterId);

    /**
     * splitIdListJson is checked only for blankness; whether it holds well-formed JSON is not part
     * of this declaration.
     */
    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空"),
            @Check(adapter = NotBlank.class, name = "splitIdListJson", errorCode = "0", message = "splitIdListJson不能为空")
    })
    Result confirmGetInstanceSplitList(String entityId, String userId, String splitIdListJson);

    /**
     * updateTime and flag are boxed Long and Integer with no checks, so this declaration allows
     * null for both.
     */
    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空"),
    })
    Result<KdsInstanceDataVo> getInstanceSplitList(String entityId, String userId, Long updateTime,Integer flag);

    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空"),
            @Check(adapter = NotBlank.class, name = "splitListJson", errorCode = "0", message = "splitIdListJson不能为空")
    })
    Result updateInstanceSplitList(String entityId, String userId, String splitListJson);

    /**
     * Has the same signature and the same three checks as updateInstanceSplitList.
     */
    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空"),
            @Check(adapter = NotBlank.class, name = "splitListJson", errorCode = "0", message = "splitIdListJson不能为空")
    })
    Result updateInstanceSplitListV2(String entityId, String userId, String splitListJson);


    Result<String> getKdsMode(String entityId);

    /**
     * kdsPlanIdList must be non-null. An empty list, or null elements within it, are not named by
     * this check.
     */
    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空"),
            @Check(adapter = NotNull.class, name = "kdsPlanIdList", errorCode = "0", message = "kdsPlanIdList不能为空")
    })
    Result confirmKdsPlanWorking(String entityId, String userId, List<Long> kdsPlanIdList);

    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空")
    })
    Result<List<KindMenuVo>> getKindMenuList(String entityId, String userId);

    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "hurryFlag", errorCode = "0", message = "hurryFlag不能为空"),
            @Check(adapter = NotBlank.class, name = "instanceIdListJson", errorCode = "0", message = "instanceIdListJson不能为空")
    })
    Result updateHurryFlag(String entityId, String userId, int hurry);

    Result updateUseKdsZkNode();

    /**
     * Uses the same checks as the split list updates: the shop id, the user id and a non-blank
     * splitListJson.
     */
    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空"),
            @Check(adapter = NotBlank.class, name = "splitListJson", errorCode = "0", message = "splitIdListJson不能为空")
    })
    Result sendCallingNotifyMessage(String entityId, String userId, String splitListJson);

    /**
     * Unlike most user-scoped reads, userId is not checked here. saveKdsMasterInfo below writes
     * the same KdsMasterInfoVo type.
     */
    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空")
    })
    Result<KdsMasterInfoVo> getKdsMasterInfo(String entityId, String userId);

    Result cacheStats();

    /**
     * startTime is a boxed Long and must be non-null. The argument order here is entityId,
     * masterId, startTime, userId, whereas getConfigListFileForMaster puts userId before masterId.
     */
    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotNull.class, name = "startTime", errorCode = "0", message = "startTime不能为空")
    })
    Result<String> getDataFileForMaster(String entityId, String masterId,Long startTime,String userId) ;

    /**
     * The blank line between the annotation and the method does not detach it. Here type is a
     * boxed Integer, so its NotNull check can reject a null.
     */
    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "userId", errorCode = "0", message = "员工id不能为空"),
            @Check(adapter = NotNull.class, name = "type", errorCode = "0", message = "type不能为空")
    })

    Result<Boolean> checkHasWorkingKdsPlan(String entityId, String userId, Integer type);



    /**
     * Only entityId and recordListJson are checked; masterId and instanceId are not.
     */
    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "recordListJson", errorCode = "0", message = "recordListJson不能为空")
    })
    Result saveConfigListForMaster(String entityId,String masterId,String instanceId,String recordListJson);

    /**
     * Returns a Long inside Result. masterId and instanceId are unchecked, while kdsMasterInfoVo
     * must be non-null.
     */
    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotNull.class, name = "kdsMasterInfoVo", errorCode = "0", message = "kdsMasterInfoVo不能为空")
    })
    Result<Long> saveKdsMasterInfo(String entityId, KdsMasterInfoVo kdsMasterInfoVo,String masterId,String instanceId);


    /**
     * Answers with a list of FailedRecordVo rather than a bare Result. masterId and instanceId are
     * unchecked, and dataListJson must be non-blank.
     */
    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotBlank.class, name = "dataListJson", errorCode = "0", message = "dataListJson不能为空")
    })
    Result<List<FailedRecordVo>> uploadDataListForMaster(String entityId, String masterId,String instanceId,String dataListJson );

    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空")
    })
    Result<Boolean> queryIsAllPlanOk(String entityId);

    /**
     * Unlike the other config saves, this one takes no userId. It rejects a null kdsConfigList.
     */
    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空"),
            @Check(adapter = NotNull.class, name = "kdsConfigList", errorCode = "0", message = "kdsConfigList不能为null")
    })
    Result saveAllConfigList(String entityId, List<KdsConfig> kdsConfigList);


    /**
     * userId and type are taken, but only entityId is checked.
     */
    @Validator({
            @Check(adapter = NotBlank.class, name = "entityId", errorCode = "0", message = "店铺id不能为空")
    })
    Result<List<KdsPlanUser>> getKdsPlanUserInfo(String entityId, String userId, int type);

    Result<Integer> cancelCupboardBox(String entityId, String userId, String tableIds, List<String> kdsInstanceDishIds);

    /**
     * Takes the same four arguments as cancelCupboardBox but answers with a list of
     * KdsInstanceCupboradVo instead of an Integer.
     */
    Result<List<KdsInstanceCupboradVo>> assignCupboardBox(String entityId, String userId, String tableIds, List<String> kdsInstanceDishIds);
}
