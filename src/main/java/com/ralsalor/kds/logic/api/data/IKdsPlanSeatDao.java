package com.ralsalor.kds.logic.api.data;

import com.ralsalor.kds.bo.KdsPlanSeat;

import java.util.List;
import java.util.Set;

/**
 * 档口桌位数据访问层
 *
 */
public interface IKdsPlanSeatDao {

    /**
     * 保存档口桌位
     * @param planSeatPo
     * @return
     */
    int insertKdsPlanSeat(KdsPlanSeat planSeatPo);

    /**
     * 根据kdsplanid删除档口桌位
     * @param entityId
     * @param kdsPlanId
     * @return
     */
    int deleteKdsPlanSeatByKdsPlanId(String entityId, long kdsPlanId);

    /**
     * 根据桌位更新档口桌位
     * @param entityId
     * @param kdsPlanId
     * @param seatIdSet
     * @return
     */
    int updateSeatIdBySeatIdSetKdsPlanIdForIsValidFalse(String entityId, long kdsPlanId, Set<String> seatIdSet);

    /**
     * 返回kdsplanId
     * @param entityId
     * @param seatIdSet
     * @param currentKdsPlanId
     * @param type
     * @return
     */
    List<String> selectKdsPlanIdListBySeatIdSetExceptCurrKdsPlanId(String entityId, Set<String> seatIdSet, long currentKdsPlanId, int type);

    /**
     * 根据kdsplanid获取桌位id
     * @param entityId
     * @param kdsPlanId
     * @return
     */
    List<String> selectSeatIdListByKdsPlanId(String entityId, long kdsPlanId);
}
