/*
 * Declares the kitchen-side service contract: reading configuration, listing dish instances and
 * orders by state, marking items, and updating statuses and flags, each returning the shared
 * Result wrapper. Every method except suspendEntityIdList carries a Validator annotation whose
 * Check entries name a parameter and give an adapter, an error code and usually a message, so
 * argument rules sit beside the signature instead of in callers. Most listing methods come in
 * pairs ending in ByInstance or ByOrder, returning instance-level value objects or ChefOrderVo
 * entries respectively. Error codes are either ERR_CF-prefixed strings or the literal "0", and the
 * same parameter can get different codes in different methods.
 */
package com.ralsalor.chef.service;

import com.ralsalor.chef.bo.ChefConfig;
import com.ralsalor.chef.query.ChefInstanceMemberMarkQuery;
import com.ralsalor.chef.query.OrderReceiptQuery;
import com.ralsalor.chef.vo.ChefInstanceMarkVo;
import com.ralsalor.chef.vo.ChefInstanceVo;
import com.ralsalor.chef.vo.ChefOrderVo;
import com.ralsalor.chef.vo.KindMenuVo;
import com.ralsalor.chef.vo.MenuOrderNum;
import com.ralsalor.chef.vo.MenuSeatItemVo;
import com.ralsalor.chef.vo.OrderReceiptVo;
import com.ralsalor.validator.annotation.Check;
import com.ralsalor.validator.annotation.Validator;
import com.ralsalor.validator.validator.Min;
import com.ralsalor.validator.validator.NotBlank;
import com.ralsalor.validator.validator.NotNull;
import com.jalmero.share.result.Result;

import java.util.List;
import java.util.Map;

/**
 * Each Check refers to its parameter by a name string that matches the declared parameter name
 * here, so a renamed parameter needs its Check name changed too to keep them paired.
 */
public interface IChefService {

