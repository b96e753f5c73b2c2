package com.ralsalor.kds.logic.api.data;

import com.ralsalor.kds.bo.KdsPlanUser;

import java.util.List;

/**
 * 关系表数据访问层
 *
 */
public interface IKdsPlanUserDao {

    /**
     * 批量插入
     *
     * @param kdsPlanUsers
     * @return
     */
    int batchInsert(List<KdsPlanUser> kdsPlanUsers);

    /**
     * 根据id删除
     *
     * @param entityId
     * @param kdsPlanId
     * @return
     */
    int deleteByKdsPlanId(String entityId, long kdsPlanId);

    /**
     * 根据entityId，kdsplanId获取关系列表
     *
     * @param entityId
     * @param kdsPlanId
     * @param isValid
     * @return
     */
    List<KdsPlanUser> listByEntityIdAndPlanId(String entityId, long kdsPlanId, int isValid);

    /**
     * 列出关系
     *
     * @param entityId
     * @param kdsPlanIdList
     * @param isValid
     * @return
     */
    List<KdsPlanUser> listByEntityIdAndPlanIdList(String entityId, List<Long> kdsPlanIdList, int isValid);

    /**
     * 批量更新
     *
     * @param entityId
     * @param kdsPlanId
     * @param isValid
     * @return
     */
    int updateToInvalid(String entityId, long kdsPlanId, int isValid);

    /**
     *
     * @param entityId
     * @param kdsPlanId
     * @param isValid
     * @return
     */
    List<String> listUserIdByEntityIdAndPlanId(String entityId, long kdsPlanId, int isValid);
}
