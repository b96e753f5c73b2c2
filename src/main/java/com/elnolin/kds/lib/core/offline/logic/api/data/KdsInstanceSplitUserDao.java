/*
 * Keeps a local table of per-user split records in step with the business objects from the
 * com.ralsalor.kds packages, implementing IKdsInstanceSplitUserDao on top of the generated
 * KdsInstanceSplitUserTableDao taken from DBMasterManager's DAO session. Every query filters by
 * entity id. Reads convert the table rows to KdsInstanceSplitUser through ChefBeanTrans, or reduce
 * them to user-id sets or counts. Most writes load the matching rows, overwrite fields, bump
 * LastVer, stamp OpTime and write the batch back with insertOrReplaceInTx. Many updates reset
 * ConfirmFlag to 0 so the row reappears in getUnconfirmedUserSplit, while
 * confirmGetSplitListWithVer sets it to 1 only when the caller's LastVer still matches.
 */
package com.elnolin.kds.lib.core.offline.logic.api.data;

import com.ralsalor.kds.bo.KdsInstance;
import com.ralsalor.kds.bo.KdsInstanceSplit;
import com.ralsalor.kds.bo.KdsInstanceSplitUser;
import com.ralsalor.kds.bo.KdsOrder;
import com.ralsalor.kds.enums.CombineLock;
import com.ralsalor.kds.enums.SplitType;
import com.ralsalor.kds.logic.api.data.IKdsInstanceSplitUserDao;
import com.ralsalor.kds.po.KdsChangeOrderPo;
import com.ralsalor.kds.po.KdsChangeSeatPo;
import com.ralsalor.kds.po.KdsSplitPo;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.offline.logic.utils.ChefBeanTrans;
import com.elnolin.kds.lib.entity.db.DBMasterManager;
import com.elnolin.kds.lib.entity.db.KdsTableUtils;
import com.elnolin.kds.lib.entity.db.base.BaseChef;
import com.elnolin.kds.lib.entity.db.dao.KdsInstanceSplitUserTableDao;
import com.elnolin.kds.lib.entity.db.kdssoa.KdsInstanceSplitUserTable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Holds no fields: every method fetches the DAO from DBMasterManager.getDaoSession() on each call,
 * so instances share only the underlying database and can be created freely.
 */
public class KdsInstanceSplitUserDao implements IKdsInstanceSplitUserDao {

    /**
     * Copies oldData's primary key onto newData and returns newData itself, so a later
     * insertOrReplace of the result overwrites the stored row instead of adding one; oldData is
     * only read, and newData is changed in place.
     */
    public static KdsInstanceSplitUserTable update(KdsInstanceSplitUserTable oldData, KdsInstanceSplitUserTable newData) {
        newData.setPrimaryValue(oldData.getPrimaryValue());
        return newData;
    }

    /**
     * No-arg constructor annotated for javax.inject, letting a dependency-injection container
     * build this stateless DAO.
     */
    @Inject
    public KdsInstanceSplitUserDao() {
    }

    @Override
    public int insertKdsInstanceSplitUser(KdsInstanceSplitUser kdsInstanceSplitUser) {
        // Builds a fresh table row from the business object via transFromChef, then runs
        // KdsTableUtils.init on it before the write. insertOrReplace replaces any row with the
        // same primary key, and its positive result maps to 1, anything else to 0.
        KdsInstanceSplitUserTable kdsInstanceSplitUserTable = new KdsInstanceSplitUserTable();
        kdsInstanceSplitUserTable.transFromChef(kdsInstanceSplitUser);
        KdsTableUtils.init(kdsInstanceSplitUserTable);
        return DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao().insertOrReplace(kdsInstanceSplitUserTable) > 0 ? 1 : 0;
    }

    @Override
    public List<KdsInstanceSplitUser> getUnconfirmedUserSplit(String entityId, String userId, Long opTime, int confirmFlag, int limit, Integer kdsType) {
        // Returns valid rows for one user, entity and kdsType that have ConfirmFlag 0 and
        // CreateTime at or after opTime, capped at limit rows. There is no ordering clause, so
        // when more than limit rows match, the database decides which ones come back. A row leaves
        // this result once confirmGetSplitListWithVer sets its flag to 1. It comes back after any
        // update here that resets the flag to 0.
        List<KdsInstanceSplitUserTable> kdsInstanceSplitUserTables = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao()
                .queryBuilder()
                .where(
                        KdsInstanceSplitUserTableDao.Properties.IsValid.eq(BaseChef.VALID),
                        KdsInstanceSplitUserTableDao.Properties.UserId.eq(userId),
                        KdsInstanceSplitUserTableDao.Properties.EntityId.eq(entityId),
                        KdsInstanceSplitUserTableDao.Properties.CreateTime.ge(opTime),
                        KdsInstanceSplitUserTableDao.Properties.ConfirmFlag.eq(0),
                        KdsInstanceSplitUserTableDao.Properties.KdsType.eq(kdsType)
                )
                .limit(limit)
                .build()
                .list();

        return ChefBeanTrans.transToChef(kdsInstanceSplitUserTables);
    }