    /**
     * Four rules are declared: entityId, userId and code must be non-blank and type is bound by
     * Min with v = 0d; unlike the list variant, the String code is validated here with its own
     * code ERR_CF0013.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "ERR_CF0008", message = "店铺id不能为空", name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "ERR_CF0009", message = "员工id不能为空", name = "userId"),
            @Check(adapter = NotBlank.class, errorCode = "ERR_CF0013", message = "code不能为空", name = "code"),
            @Check(adapter = Min.class, errorCode = "0", message = "type必须大于0", name = "type", v = 0d)
    })
    Result<ChefConfig> getChefConfig(String entityId, String userId, String code, int type);

    /**
     * Same entityId, userId and type rules as getChefConfig, but there is no code parameter and
     * the result is a list of ChefConfig instead of a single one.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "ERR_CF0008", message = "店铺id不能为空", name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "ERR_CF0009", message = "员工id不能为空", name = "userId"),
            @Check(adapter = Min.class, errorCode = "0", message = "type必须大于0", name = "type", v = 0d)
    })
    Result<List<ChefConfig>> getChefConfigList(String entityId, String userId, int type);

    /**
     * Only entityId and userId are declared non-blank, both with error code "0"; the int type and
     * code parameters have no Check, so any int value passes the annotation.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "0", message = "店铺id不能为空",name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "0", message = "员工id不能为空",name = "userId")
    })
    Result<List<ChefInstanceVo>> getWaitingInstanceListByInstance(String entityId, String userId, int type, int code);

    /**
     * Takes the same parameters and checks as the ByInstance method above, but results come back
     * as ChefOrderVo entries.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "0", message = "店铺id不能为空",name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "0", message = "员工id不能为空",name = "userId")
    })
    Result<List<ChefOrderVo>> getWaitingInstanceListByOrder(String entityId, String userId, int type, int code);

    /**
     * Handled counterpart of the waiting lists, with the same two non-blank checks and no rule on
     * type or code.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "0", message = "店铺id不能为空",name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "0", message = "员工id不能为空",name = "userId")
    })
    Result<List<ChefInstanceVo>> getHandledInstanceListByInstance(String entityId, String userId, int type, int code);

    /**
     * Order-grouped form of the handled list, declared with the same checks.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "0", message = "店铺id不能为空",name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "0", message = "员工id不能为空",name = "userId")
    })
    Result<List<ChefOrderVo>> getHandledInstanceListByOrder(String entityId, String userId, int type, int code);

    /**
     * The marked lists return ChefInstanceMarkVo rather than ChefInstanceVo, while keeping the
     * same parameters and checks.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "0", message = "店铺id不能为空",name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "0", message = "员工id不能为空",name = "userId")
    })
    Result<List<ChefInstanceMarkVo>> getMarkedInstanceListByInstance(String entityId, String userId, int type, int code);

    /**
     * Order-grouped form of the marked list, returning ChefOrderVo like the other ByOrder methods.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "0", message = "店铺id不能为空",name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "0", message = "员工id不能为空",name = "userId")
    })
    Result<List<ChefOrderVo>> getMarkedInstanceListByOrder(String entityId, String userId, int type, int code);

    /**
     * Suspended items are listed only in order-grouped form; their per-order counts come from
     * getSuspendInstanceCountByOrder.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "0", message = "店铺id不能为空",name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "0", message = "员工id不能为空",name = "userId")
    })
    Result<List<ChefOrderVo>> getSuspendInstanceListByOrder(String entityId, String userId, int type, int code);

    /**
     * Only entityId is declared, with ERR_CF0008; deviceCode, type, code and the long version have
     * no Check, and there is no userId parameter.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "ERR_CF0008", message = "店铺id不能为空",name = "entityId")
    })
    Result<List<ChefInstanceVo>> getFinishCookInstanceList(String deviceCode, String entityId, int type, int code,long version);


    /**
     * Returns a map from String keys to ChefInstanceVo lists instead of a flat list, and uses the
     * coded errors ERR_CF0008 and ERR_CF0009.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "ERR_CF0008", message = "店铺id不能为空",name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "ERR_CF0009", message = "员工id不能为空",name = "userId")
    })
    Result<Map<String, List<ChefInstanceVo>>> getMainInstanceList(String entityId, String userId, int type, int code);

    /**
     * memberId reuses the employee-id message and code ERR_CF0009 that other methods attach to
     * userId; orderId uses ERR_CF0014.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "ERR_CF0008", message = "店铺id不能为空", name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "ERR_CF0009", message = "员工id不能为空",name = "memberId"),
            @Check(adapter = NotBlank.class, errorCode = "ERR_CF0014", message = "订单id不能为空",name = "orderId")
    })
    Result<List<ChefInstanceVo>> getCookOrderDetail(String entityId, String memberId, String orderId);

    /**
     * instanceIdList uses NotNull because it is a List, not a String; hurryFlag goes through the
     * Enum adapter with allowed values 0.0 and 1.0, so an int such as 2 is outside the declared
     * set. The adapter is written fully qualified so it is not read as java.lang.Enum, which every
     * compilation unit imports implicitly.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "ERR_CF0008", message = "店铺id不能为空",name = "entityId"),
            @Check(adapter = NotNull.class, errorCode = "ERR_CF0015", message = "菜ID列表不能为空",name = "instanceIdList"),
            @Check(adapter = NotBlank.class, errorCode = "ERR_CF0014", message = "订单id不能为空",name = "orderId"),
            @Check(adapter = com.ralsalor.validator.validator.Enum.class, errorCode = "ERR_CF0011", message = "只能为({0,1})中的一个值",name = "hurryFlag", v = {0.0,1.0})
    })
    Result updateHurryFlag(String entityId, List<String> instanceIdList, String orderId, int hurryFlag);

    /**
     * The trailing comma after the last Check is legal in an annotation array; instanceList has no
     * Check, so the annotation does not reject a null or empty list.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "ERR_CF0008", message = "店铺id不能为空", name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "ERR_CF0009", message = "员工id不能为空",name = "userId"),
    })
    Result updateChefStatus(String entityId, String userId, List<ChefInstanceVo> instanceList);

    /**
     * Keyed by splitId, the instance-level counterpart of updateCancelConfirmFlag.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "0", message = "店铺id不能为空",name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "0", message = "splitId不能为空",name = "splitId")
    })
    Result updateCookInstanceCancelConfirmFlag(String entityId, String splitId);

    /**
     * Declares the same checks as getChefConfigList, so code is not required to be non-blank here
     * even though the method takes it.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "ERR_CF0008", message = "店铺id不能为空",name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "ERR_CF0009", message = "员工id不能为空",name = "userId"),
            @Check(adapter = Min.class, errorCode = "0", message = "type必须大于0",name = "type", v = 0d)
    })
    Result saveChefConfigList(String entityId, String userId, String code, int type);

    /**
     * The Check names only the query parameter and gives no adapter, error code or message.
     */
    @Validator(value = {
            @Check(name = "query")
    })
    Result<List<OrderReceiptVo>> getOrderReceiptList(OrderReceiptQuery query);

    /**
     * Follows the same name-only Check pattern as getOrderReceiptList.
     */
    @Validator(value = {
            @Check(name = "query")
    })
    Result<List<ChefInstanceMarkVo>> getTimeOutInstanceList(ChefInstanceMemberMarkQuery query);

    /**
     * Order-level counterpart of updateCookInstanceCancelConfirmFlag, keyed by orderId instead of
     * splitId.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "0", message = "店铺id不能为空",name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "0", message = "订单id不能为空",name = "orderId")
    })
    Result updateCancelConfirmFlag(String entityId, String orderId);

    /**
     * Takes no arguments, so it has nothing to validate, and returns an Integer result.
     */
    Result<Integer> suspendEntityIdList();

