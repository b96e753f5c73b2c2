package com.ralsalor.kds.logic.api.data;

import com.ralsalor.kds.bo.KdsPlanMenu;

import java.util.List;
import java.util.Set;

/**
 * 档口菜品数据访问层
 *
 */
public interface IKdsPlanMenuDao {

    /**
     * 保存档口菜品
     * @param planMenuPo
     * @return
     */
    int insertKdsPlanMenu(KdsPlanMenu planMenuPo);

    /**
     * 根据kdsplanId删除档口菜品
     * @param entityId
     * @param kdsPlanId
     * @return
     */
    int deleteKdsPlanMenuByKdsPlanId(String entityId, long kdsPlanId);

    /**
     * 根据kdsplanId获取档口菜品id列表
     * @param entityId
     * @param kdsPlanId
     * @return
     */
    List<String> selectMenuIdListByKdsPlanId(String entityId, long kdsPlanId);


    /**
     * 根据id列表获取菜品id列表
     * @param entityId
     * @param kdsPlanIdList
     * @return
     */
    List<String> selectMenuIdListByKdsPlanIdList(String entityId, List<String> kdsPlanIdList);

    /**
     * 根据kdsPlanId更新档口菜品
     * @param entityId
     * @param kdsPlanId
     * @param menuIdSet
     * @return
     */
    int updateMenuIdByMenuIdSetKdsPlanIdForIsValidFalse(String entityId, long kdsPlanId, Set<String> menuIdSet);
}