    @Override
    public int confirmGetSplitListWithVer(KdsSplitPo kdsSplitPo) {

        try {
            // Matches one row by id, entity, user and LastVer together, which makes the confirm
            // version-checked. With a stored LastVer of 5 and a caller holding 5, the row is
            // confirmed. If an update has meanwhile raised it to 6 and reset ConfirmFlag to 0,
            // nothing matches, 0 is returned and the row stays in the unconfirmed list. unique()
            // is used, so the filter is expected to hit at most one row.
            KdsInstanceSplitUserTable instanceSplit = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao()
                    .queryBuilder()
                    .where(
                            KdsInstanceSplitUserTableDao.Properties.Id.eq(kdsSplitPo.getId()),
                            KdsInstanceSplitUserTableDao.Properties.EntityId.eq(kdsSplitPo.getEntityId()),
                            KdsInstanceSplitUserTableDao.Properties.UserId.eq(kdsSplitPo.getUserId()),
                            KdsInstanceSplitUserTableDao.Properties.LastVer.eq(kdsSplitPo.getLastVer())
                    )
                    .build()
                    .unique();

            if (instanceSplit != null) {
                // Only ConfirmFlag changes; LastVer is not bumped here, so confirming does not
                // invalidate the version other callers hold.
                instanceSplit.setConfirmFlag(1);
                DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao().insertOrReplace(instanceSplit);
                return 1;
            }
        } catch (Exception el) {
        }
        return 0;
    }

    @Override
    public int updateSplitFromClient(KdsSplitPo kdsSplitPo) {
        // Loads all rows sharing the SplitId within the entity, whatever their IsValid, so one
        // client change is copied onto every one of them.
        List<KdsInstanceSplitUserTable> kdsInstanceSplitUserTables = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao()
                .queryBuilder()
                .where(
                        KdsInstanceSplitUserTableDao.Properties.SplitId.eq(kdsSplitPo.getSplitId()),
                        KdsInstanceSplitUserTableDao.Properties.EntityId.eq(kdsSplitPo.getEntityId())
                )
                .build()
                .list();
        for (KdsInstanceSplitUserTable kdsInstanceSplitUserTable : kdsInstanceSplitUserTables) {
            // Each field is copied only when EmptyUtils.isNotEmpty passes for the incoming value,
            // so the payload acts as a partial patch: fields that fail the check keep what is
            // stored.
            if (EmptyUtils.isNotEmpty(kdsSplitPo.getCookedNum())) {
                kdsInstanceSplitUserTable.setCookedNum(kdsSplitPo.getCookedNum());
            }
            if (EmptyUtils.isNotEmpty(kdsSplitPo.getMarkedNum())) {
                kdsInstanceSplitUserTable.setMarkedNum(kdsSplitPo.getMarkedNum());
            }
            if (EmptyUtils.isNotEmpty(kdsSplitPo.getCookStatus())) {
                kdsInstanceSplitUserTable.setCookStatus(kdsSplitPo.getCookStatus());
            }
            if (EmptyUtils.isNotEmpty(kdsSplitPo.getCookTime())) {
                kdsInstanceSplitUserTable.setCookTime(kdsSplitPo.getCookTime());
            }
            if (EmptyUtils.isNotEmpty(kdsSplitPo.getCookUser())) {
                kdsInstanceSplitUserTable.setCookUser(kdsSplitPo.getCookUser());
            }
            if (EmptyUtils.isNotEmpty(kdsSplitPo.getMarkStatus())) {
                kdsInstanceSplitUserTable.setMarkStatus(kdsSplitPo.getMarkStatus());
            }
            if (EmptyUtils.isNotEmpty(kdsSplitPo.getMarkTime())) {
                kdsInstanceSplitUserTable.setMarkTime(kdsSplitPo.getMarkTime());
            }
            if (EmptyUtils.isNotEmpty(kdsSplitPo.getMarkUser())) {
                kdsInstanceSplitUserTable.setMarkUser(kdsSplitPo.getMarkUser());
            }

            if (EmptyUtils.isNotEmpty(kdsSplitPo.getInstanceCancelConfirmFlag())) {
                kdsInstanceSplitUserTable.setInstanceCancelConfirmFlag(kdsSplitPo.getInstanceCancelConfirmFlag());
            }
            if (EmptyUtils.isNotEmpty(kdsSplitPo.getOrderCancelConfirmFlag())) {
                kdsInstanceSplitUserTable.setOrderCancelConfirmFlag(kdsSplitPo.getOrderCancelConfirmFlag());
            }

            if (EmptyUtils.isNotEmpty(kdsSplitPo.getMakeStatus())) {
                kdsInstanceSplitUserTable.setMakeStatus(kdsSplitPo.getMakeStatus());
            }
            if (EmptyUtils.isNotEmpty(kdsSplitPo.getMakeTime())) {
                kdsInstanceSplitUserTable.setMakeTime(kdsSplitPo.getMakeTime());
            }
            if (EmptyUtils.isNotEmpty(kdsSplitPo.getMakeUser())) {
                kdsInstanceSplitUserTable.setMakeUser(kdsSplitPo.getMakeUser());
            }

            // Every matched row gets a new version and timestamp even if no field passed the
            // check, which makes any confirm sent with the older LastVer miss. ConfirmFlag is left
            // untouched here.
            kdsInstanceSplitUserTable.setLastVer(kdsInstanceSplitUserTable.getLastVer() + 1);
            kdsInstanceSplitUserTable.setOpTime(System.currentTimeMillis());
        }
        // The batch is written in one transaction, and 1 is returned whatever the number of rows,
        // including none.
        DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao().insertOrReplaceInTx(kdsInstanceSplitUserTables);
        return 1;
    }

