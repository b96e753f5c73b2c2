package com.ralsalor.kds.logic.api.data;

import com.ralsalor.kds.bo.KdsInstance;
import com.ralsalor.kds.bo.KdsInstanceSplit;
import com.ralsalor.kds.bo.KdsOrder;
import com.ralsalor.kds.po.KdsChangeOrderPo;
import com.ralsalor.kds.po.KdsSplitPo;

/**
 * 实例分摊数据访问层
 *
 */
public interface IKdsInstanceSplitDao {

    /**
     * 根据id获取实例分摊数据
     * @param kdsInstanceSplitId
     * @param entityId
     * @return
     */
    KdsInstanceSplit getKdsInstanceSplitById(long kdsInstanceSplitId, String entityId);

    /**
     * 插入实例分摊数据
     * @param splitPo
     * @return
     */
    int insertKdsInstanceSplit(KdsInstanceSplit splitPo);

    /**
     * 修改实例分摊数据
     * @param splitPo
     * @return
     */
    int updateKdsInstanceSplit(KdsInstanceSplit splitPo);

    /**
     * 获取加料的split
     * @param entityId
     * @param instanceId
     * @return
     */
    KdsInstanceSplit getAddSplitByInstance(String entityId, String instanceId);

    /**
     * 获取主子实例的父分摊
     * @param entityId
     * @param instanceId
     * @param splitType
     * @return
     */
    KdsInstanceSplit getParentSplitByInstanceId(String entityId,String instanceId,int splitType);

    /**
     * 从客户端修改分摊
     * @param splitPo
     * @return
     */
    int updateSplitFromClient(KdsSplitPo splitPo);

    /**
     * 根据instanceBillId获取实例分摊数据
     * @param entityId
     * @param instanceBillId
     * @return
     */
    KdsInstanceSplit getKdsInstanceSplitByInstanceBillId(String entityId, String instanceBillId);

    /**
     * 通过kdsInstance更新实例分摊中的实例信息
     * @param instance
     * @return
     */
    public int updateInstanceInfo(KdsInstance instance);

    /**
     * 通过KdsChangeOrderPo，更新实例分摊
     * @param kdsChangeOrderPo
     * @return
     */
    public int updateChangeOrderInfo(KdsChangeOrderPo kdsChangeOrderPo);

    /**
     * 通过kdsOrder，更新实例分摊
     * @param order
     * @return
     */
    public int updateOrderInfo(KdsOrder order);
}
