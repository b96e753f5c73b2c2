/*
 * Maintains per-user split rows: their confirm and hurry flags, order, seat and instance details
 * copied onto them, and parent splits' cook and mark status derived from their children. Several
 * updates read back the affected user ids afterwards and put them into
 * KdsLogicThreadLocalService.notifyUsers. The unConfirm methods return those ids to the caller
 * instead. These methods first resolve instance or order ids to split ids through the split-status
 * DAO. They then clear confirmation and read users through the split-user DAO, so all three DAOs
 * must be injected through the setters before use.
 */
package com.ralsalor.kds.logic.service;

import com.ralsalor.kds.bo.KdsInstance;
import com.ralsalor.kds.bo.KdsInstanceSplit;
import com.ralsalor.kds.bo.KdsInstanceSplitUser;
import com.ralsalor.kds.bo.KdsOrder;
import com.ralsalor.kds.enums.CombineLock;
import com.ralsalor.kds.enums.MarkCookStatus;
import com.ralsalor.kds.logic.api.data.IKdsInstanceSplitUserDao;
import com.ralsalor.kds.logic.api.data.IKdsSplitStatusDao;
import com.ralsalor.kds.logic.api.data.IKdsSplitUserDao;
import com.ralsalor.kds.po.KdsChangeOrderPo;
import com.ralsalor.kds.po.KdsChangeSeatPo;
import com.ralsalor.kds.po.KdsSplitPo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

public class KdsLogicInstanceSplitUserService {

    private IKdsInstanceSplitUserDao kdsInstanceSplitUserMapper;
    private IKdsSplitUserDao kdsSplitUserMapper;
    private IKdsSplitStatusDao kdsSplitStatusMapper;

    public void setKdsSplitStatusMapper(IKdsSplitStatusDao kdsSplitStatusMapper) {
        this.kdsSplitStatusMapper = kdsSplitStatusMapper;
    }

    public void setKdsSplitUserMapper(IKdsSplitUserDao kdsSplitUserMapper) {
        this.kdsSplitUserMapper = kdsSplitUserMapper;
    }

    public void setKdsInstanceSplitUserMapper(IKdsInstanceSplitUserDao kdsInstanceSplitUserMapper) {
        this.kdsInstanceSplitUserMapper = kdsInstanceSplitUserMapper;
    }

    /**
     * After the split-user rows are updated, the users holding this split are read back and placed
     * in notifyUsers. The boolean reflects only whether the update touched a row.
     */
    public boolean updateSplitUserFromSplit(KdsInstanceSplit split) {
        int row = kdsInstanceSplitUserMapper.updateSplitUserFromSplit(split);

        Set<String> userIds = kdsInstanceSplitUserMapper.getUserIdsBySplitId(split.getEntityId(),
                split.getSplitId());
        KdsLogicThreadLocalService.notifyUsers.set(userIds);

        return row > 0;
    }

    public List<KdsInstanceSplitUser> getUnconfirmedUserSplit(String entityId, String userId, Long fromSpiltId, int offset,
            int limit, Integer fromWhere) {
        return kdsInstanceSplitUserMapper.getUnconfirmedUserSplit(entityId, userId, fromSpiltId, offset, limit, fromWhere);
    }

    public void confirmGetSplitListWithVer(KdsSplitPo po) {
        kdsInstanceSplitUserMapper.confirmGetSplitListWithVer(po);
    }

    public boolean updateSplitFromClient(KdsSplitPo po) {
        return kdsInstanceSplitUserMapper.updateSplitFromClient(po) > 0;
    }

    public Set<String> getUserIdsByInstanceIds(String entityId, List<String> ids) {
        return kdsInstanceSplitUserMapper.getUserIdsByInstanceIds(entityId, ids);
    }