    /**
     * 根据父分表主键,获取当前的指定烹饪状态的所有子分表中的菜品
     *
     * @param entityId
     * @param parentSplitUserId
     * @param cookStatus
     * @return
     */
    @Override
    public int countCookStatusByParentId(String entityId, Long parentSplitUserId, List<Integer> cookStatus) {
        // Counts in memory by loading the matching child rows and taking the list size. IsValid is
        // not filtered, so invalid child rows with a listed CookStatus are counted as well.
        List<KdsInstanceSplitUserTable> kdsInstanceSplitUserTables = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao()
                .queryBuilder()
                .where(
                        KdsInstanceSplitUserTableDao.Properties.EntityId.eq(entityId),
                        KdsInstanceSplitUserTableDao.Properties.ParentSplitUserId.eq(parentSplitUserId),
                        KdsInstanceSplitUserTableDao.Properties.CookStatus.in(cookStatus))
                .build()
                .list();
        return kdsInstanceSplitUserTables.size();
    }

    /**
     * 根据父分表主键，获取当前的指定打标状态的所有子分表中的菜品
     *
     * @param entityId
     * @param parentSplitUserId
     * @param markStatus
     * @return
     */
    @Override
    public int countMarkStatusByParentId(String entityId, Long parentSplitUserId, List<Integer> markStatus) {
        // Works like the cook-status count but is keyed on MarkStatus. With child rows marked 1, 2
        // and 2 and markStatus [2], the result is 2.
        List<KdsInstanceSplitUserTable> kdsInstanceSplitUserTables = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao()
                .queryBuilder()
                .where(
                        KdsInstanceSplitUserTableDao.Properties.EntityId.eq(entityId),
                        KdsInstanceSplitUserTableDao.Properties.ParentSplitUserId.eq(parentSplitUserId),
                        KdsInstanceSplitUserTableDao.Properties.MarkStatus.in(markStatus))
                .build()
                .list();
        return kdsInstanceSplitUserTables.size();
    }

    @Override
    public int updateSplitUserCookMarkStatus(String entityId, Long id, int cookStatus, int markStatus) {
        // Selects by primary key within the entity and only when the row is valid, so an invalid
        // row is left alone while 1 is still returned.
        List<KdsInstanceSplitUserTable> kdsInstanceSplitUserTables = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao()
                .queryBuilder()
                .where(
                        KdsInstanceSplitUserTableDao.Properties.EntityId.eq(entityId),
                        KdsInstanceSplitUserTableDao.Properties.Id.eq(id),
                        KdsInstanceSplitUserTableDao.Properties.IsValid.eq(BaseChef.VALID))
                .build()
                .list();
        for (KdsInstanceSplitUserTable kdsInstanceSplitUserTable : kdsInstanceSplitUserTables) {
            // Both statuses are overwritten unconditionally, unlike the patch-style
            // updateSplitFromClient, and ConfirmFlag is not reset.
            kdsInstanceSplitUserTable.setCookStatus(cookStatus);
            kdsInstanceSplitUserTable.setMarkStatus(markStatus);
            kdsInstanceSplitUserTable.setOpTime(System.currentTimeMillis());
            kdsInstanceSplitUserTable.setLastVer(kdsInstanceSplitUserTable.getLastVer() + 1);
        }
        DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao().insertOrReplaceInTx(kdsInstanceSplitUserTables);
        return 1;
    }

