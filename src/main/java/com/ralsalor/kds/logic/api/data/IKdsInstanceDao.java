package com.ralsalor.kds.logic.api.data;

import com.ralsalor.kds.bo.KdsInstance;
import com.ralsalor.kds.po.KdsChangeSeatPo;

import java.util.List;
import java.util.Set;

/**
 * 实例数据访问层
 *
 */
public interface IKdsInstanceDao {

    /**
     * 保存厨显实例
     * @param instancePo
     * @return
     */
    int insertKdsInstance(KdsInstance instancePo);

    /**
     * 通过实例id查询厨显实例
     * @param entityId
     * @param instanceId
     * @return
     */
    KdsInstance selectKdsInstanceById(String entityId, String instanceId);

    /**
     * 通过entityId，和instanceIdSet获取厨显实例list
     * @param entityId
     * @param instanceIdSet
     * @return
     */
    List<KdsInstance> getKdsInstanceByIdSet(String entityId, Set<String> instanceIdSet);

    /**
     * 通过实例id，将是否组合主菜标记为true
     * @param entityId
     * @param instanceId
     * @return
     */
    int setCombineFlagTrue(String entityId, String instanceId);

    /**
     * 更新厨显实例
     * @param instance
     */
    void updateByPrimaryKeySelective(KdsInstance instance);

    /**
     * 批量插入厨显实例
     * @param instances
     */
    void batchInsert(List<KdsInstance> instances);

    /**
     * 修改实例的桌位
     * @param po
     * @return
     */
    int updateChangeSeatInfo(KdsChangeSeatPo po);

    /**
     *  实例根据父实例id，获取子实例列表
     * @param entityId
     * @param instanceId
     * @return
     */
    List<KdsInstance> findByParentId(String entityId, String instanceId);

    /**
     * 更新菜是否催菜
     * @param entityId
     * @param hurryFlag
     * @param instanceIds
     * @return
     */
    int updateHurryFlag(String entityId, int hurryFlag, List<String> instanceIds);


    /**
     * 查询订单第一个实例
     * @param entityId
     * @param orderId
     * @return
     */
    KdsInstance selectOrderFirstInstance(String entityId, String orderId);
}
