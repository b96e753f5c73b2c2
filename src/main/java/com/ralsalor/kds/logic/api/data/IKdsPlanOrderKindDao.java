package com.ralsalor.kds.logic.api.data;

import com.ralsalor.kds.bo.KdsPlanOrderKind;

import java.util.List;
import java.util.Set;

/**
 * 档口订单渠道数据访问层
 *
 */
public interface IKdsPlanOrderKindDao {

    /**
     * 保存档口订单渠道
     * @param planOrderKindPo
     * @return
     */
    int insertKdsPlanOrderKind(KdsPlanOrderKind planOrderKindPo);

    /**
     * 根据entityId，kdsplanid删除档口订单渠道
     * @param entityId
     * @param kdsPlanId
     * @return
     */
    int deleteKdsPlanOrderKindByKdsPlanId(String entityId, long kdsPlanId);

    /**
     * 根据kdsplanid更新档口订单渠道
     * @param entityId
     * @param kdsPlanId
     * @param orderKindSet
     * @return
     */
    int updateOrderKindByOrderKindSetKdsPlanIdForIsValidFalse(String entityId, long kdsPlanId, Set<Integer> orderKindSet);

    /**
     * 返回kdsplanid
     * @param entityId
     * @param orderKindSet
     * @param currentKdsPlanId
     * @param type
     * @return
     */
    List<String> selectKdsPlanIdListByOrderKindSetExceptCurrKdsPlanId(String entityId, Set<Integer> orderKindSet, long currentKdsPlanId, int type);

    /**
     * 根据kdsplanid获取订单渠道
     * @param entityId
     * @param kdsPlanId
     * @return
     */
    List<Integer> selectOrderKindListByKdsPlanId(String entityId, long kdsPlanId);
}