    @Override
    public int updateSplitUserFromSplit(KdsInstanceSplit kdsInstanceSplit) {
        // Pushes the split's quantities, status and instance id to every per-user row sharing its
        // SplitId, valid or not.
        List<KdsInstanceSplitUserTable> kdsInstanceSplitUserTables = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao()
                .queryBuilder()
                .where(
                        KdsInstanceSplitUserTableDao.Properties.SplitId.eq(kdsInstanceSplit.getSplitId()),
                        KdsInstanceSplitUserTableDao.Properties.EntityId.eq(kdsInstanceSplit.getEntityId()))
                .build()
                .list();

        for (KdsInstanceSplitUserTable kdsInstanceSplitUserTable : kdsInstanceSplitUserTables) {
            kdsInstanceSplitUserTable.setNum(kdsInstanceSplit.getNum());
            kdsInstanceSplitUserTable.setAccountNum(kdsInstanceSplit.getAccountNum());
            kdsInstanceSplitUserTable.setDisplayAccountNum(kdsInstanceSplit.getDisplayAccountNum());
            kdsInstanceSplitUserTable.setDisplayNum(kdsInstanceSplit.getDisplayNum());
            kdsInstanceSplitUserTable.setInstanceStatus(kdsInstanceSplit.getInstanceStatus());
            kdsInstanceSplitUserTable.setInstanceId(kdsInstanceSplit.getInstanceId());
            // Resetting ConfirmFlag puts the row back into getUnconfirmedUserSplit so the new
            // quantities are delivered again, and the LastVer bump makes confirms for the older
            // version miss.
            kdsInstanceSplitUserTable.setConfirmFlag(0);
            kdsInstanceSplitUserTable.setOpTime(System.currentTimeMillis());
            kdsInstanceSplitUserTable.setLastVer(kdsInstanceSplitUserTable.getLastVer() + 1);
        }
        DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao().insertOrReplaceInTx(kdsInstanceSplitUserTables);
        return 1;
    }

    @Override
    public int updateHurryFlag(String entityId, int hurryFlag, List<String> instanceIds) {
        // Applies hurryFlag to every row of the listed dish instances across all users and split
        // types in the entity.
        List<KdsInstanceSplitUserTable> kdsInstanceSplitUserTables = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao()
                .queryBuilder()
                .where(
                        KdsInstanceSplitUserTableDao.Properties.EntityId.eq(entityId),
                        KdsInstanceSplitUserTableDao.Properties.InstanceId.in(instanceIds))
                .build()
                .list();
        for (KdsInstanceSplitUserTable kdsInstanceSplitUserTable : kdsInstanceSplitUserTables) {
            // ConfirmFlag is reset so the hurry change is delivered again as unconfirmed, and the
            // LastVer bump rejects confirms for the earlier version.
            kdsInstanceSplitUserTable.setConfirmFlag(0);
            kdsInstanceSplitUserTable.setHurryFlag(hurryFlag);
            kdsInstanceSplitUserTable.setOpTime(System.currentTimeMillis());
            kdsInstanceSplitUserTable.setLastVer(kdsInstanceSplitUserTable.getLastVer() + 1);
        }
        DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao().insertOrReplaceInTx(kdsInstanceSplitUserTables);
        return 1;
    }

    /**
     * 获取最近创建、未锁定的超数量类型的父分表
     *
     * @param entityId
     * @param userId
     * @param menuId
     * @param createTime
     * @return
     */
    @Override
    public KdsInstanceSplitUser getLastParentSplitUserForCombine(String entityId, String userId, String menuId, long createTime) {
        // Picks the newest unlocked, valid merge-main row for this user and menu item. Because of
        // orderDesc on CreateTime with limit 1, rows created at 100 and 200 yield the one at 200.
        // KdsType is fixed to 1 here, and unique() gives null when nothing matches before
        // conversion.
        KdsInstanceSplitUserTable kdsInstanceSplitUserTable = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao()
                .queryBuilder()
                .where(
                        KdsInstanceSplitUserTableDao.Properties.EntityId.eq(entityId),
                        KdsInstanceSplitUserTableDao.Properties.UserId.eq(userId),
                        KdsInstanceSplitUserTableDao.Properties.MenuId.eq(menuId),
                        KdsInstanceSplitUserTableDao.Properties.Type.eq(SplitType.MERGE_MAIN_SPLIT.getType()),
                        KdsInstanceSplitUserTableDao.Properties.KdsType.eq(1),
                        KdsInstanceSplitUserTableDao.Properties.CombineLock.eq(CombineLock.UNLOCK.getLock()),
                        KdsInstanceSplitUserTableDao.Properties.IsValid.eq(BaseChef.VALID)
                )
                .limit(1)
                .orderDesc(KdsInstanceSplitUserTableDao.Properties.CreateTime)
                .build()
                .unique();
        return ChefBeanTrans.transToChef(kdsInstanceSplitUserTable);
    }

    /**
     * 根据父分表主键更新锁定状态
     *
     * @param entityId
     * @param combineLock
     * @param parentSplitUserId
     * @return
     */
    @Override
    public int updateCombineLockByIdSet(String entityId, int combineLock, Set<Long> parentSplitUserId) {
        // Sets the lock value on each valid row whose primary key is in the set, and skips ids
        // that are absent or invalid. Once a row is locked it no longer matches
        // getLastParentSplitUserForCombine, which requires CombineLock to be UNLOCK.
        List<KdsInstanceSplitUserTable> kdsInstanceSplitUserTables = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao()
                .queryBuilder()
                .where(
                        KdsInstanceSplitUserTableDao.Properties.EntityId.eq(entityId),
                        KdsInstanceSplitUserTableDao.Properties.IsValid.eq(BaseChef.VALID),
                        KdsInstanceSplitUserTableDao.Properties.Id.in(parentSplitUserId))
                .build()
                .list();
        for (KdsInstanceSplitUserTable kdsInstanceSplitUserTable : kdsInstanceSplitUserTables) {
            kdsInstanceSplitUserTable.setCombineLock(combineLock);
            kdsInstanceSplitUserTable.setOpTime(System.currentTimeMillis());
            kdsInstanceSplitUserTable.setLastVer(kdsInstanceSplitUserTable.getLastVer() + 1);
        }
        DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao().insertOrReplaceInTx(kdsInstanceSplitUserTables);
        return 1;
    }

