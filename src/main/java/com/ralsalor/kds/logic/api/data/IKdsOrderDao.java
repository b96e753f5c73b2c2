package com.ralsalor.kds.logic.api.data;

import com.ralsalor.kds.bo.KdsOrder;

import java.util.List;
import java.util.Set;

/**
 * 订单数据访问层
 *
 */
public interface IKdsOrderDao {

    /**
     * 保存厨显订单
     * @param dp
     * @return
     */
    int insertKdsOrder(KdsOrder dp);

    /**
     * 根据订单id获取厨显订单
     * @param kdsOrderId
     * @param entityId
     * @return
     */
    KdsOrder selectKdsOrderByOrderIdAndEntityId(String kdsOrderId, String entityId);

    /**
     * 根据entityId，orderIdSet获取厨显订单集合
     * @param entityId
     * @param orderIdSet
     * @return
     */
    List<KdsOrder> getKdsOrderByOrderIdSet(String entityId, Set<String> orderIdSet);

}