    public Set<String> getUserIdsBySplitIds(String entityId, Integer fromWhere, Set<Long> ids) {

        // Null or empty ids give a new, mutable empty set without a DAO call.
        if (CollectionUtils.isEmpty(ids)) {
            return new HashSet<>();
        }
        return kdsInstanceSplitUserMapper.getUserIdsBySplitIds(entityId, fromWhere, ids);

    }

    public boolean updateHurryFlag(String entityId, int hurryFlag, List<String> instanceIds) {
        return kdsInstanceSplitUserMapper.updateHurryFlag(entityId, hurryFlag, instanceIds) > 0;
    }

    public boolean setSplitUserConfirmFlagZero(String entityId, Integer fromWhere, Set<Long> splitIds) {
        // Null or empty splitIds give false without a DAO call, the same result as an update that
        // matched no rows.
        if (CollectionUtils.isEmpty(splitIds)) {
            return false;
        }
        return kdsInstanceSplitUserMapper.setSplitUserConfirmFlagZero(entityId, fromWhere, splitIds) > 0;
    }

    public boolean updateChangeOrderInfo(KdsChangeOrderPo kdsChangeOrderPo) {
        if (kdsChangeOrderPo == null) {
            return false;
        }
        return kdsInstanceSplitUserMapper.updateChangeOrderInfo(kdsChangeOrderPo) > 0;
    }

    public boolean updateChangeSeatInfo(KdsChangeSeatPo changeSeatPo) {
        return kdsInstanceSplitUserMapper.updateChangeSeatInfo(changeSeatPo) > 0;
    }

    /**
     * Recomputes each parent split's cook and mark status from its children, after locking the
     * whole set in one call. The result is always true; a null or empty set returns before any
     * lock or write.
     */
    public boolean updateParentStatus(String entityId, HashSet<Long> parentSet) {

        if (CollectionUtils.isEmpty(parentSet)) {
            return true;
        }

        // 先锁住父split，再更新其烹饪和划菜状态
        kdsInstanceSplitUserMapper.updateCombineLockByIdSet(entityId, CombineLock.LOCK.getLock(), parentSet);

        for (Long parentId : parentSet) {
            MarkCookStatus cookStatus;
            MarkCookStatus markedStatus;

            // A parent counts as cooked only when no child is UNCOOK or SUSPEND. For example,
            // children in COOKED, UNCOOK and SUSPEND give a count of 2, so the parent becomes
            // UNCOOK; if all are COOKED the count is 0 and the parent becomes COOKED.
            if (countUnCookedSon(entityId, parentId) <= 0) {
                // 此时所有子split已经烹饪完成了，父split也可以是烹饪完成
                cookStatus = MarkCookStatus.COOKED;
            } else {
                // 此时有子split还没烹饪，父split也不能是烹饪完成
                cookStatus = MarkCookStatus.UNCOOK;
            }
            // Marking follows the same rule, with UNMARK and PARTMARKED as the not-done states, so
            // a single partly marked child keeps the parent at UNMARK rather than PARTMARKED.
            if (countUnMarkedSon(entityId, parentId) <= 0) {
                // 此时所有子split已经划菜完成了，父split也可以是划菜完成
                markedStatus = MarkCookStatus.MARKED;
            } else {
                // 此时有子split还没划菜，父split也不能是划菜完成
                markedStatus = MarkCookStatus.UNMARK;
            }
            // Both statuses are written together for each parent, one DAO call per parent id.
            kdsInstanceSplitUserMapper.updateSplitUserCookMarkStatus(entityId, parentId, cookStatus.getStatus(),
                    markedStatus.getStatus());
        }
        return true;
    }

    /**
     * 获取未烹饪完的子split的数量
     */
    private int countUnCookedSon(String entityId, Long parentId) {
        List<Integer> cookStatus = new ArrayList<>();
        cookStatus.add(MarkCookStatus.UNCOOK.getStatus());
        cookStatus.add(MarkCookStatus.SUSPEND.getStatus());
        // Both not-done cook statuses go in one list so the DAO counts children in either state
        // with a single query; countUnMarkedSon does the same for mark statuses.
        return kdsInstanceSplitUserMapper.countCookStatusByParentId(entityId, parentId, cookStatus);
    }