    /**
     * 根据主键查询
     *
     * @param entityId
     * @param id
     * @return
     */
    @Override
    public KdsInstanceSplitUser getSplitUserById(String entityId, Long id) {
        // Looks up by primary key scoped to the entity, without an IsValid filter, so invalid rows
        // are returned too; unique() yields null when no row has this id.
        KdsInstanceSplitUserTable kdsInstanceSplitUserTable = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao()
                .queryBuilder()
                .where(
                        KdsInstanceSplitUserTableDao.Properties.EntityId.eq(entityId),
                        KdsInstanceSplitUserTableDao.Properties.Id.eq(id))
                .build()
                .unique();
        return ChefBeanTrans.transToChef(kdsInstanceSplitUserTable);
    }

    /**
     * 根据更新num,accountNum,displayNum,displayAccountNum
     *
     * @param kdsInstanceSplitUser
     * @return
     */
    @Override
    public int updateSplitUser(KdsInstanceSplitUser kdsInstanceSplitUser) {
        // Rewrites only the four quantity fields on the valid row with this id. ConfirmFlag is
        // kept as it is, while LastVer and OpTime advance.
        List<KdsInstanceSplitUserTable> kdsInstanceSplitUserTables = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao()
                .queryBuilder()
                .where(
                        KdsInstanceSplitUserTableDao.Properties.EntityId.eq(kdsInstanceSplitUser.getEntityId()),
                        KdsInstanceSplitUserTableDao.Properties.Id.eq(kdsInstanceSplitUser.getId()),
                        KdsInstanceSplitUserTableDao.Properties.IsValid.eq(BaseChef.VALID))
                .build()
                .list();
        for (KdsInstanceSplitUserTable kdsInstanceSplitUserTable : kdsInstanceSplitUserTables) {
            kdsInstanceSplitUserTable.setNum(kdsInstanceSplitUser.getNum());
            kdsInstanceSplitUserTable.setAccountNum(kdsInstanceSplitUser.getAccountNum());
            kdsInstanceSplitUserTable.setDisplayNum(kdsInstanceSplitUser.getDisplayNum());
            kdsInstanceSplitUserTable.setDisplayAccountNum(kdsInstanceSplitUser.getDisplayAccountNum());
            kdsInstanceSplitUserTable.setLastVer(kdsInstanceSplitUserTable.getLastVer() + 1);
            kdsInstanceSplitUserTable.setOpTime(System.currentTimeMillis());
        }
        DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao().insertOrReplaceInTx(kdsInstanceSplitUserTables);
        return 1;
    }

    /**
     * 统计有效子分表的个数
     *
     * @param entityId
     * @param parentSplitUserId
     * @return
     */
    @Override
    public int countNumByParentSplitUserId(String entityId, long parentSplitUserId) {
        // Unlike the status counts, this one counts only valid child rows, again by loading them
        // and taking the list size.
        List<KdsInstanceSplitUserTable> kdsInstanceSplitUserTables = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao()
                .queryBuilder()
                .where(
                        KdsInstanceSplitUserTableDao.Properties.EntityId.eq(entityId),
                        KdsInstanceSplitUserTableDao.Properties.ParentSplitUserId.eq(parentSplitUserId),
                        KdsInstanceSplitUserTableDao.Properties.IsValid.eq(BaseChef.VALID))
                .build()
                .list();
        return kdsInstanceSplitUserTables.size();
    }

    /**
     * 根据套餐的实例ID获取套餐的父分表
     *
     * @param entityId
     * @param userId
     * @param instanceId
     * @return
     */
    @Override
    public KdsInstanceSplitUser getParentSplitUserForCombo(String entityId, String userId, String instanceId, int kdsType) {
        // Uses list() with limit 1 instead of unique() and returns the first element, or null when
        // the list is empty. The result is the newest valid combo-main row for this user, instance
        // and kdsType.
        List<KdsInstanceSplitUserTable> kdsInstanceSplitUserTableDaoList = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao()
                .queryBuilder()
                .where(
                        KdsInstanceSplitUserTableDao.Properties.EntityId.eq(entityId),
                        KdsInstanceSplitUserTableDao.Properties.UserId.eq(userId),
                        KdsInstanceSplitUserTableDao.Properties.InstanceId.eq(instanceId),
                        KdsInstanceSplitUserTableDao.Properties.Type.eq(SplitType.COMBO_MAIN_SPLIT.getType()),
                        KdsInstanceSplitUserTableDao.Properties.IsValid.eq(BaseChef.VALID),
                        KdsInstanceSplitUserTableDao.Properties.KdsType.eq(kdsType)
                )
                .orderDesc(KdsInstanceSplitUserTableDao.Properties.CreateTime)
                .limit(1)
                .build()
                .list();
        if (EmptyUtils.isNotEmpty(kdsInstanceSplitUserTableDaoList)) {
            return ChefBeanTrans.transToChef(kdsInstanceSplitUserTableDaoList.get(0));
        }

        return null;
    }

