/*
 * Declares store operations on per-user split records, each scoped by entityId: insert-or-update,
 * lookups by split id list, unconfirmed-split queries with a limit, confirmation from a
 * KdsSplitPo, updates to process status, locks and combo locks, a parent combo count, and parent
 * lookups used for combining.
 */
package com.ralsalor.kds.logic.api.data;

import com.ralsalor.kds.bo.KdsSplitUser;
import com.ralsalor.kds.po.KdsSplitPo;

import java.util.List;
import java.util.Set;

public interface IKdsSplitUserDao
{
    int insertOrUpdate(KdsSplitUser kdsSplitUser);

    /**
     * splitType is a String here but an int in getSplitUserBySplitId.
     */
    List<String> getUserIdBySplitIdList(String entityId,
            List<Long> splitIdList, String splitType);

    List<KdsSplitUser> getSplitUserBySplitId(String entityId, String userId,
            List<Long> splitIdList, int splitType);

    /**
     * startSplitId and splitType are boxed, so they can be passed as null, unlike the int
     * startSplitType and limit.
     */
    List<KdsSplitUser> getUnconfirmedUserSplit(String entityId, String userId,
            Long startSplitId, int startSplitType,
            int limit, Integer splitType);

    int confirmGetSplitUserListWithVer(KdsSplitPo splitPo);

    //根据分单id更新处理状态
    int updateProcessStatus(String entityId, long splitId,
            int processStatus, double weight,
            String commentInfo, long confirmTime);

    //锁定分单
    int lockSplitUser(String entityId, long splitId);

    // 添加comboNum
    int parentComboNumPlus(String entityId, long splitId);

    // 更改父状态
    int updateParentProcessStatus(String entityId, long splitId,
            int processStatus);

    int updateComboLockByIdSet(String entityId, int comboLock,
            Set<Long> idSet);

    int countUnProcessByParentId(String entityId, long parentId);

    int unconfirmedBySplitIdList(String entityId, List<Long> splitIdList,
            String status);

    KdsSplitUser getLastParentSplitUserForCombine(String entityId, String userId,
            String kindMenuId, long lastCombineId);

    KdsSplitUser getParentSplitUserByParentSplitId(String entityId, String userId,
            long parentId, int parentType);

}