    /**
     * These checks give only adapter, code "0" and name, with no message; the int kindId has no
     * Check.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "0", name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "0", name = "userId"),
    })
    Result<List<MenuSeatItemVo>> menuMarkItemList(String entityId, String userId, int kindId);

    /**
     * seatCode is not checked here although getMarkInstanceListBySeatCode requires it; the paging
     * ints start and limit have no rule, so a negative start is not rejected by the annotation.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "0", name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "0", name = "userId"),
    })
    Result<List<MenuOrderNum>> getMarkMenuNumList(String entityId, String userId, String seatCode,int start,int limit);

    /**
     * keyword has no Check, so a blank keyword passes the annotation.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "0", name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "0", name = "userId"),
    })
    Result<List<MenuOrderNum>> getMarkMenuNumListByKeyword(String entityId, String userId, String keyword,int start,int limit);

    /**
     * Unlike getMarkMenuNumList, seatCode is declared non-blank here.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "0", name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "0", name = "userId"),
            @Check(adapter = NotBlank.class, errorCode = "0", name = "seatCode"),
    })
    Result<List<ChefInstanceMarkVo>> getMarkInstanceListBySeatCode(String entityId, String userId, String seatCode,int start,int limit);

    /**
     * Same shape as the seat-code lookup, but requires a non-blank menuId.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "0", name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "0", name = "userId"),
            @Check(adapter = NotBlank.class, errorCode = "0", name = "menuId"),
    })
    Result<List<ChefInstanceMarkVo>> getMarkInstanceListByMenuId(String entityId, String userId, String menuId,int start,int limit);

    /**
     * Takes no type or code and returns a map from String keys to Integer counts.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "0", message = "店铺id不能为空",name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "0", message = "员工id不能为空",name = "userId")
    })
    Result<Map<String, Integer>> getHandledInstanceCountByOrder(String entityId, String userId);

    /**
     * Count counterpart of getSuspendInstanceListByOrder, with the same two non-blank checks.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "0", message = "店铺id不能为空",name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "0", message = "员工id不能为空",name = "userId")
    })
    Result<Map<String, Integer>> getSuspendInstanceCountByOrder(String entityId, String userId);

    /**
     * Declares only the two non-blank identifiers, with code "0" and no messages.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "0", name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "0", name = "userId"),
    })
    Result<List<KindMenuVo>> kindMenuList(String entityId,String userId);

    /**
     * Only the two order ids are declared, with codes ERR_CF0016 and ERR_CF0017; deviceCode,
     * entityId, newOrderCode, flag and entityType have no Check, so a blank entityId passes the
     * annotation.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "ERR_CF0016", message = "原orderId不能为空", name = "oldOrderId"),
            @Check(adapter = NotBlank.class, errorCode = "ERR_CF0017", message = "新orderId不能为空", name = "newOrderId")
    })
    Result mergeOrder(String deviceCode, String entityId, String oldOrderId, String newOrderId,String newOrderCode,
                      int flag,int entityType);

    /**
     * Requires a non-blank orderId in addition to entityId and userId.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "0", name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "0", name = "userId"),
            @Check(adapter = NotBlank.class, errorCode = "0", name = "orderId"),
    })
    Result<List<ChefInstanceMarkVo>>  getMarkOrderDetail(String entityId, String userId, String orderId);

    /**
     * Keyed by splitMarkId, the mark-side counterpart of updateCookInstanceCancelConfirmFlag.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "0", message = "店铺id不能为空", name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "0", message = "splitMarkId不能为空", name = "splitMarkId"),
    })
    Result updateMarkInstanceCancelConfirmFlag(String entityId, String splitMarkId);

    /**
     * Only entityId is declared; mode, deviceCode and userId have no Check.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "0", message = "店铺id不能为空", name = "entityId"),
    })
    Result<List<ChefInstanceMarkVo>> getMarkInstanceList(int mode, String deviceCode, String entityId, String userId);

    /**
     * start and limit page the order-grouped mark list and carry no rule.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "0", message = "店铺id不能为空", name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "0", message = "员工id不能为空", name = "userId"),
    })
    Result<List<ChefOrderVo>> getMarkInstanceListByOrder(String entityId, String userId,int start,int limit);

    /**
     * The Min check's message states that lastVer must be at least 0, so 0 is meant to pass and -1
     * to fail; markNum is a boxed Double checked with NotNull, so a null partial quantity is
     * declared invalid.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "0", name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "0", name = "userId"),
            @Check(adapter = NotBlank.class, errorCode = "0", name = "splitMarkId"),
            @Check(adapter = Min.class, errorCode = "0", name = "lastVer", v = 0d, message = "lastVer必须大于等于0"),
            @Check(adapter = NotNull.class, errorCode = "0", name = "markNum")
    })
    Result updateMarkStatusForPart(String entityId, String userId, String splitMarkId, int lastVer, Double markNum);

    /**
     * markList has no Check, so only entityId and userId are declared.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "0", message = "店铺id不能为空", name = "entityId"),
            @Check(adapter = NotBlank.class, errorCode = "0", message = "员工id不能为空", name = "userId"),
    })
    Result updateMarkStatus(String entityId,String userId,List<ChefInstanceMarkVo> markList);

    /**
     * Only entityId is declared; deviceCode, pageNo, type and the long version have no Check.
     */
    @Validator(value = {
            @Check(adapter = NotBlank.class, errorCode = "0", name = "entityId"),
    })
    Result<List<ChefInstanceMarkVo>> getFinishMarkInstanceList(String deviceCode, String entityId, int pageNo, int type, long version);
}
