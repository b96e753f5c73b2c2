package com.ralsalor.kds.logic.api.data;

import com.ralsalor.kds.bo.KdsInstance;
import com.ralsalor.kds.bo.KdsInstanceSplit;
import com.ralsalor.kds.bo.KdsInstanceSplitUser;
import com.ralsalor.kds.bo.KdsOrder;
import com.ralsalor.kds.po.KdsChangeOrderPo;
import com.ralsalor.kds.po.KdsChangeSeatPo;
import com.ralsalor.kds.po.KdsSplitPo;

import java.util.List;
import java.util.Set;

/**
 * 分摊数据访问层
 *
 */
public interface IKdsInstanceSplitUserDao {

    /**
     * 厨显根据分摊id，更新厨显职员分摊表中的信息
     * @param splitPo
     * @return
     */
    int confirmGetSplitListWithVer(KdsSplitPo splitPo);

    /**
     * 获取套餐的父分摊
     * @param entityId
     * @param instanceId
     * @param userId
     * @param splitType
     * @return
     */
    KdsInstanceSplitUser getParentSplitUserForCombo(String entityId, String instanceId, String userId, int splitType);

    /**
     * 获取加料的父分摊
     * @param entityId
     * @param instanceId
     * @param userId
     * @param splitType
     * @return
     */
    KdsInstanceSplitUser getParentSplitUserForAddition(String entityId, String instanceId, String userId, int splitType);

    /**
     * 根据厨显分摊职员id，获取分摊
     * @param entityId
     * @param kdsInstanceSplitUserId
     * @return
     */
    KdsInstanceSplitUser getSplitUserById(String entityId, Long kdsInstanceSplitUserId);

    /**
     * 根据entityid，instanceid，userid，最后修改版本，获取档口职员分摊实例
     * @param entityId
     * @param instanceId
     * @param userId
     * @param lastModify
     * @return
     */
    KdsInstanceSplitUser getLastParentSplitUserForCombine(String entityId, String instanceId, String userId, long lastModify);

    /**
     * 通过内容查询厨显职员分摊信息
     * @param entityId
     * @param userId
     * @param lastModify
     * @param splitType
     * @param confirmFlag
     * @param cookStatus
     * @return
     */
    List<KdsInstanceSplitUser> getUnconfirmedUserSplit(String entityId, String userId, Long lastModify, int splitType, int confirmFlag, Integer cookStatus);

    /**
     * 基于实例id集合获取厨显职员信息
     * @param entityId
     * @param instanceIdSet
     * @return
     */
    Set<String> getUserIdsByInstanceIds(String entityId, List<String> instanceIdSet);

    /**
     * 基于订单id获取厨显职员id集合
     * @param entityId
     * @param orderId
     * @return
     */
    Set<String> getUserIdsByOrderId(String entityId, String orderId);

    /**
     * 更新档口职员分摊
     * @param splitUser
     * @return
     */
    int updateSplitUser(KdsInstanceSplitUser splitUser);

    /**
     * 基于分摊表的id，获取厨显职员id集合
     * @param entityId
     * @param kdsInstanceSplitId
     * @return
     */
    Set<String> getUserIdsBySplitId(String entityId, Long kdsInstanceSplitId);

    /**
     * 获取厨显职员id集合
     * @param entityId
     * @param kdsType
     * @param splitIds
     * @return
     */
    Set<String> getUserIdsBySplitIds(String entityId, Integer kdsType, Set<Long> splitIds);

    /**
     * 将职员分摊的确认标识置为0
     *
     * @param entityId
     * @param type
     * @param id
     * @return
     */
    int setSplitUserConfirmFlagZero(String entityId, Integer type, Set<Long> id);

    /**
     * 根据分摊更新职员分摊
     * @param split
     * @return
     */
    int updateSplitUserFromSplit(KdsInstanceSplit split);

    /**
     * 插入职员分摊实例
     * @param splitUser
     * @return
     */
    int insertKdsInstanceSplitUser(KdsInstanceSplitUser splitUser);

    /**
     * 更新分摊厨显员工的制作、划单状态
     * @param entityId
     * @param splitUserId
     * @param cookStatus
     * @param markStatus
     * @return
     */
    int updateSplitUserCookMarkStatus(String entityId, Long splitUserId, int cookStatus, int markStatus);

    /**
     * 根据父id统计指定制作状态的子菜数
     * @param entityId
     * @param splitId
     * @param cookStatus
     * @return
     */
    int countCookStatusByParentId(String entityId, Long splitId, List<Integer> cookStatus);

    /**
     * 根据父id查询子菜项划单状态
     * @param entityId
     * @param splitId
     * @param markStatus
     * @return
     */
    int countMarkStatusByParentId(String entityId, Long splitId, List<Integer> markStatus);

    /**
     * 根据厨显职员分摊id，查询个数
     * @param entityId
     * @param splitId
     * @return
     */
    int countNumByParentSplitUserId(String entityId, long splitId);

    /**
     * 修改锁
     * @param entityId
     * @param lock
     * @param splitIdSet
     * @return
     */
    int updateCombineLockByIdSet(String entityId, int lock, Set<Long> splitIdSet);

    /**
     * 更新通过实例更新分摊中的菜
     * @param instance
     * @return
     */
    int updateInstanceInfo(KdsInstance instance);

    /**
     * 通过KdsChangeOrderPo，更新实例分摊
     * @param kdsChangeOrderPo
     * @return
     */
    public int updateChangeOrderInfo(KdsChangeOrderPo kdsChangeOrderPo);

    /**
     * 修改实例的桌位
     * @param po
     * @return
     */
    public int updateChangeSeatInfo(KdsChangeSeatPo po);

    /**
     * 更新催单状态
     * @param entityId
     * @param hurryFlag
     * @param instanceIds
     * @return
     */
    public int updateHurryFlag(String entityId, int hurryFlag, List<String> instanceIds);

    /**
     * 通过kdsOrder，更新实例分摊的中的订单信息
     * @param order
     * @return
     */
    public int updateOrderInfo(KdsOrder order);

    /**
     * 更新通过客户端更新kdsSplit
     * @param splitPo
     * @return
     */
    int updateSplitFromClient(KdsSplitPo splitPo);
}
