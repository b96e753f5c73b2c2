package com.ralsalor.kds.logic.api.data;

import com.ralsalor.kds.bo.KdsInstanceBill;

import java.util.List;

/**
 * 实例流水数据访问层
 *
 */
public interface IKdsInstanceBillDao {

    /**
     * 根据id获取实例流水
     *
     * @param entityId
     * @param billId
     * @return
     */
    KdsInstanceBill getKdsInstanceBillById(String entityId, String billId);

    /**
     * 插入实例流水
     *
     * @param dp
     * @return
     */
    int insertKdsInstanceBill(KdsInstanceBill dp);

    /**
     * 更新实例流水
     *
     * @param dp
     * @return
     */
    int updateKdsInstanceBill(KdsInstanceBill dp);

    /**
     * 查询实例流水
     *
     * @param entityId
     * @param instanceId
     * @param isCancel
     * @return
     */
    List<KdsInstanceBill> getBillsByInstanceIdAndOpNum(String entityId, String instanceId, int isCancel);

    /**
     * Deletes by entity and instance id rather than by bill id, so it targets every bill of that
     * instance, not a single one.
     */
    public int delKdsInstanceBill(String entityId,String instanceId);
}