    /**
     * 获取未划菜完的子split的数量
     */
    private int countUnMarkedSon(String entityId, Long parentId) {
        List<Integer> markStatus = new ArrayList<>();
        markStatus.add(MarkCookStatus.UNMARK.getStatus());
        markStatus.add(MarkCookStatus.PARTMARKED.getStatus());
        return kdsInstanceSplitUserMapper.countMarkStatusByParentId(entityId, parentId, markStatus);
    }

    public boolean updateOrderInfo(KdsOrder newInstancePO) {
        int row = kdsInstanceSplitUserMapper.updateOrderInfo(newInstancePO);

        // Users are looked up by the order's id after the update and placed in notifyUsers,
        // whatever the row count.
        Set<String> userIds = kdsInstanceSplitUserMapper.getUserIdsByOrderId(newInstancePO.getEntityId(),
                newInstancePO.getOrderId());
        KdsLogicThreadLocalService.notifyUsers.set(userIds);

        return row > 0;
    }

    /**
     * Unlike the other updates, the row count is discarded and nothing is returned. The users of
     * this single instance id are still pushed into notifyUsers.
     */
    public void updateInstanceInfo(KdsInstance newInstancePO) {

        kdsInstanceSplitUserMapper.updateInstanceInfo(newInstancePO);

        List<String> list = new ArrayList<>();
        list.add(newInstancePO.getInstanceId());
        Set<String> userIds = kdsInstanceSplitUserMapper.getUserIdsByInstanceIds(newInstancePO.getEntityId(),
                list);
        KdsLogicThreadLocalService.notifyUsers.set(userIds);
    }

    public Set<String> unConfirmByInstanceId(String entityId, String instanceId) {
        List<String> instanceIds = new ArrayList<>();
        // The single id is wrapped in a list so it goes through the same split-id lookup as the
        // list form; unConfirmByOrderId does the same for orders.
        instanceIds.add(instanceId);
        return unConfirmByInstanceIdList(entityId, instanceIds);
    }

    public Set<String> unConfirmByInstanceIdList(String entityId, List<String> instanceIdList) {
        if (CollectionUtils.isEmpty(instanceIdList)) {
            return new HashSet<>();
        }
        // Instance ids are resolved to split ids first. If no split is found,
        // unConfirmBySplitIdList returns an empty set without writing anything.
        List<Long> splitIdList = kdsSplitStatusMapper.getSplitIdByInstanceId(entityId, instanceIdList);
        return unConfirmBySplitIdList(entityId, splitIdList, null);
    }

    public Set<String> unConfirmByOrderId(String entityId, String orderId) {

        List<String> orderIds = new ArrayList<>();
        orderIds.add(orderId);
        return unConfirmByOrderIdList(entityId, orderIds);
    }

    public Set<String> unConfirmByOrderIdList(String entityId, List<String> orderIdList) {
        if (CollectionUtils.isEmpty(orderIdList)) {
            return new HashSet<>();
        }

        List<Long> splitIdList = kdsSplitStatusMapper.getSplitIdByOrderId(entityId, orderIdList);
        return unConfirmBySplitIdList(entityId, splitIdList, null);
    }

    public Set<String> unConfirmBySplitIdList(String entityId, List<Long> splitIds, String rootUserId) {
        if (CollectionUtils.isEmpty(splitIds)) {
            return new HashSet<>();
        }
        // Confirmation is cleared for every given split, and then the user ids on those splits are
        // read.
        kdsSplitUserMapper.unconfirmedBySplitIdList(entityId, splitIds, null);

        List<String> userIdList = kdsSplitUserMapper.getUserIdBySplitIdList(entityId, splitIds, null);

        // Copying into a HashSet drops duplicates when one user holds several of the splits.
        return new HashSet<>(userIdList);
    }

}