    @Override
    public Set<String> getUserIdsBySplitId(String entityId, Long splitId) {
        // Collects the distinct users holding a copy of one split. The HashSet drops repeats, so
        // rows for users A, A and B yield {A, B}, with no guaranteed order.
        List<KdsInstanceSplitUserTable> kdsInstanceSplitUserTables = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao()
                .queryBuilder()
                .where(KdsInstanceSplitUserTableDao.Properties.SplitId.eq(splitId),
                        KdsInstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .build()
                .list();
        Set<String> userIds = new HashSet<>();
        for (KdsInstanceSplitUserTable kdsInstanceSplitUserTable : kdsInstanceSplitUserTables) {
            userIds.add(kdsInstanceSplitUserTable.getUserId());
        }
        return userIds;
    }


    @Override
    public Set<String> getUserIdsByInstanceIds(String entityId, List<String> instanceIds) {
        // Collects users the same way but keys on a list of instance ids, without filtering on
        // kdsType or IsValid.
        List<KdsInstanceSplitUserTable> kdsInstanceSplitUserTables = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao()
                .queryBuilder()
                .where(KdsInstanceSplitUserTableDao.Properties.EntityId.eq(entityId),
                        KdsInstanceSplitUserTableDao.Properties.InstanceId.in(instanceIds))
                .build()
                .list();
        Set<String> userIds = new HashSet<>();
        for (KdsInstanceSplitUserTable kdsInstanceSplitUserTable : kdsInstanceSplitUserTables) {
            userIds.add(kdsInstanceSplitUserTable.getUserId());
        }
        return userIds;
    }


    @Override
    public Set<String> getUserIdsBySplitIds(String entityId, Integer kdsType, Set<Long> splitIds) {
        // Collects users for several splits at once, limited to one kdsType.
        List<KdsInstanceSplitUserTable> kdsInstanceSplitUserTables = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao()
                .queryBuilder()
                .where(KdsInstanceSplitUserTableDao.Properties.EntityId.eq(entityId),
                        KdsInstanceSplitUserTableDao.Properties.KdsType.eq(kdsType),
                        KdsInstanceSplitUserTableDao.Properties.SplitId.in(splitIds))
                .build()
                .list();
        Set<String> userIds = new HashSet<>();
        for (KdsInstanceSplitUserTable kdsInstanceSplitUserTable : kdsInstanceSplitUserTables) {
            userIds.add(kdsInstanceSplitUserTable.getUserId());
        }
        return userIds;
    }

    @Override
    public Set<String> getUserIdsByOrderId(String entityId, String orderId) {
        // Gathers the users who hold any row of the order, across all instances and splits in it.
        List<KdsInstanceSplitUserTable> kdsInstanceSplitUserTables = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao()
                .queryBuilder()
                .where(KdsInstanceSplitUserTableDao.Properties.OrderId.eq(orderId),
                        KdsInstanceSplitUserTableDao.Properties.EntityId.eq(entityId))
                .build()
                .list();
        Set<String> userIds = new HashSet<>();
        for (KdsInstanceSplitUserTable kdsInstanceSplitUserTable : kdsInstanceSplitUserTables) {
            userIds.add(kdsInstanceSplitUserTable.getUserId());
        }
        return userIds;
    }

    @Override
    public int updateOrderInfo(KdsOrder kdsOrder) {
        // Copies the order's header fields onto every row of that order, whatever its split type
        // or validity. They go into the Order-prefixed columns plus AreaName and PeopleCount.
        List<KdsInstanceSplitUserTable> kdsInstanceSplitUserTables = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao()
                .queryBuilder()
                .where(KdsInstanceSplitUserTableDao.Properties.EntityId.eq(kdsOrder.getEntityId()),
                        KdsInstanceSplitUserTableDao.Properties.OrderId.eq(kdsOrder.getOrderId()))
                .build()
                .list();

        for (KdsInstanceSplitUserTable kdsInstanceSplitUserTable : kdsInstanceSplitUserTables) {
            kdsInstanceSplitUserTable.setOrderSeatCode(kdsOrder.getSeatCode());
            kdsInstanceSplitUserTable.setOrderSeatId(kdsOrder.getSeatId());
            kdsInstanceSplitUserTable.setOrderSeatName(kdsOrder.getSeatName());
            kdsInstanceSplitUserTable.setOrderCode(kdsOrder.getCode());
            kdsInstanceSplitUserTable.setOrderAreaId(kdsOrder.getAreaId());
            kdsInstanceSplitUserTable.setOrderOrderFrom(kdsOrder.getOrderFrom());
            kdsInstanceSplitUserTable.setOrderMealMark(kdsOrder.getMealMark());
            kdsInstanceSplitUserTable.setOrderSeatMark(kdsOrder.getSeatMark());
            kdsInstanceSplitUserTable.setOrderStatus(kdsOrder.getStatus());
            kdsInstanceSplitUserTable.setOrderMemo(kdsOrder.getMemo());
            kdsInstanceSplitUserTable.setOrderIsWait(kdsOrder.getIsWait());

            // Order edits reset ConfirmFlag and bump LastVer so each user receives the row as
            // changed again.
            kdsInstanceSplitUserTable.setConfirmFlag(0);
            kdsInstanceSplitUserTable.setLastVer(kdsInstanceSplitUserTable.getLastVer() + 1);
            kdsInstanceSplitUserTable.setOpTime(System.currentTimeMillis());
            kdsInstanceSplitUserTable.setAreaName(kdsOrder.getAreaName());
            kdsInstanceSplitUserTable.setPeopleCount(kdsOrder.getPeopleCount());

        }
        DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao().insertOrReplaceInTx(kdsInstanceSplitUserTables);
        return 1;
    }


    @Override
    public int updateInstanceInfo(KdsInstance kdsInstance) {

        // Matches every per-user row of one dish instance and refreshes the instance-level fields,
        // including OrderId, StartTime and Gift.
        List<KdsInstanceSplitUserTable> kdsInstanceSplitUserTables = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao()
                .queryBuilder()
                .where(KdsInstanceSplitUserTableDao.Properties.EntityId.eq(kdsInstance.getEntityId()),
                        KdsInstanceSplitUserTableDao.Properties.InstanceId.eq(kdsInstance.getInstanceId()))
                .build()
                .list();

        for (KdsInstanceSplitUserTable kdsInstanceSplitUserTable : kdsInstanceSplitUserTables) {

            kdsInstanceSplitUserTable.setOrderId(kdsInstance.getOrderId());
            kdsInstanceSplitUserTable.setOldCode(kdsInstance.getOldCode());
            kdsInstanceSplitUserTable.setOldSeatCode(kdsInstance.getOldSeatCode());
            kdsInstanceSplitUserTable.setSeatNameSpell(kdsInstance.getSeatNameSpell());
            kdsInstanceSplitUserTable.setIsWait(kdsInstance.getIsWait());
            // The rows are re-marked unconfirmed and versioned for the same reason as in the order
            // update.
            kdsInstanceSplitUserTable.setConfirmFlag(0);
            kdsInstanceSplitUserTable.setLastVer(kdsInstanceSplitUserTable.getLastVer() + 1);
            kdsInstanceSplitUserTable.setOpTime(System.currentTimeMillis());
            kdsInstanceSplitUserTable.setStartTime(kdsInstance.getStartTime());
            kdsInstanceSplitUserTable.setGift(kdsInstance.getGift());
        }
        DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao().insertOrReplaceInTx(kdsInstanceSplitUserTables);

        return 1;
    }

    @Override
    public int setSplitUserConfirmFlagZero(String entityId, Integer kdsType, Set<Long> parentSplitUserIds) {

        // Selects by SplitId in the given set within one kdsType and clears only ConfirmFlag.
        // LastVer and OpTime stay as they are, so a confirm sent with the current version still
        // succeeds and sets the flag back to 1.
        List<KdsInstanceSplitUserTable> kdsInstanceSplitUserTables = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao()
                .queryBuilder()
                .where(KdsInstanceSplitUserTableDao.Properties.EntityId.eq(entityId),
                        KdsInstanceSplitUserTableDao.Properties.KdsType.eq(kdsType),
                        KdsInstanceSplitUserTableDao.Properties.SplitId.in(parentSplitUserIds))
                .build()
                .list();
        for (KdsInstanceSplitUserTable kdsInstanceSplitUserTable : kdsInstanceSplitUserTables) {
            kdsInstanceSplitUserTable.setConfirmFlag(0);
        }

        DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao().insertOrReplaceInTx(kdsInstanceSplitUserTables);
        return 1;
    }

    @Override
    public int updateChangeOrderInfo(KdsChangeOrderPo po) {
        List<KdsInstanceSplitUserTable> kdsInstanceSplitUserTables = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao()
                .queryBuilder()
                .where(KdsInstanceSplitUserTableDao.Properties.EntityId.eq(po.getEntityId()),
                        KdsInstanceSplitUserTableDao.Properties.InstanceId.eq(po.getInstanceId()))
                .build()
                .list();

        for (KdsInstanceSplitUserTable kdsInstanceSplitUserTable : kdsInstanceSplitUserTables) {
            // po.getKdsOrder() is read once per field and per row, so it must be non-null whenever
            // at least one row matches.
            kdsInstanceSplitUserTable.setOrderSeatCode(po.getKdsOrder().getSeatCode());
            kdsInstanceSplitUserTable.setOrderSeatId(po.getKdsOrder().getSeatId());
            kdsInstanceSplitUserTable.setOrderSeatName(po.getKdsOrder().getSeatName());
            kdsInstanceSplitUserTable.setOrderCode(po.getKdsOrder().getCode());
            kdsInstanceSplitUserTable.setOrderAreaId(po.getKdsOrder().getAreaId());
            kdsInstanceSplitUserTable.setOrderOrderFrom(po.getKdsOrder().getOrderFrom());
            kdsInstanceSplitUserTable.setOrderMealMark(po.getKdsOrder().getMealMark());
            kdsInstanceSplitUserTable.setOrderSeatMark(po.getKdsOrder().getSeatMark());
            kdsInstanceSplitUserTable.setOrderStatus(po.getKdsOrder().getStatus());
            kdsInstanceSplitUserTable.setOrderMemo(po.getKdsOrder().getMemo());
            kdsInstanceSplitUserTable.setOrderIsWait(po.getKdsOrder().getIsWait());
            kdsInstanceSplitUserTable.setOrderId(po.getKdsOrder().getOrderId());
            kdsInstanceSplitUserTable.setConfirmFlag(0);
            kdsInstanceSplitUserTable.setLastVer(kdsInstanceSplitUserTable.getLastVer() + 1);
            kdsInstanceSplitUserTable.setOpTime(System.currentTimeMillis());
        }
        DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao().insertOrReplaceInTx(kdsInstanceSplitUserTables);
        return 1;
    }

    @Override
    public int updateChangeSeatInfo(KdsChangeSeatPo po) {
        // Moves every row of the order to the new seat by replacing the seat code, id, name,
        // SeatNameSpell and OldSeatCode. Order code, area and the other order fields stay
        // unchanged.
        List<KdsInstanceSplitUserTable> kdsInstanceSplitUserTables = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao()
                .queryBuilder()
                .where(KdsInstanceSplitUserTableDao.Properties.EntityId.eq(po.getEntityId()),
                        KdsInstanceSplitUserTableDao.Properties.OrderId.eq(po.getOrderId()))
                .build()
                .list();

        for (KdsInstanceSplitUserTable kdsInstanceSplitUserTable : kdsInstanceSplitUserTables) {
            kdsInstanceSplitUserTable.setOrderSeatCode(po.getSeatCode());
            kdsInstanceSplitUserTable.setOrderSeatId(po.getSeatId());
            kdsInstanceSplitUserTable.setOrderSeatName(po.getSeatName());
            kdsInstanceSplitUserTable.setSeatNameSpell(po.getSeatNameSpell());
            kdsInstanceSplitUserTable.setOldSeatCode(po.getOldSeatCode());


            // As with the other order-level edits, the rows are re-marked unconfirmed and
            // versioned so clients pick up the seat change.
            kdsInstanceSplitUserTable.setConfirmFlag(0);
            kdsInstanceSplitUserTable.setLastVer(kdsInstanceSplitUserTable.getLastVer() + 1);
            kdsInstanceSplitUserTable.setOpTime(System.currentTimeMillis());
        }
        DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao().insertOrReplaceInTx(kdsInstanceSplitUserTables);
        return 1;
    }

    /**
     * 根据菜品实例ID获取可以追加菜品的父分表
     *
     * @param entityId
     * @param userId
     * @param instanceId
     * @param kdsType
     * @return
     */
    @Override
    public KdsInstanceSplitUser getParentSplitUserForAddition(String entityId, String userId, String instanceId, int kdsType) {
        // Finds the newest valid row this user holds for the instance among the normal, merge-sub
        // and combo-sub split types, so merge-main and combo-main rows are never returned. Because
        // of orderDesc plus limit 1, unique() sees at most one row and yields null when none
        // match.
        KdsInstanceSplitUserTable kdsInstanceSplitUserTableDao = DBMasterManager.getDaoSession().getKdsInstanceSplitUserTableDao()
                .queryBuilder()
                .where(
                        KdsInstanceSplitUserTableDao.Properties.EntityId.eq(entityId),
                        KdsInstanceSplitUserTableDao.Properties.UserId.eq(userId),
                        KdsInstanceSplitUserTableDao.Properties.InstanceId.eq(instanceId),
                        KdsInstanceSplitUserTableDao.Properties.KdsType.eq(kdsType),
                        KdsInstanceSplitUserTableDao.Properties.Type.in(SplitType.NORMAL_SPLIT.getType(), SplitType.MERGE_SUB_SPLIT.getType(), SplitType.COMBO_SUB_SPLIT.getType()),
                        KdsInstanceSplitUserTableDao.Properties.IsValid.eq(BaseChef.VALID)
                )
                .limit(1)
                .orderDesc(KdsInstanceSplitUserTableDao.Properties.CreateTime)
                .build()
                .unique();

        return ChefBeanTrans.transToChef(kdsInstanceSplitUserTableDao);
    }
}
