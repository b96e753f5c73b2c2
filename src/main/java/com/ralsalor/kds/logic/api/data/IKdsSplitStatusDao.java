/*
 * Declares store operations on split status records, each scoped by entityId: insert-or-update,
 * lookups by split id, id set, instance id or order id, a finish-count update and an order id
 * update keyed by instance id.
 */
package com.ralsalor.kds.logic.api.data;

import com.ralsalor.kds.bo.KdsSplitStatus;

import java.util.List;
import java.util.Set;

public interface IKdsSplitStatusDao
{
    int insertOrUpdate(KdsSplitStatus kdsSplitStatus);

    KdsSplitStatus getById(String entityId, long splitId);

    List<KdsSplitStatus> getSplitByIdSet(String entityId, Set<Long> idSet);

    //根据实例id获取分单status
    List<KdsSplitStatus> getSplitByInstanceId(String entityId,
            String instanceId);

    /**
     * Returns a single record for the instance, where getSplitByInstanceId returns a list.
     */
    KdsSplitStatus getSplitByInstanceIdLimitOne(String entityId,
            String instanceId);

    List<Long> getSplitIdByInstanceId(String entityId,
            List<String> instanceIdList);

    int updateFinishCount(String entityId, long id,
            boolean finishFlag, int finishCount,
            long finishTime);

    List<Long> getSplitIdByOrderId(String entityId, List<String> orderIdList);

    List<KdsSplitStatus> getSplitByOrderId(String entityId,
            List<String> orderIdList);

    int updateOrderIdByInstanceId(String entityId, String instanceId,
            String orderId);
}
