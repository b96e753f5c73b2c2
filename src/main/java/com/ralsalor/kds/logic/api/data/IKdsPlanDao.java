package com.ralsalor.kds.logic.api.data;

import com.ralsalor.kds.bo.KdsPlan;

import java.util.List;
import java.util.Set;

/**
 * 档口数据访问层
 *
 */
public interface IKdsPlanDao {

    /**
     * 创建档口
     * @param kdsPlan
     * @return
     */
    int saveKdsPlan(KdsPlan kdsPlan);

    /**
     * 根据kdsPlanId删除档口
     * @param entityId
     * @param kdsPlanId
     * @return
     */
    int deleteKdsPlanByKdsPlanId(String entityId, long kdsPlanId);

    /**
     * 根据id获取档口
     * @param entityId
     * @param kdsPlanId
     * @return
     */
    KdsPlan selectKdsPlanByKdsPlanId(String entityId, long kdsPlanId);
    /**
     * 根据id合集获取档口
     * @param entityId
     * @param kdsPlanId
     * @return
     */
    List<KdsPlan> selectKdsPlanByKdsPlanIdSet(String entityId, Set<Long> kdsPlanId);

    /**
     * 查询entity下所有的厨显
     * @param entityId
     * @param type
     * @return
     */
    List<KdsPlan> selectKdsPlanListByEntityIdType(String entityId,int type);

    /**
     * entity下，分区任意
     * @param entityId
     * @param type
     * @return
     */
    List<KdsPlan> selectAnySeatKdsPlanListByEntityIdType(String entityId,int type);

    /**
     * entity下，菜品分区任意
     * @param entityId
     * @param type
     * @return
     */
    List<KdsPlan> selectAllAreaKdsPlanListByEntityIdType(String entityId,int type);

    /**
     * 根据菜品Id、桌位Id获取指定的菜品档口
     * @param entityId
     * @param menuId
     * @param seatId
     * @return
     */
    List<KdsPlan> selectKdsPlanByMenuIdSeatId(String entityId,String menuId,String seatId);

    /**
     * 根据菜品Id、订单渠道获取指定的菜品档口
     * @param entityId
     * @param menuId
     * @param orderKind
     * @return
     */
    List<KdsPlan> selectKdsPlanByMenuIdOrderKind(String entityId,String menuId,int orderKind);

    /**
     * 更新不使用中的档口为false
     * @param entityId
     * @param workingUserId
     * @param type
     * @param kdsPlanIdSet
     * @return
     */
    int updateNotInUseKdsPlan(String entityId, String workingUserId, int type, Set<Long> kdsPlanIdSet);

    /**
     *
     * @param entityId
     * @param workingUserId
     * @param type
     * @return
     */
    List<KdsPlan> getWorkingKdsPlanByTypeUserId(String entityId, String workingUserId, int type);

    /**
     * 更新档口表的userId为当前index索引档口的WorkingUserId
     * @param entityId
     * @param workingUserId
     * @param kdsPlanIdSet
     * @return
     */
    int updateKdsPlanForWorkingUserId(String entityId, String workingUserId, Set<Long> kdsPlanIdSet);

    /**
     *
     * @param entityId
     * @return
     */
    List<String> getAllPlanUserId(String entityId);

    /**
     * 获取冲突的档口
     * @param entityId
     * @param workingUserId
     * @param kdsPlanIds
     * @return
     */
    List<KdsPlan> getConflictKdsPlanByUserIdKdsPlanIdSet(String entityId, String workingUserId, Set<Long> kdsPlanIds);

    /**
     * The check is scoped to one entity and plan type. The plan's own id is passed together with
     * the name, and the result is an int rather than a boolean.
     */
    int checkKdsPlanName(String entityId, int type, long kdsPlanId, String planName);

    /**
     * Counts plans for one entity and type. As in selectKdsPlanListByEntityIdType, only the type
     * separates the plan kinds.
     */
    int checkKdsPlanCount(String entityId, int type);
}
